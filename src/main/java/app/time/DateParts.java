/*
 * Holds a lazily built default from FormatInitializers.DATE_PARTS and a shared ScrollState built
 * with no arguments.
 */
package app.time;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DateParts {
    public static final Lazy lazyDefault = LazyKt.lazy(FormatInitializers.DATE_PARTS);
    public static final ScrollState dateParts = new ScrollState();
}
