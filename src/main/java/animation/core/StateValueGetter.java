/*
 * Zero-argument getter over a TransitionState. Kind 0 returns the value of the target state, and
 * any other kind returns the current state.
 */
package animation.core;

import kotlin.jvm.functions.Function0;

import motion.TransitionState;

public final class StateValueGetter implements Function0 {
    public final int kind;
    public final TransitionState transition;

    public StateValueGetter(TransitionState transitionState, int kind) {
        this.kind = kind;
        this.transition = transitionState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.transition.targetState.getValue();
            default:
                return this.transition.currentState();
        }
    }
}
