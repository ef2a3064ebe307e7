/*
 * Replays a UiComponentsKt.ToggleRow call with captured modifier, enabled and checked flags and a
 * change callback. The stored changed mask is ORed with 1 and processed by i1.b_2.s before the
 * call, while defaults goes through as stored.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderToggleLambda implements Function2 {
    /**
     * enabled precedes checked here and in the ToggleRow call; swapping the two booleans still
     * compiles but passes each value into the other's parameter.
     */
    public SliderToggleLambda(u1.p modifier, boolean enabled, boolean checked, Function1 onChange, int changed, int defaults) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.checked = checked;
        this.onChange = onChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    public final u1.p modifier;
    public final int changed;
    public final int defaults;
    public final boolean enabled;

    public final boolean checked;

    public final Function1 onChange;

    @Override
    public Object invoke(Object composer, Object changed) {
        i1.t_2 composerCasted = (i1.t_2) composer;
((Integer) changed).intValue();
int updatedChanged = i1.b_2.s(this.changed | 1);
UiComponentsKt.ToggleRow(this.modifier, this.enabled, this.checked, this.onChange, composerCasted, updatedChanged, this.defaults);
return Unit.INSTANCE;
    }
}
