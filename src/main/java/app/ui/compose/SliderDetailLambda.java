package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds every argument of DetailButton, so the composable can be called again with identical
 * inputs.
 */
public final class SliderDetailLambda implements Function2 {
    public SliderDetailLambda(u1.p modifier, String text, Integer icon, long colorA, long colorB, z.q_2 style, Function0 content, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.icon = icon;
        this.colorA = colorA;
        this.colorB = colorB;
        this.style = style;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public final z.q_2 style;
    public final Function0 content;
    public final String text;
    public final u1.p modifier;
    public final Integer icon;
    public final long colorA;
    public final long colorB;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public Object invoke(Object composer, Object changed) {
        i1.t_2 composerCasted = (i1.t_2) composer;
((Integer) changed).intValue();
// Bit 0 of the stored flags is set before forwarding. defaultFlags goes through as is.
int updatedChanged = i1.b_2.s(this.changedFlags | 1);
// colorA comes before colorB, matching the constructor order.
ComposablesKt.DetailButton(this.modifier, this.text, this.icon, this.colorA, this.colorB, this.style, this.content, composerCasted, updatedChanged, this.defaultFlags);
return Unit.INSTANCE;
    }
}
