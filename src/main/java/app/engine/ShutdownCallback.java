/*
 * Calls into the receiver only for a non-null Throwable: kind 0, from the two-argument
 * constructor, calls a on receiver.A with ph.a_2.e, and kind 1, from the one-argument constructor,
 * calls f0_2.b on receiver.r with null.
 */
package app.engine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mj.f0_2;

public final class ShutdownCallback implements Function1 {
    public final int kind;
    public final yg.b_2 receiver;

    public ShutdownCallback(yg.b_2 receiver) {
        kind = 1;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        Throwable error = (Throwable) o;
        switch (kind) {
            case 0:
                if (error != null) {
                    receiver.A.a(ph.a_2.e);
                }
                return Unit.a;
            default:
                if (error != null) {
                    f0_2.b(receiver.r, null);
                }
                return Unit.a;
        }
    }

    /**
     * The response argument is accepted but not kept.
     */
    public ShutdownCallback(yg.b_2 receiver, oh.c_2 response) {
        kind = 0;
        this.receiver = receiver;
    }
}
