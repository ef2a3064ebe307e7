/*
 * Runs when a launched job finishes and clears the shown flag, but only if the sheet is no longer
 * visible, so a sheet still on screen keeps its flag.
 */
package app.claim.form;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoadingResetCallback implements Function1 {
    public final int index;
    public final MutableState shownState;
    public final SheetState dialogProperties;

    public LoadingResetCallback(SheetState dialogProperties, MutableState mutableState, int i) {
        this.index = i;
        this.dialogProperties = dialogProperties;
        this.shownState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        Throwable thrown = (Throwable) obj;
        // Every index takes the same branch, so the index does not change the result.
        switch (i) {
            case 0:
            case 1:
            case 2:
            default:
                // Visibility is checked when the job completes, not when it was launched.
                if (!this.dialogProperties.isVisible()) {
                    this.shownState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
