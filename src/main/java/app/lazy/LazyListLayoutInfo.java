/*
 * Answers queries about a list from the latest measure result of its LazyListState: item count,
 * whether any items are visible, the current scroll index, and an estimate of how many lines fit
 * in the viewport.
 */
package app.lazy;

import androidx.compose.foundation.gestures.Orientation;

import com.google.android.gms.internal.measurement.z3_2;

import java.util.List;

public final class LazyListLayoutInfo implements j0.p {
   public final LazyListState measureResult;

   public LazyListLayoutInfo(LazyListState measureResult) {
      this.measureResult = measureResult;
   }

   @Override
   public final int a() {
      return this.measureResult.getMeasureResult().totalItemsCount;
   }

   @Override
   public final int b() {
      return ((LazyListItemInfo) si.e_2.I0(this.measureResult.getMeasureResult().items)).index;
   }

   @Override
   public final boolean c() {
      return !this.measureResult.getMeasureResult().items.isEmpty();
   }

   // Number of item lines that fit in the viewport, based on the average visible line size.
   @Override
   public final int d() {
      LazyListState state = this.measureResult;
      if (state.getMeasureResult().items.isEmpty()) {
         return 0;
      }

      DefaultState result = state.getMeasureResult();
      Orientation orientation = result.orientation;
      Orientation vertical = Orientation.Vertical;
      // For vertical lists, the main-axis viewport size is the low 32 bits of the packed size;
      // otherwise it is the high 32 bits.
      int viewportSize = (int)(orientation == vertical ? result.getPackedSize() & 4294967295L : result.getPackedSize() >> 32);
      DefaultState info = state.getMeasureResult();
      boolean isVertical;
      if (info.orientation == vertical) {
         isVertical = true;
      } else {
         isVertical = false;
      }

      List items = info.items;
      int index = 0;
      int totalLineSize = 0;
      int lineCount = 0;

      while (index < items.size()) {
         // z3_2.V gives each item a line number. Items at -1 are skipped and not counted.
         // Consecutive items on the same line form one line, sized by their largest main-axis
         // extent.
         int line = z3_2.V(isVertical, info, index);
         if (line == -1) {
            ++index;
            continue;
         }

         int lineSize = 0;
         for (; index < items.size() && z3_2.V(isVertical, info, index) == line; ++index) {
            lineSize = Math.max(lineSize, (int)(isVertical ? ((LazyListItemInfo) items.get(index)).packedSize & 4294967295L : ((LazyListItemInfo) items.get(index)).packedSize >> 32));
         }

         totalLineSize += lineSize;
         ++lineCount;
      }

      // Example: lines of 100 and 120 with itemSpacing 10 give 110 + 10 = 120, and a 600 viewport
      // then yields 5.
      int averageLineSize = totalLineSize / lineCount + info.itemSpacing;
      // A zero average would make the division below fail, so 1 is returned instead.
      if (averageLineSize == 0) {
         return 1;
      }

      int visibleLines = viewportSize / averageLineSize;
      // At least one line is reported, even when a line is larger than the viewport.
      if (visibleLines < 1) {
         return 1;
      }

      return visibleLines;
   }

   @Override
   public final int e() {
      return this.measureResult.scrollPosition.index.j();
   }
}
