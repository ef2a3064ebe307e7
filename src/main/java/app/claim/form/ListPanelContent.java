/*
 * Composes one of three vehicle damage diagrams, chosen by index, and passes the same modifier,
 * item list and selection callback to each.
 */
package app.claim.form;

import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.Modifier2;

public final class ListPanelContent implements Function2 {
    /**
     * 0 selects the top diagram, 1 the left side, and any other value the right side.
     */
    public final int index;
    /**
     * Shared with whichever diagram is drawn; onSelect is handed on and not called here.
     */
    public final List items;
    public final Function1 onSelect;
    public final Modifier2 modifier;

    public ListPanelContent(Modifier2 modifier2, List list, Function1 function1, int i, int i2) {
        this.index = i2;
        this.modifier = modifier2;
        this.items = list;
        this.onSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Each branch computes its own flags from a fixed constant rather than from the incoming
        // integer argument.
        switch (this.index) {
            case 0:
                int changedFlags = ComposerUtils.changedFlags(433);
                VehicleClaimScreensKt.TopDamageDiagram(this.modifier, this.items, this.onSelect, composer, changedFlags);
                break;
            case 1:
                int changedFlags2 = ComposerUtils.changedFlags(433);
                VehicleClaimScreensKt.LeftSideDamageDiagram(this.modifier, this.items, this.onSelect, composer, changedFlags2);
                break;
            default:
                int changedFlags3 = ComposerUtils.changedFlags(433);
                VehicleClaimScreensKt.RightSideDamageDiagram(this.modifier, this.items, this.onSelect, composer, changedFlags3);
                break;
        }
        // Returns Unit after composing, because a Function2 must give an Object result.
        return Unit.INSTANCE;
    }
}
