/*
 * Content block that calls d1.nb_2.a only when the captured enabled flag is false. That call gets
 * a modifier built from u1.m_2.a and 50, the value n0.f_2.a(25), a color token and
 * ComposablesKt.SurfaceContent. When enabled is true it makes no such call. Both outcomes pass
 * through Z with their own integer key and then reach the shared q(false). When Q returns false,
 * none of this runs and T() is called instead.
 */
package app.ui.compose;

import theme.ColorTokens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderDividerLambda implements Function2 {
    public SliderDividerLambda(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }

    public final boolean enabled;
    public final boolean visible;

    @Override
    public Object invoke(Object composer, Object changed) {
        i1.t_2 composerTransformed = (i1.t_2) composer;
        // As in the other content blocks, Q gets changed & 1 and whether changed & 3 differs from
        // 2; for changed = 1 these are 1 and true.
        if (composerTransformed.Q(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
            if (!this.enabled) {
                composerTransformed.Z(1502716248);
                // The visible flag only picks the color: ColorTokens.Highlight when true,
                // ColorTokens.Neutral when false.
                d1.nb_2.a(androidx.compose.foundation.layout.c_2.k(u1.m_2.a, 50),
                        n0.f_2.a(25),
                        this.visible ? ColorTokens.Highlight : ColorTokens.Neutral,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        ComposablesKt.SurfaceContent,
                        composerTransformed,
                        12582912,
                        120);
            } else {
                // A new branch here would need its own key for Z and would still have to reach
                // q(false) below.
                composerTransformed.Z(1500490541);
            }
            composerTransformed.q(false);
        } else {
            composerTransformed.T();
        }
        return Unit.INSTANCE;
    }
}
