/*
 * Refills a shared snapshot list with the selection type's data for the view model's current
 * request, clearing it first so old items never remain beside new ones. Because the list lives in
 * an ObjectRef held by callers, they see the reload through that same list.
 */
package app.claim.flow

import app.claim.ClaimDisplayInfo
import app.ui.lambdas2.BooleanState
import claim.model.Condition
import synomex.ClaimViewModel
import kotlin.jvm.internal.Ref
import lu.pelralio.claim.newclaim.data.model.NewClaimSelectionType
import androidx.compose.runtime.snapshots.SnapshotStateList as StateList

class SelectionSyncJob(
    val listRef: Ref.ObjectRef<Any?>,
    val selectionType: NewClaimSelectionType,
    val flow: ClaimViewModel,
    val onNext: (Condition) -> Unit,
    val validState: BooleanState<*>,
    val inputState: BooleanState<*>,
) {
    // Reloads the selectable items and, when the input is confirmed, moves on to the next step
    suspend operator fun invoke() {
        (listRef.element as StateList<Any?>).clear()
        val items = listRef.element as StateList<Any?>
        val request = flow.request
        items.addAll(selectionType.loadData(request) as Collection<Nothing>)
        // With the flag false the job stops after the reload; a failed isValid calls hideLoading
        // and pushes no route.
        if (validState.value as Boolean) {
            if (selectionType.isValid(flow.request)) {
                flow.pushRoute(selectionType.summary(flow.request))
                val nextStep = selectionType.nextStep(inputState.value as ClaimDisplayInfo?)
                onNext(nextStep)
            } else {
                flow.hideLoading()
            }
        }
    }
}
