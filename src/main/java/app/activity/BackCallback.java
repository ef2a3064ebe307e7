/*
 * On each back press, runs the Function0 the state holds at that moment, so changing the state's
 * value changes the action.
 */
package app.activity;

import b.a0_2;

import app.ui.lambdas2.g1_2;

import kotlin.jvm.functions.Function0;

public final class BackCallback extends a0_2 {
    public final g1_2 state;

    public BackCallback(g1_2 state) {
        super(true);
        this.state = state;
    }

    @Override
    public final void handleOnBackPressed() {
        ((Function0) this.state.getValue()).invoke();
    }
}
