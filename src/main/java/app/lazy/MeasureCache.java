/*
 * Holds constraints plus mutable font scale, density and bounds for measuring. bounds starts as
 * o3.b_2.b(0, 0, 15).
 */
package app.lazy;

import eh.x0_2;

public final class MeasureCache {
   public final ai.s_2 constraints;
   public x0_2 fontScale;
   public float density;
   public long bounds;

   public MeasureCache(ai.s_2 constraints) {
      this.constraints = constraints;
      this.bounds = o3.b_2.b(0, 0, 15);
   }
}
