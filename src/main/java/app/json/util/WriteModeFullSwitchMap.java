/*
 * Maps WriteMode ordinals to case numbers: LIST is 1, MAP is 2, POLY_OBJ is 3 and OBJ is 4, while
 * any other constant keeps 0.
 */
package app.json.util;

import kotlinx.serialization.json.internal.WriteMode;

public abstract class WriteModeFullSwitchMap {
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
      try {
         map[WriteMode.OBJ.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$kotlinx$serialization$json$internal$WriteMode = map;
   }
}
