/*
 * Sets DEFAULT_LEVEL to 0 and builds a lazy ServiceProvider(1) value that is not stored.
 */
package app.logging2;

import kotlin.LazyKt;

public abstract class LoggingDefaults {
    public static final int DEFAULT_LEVEL;

    static {
        DEFAULT_LEVEL = 0;
        LazyKt.lazy(new app.ui.lambdas2.ServiceProvider(1));
    }
}
