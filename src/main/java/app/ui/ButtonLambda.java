/*
 * Captures the arguments of androidx.compose.material3.b_2.a and replays them in the same order
 * each time invoke is called with a composer.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final boolean enabled;
    public final Function1 onClick;
    public final u1.p modifier;
    public final Function2 content;
    public final boolean checked;
    public final d1.ob_2 colors;
    /**
     * Stored as given; bit 0 is forced on only at call time, so a stored 4 reaches i1.b_2.s as 5.
     */
    public final int changedBits;

    public ButtonLambda(boolean enabled, Function1 onClick, u1.p modifier, Function2 content, boolean checked, d1.ob_2 colors, int flags) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.content = content;
        this.checked = checked;
        this.colors = colors;
        this.changedBits = flags;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // The second argument is only unboxed as an Integer and its value is not used, so a
        // non-Integer throws ClassCastException.
        i1.t_2 supportingText = (i1.t_2) composer;
        ((Integer) i).intValue();
        int changed = i1.b_2.s(changedBits | 1);
        androidx.compose.material3.b_2.a(enabled, onClick, modifier, content, checked, colors, supportingText, changed);
        return Unit.INSTANCE;
    }
}
