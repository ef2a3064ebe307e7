package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments of ClickableCard, with duration as a long and alpha as a float, and
 * replays them on each invocation.
 */
public final class SliderSpacerLambda implements Function2 {
    public SliderSpacerLambda(u1.p modifier, Function0 content, long duration, float alpha, q1.b_2 style, int changedFlags, int defaults) {
        this.modifier = modifier;
        this.content = content;
        this.duration = duration;
        this.alpha = alpha;
        this.style = style;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    public final Function0 content;
    public final u1.p modifier;
    public final long duration;

    public final float alpha;
    public final q1.b_2 style;
    public final int changedFlags;
    public final int defaults;

    @Override
    public Object invoke(Object composer, Object changed) {
        i1.t_2 composerCasted = (i1.t_2) composer;
((Integer) changed).intValue();
// Bit 0 of changedFlags is set. defaults is passed unchanged.
int updatedChanged = i1.b_2.s(this.changedFlags | 1);
ComposablesKt.ClickableCard(this.modifier, this.content, this.duration, this.alpha, this.style, composerCasted, updatedChanged, this.defaults);
return Unit.INSTANCE;
    }
}
