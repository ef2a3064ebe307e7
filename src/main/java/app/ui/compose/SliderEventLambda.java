/*
 * No-argument callback that forwards one captured FilterItem to a captured single-argument action
 * and returns Unit. The value the action returns is discarded.
 */
package app.ui.compose;

import ui.model.FilterItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SliderEventLambda implements Function0 {
    public final int kind;
    public SliderEventLambda(Function1 action, FilterItem event, int kind) {
        this.kind = kind;
        this.action = action;
        this.event = event;
    }

    public final Function1 action;
    public final FilterItem event;

    @Override
    public Object invoke() {
        // Both branches make the same call, so every kind value gives the same result.
        switch (this.kind) {
            case 0:
                this.action.invoke(this.event);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.event);
                return Unit.INSTANCE;
        }
    }
}
