/*
 * Wraps one stored value as a no-argument function whose action depends on kind. Kind 0 returns
 * the value itself, 1 copies a byte array into a new ByteBuffer2, and 2 returns the source's
 * peek(). Any other kind closes the source and returns Unit. Any failure leaves invoke through
 * rethrow unchanged.
 */
package app.sequence;

import buffers.ByteBuffer2;
import buffers.PeekingSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyCallable implements Function0 {
    /**
     * kind must match the type of state, or the cast inside invoke throws ClassCastException,
     * which passes out as is.
     */
    public final int kind;
    public final Object state;

    public LazyCallable(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0:
                    return state;

                case 1:
                    byte[] bytes = (byte[]) state;
                    int length = bytes.length;
                    ByteBuffer2 buffer = new ByteBuffer2();
                    // Example: a 3-byte array gives setBytes(3, bytes) on a fresh buffer.
                    buffer.setBytes(length, bytes);
                    return buffer;

                case 2:
                    PeekingSource source = (PeekingSource) state;
                    return source.peek();

                default:
                    PeekingSource resource = (PeekingSource) state;
                    resource.close();
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions from the source on unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
