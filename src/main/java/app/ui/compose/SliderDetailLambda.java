/*
 * Captures every argument of a DetailButton call and re-issues that call each time it is invoked
 * with a Composer. The arguments are a modifier, text, an optional icon, two packed color longs, a
 * border stroke and a content callback. Only the changed mask is altered on the way: its lowest
 * bit is set before Compose's updateChangedFlags processes it, while the default mask is passed as
 * stored.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.BorderStroke;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderDetailLambda implements Function2 {
    public SliderDetailLambda(Modifier modifier, String text, Integer icon, long colorA, long colorB, BorderStroke style, Function0 content, int changedFlags, int defaultFlags) {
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

    public final BorderStroke style;
    public final Function0 content;
    public final String text;
    public final Modifier modifier;
    public final Integer icon;
    /**
     * Colors are held as raw long values and forwarded untouched, colorA first and colorB second.
     */
    public final long colorA;
    public final long colorB;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composerCasted = (Composer) composer;
((Integer) changed).intValue();
int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
// The argument order must match DetailButton's parameter list exactly, with the composer and both
// masks last.
ComposablesKt.DetailButton(this.modifier, this.text, this.icon, this.colorA, this.colorB, this.style, this.content, composerCasted, updatedChanged, this.defaultFlags);
return Unit.INSTANCE;
    }
}
