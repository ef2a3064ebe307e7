/*
 * Drives the i4 held in handler through a back gesture: a start replaces it with a new i4 built
 * from scope, onBack and this, progress events go to its c field's j, and a press or cancel ends
 * the sequence. inProgress is true only between a start and the next press or cancel.
 */
package app.activity;

import b.a0_2;

import com.google.android.gms.internal.measurement.i4;

import kotlin.jvm.functions.Function2;

import mj.e0_2;

public final class PredictiveBackCallback extends a0_2 {
    public e0_2 scope;
    public Function2 onBack;
    public boolean inProgress;
    public i4 handler;

    @Override
    public final void handleOnBackCancelled() {
        super.handleOnBackCancelled();
        i4 current = this.handler;
        if (current != null) {
            current.b();
        }
        i4 current2 = this.handler;
        if (current2 != null) {
            current2.b = false;
        }
        this.inProgress = false;
    }

    @Override
    public final void handleOnBackPressed() {
        i4 current = this.handler;
        // The i4 from a gesture is kept only if its b flag is already true; otherwise it gets b()
        // and a fresh i4 built with false takes its place, as when no gesture started.
        if (current != null && !current.b) {
            current.b();
            this.handler = null;
        }
        if (this.handler == null) {
            this.handler = new i4(this.scope, false, this.onBack, this);
        }
        i4 current2 = this.handler;
        if (current2 != null) {
            ((oj.d_2) current2.c).d(null);
        }
        i4 current3 = this.handler;
        if (current3 != null) {
            current3.b = false;
        }
        this.inProgress = false;
    }

    @Override
    public final void handleOnBackProgressed(b.c_2 backEvent) {
        super.handleOnBackProgressed(backEvent);
        i4 current = this.handler;
        if (current != null) {
            ((oj.d_2) current.c).j(backEvent);
        }
    }

    @Override
    public final void handleOnBackStarted(b.c_2 backEvent) {
        super.handleOnBackStarted(backEvent);
        i4 current = this.handler;
        if (current != null) {
            current.b();
        }
        // When disabled, the previous i4 still gets b() but stays in handler.
        if (isEnabled()) {
            this.handler = new i4(this.scope, true, this.onBack, this);
        }
        this.inProgress = true;
    }

    public PredictiveBackCallback(boolean enabled) {
        super(enabled);
    }
}
