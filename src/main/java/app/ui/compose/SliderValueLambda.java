/*
 * Replays a UiComponentsKt.OptionCard call with captured arguments: a modifier, an enabled flag,
 * three long colors, an int flags value, four labels and an action callback. The mask passed on is
 * always i1.b_2.s(1572865), a constant rather than a captured value. OptionCard takes no defaults
 * argument.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderValueLambda implements Function2 {
    public SliderValueLambda(u1.p modifier, boolean enabled, long colorA, long colorB, long colorC, int flags, String label1, String label2, String label3, String label4, Function1 onAction, int defaults) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        this.flags = flags;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.onAction = onAction;
    }

    public final u1.p modifier;
    public final String label1;
    public final String label2;

    public final String label3;

    public final String label4;

    /**
     * The three colors travel as raw longs in A, B, C order, matching OptionCard's parameter
     * order.
     */
    public final long colorA, colorB, colorC;

    public final boolean enabled;
    public final int flags;

    public final Function1 onAction;

    @Override
    public Object invoke(Object composer, Object changed) {
        i1.t_2 composerCasted = (i1.t_2) composer;
        ((Integer) changed).intValue();
        // Because the mask is fixed, every invoke passes the same value whatever the changed
        // argument holds.
        int updatedChanged = i1.b_2.s(1572865);
        UiComponentsKt.OptionCard(modifier,enabled,colorA,colorB,colorC,flags,label1,label2,label3,label4,onAction,composerCasted,updatedChanged);
        return Unit.INSTANCE;
    }
}
