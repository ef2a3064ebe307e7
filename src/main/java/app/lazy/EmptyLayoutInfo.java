/*
 * Layout info with no content: a returns an empty map, b does nothing, and c and e return zero.
 */
package app.lazy;

import java.util.Map;

import q2.o0_2;

public final class EmptyLayoutInfo implements o0_2 {
   @Override
   public final Map a() {
      return si.f_2.r;
   }

   @Override
   public final void b() {
   }

   @Override
   public final int c() {
      return 0;
   }

   @Override
   public final int e() {
      return 0;
   }
}
