/*
 * Adapts a stored zero-argument action into a Function0 whose result depends on an integer kind
 * fixed at construction. Most kinds run the action and return Unit. Kinds 2 and 3 return
 * Boolean.TRUE instead, kind 1 returns the action's list, and kind 4 returns its number clamped to
 * 0..1. Kind 5 does not run the action but wraps it in a new TabSelectionState. Kind 26 and kinds
 * outside 0 to 28 skip the call when the action is null, while the other calling kinds throw a
 * NullPointerException on null.
 */
package app.contextmenu;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import motion.fling.TabSelectionState;

public final class ActionWrapper implements Function0 {
    /**
     * Selects the branch in invoke; values outside 0 to 28 fall to the default branch, which
     * behaves like kind 26.
     */
    public final int kind;
    /**
     * Called at most once per invoke; under kind 5 it is handed on without being called.
     */
    public final Function0 action;

    public ActionWrapper(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        List list;
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            // The result is cast to List, so a non-list result throws ClassCastException. An
            // SSLPeerUnverifiedException from the action yields an empty list instead, while any
            // other exception still propagates.
            case 1:
                try {
                    // lets the checked exception thrown by the Kotlin lambda be caught
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) this.action.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    list = EmptyList.INSTANCE;
                }
                return list;
            // Kinds 2 and 3 discard the action's result, so callers always receive TRUE whatever
            // it returns.
            case 2:
                this.action.invoke();
                return Boolean.TRUE;
            case 3:
                this.action.invoke();
                return Boolean.TRUE;
            // Clamps the action's Number to 0..1: 1.7 becomes 1.0 and -0.2 becomes 0.0, while NaN
            // fails both comparisons and is returned unchanged.
            case 4:
                float floatValue = ((Number) this.action.invoke()).floatValue();
                return Float.valueOf(floatValue < 0.0f ? 0.0f : floatValue > 1.0f ? 1.0f : floatValue);
            // Builds a new TabSelectionState from 0, 0.0f and this action without running the
            // action here.
            case 5:
                return new TabSelectionState(0, 0.0f, this.action);
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            case 12:
                this.action.invoke();
                return Unit.INSTANCE;
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            case 14:
                this.action.invoke();
                return Unit.INSTANCE;
            case 15:
                this.action.invoke();
                return Unit.INSTANCE;
            case 16:
                this.action.invoke();
                return Unit.INSTANCE;
            case 17:
                this.action.invoke();
                return Unit.INSTANCE;
            case 18:
                this.action.invoke();
                return Unit.INSTANCE;
            case 19:
                this.action.invoke();
                return Unit.INSTANCE;
            case 20:
                this.action.invoke();
                return Unit.INSTANCE;
            case 21:
                this.action.invoke();
                return Unit.INSTANCE;
            case 22:
                this.action.invoke();
                return Unit.INSTANCE;
            case 23:
                this.action.invoke();
                return Unit.INSTANCE;
            case 24:
                this.action.invoke();
                return Unit.INSTANCE;
            case 25:
                this.action.invoke();
                return Unit.INSTANCE;
            // Unlike its neighbours, kind 26 checks for a null action, and it returns Unit either
            // way.
            case 26:
                Function0 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 27:
                this.action.invoke();
                return Unit.INSTANCE;
            case 28:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                Function0 optionalAction = this.action;
                if (optionalAction != null) {
                    optionalAction.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
