/*
 * Collects context menu entries as composable lambdas in a snapshot StateList and renders them in
 * insertion order with shared colors, registering itself to be run again on recomposition.
 */
package app.contextmenu;

import app.ui.lambdas2.Composer;
import app.ui.lambdas2.RecomposeScope;

import composable.ComposableLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import snapshot.StateList;

public final class ContextMenuItems {
    public final StateList items = new StateList();

    public static void addItem$default(ContextMenuItems contextMenuItems, Function2 function2, ComposableLambda composableLambda, Function0 function0, int mask) {
        // a set bit 8 in the mask leaves the slot lambda out
        ComposableLambda slotLambda = (mask & 8) != 0 ? null : composableLambda;
        StateList list = contextMenuItems.items;
        LabelledSlotLambda labelledSlotLambda = new LabelledSlotLambda(function2, slotLambda, function0);
        // Entries are appended, so render draws them in the order they were added.
        list.add(new ComposableLambda(424163756, true, labelledSlotLambda));
    }

    public final void render(ContextMenuColors contextMenuColors, Composer composer, final int changed) {
        composer.startRestartGroup(1320309496);
        // Colors contribute 4 or 2 and this object contributes 32 or 16. With changed colors, an
        // unchanged object and caller flags 0, this gives 4|16 = 20, and each item then receives
        // 20 & 14 = 4.
        int flags = (composer.changed(contextMenuColors) ? 4 : 2) | changed | (composer.changed(this) ? 32 : 16);
        if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            StateList list = this.items;
            int size = list.size();
            for (int index = 0; index < size; index++) {
                ((Function3) list.get(index)).invoke(contextMenuColors, composer, Integer.valueOf(flags & 14));
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Recomposition re-runs render with the caller's original flags, not the computed
            // ones.
            scope.updateBlock = new ComposeContentLambda(this, changed, 0, contextMenuColors);
        }
    }
}
