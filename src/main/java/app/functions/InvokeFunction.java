/*
 * Adapts source to java.util.function.Function: each apply ignores its argument and returns the
 * result of invoking source.s.
 */
package app.functions;

import app.dispatch.x_2;

import java.util.function.Function;

public final class InvokeFunction implements Function {

    public final x_2 source;

    public InvokeFunction(x_2 source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object obj) {
        return this.source.s.invoke();
    }
}
