/*
 * One shared kind-0 pool with capacity 128 that hands out 4096-byte arrays.
 */
package app.pool;

public abstract class BufferPoolHolder {
    public static final BufferPool pool = new BufferPool(128, 0);
}
