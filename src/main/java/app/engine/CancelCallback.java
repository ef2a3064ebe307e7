/*
 * Responds to a completion Throwable by passing a cancellation to the stored job through x. Kind 0
 * acts only for a non-null Throwable; any other kind ignores it and acts only when job.c() returns
 * true.
 */
package app.engine;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mj.p1_2;
import mj.u1_2;

public final class CancelCallback implements Function1 {
    public final int kind;
    public final p1_2 job;

    public CancelCallback(p1_2 job, int kind) {
        this.kind = kind;
        this.job = job;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    Throwable e = (Throwable) o;
                    if (e != null) {
                        // Only the message is carried over; the original Throwable is not attached
                        // as the cause.
                        CancellationException cancellation = new CancellationException(e.getMessage());
                        this.job.x(cancellation);
                    }
                    return Unit.a;
                }
            default:
                {
                    Throwable e = (Throwable) o;
                    u1_2 target = this.job;
                    if (target.c()) {
                        target.x(new qj.a_2(target));
                    }
                    return Unit.a;
                }
        }
    }
}
