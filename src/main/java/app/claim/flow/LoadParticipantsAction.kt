/*
 * Refills the participant list from the view model's request and, if the loading flag is already
 * set, validates that request to advance without user input.
 */
package app.claim.flow

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import claim.model.ClaimHomeThirdPersonRequest
import lu.pelralio.claim.newclaim.data.model.NewClaimParticipantListType
import synomex.ClaimViewModel

suspend fun LoadParticipantsAction(
    participants: SnapshotStateList<ClaimHomeThirdPersonRequest>,
    participantListType: NewClaimParticipantListType,
    viewModel: ClaimViewModel,
    linkClicker: (Any) -> Unit,
    isLoading: State<Boolean>
) {
    participants.clear()
    participants.addAll(participantListType.loadData(viewModel.request))
    // With the flag set, a valid request pushes its summary and goes to the next step; an invalid
    // one only hides loading.
    if (isLoading.value) {
        val z = participantListType.isValid(viewModel.request)
        if (z) {
            viewModel.pushRoute(participantListType.summary(viewModel.request))
            linkClicker.invoke(participantListType.nextStep())
        } else {
            viewModel.hideLoading()
        }
    }
}
