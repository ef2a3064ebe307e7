/*
 * Stores the arguments of a ComposablesKt.ColoredLabel call, namely a modifier, text and two long
 * color values, and repeats that call whenever it is invoked with a Composer. The stored changed
 * mask is passed on with its lowest bit set after updateChangedFlags, and defaults is forwarded
 * unaltered.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderHintLambda implements Function2 {
    public SliderHintLambda(Modifier modifier, String text, long colorA, long colorB, int changed, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.colorA = colorA;
        this.colorB = colorB;
        this.changed = changed;
        this.defaults = defaults;
    }

    public final String text;
    public final Modifier modifier;

    public final long colorA;

    public final long colorB;

    public final int changed;
    public final int defaults;

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composerCasted = (Composer) composer;
((Integer) changed).intValue();
// ORing with 1 only adds bit 0, so 0 becomes 1 while an odd mask such as 7 stays 7.
int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
ComposablesKt.ColoredLabel(this.modifier, this.text, this.colorA, this.colorB, composerCasted, updatedChanged, this.defaults);
return Unit.INSTANCE;
    }
}
