/*
 * Recomposes a single damage marker by forwarding the stored modifier, selection flag, alignment
 * and click action to DamageMarker, together with the composer.
 */
package app.claim.form;

import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.Modifier2;
import ui.Alignment;

public final class PanelComposable implements Function2 {
    /**
     * Change flags captured from the original call; defaults is forwarded unchanged as its own
     * argument.
     */
    public final int changed;
    public final int defaults;
    public final Alignment alignment;
    public final Modifier2 modifier;
    public final Function0 onClick;
    public final boolean selected;

    public PanelComposable(Modifier2 modifier2, boolean z, Alignment alignment, Function0 function0, int i, int i2) {
        this.modifier = modifier2;
        this.selected = z;
        this.alignment = alignment;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is forced on before conversion, so for changed = 0 the value passed in is
        // 1, and for 6 it is 7.
        int changedFlags = ComposerUtils.changedFlags(this.changed | 1);
        VehicleClaimScreensKt.DamageMarker(this.modifier, this.selected, this.alignment, this.onClick, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
