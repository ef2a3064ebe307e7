/*
 * Replays a ComposablesKt.IconActionButton call with captured content, modifier, an int
 * changedFlags argument, two long colors, a b2.s_2 state and an enabled flag. Two different ints
 * are kept. changedFlags is forwarded as an ordinary argument, while changed is the mask that gets
 * bit 0 set and goes through i1.b_2.s. defaults follows unaltered.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderProgressLambda implements Function2 {
    public SliderProgressLambda(Function0 content, u1.p modifier, int changedFlags, long colorA, long colorB, b2.s_2 state, boolean enabled, int changed, int defaults) {
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.colorA = colorA;
        this.colorB = colorB;
        this.state = state;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    public final u1.p modifier;
    public final Function0 content;
    public final long colorA;

    public final long colorB;
    public final boolean enabled;

    /**
     * changedFlags is passed as it is; only changed feeds the mask, so a changed of 4 reaches
     * i1.b_2.s as 5.
     */
    public final int changedFlags;
    public final int changed;
    public final int defaults;

    public final b2.s_2 state;

    @Override
    public Object invoke(Object composer, Object changed) {
        i1.t_2 composerCasted = (i1.t_2) composer;
((Integer) changed).intValue();
int updatedChanged = i1.b_2.s(this.changed | 1);
ComposablesKt.IconActionButton(this.content, this.modifier, this.changedFlags, this.colorA, this.colorB, this.state, this.enabled, composerCasted, updatedChanged, this.defaults);
return Unit.INSTANCE;
    }
}
