/*
 * Refills an expense list from the claim request through its list type. While the loading state is
 * true, a valid request pushes the summary route and advances to the next step; otherwise loading
 * is hidden.
 */
package app.claim.flow

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import claim.model.Condition
import claim.model.Expenditures
import synomex.ClaimViewModel
import lu.pelralio.claim.newclaim.data.model.NewClaimExpenseListType

suspend fun ExpenseListLoader(
    list: SnapshotStateList<Expenditures>,
    type: NewClaimExpenseListType,
    formData: ClaimViewModel,
    onNextStep: (Condition) -> Unit,
    viewState: State<Boolean>
) {
    // The list is cleared first so that a rerun never duplicates entries.
    list.clear()
    list.addAll(type.loadData(formData.request))
    if (viewState.value) {
        if (type.isValid(formData.request)) {
            formData.pushRoute(type.summary(formData.request))
            onNextStep(type.nextStep())
        } else formData.hideLoading()
    }

}
