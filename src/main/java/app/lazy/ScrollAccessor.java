/*
 * Adapts a LazyListState to a scroll interface. It reports the viewport's main-axis size, the span
 * between viewport start and end offsets, and a coarse weighted scroll position. It scrolls to an
 * index through the state's scroll at default priority.
 */
package app.lazy;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.gestures.Orientation;

import app.dispatch.g1_2;

import app.ui.i4;

import app.lazy2.p0_2;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ScrollAccessor implements p0_2 {
   public final LazyListState state;

   public ScrollAccessor(LazyListState state) {
      this.state = state;
   }

   @Override
   public final int a() {
      LazyListState state = this.state;
      return (int)(state.getMeasureResult().orientation == Orientation.Vertical ? state.getMeasureResult().getPackedSize() & 4294967295L : state.getMeasureResult().getPackedSize() >> 32);
   }

   // Approximates the scroll position by weighting the item index by 500.
   @Override
   public final float b() {
      LazyListState state = this.state;
      // Example: index 3 with offset 40 gives 1540.
      return (float)(state.scrollPosition.index.j() * 500 + state.scrollPosition.offset.j());
   }

   @Override
   public final a3.b_2 c() {
      // Always returns a3.b_2(-1, -1).
      return new a3.b_2(-1, -1);
   }

   @Override
   public final int d() {
      LazyListState state = this.state;
      // Example: start offset -20 and end offset 780 give 800.
      return -state.getMeasureResult().viewportStartOffset + state.getMeasureResult().viewportEndOffset;
   }

   @Override
   public final Object e(int index, i4 continuation) {
      mc.k_2 saver = LazyListState.SAVER;
      LazyListState state = this.state;
      g1_2 scrollBlock = new g1_2(state, index, null, 19);
      // Returns COROUTINE_SUSPENDED when the scroll suspends, otherwise Unit; any other result of
      // scroll is replaced by Unit.
      Object result = state.scroll(MutatePriority.Default, scrollBlock, continuation);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      if (result != suspended) {
         result = Unit.a;
      }

      if (result == suspended) {
         return result;
      }

      return Unit.a;
   }

   @Override
   public final float f() {
      LazyListState state = this.state;
      int index = state.scrollPosition.index.j();
      int offset = state.scrollPosition.offset.j();
      // Reversed lists add 100 to the same weighted position, so index 3 with offset 40 yields
      // 1640.
      if (state.isReversed()) {
         return (float)(index * 500 + offset) + 100;
      }

      return (float)(index * 500 + offset);
   }
}
