/*
 * Replays a UiComponentsKt.HeaderSection call with the captured modifier, text, search, filter and
 * empty-view configurations, an int flags value and a three-argument content function. On invoke
 * the stored changed mask gets its lowest bit set and goes through updateChangedFlags. The
 * defaults mask is passed unaltered.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SliderFooterLambda implements Function2 {
    public SliderFooterLambda(Modifier modifier, String text, SearchConfiguration leading, FilterConfiguration trailing, EmptyViewConfiguration action, int flags, Function3 content, int changed, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.leading = leading;
        this.trailing = trailing;
        this.action = action;
        this.flags = flags;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * changed here is the stored mask, not the invoke parameter of the same name. flags is an
     * ordinary HeaderSection argument placed before content.
     */
    public final int changed, flags;

    public final int defaults;
    public final String text;
    public final Modifier modifier;
    public final Function3 content;

    public final SearchConfiguration leading;

    public final FilterConfiguration trailing;

    public final EmptyViewConfiguration action;

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composerCasted = (Composer) composer;
((Integer) changed).intValue();
// this.changed is required because the invoke parameter named changed shadows the field; without
// the prefix the Object parameter would be used.
int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
UiComponentsKt.HeaderSection(this.modifier, this.text, this.leading, this.trailing, this.action, this.flags, this.content, composerCasted, updatedChanged, this.defaults);
return Unit.INSTANCE;
    }
}
