package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderHintLambda implements Function2 {
    /**
     * Captures the text and two colours for ColoredLabel and replays them on each invocation.
     */
    public SliderHintLambda(u1.p modifier, String text, long colorA, long colorB, int changed, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.colorA = colorA;
        this.colorB = colorB;
        this.changed = changed;
        this.defaults = defaults;
    }

    public final String text;
    public final u1.p modifier;

    public final long colorA;

    public final long colorB;

    public final int changed;
    public final int defaults;

    @Override
    public Object invoke(Object composer, Object changed) {
        i1.t_2 composerCasted = (i1.t_2) composer;
((Integer) changed).intValue();
// The field changed is read through this. because the parameter of the same name shadows it.
int updatedChanged = i1.b_2.s(this.changed | 1);
ComposablesKt.ColoredLabel(this.modifier, this.text, this.colorA, this.colorB, composerCasted, updatedChanged, this.defaults);
return Unit.INSTANCE;
    }
}
