/*
 * Holds lazily built default and fallback parsers, a shared MeasureState, and a check that rejects
 * missing fields.
 */
package app.time;

import errors.FormatError;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class Parsers {
    public static final Lazy lazyDefaultParser = LazyKt.lazy(FormatInitializers.DEFAULT_PARSER);
    public static final Lazy lazyFallbackParser = LazyKt.lazy(FormatInitializers.FALLBACK_PARSER);
    public static final MeasureState scratch = new MeasureState();

    /**
     * Throws FormatError only when value is null, using string as both the target name and the
     * field name in the message; any non-null value passes.
     */
    public static final void requireField(Object value, String string) {
        if (value == null) {
            throw new FormatError("Can not create a " + string + " from the given input: the field " + string + " is missing", 4);
        }
    }
}
