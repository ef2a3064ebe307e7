/*
 * Holds three lazily built values from the FormatInitializers offset hour, minute and second
 * entries, plus a shared DragState constructed with all four arguments null.
 */
package app.time;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class OffsetParts {
    public static final Lazy lazyHour = LazyKt.lazy(FormatInitializers.OFFSET_HOUR);
    public static final Lazy lazyMinute = LazyKt.lazy(FormatInitializers.OFFSET_MINUTE);
    public static final Lazy lazySecond = LazyKt.lazy(FormatInitializers.OFFSET_SECOND);
    public static final DragState emptyOffset = new DragState(null, null, null, null);
}
