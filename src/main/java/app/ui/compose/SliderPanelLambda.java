/*
 * Replays a ComposablesKt.CompactActionCard call with captured arguments: a modifier, text, a long
 * color, an f2.b_2 model, a ProgressIndicatorState, a click callback and two content functions. No
 * defaults mask is captured. invoke passes only the composer and the stored changed mask, with bit
 * 0 set, after i1.b_2.s has processed it.
 */
package app.ui.compose;

import app.ui.progress.ProgressIndicatorState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class SliderPanelLambda implements Function2 {
    final public ProgressIndicatorState colors;
    final public f2.b_2 model;
    /**
     * Arguments are stored in the order CompactActionCard receives them; changed is the mask that
     * invoke later ORs with 1.
     */
    public SliderPanelLambda(u1.p modifier, String text, long colorLong, f2.b_2 model, ProgressIndicatorState colors, Function0 onClick, Function4 content1, Function3 content2, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.colorLong = colorLong;
        this.model = model;
        this.colors = colors;
        this.onClick = onClick;
        this.content1 = content1;
        this.content2 = content2;
        this.changed = changed;}

    public final int changed;
    public final String text;
    public final u1.p modifier;

    public final long colorLong;
    public final Function0 onClick;

    public final Function4 content1;

    public final Function3 content2;

    @Override
    public Object invoke(Object composer, Object changed) {
        // The composer argument must be an i1.t_2; any other type fails at this cast before
        // CompactActionCard runs.
        i1.t_2 composerCasted = (i1.t_2) composer;
((Integer) changed).intValue();app.ui.compose.ComposablesKt.CompactActionCard(this.modifier, this.text, this.colorLong, this.model, this.colors, this.onClick, this.content1, this.content2, composerCasted, i1.b_2.s(this.changed | 1));
        return Unit.INSTANCE;
    }
}
