/*
 * Holds the wizard step that collects third persons involved in a home claim, stored in
 * claimHomeRequest.claimHomeThirdPersonRequests on the shared ClaimRequest. Writes happen in place
 * and are skipped when claimHomeRequest is null, and loadData then returns an empty list. After
 * this step, nextStep leads to the habitation document upload.
 */
package lu.pelralio.claim.newclaim.data.model

import claim.model.ClaimHomeThirdPersonRequest
import claim.model.ClaimRequest
import claim.model.Condition
import claim.model.SummaryItem
import newclaim.navigation.NewClaimAddDocumentsRoute
import newclaim.navigation.NewClaimParticipantListRoute
import lu.pelralio.localmarket.R

enum class NewClaimParticipantListType {
    PARTICIPANT_LIST;

    fun cleanRequest(request: ClaimRequest) = when (this) {
        PARTICIPANT_LIST -> request.also { req ->
            req.claimHomeRequest?.claimHomeThirdPersonRequests = null
        }
    }

    fun addResult(request: ClaimRequest, value: List<ClaimHomeThirdPersonRequest>) = when (this) {
        PARTICIPANT_LIST -> request.also { req ->
            req.claimHomeRequest?.claimHomeThirdPersonRequests = value
        }
    }

    fun isValid(request: ClaimRequest) = when (this) {
        // Unlike the expense and object lists, an empty list is invalid here, so at least one
        // person is needed.
        PARTICIPANT_LIST -> request.claimHomeRequest?.claimHomeThirdPersonRequests.isNullOrEmpty()
            .not()
    }

    fun loadData(request: ClaimRequest) = when (this) {
        PARTICIPANT_LIST -> request.claimHomeRequest?.claimHomeThirdPersonRequests.orEmpty()
    }

    fun nextStep(): Condition = when (this) {
        PARTICIPANT_LIST -> NewClaimAddDocumentsRoute(NewClaimAddDocumentsType.HABITATION_DOCUMENTS)
    }

    fun summary(request: ClaimRequest) = when (this) {
        // The title comes straight from a string resource because this type has no titleRes. Each
        // person takes four lines, and persons are separated by a blank line.
        PARTICIPANT_LIST -> SummaryItem(
            route = NewClaimParticipantListRoute(this),
            title = R.string.claim_add_person_title,
            value = request.claimHomeRequest?.claimHomeThirdPersonRequests
                ?.map { "${it.firstName}\n${it.lastName}\n${it.email}\n${it.phoneNumber}" }
                ?.joinToString(separator = "\n\n").orEmpty(),
            null,
        )
    }
}
