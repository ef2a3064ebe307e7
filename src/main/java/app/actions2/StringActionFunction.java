/*
 * Wraps a one-argument callback and a fixed string into a no-argument function, so calling invoke
 * passes the stored string to the callback and returns Unit.
 */
package app.actions2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringActionFunction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String argument;

    public StringActionFunction(Function1 callback, String argument, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Every kind, including any value outside 0 to 4, takes the same path: the callback gets
        // the stored argument once and Unit is returned.
        switch (kind) {
            case 0:
                callback.invoke(argument);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(argument);
                return Unit.INSTANCE;
            case 2:
                callback.invoke(argument);
                return Unit.INSTANCE;
            case 3:
                callback.invoke(argument);
                return Unit.INSTANCE;
            case 4:
                callback.invoke(argument);
                return Unit.INSTANCE;
            default:
                callback.invoke(argument);
                return Unit.INSTANCE;
        }
    }
}
