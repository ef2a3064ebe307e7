/*
 * Static holders for a cached LoggingPool and for one built from three null Methods.
 */
package pools;

import java.lang.reflect.Method;

public abstract class PoolHolder {
    public static LoggingPool cachedPool;
    public static final LoggingPool EMPTY_POOL = new LoggingPool((Method) null, (Method) null, (Method) null);
}
