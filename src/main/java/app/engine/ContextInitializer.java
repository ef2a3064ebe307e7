/*
 * Lazily supplies an HttpEngine's two values: kind 0 yields tj.d_2.t as the dispatcher, and any
 * other kind assembles the engine's coroutine context around that dispatcher.
 */
package app.engine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import mj.d0_2;
import mj.e2_2;
import mj.u0_2;
import mj.y_2;
import mj.z_2;

public final class ContextInitializer implements Function0 {
    public final int kind;
    public final HttpEngine engine;

    public ContextInitializer(HttpEngine engine, int kind) {
        this.kind = kind;
        this.engine = engine;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        HttpEngine engine = this.engine;
        switch (kind) {
            // The engine must be a ch.d_2; the cast and getClass throw on another type or a null u
            // field.
            case 0:
                {
                    // Dispatcher used by the engine
                    ((ch.d_2) engine).u.getClass();
                    tj.e_2 defaultDispatcher = u0_2.a;
                    return tj.d_2.t;
                }
            // Reading engine.dispatcher here forces that lazy value first.
            default:
                // Coroutine context of the engine, named "ktor-okhttp-context"
                return CoroutineContext.Element.DefaultImpls.c(new e2_2(null), new ai.j(z_2.r))
                        .w((y_2) engine.dispatcher.getValue()).w(new d0_2("ktor-okhttp-context"));
        }
    }
}
