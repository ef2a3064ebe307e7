/*
 * Wraps a callback so that invoking it first sets a Compose boolean state to false and then runs
 * the callback. The kind value picks between two variants that differ only in how they treat a
 * null callback.
 */
package app.claims.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAndInvoke implements Function0 {
    public final int kind;
    public final Function0 callback;
    public final MutableState state;

    public ResetAndInvoke(Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.callback = function0;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                return Unit.INSTANCE;
            // Any kind other than 0 tolerates a null callback and still clears the state. Kind 0
            // calls the callback unconditionally.
            default:
                this.state.setValue(Boolean.FALSE);
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
