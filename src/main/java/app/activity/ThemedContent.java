/*
 * Composable lambda that calls a.a_2.k with the stored enabled flag and onBack, passing the stored
 * flags with the low bit set through i1.b_2.s; the incoming Integer is only unboxed, which throws
 * on null.
 */
package app.activity;

import app.ui.lambdas2.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContent implements Function2 {
    public final boolean enabled;
    public final Function2 onBack;
    public final int flags;

    public ThemedContent(boolean enabled, Function2 onBack, int flags) {
        this.enabled = enabled;
        this.onBack = onBack;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t_2 composer = (t_2) obj;
        ((Integer) obj2).getClass();
        int changed = i1.b_2.s(this.flags | 1);
        a.a_2.k(this.enabled, this.onBack, composer, changed);
        return Unit.a;
    }
}
