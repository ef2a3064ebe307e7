package app.activity;

import app.ui.lambdas2.g1_2;

import kotlin.jvm.functions.Function1;

import lu.pelralio.localmarket.MainActivity;

public final class ActivityCallback implements e.b_2, n4.d_2 {
    public final g1_2 state;

    public ActivityCallback(g1_2 state) {
        this.state = state;
    }

    /**
     * Reads state on each call, so the callback stored at that moment receives obj.
     */
    @Override
    public void a(Object obj) {
        ((Function1) this.state.getValue()).invoke(obj);
    }

    @Override
    public boolean b() {
        int startupCode = MainActivity.startupCode;
        // True only while state holds null.
        return ((Boolean) this.state.getValue()) == null;
    }
}
