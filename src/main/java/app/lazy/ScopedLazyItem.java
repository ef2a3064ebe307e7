/*
 * LazyItemBase that also keeps the layout scope it was built with in its own field.
 */
package app.lazy;

import eh.x0_2;

public final class ScopedLazyItem extends LazyItemBase {
   public final x0_2 layoutScope;

   public ScopedLazyItem(x0_2 layoutScope, int start, int end, MeasureHelper measureHelper, IntervalBuilder intervals) {
      super(layoutScope, start, end, measureHelper, intervals);
      this.layoutScope = layoutScope;
   }
}
