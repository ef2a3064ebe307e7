package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SliderFooterLambda implements Function2 {
    /**
     * flags is a regular argument of HeaderSection. changed holds the flags that get bit 0 set at
     * call time.
     */
    public SliderFooterLambda(u1.p modifier, String text, SearchConfiguration leading, FilterConfiguration trailing, EmptyViewConfiguration action, int flags, Function3 content, int changed, int defaults) {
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

    public final int changed, flags;

    public final int defaults;
    public final String text;
    public final u1.p modifier;
    public final Function3 content;

    public final SearchConfiguration leading;

    public final FilterConfiguration trailing;

    public final EmptyViewConfiguration action;

    @Override
    public Object invoke(Object composer, Object changed) {
        i1.t_2 composerCasted = (i1.t_2) composer;
((Integer) changed).intValue();
// this.changed refers to the field. The bare name changed in this method is the Object parameter.
int updatedChanged = i1.b_2.s(this.changed | 1);
// The content lambda is a Function3, matching the stored field type.
UiComponentsKt.HeaderSection(this.modifier, this.text, this.leading, this.trailing, this.action, this.flags, this.content, composerCasted, updatedChanged, this.defaults);
return Unit.INSTANCE;
    }
}
