/*
 * Lets nested scrolling move a vertical offset, held in a ChildCounter, within [-limit, 0] and
 * reports how much of each scroll it absorbed. Both hooks read y from the low 32 bits of the
 * packed offset, round it to whole pixels, clamp the new offset and return the actual change as
 * the consumed y, with x always 0.
 */
package scroll;

import app.ui.lambdas2.ChildCounter;

import gestures.ScrollConnection;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class ScrollDelta implements ScrollConnection {
    public final int limit;
    public final ChildCounter offset;

    public ScrollDelta(int limit) {
        this.limit = limit;
        // The offset starts at 0, the top of its range, so a positive delta is not consumed until
        // the offset has moved below 0.
        this.offset = new ChildCounter(0);
    }

    @Override
    public final long onPostScroll(int source, long consumedOffset, long availableOffset) {
        // Example: with limit 100, offset -90 and available y -30, start is -120 and is clamped to
        // -100, so only -10 is reported as consumed.
        int delta = MathKt.roundToInt(Float.intBitsToFloat((int) (availableOffset & 0xFFFFFFFFL)));
        ChildCounter counter = this.offset;
        int start = counter.getCount() + delta;
        int before = counter.getCount();
        counter.setCount(RangesKt.coerceIn(start, -this.limit, 0));
        float consumed = (float) (counter.getCount() - before);
        // Packs x = 0 into the high bits and the consumed y into the low bits.
        return (((long) Float.floatToRawIntBits(0.0F)) << 32) | ((long) Float.floatToRawIntBits(consumed) & 0xFFFFFFFFL);
    }

    @Override
    public final long onPreScroll(int source, long availableOffset) {
        int delta = MathKt.roundToInt(Float.intBitsToFloat((int) (availableOffset & 0xFFFFFFFFL)));
        ChildCounter counter = this.offset;
        int start = counter.getCount() + delta;
        int before = counter.getCount();
        int lim = this.limit;
        // The offset is clamped to [-limit, 0] as in onPostScroll.
        int result = RangesKt.coerceIn(start, -lim, 0);
        counter.setCount(result);
        float consumed = (float) (counter.getCount() - before);
        return (((long) Float.floatToRawIntBits(0.0F)) << 32) | ((long) Float.floatToRawIntBits(consumed) & 0xFFFFFFFFL);
    }
}
