/*
 * Maps each ClassDiscriminatorMode ordinal to a case number: NONE is 1, POLYMORPHIC is 2 and
 * ALL_JSON_OBJECTS is 3, while any other constant keeps 0.
 */
package app.json.util;

import kotlinx.serialization.json.ClassDiscriminatorMode;

public abstract class ClassDiscriminatorModeMap {
   public static final int[] $SwitchMap$kotlinx$serialization$json$ClassDiscriminatorMode;

   static {
      int[] map = new int[ClassDiscriminatorMode.values().length];
      // Each assignment has its own try, so a constant missing at runtime (NoSuchFieldError)
      // leaves only its own slot at 0.
      try {
         map[ClassDiscriminatorMode.NONE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[ClassDiscriminatorMode.POLYMORPHIC.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[ClassDiscriminatorMode.ALL_JSON_OBJECTS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$kotlinx$serialization$json$ClassDiscriminatorMode = map;
   }
}
