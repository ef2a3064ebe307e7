/*
 * Maps each DecodeSequenceMode ordinal to a case number: WHITESPACE_SEPARATED is 1, ARRAY_WRAPPED
 * is 2 and AUTO_DETECT is 3, while any other constant keeps 0.
 */
package app.json.util;

import kotlinx.serialization.json.DecodeSequenceMode;

public abstract class DecodeSequenceModeSwitchMap {
   public static final int[] $SwitchMap$kotlinx$serialization$json$DecodeSequenceMode;

   static {
      int[] map = new int[DecodeSequenceMode.values().length];
      // A constant missing at runtime throws NoSuchFieldError here, which is caught so the other
      // slots are still filled.
      try {
         map[DecodeSequenceMode.WHITESPACE_SEPARATED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[DecodeSequenceMode.ARRAY_WRAPPED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[DecodeSequenceMode.AUTO_DETECT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$kotlinx$serialization$json$DecodeSequenceMode = map;
   }
}
