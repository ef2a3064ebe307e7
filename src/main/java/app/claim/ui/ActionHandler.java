/*
 * Replays one of three empty or error screens when called with a composer, choosing the screen by
 * kind. The stored modifier and retry callback pass through unchanged, and every branch returns
 * Unit.
 */
package app.claim.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import refresh.RefreshContent;

import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerUtils;

import ui.Modifier2;

public final class ActionHandler implements Function2 {
    // 0 shows the empty claims state, 1 the empty refresh content, anything else the error content
    public final int kind;
    public final int changed;
    public final Modifier2 modifier;
    public final Function0 onRetry;

    /**
     * The first int becomes the changed flags and the second the kind, so the order matters:
     * ActionHandler(5, 1, retry, m) stores changed 5 and shows the empty refresh content.
     */
    public ActionHandler(int i, int i2, Function0 function0, Modifier2 modifier2) {
        this.kind = i2;
        this.changed = i;
        this.onRetry = function0;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags;
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                // Bit 0 is forced on first, so a stored value of 4 reaches updateChangedFlags as
                // 5; all three branches do the same.
                flags = ComposerUtils.updateChangedFlags(changed | 1);
                Function0 function0 = this.onRetry;
                ContractDetailSections.showClaimsEmptyState(this.modifier, function0, composer, flags);
                return Unit.INSTANCE;
            case 1:
                RefreshContent.RefreshEmptyContent(this.modifier, onRetry, composer, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                flags = ComposerUtils.updateChangedFlags(changed | 1);
                Function0 function02 = this.onRetry;
                RefreshContent.RefreshErrorContent(modifier, function02, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
