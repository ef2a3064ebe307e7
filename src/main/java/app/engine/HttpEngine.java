/*
 * Base engine whose dispatcher and coroutine context are built lazily by ContextInitializer kinds
 * 0 and 1, with close() guarded by an atomic flag.
 */
package app.engine;

import app.engine.d_2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;

import mj.m1_2;
import mj.p1_2;
import mj.r;

public abstract class HttpEngine implements d_2 {

    /**
     * newUpdater finds the field by the name "closed" and needs a volatile int, so renaming or
     * retyping that field makes class initialization fail.
     */
    public static final AtomicIntegerFieldUpdater closedUpdater = AtomicIntegerFieldUpdater.newUpdater(
            HttpEngine.class, "closed");

    private volatile int closed = 0;
    public final kotlin.Lazy dispatcher = LazyKt.lazy(
            new ContextInitializer(this, 0));
    public final kotlin.Lazy context = LazyKt.lazy(
            new ContextInitializer(this, 1));

    @Override
    public CoroutineContext b() {
        return (CoroutineContext) context.getValue();
    }

    @Override
    public void close() {
        // Only the first call completes the engine's job
        if (closedUpdater.compareAndSet(this, 0, 1)) {
            // Calling b() builds the context if nothing asked for it before close; q0 runs only
            // when the m1_2.r element is an r.
            CoroutineContext.Element element = b().q(m1_2.r);
            r job;
            if (element instanceof r) {
                job = (r) element;
            } else {
                job = null;
            }

            if (job != null) {
                ((p1_2) job).q0();
                return;
            }
        }
    }
}
