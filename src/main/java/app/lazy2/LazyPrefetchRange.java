/*
 * Keeps an observable index range around the current index, covering its span-aligned block plus
 * prefetchCount on each side. For index 7, span 3 and prefetch 2, the block starts at 6 and the
 * range is 4 until 11. updateIndex recomputes only when the index actually changes.
 */
package app.lazy2;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import app.ui.lambdas2.BooleanState;
import app.ui.lambdas2.EmptyMarker;
import runtime.MutableValueState;

public final class LazyPrefetchRange implements BooleanState {
    public int currentIndex;
    public final int prefetchCount;
    public final MutableValueState rangeState;
    public final int span;

    public LazyPrefetchRange(int i, int i2, int i3) {
        this.span = i2;
        this.prefetchCount = i3;
        // Rounds down to a multiple of span; the range start is clamped at 0.
        int i4 = (i / i2) * i2;
        this.rangeState = new MutableValueState(RangesKt.until(Math.max(i4 - i3, 0), i4 + i2 + i3), EmptyMarker.STRUCTURAL_EQUALITY);
        this.currentIndex = i;
    }

    @Override
    public final Object getValue() {
        return (IntRange) this.rangeState.getValue();
    }

    public final void updateIndex(int i) {
        if (i != this.currentIndex) {
            this.currentIndex = i;
            int i2 = this.span;
            int i3 = (i / i2) * i2;
            int i4 = this.prefetchCount;
            this.rangeState.setValue(RangesKt.until(Math.max(i3 - i4, 0), i3 + i2 + i4));
        }
    }
}
