/*
 * Adapts a one-argument handler into a no-argument callback. Invoking it passes the stored
 * callback to the handler and returns Unit. The kind field selects a switch branch. Every branch,
 * including the default for any unlisted value, performs the same call, so kind has no effect on
 * behaviour.
 */
package app.ui.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallback implements Function0 {
    public final int kind;
    public final Function0 callback;
    public final Function1 handler;

    /**
     * The parameter order is handler, callback, kind, which differs from the field declaration
     * order.
     */
    public ActionCallback(Function1 handler, Function0 callback, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.handler.invoke(this.callback);
                return Unit.INSTANCE;
            case 1:
                this.handler.invoke(this.callback);
                return Unit.INSTANCE;
            case 2:
                this.handler.invoke(this.callback);
                return Unit.INSTANCE;
            case 3:
                this.handler.invoke(this.callback);
                return Unit.INSTANCE;
            case 4:
                this.handler.invoke(this.callback);
                return Unit.INSTANCE;
            case 5:
                this.handler.invoke(this.callback);
                return Unit.INSTANCE;
            default:
                this.handler.invoke(this.callback);
                return Unit.INSTANCE;
        }
    }
}
