/*
 * Defines obtain, recycle and release for pool access; close calls release, so try-with-resources
 * releases automatically.
 */
package app.pool;

public interface PoolResource extends AutoCloseable {
    Object obtain();

    void recycle(Object value);

    void release();

    @Override
    default void close() {
        release();
    }
}
