/*
 * Holds a lazy default from FormatInitializers.TIME_PARTS and a shared DateFieldsHolder over a new
 * MeasureState and a new ScrollState.
 */
package app.time;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class TimeParts {
    public static final Lazy lazyDefault = LazyKt.lazy(FormatInitializers.TIME_PARTS);
    public static final DateFieldsHolder timeParts = new DateFieldsHolder(new MeasureState(),
            new ScrollState());
}
