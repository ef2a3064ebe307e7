/*
 * Replays a ComposablesKt.ActionCard call with captured arguments. These are a modifier, text, a
 * long color, an f2.b_2 value, a ProgressIndicatorState, two labels, a click callback, and two
 * content functions taking four and three arguments. On invoke, the stored changed mask has its
 * lowest bit set and is passed through i1.b_2.s. The stored defaults mask goes through unchanged.
 * The composer must be an i1.t_2 instance, or the cast fails before ActionCard runs.
 */
package app.ui.compose;

import app.ui.progress.ProgressIndicatorState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class SliderFullLambda implements Function2 {
    /**
     * Parameters are stored one to one, and invoke hands them to ActionCard in this same order,
     * with content1 before content2.
     */
    public SliderFullLambda(u1.p modifier, String text, long colorLong, f2.b_2 icon, ProgressIndicatorState colors, String label1, String label2, Function0 onClick, Function4 content1, Function3 content2, int changed, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.colorLong = colorLong;
        this.icon = icon;
        this.colors = colors;
        this.label1 = label1;
        this.label2 = label2;
        this.onClick = onClick;
        this.content1 = content1;
        this.content2 = content2;
        this.changed = changed;
        this.defaults = defaults;
    }

    public final String text;
    public final u1.p modifier;

    public final String label1;
    public final String label2;

    public final long colorLong;

    public final int changed;
    public final int defaults;
    public final ProgressIndicatorState colors;
    public final Function0 onClick;

    public final Function4 content1;

    public final Function3 content2;

    public final f2.b_2 icon;

    @Override
    public Object invoke(Object composer, Object changed) {
        i1.t_2 composerCasted = (i1.t_2) composer;
((Integer) changed).intValue();
// A stored mask of 2, for example, reaches i1.b_2.s as 3.
int updatedChanged = i1.b_2.s(this.changed | 1);
ComposablesKt.ActionCard(this.modifier, this.text, this.colorLong, this.icon, this.colors, this.label1, this.label2, this.onClick, this.content1, this.content2, composerCasted, updatedChanged, this.defaults);
return Unit.INSTANCE;
    }
}
