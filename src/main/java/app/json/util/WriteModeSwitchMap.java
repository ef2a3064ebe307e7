/*
 * Maps WriteMode ordinals to case numbers: LIST is 1, MAP is 2 and POLY_OBJ is 3. Unlike
 * WriteModeFullSwitchMap, OBJ is not mapped here and keeps 0, like any other constant.
 */
package app.json.util;

import kotlinx.serialization.json.internal.WriteMode;

public abstract class WriteModeSwitchMap {
   public static final int[] $SwitchMap$kotlinx$serialization$json$internal$WriteMode;

   static {
      int[] map = new int[WriteMode.values().length];
      // Each try catches NoSuchFieldError, so a constant missing at runtime leaves only its own
      // slot at 0.
      try {
         map[WriteMode.LIST.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[WriteMode.MAP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[WriteMode.POLY_OBJ.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$kotlinx$serialization$json$internal$WriteMode = map;
   }
}
