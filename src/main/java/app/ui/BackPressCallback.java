/*
 * Reacts to the four back events. A press runs viewModel.invoke() on the calling thread. Start,
 * progress and cancel each wrap this instance in a block and hand it to mj.i0_2.p together with
 * scope, so their work runs through that scope.
 */
package app.ui;

public final class BackPressCallback extends b.a0_2 {
    public final mj.e0_2 scope;
    public final x.c_2 onBackCallback;
    public final androidx.lifecycle.y0_2 viewModel;

    public BackPressCallback(boolean handleSystemBackGesture, mj.e0_2 scope, x.c_2 onBackCallback, androidx.lifecycle.y0_2 viewModel) {
        super(handleSystemBackGesture);
        this.scope = scope;
        this.onBackCallback = onBackCallback;
        this.viewModel = viewModel;
    }

    @Override
    public final void handleOnBackCancelled() {
        b0.g1_2 animation = new b0.g1_2(this, null, 6);
        mj.i0_2.p(scope, null, null, animation, 3);
    }

    @Override
    public final void handleOnBackPressed() {
        viewModel.invoke();
    }

    @Override
    public final void handleOnBackProgressed(b.c_2 finishButtonTint) {
        // Progress and start both build a d1.o6_2 that captures this instance and the event
        // object, and differ only in the trailing 0 versus 1.
        d1.o6_2 snapshotFlow2 = new d1.o6_2(this, finishButtonTint, null, 0);
        mj.i0_2.p(scope, null, null, snapshotFlow2, 3);
    }

    @Override
    public final void handleOnBackStarted(b.c_2 uploadStatusFingerprint) {
        d1.o6_2 snapshotFlow = new d1.o6_2(this, uploadStatusFingerprint, null, 1);
        mj.i0_2.p(scope, null, null, snapshotFlow, 3);
    }
}
