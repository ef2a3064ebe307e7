/*
 * Starts a background job in the given scope for the sheet and attaches a completion callback that
 * clears the shown flag once the job ends, if the sheet is not visible. Indexes 0 to 2 run a
 * SwitchSuspendLambda with different integer arguments, and any other index runs a
 * SuspendActionLambda. Every branch returns Unit right away, without waiting for the job.
 */
package app.claim.form;

import app.ui.SwitchSuspendLambda;
import androidx.compose.material3.SheetState;

import androidx.compose.runtime.MutableState;

import app.attachments.SuspendActionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import coroutines.CoroutineScope;
import coroutines.CoroutineBuilders;

public final class SubmitLauncher implements Function0 {
    public final int index;
    public final MutableState shownState;
    public final CoroutineScope scope;
    public final SheetState dialogProperties;

    public SubmitLauncher(CoroutineScope coroutineScope, SheetState dialogProperties, MutableState mutableState, int i) {
        this.index = i;
        this.scope = coroutineScope;
        this.dialogProperties = dialogProperties;
        this.shownState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Each branch passes its own index to LoadingResetCallback, though that callback treats
        // every index the same way.
        switch (this.index) {
            case 0:
                // The callback is attached to the job that launch returns, so the reset happens
                // only after that job ends.
                CoroutineBuilders.launch$default(this.scope, null, null, new SwitchSuspendLambda(this.dialogProperties, null, 16), 3).invokeOnCompletion(new LoadingResetCallback(this.dialogProperties, this.shownState, 0));
                return unit;
            case 1:
                CoroutineBuilders.launch$default(this.scope, null, null, new SwitchSuspendLambda(this.dialogProperties, null, 22), 3).invokeOnCompletion(new LoadingResetCallback(this.dialogProperties, this.shownState, 1));
                return unit;
            case 2:
                CoroutineBuilders.launch$default(this.scope, null, null, new SwitchSuspendLambda(this.dialogProperties, null, 26), 3).invokeOnCompletion(new LoadingResetCallback(this.dialogProperties, this.shownState, 2));
                return unit;
            default:
                // Reached for index 3 and for any other value outside 0 to 2.
                CoroutineBuilders.launch$default(this.scope, null, null, new SuspendActionLambda(this.dialogProperties, null, 9), 3).invokeOnCompletion(new LoadingResetCallback(this.dialogProperties, this.shownState, 3));
                return unit;
        }
    }
}
