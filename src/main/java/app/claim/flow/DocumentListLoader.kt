/*
 * Prepares the add-documents step: it merges the document types this request needs with the groups
 * already loaded and publishes the result to the navigation view model. It then either advances,
 * reports a validation failure, or switches on the validation errors, depending on validState and
 * doneFlag.
 */
package app.claim.flow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType

import synomex.ClaimViewModel
import synomex.NavigationViewModel
import claim.model.DocumentGroup
import app.claim.ClaimDisplayInfo

class DocumentListLoader(
    val viewModel: NavigationViewModel,
    val type: NewClaimAddDocumentsType,
    val claimState: ClaimViewModel,
    val configState: State<ClaimDisplayInfo>,
    val validState: State<Boolean>,
    val onNext: (Any?) -> Unit,
    val continueFlag: State<Boolean>,
    val doneFlag: State<Boolean>,
    val selectionState: MutableState<Boolean>,
) {

    fun load() {
        val required = type.documentTypeList(claimState.request, configState.value)
        // Inside the merge below, the lambda parameter type shadows the property, so type.uuid is
        // called on each required document type. The result keeps the order of required, reuses
        // the first existing group with that documentType and drops groups no longer required,
        // e.g. required [A, B] with existing [A group, C group] gives [A group, new empty B].
        val existing = type.loadData(claimState.request, claimState.options.value)

        // Keeps already loaded documents and creates an empty entry for every missing type
        val updatedList =
            required.map { type ->
                existing.find { group ->
                    group.documentType == type
                } ?: DocumentGroup(type.uuid(claimState.request), type)
            }

        // Replaces the whole previous list in one write.
        viewModel.documentList.value = updatedList

        // validState true tries to advance; if it is false and doneFlag is also false, errors are
        // shown; if it is false and doneFlag is true, nothing more happens.
        if (validState.value) {
            if (type.isValid(claimState.request)) {
                // onNext runs from the block passed to viewModel.launch rather than directly.
                viewModel.launch {
                    onNext(type)
                }
            } else {
                claimState.onValidationFailed()
            }
        } else if (!doneFlag.value) {
            claimState.showValidationErrors.value = true
            selectionState.value = true
        }
    }

}
