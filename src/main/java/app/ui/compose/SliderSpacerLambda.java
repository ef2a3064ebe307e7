/*
 * Replays a ComposablesKt.ClickableCard call with captured arguments: a modifier, click content, a
 * long, a float and a three-argument style function. On invoke the stored changedFlags mask gets
 * its lowest bit set and passes through updateChangedFlags, and the defaults mask is forwarded as
 * given.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderSpacerLambda implements Function2 {
    public SliderSpacerLambda(Modifier modifier, Function0 content, long duration, float alpha, Function3 style, int changedFlags, int defaults) {
        this.modifier = modifier;
        this.content = content;
        this.duration = duration;
        this.alpha = alpha;
        this.style = style;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    public final Function0 content;
    public final Modifier modifier;
    /**
     * duration and alpha are forwarded as raw primitives in that order, directly after content.
     */
    public final long duration;

    public final float alpha;
    public final Function3 style;
    public final int changedFlags;
    public final int defaults;

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composerCasted = (Composer) composer;
((Integer) changed).intValue();
int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
// The composer must be an androidx Composer for the cast above, and the argument order must match
// ClickableCard's parameters.
ComposablesKt.ClickableCard(this.modifier, this.content, this.duration, this.alpha, this.style, composerCasted, updatedChanged, this.defaults);
return Unit.INSTANCE;
    }
}
