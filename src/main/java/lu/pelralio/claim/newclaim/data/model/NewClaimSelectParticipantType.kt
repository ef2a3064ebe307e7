/*
 * Holds the wizard step that chooses which tour participants a travel claim covers, stored in
 * claimTravelRequest.tourParticipants on the shared ClaimRequest. isValid needs at least one
 * participant, and loadData returns an empty list when nothing is stored. Writes are dropped when
 * claimTravelRequest is null. summary lists each participant as first and last name on one line.
 */
package lu.pelralio.claim.newclaim.data.model

import app.claim.ClaimDisplayInfo
import claim.model.ClaimRequest
import claim.model.Condition
import claim.model.ParticipantInfo
import claim.model.SummaryItem
import newclaim.navigation.DescriptionRoute
import newclaim.navigation.QuestionRoute
import newclaim.navigation.SelectParticipantRoute
import lu.pelralio.domain.entities.claim.FamilyClaimType
import lu.pelralio.localmarket.R

enum class NewClaimSelectParticipantType {
    SELECT_PARTICIPANT_LIST;

    fun titleRes() = when (this) {
        SELECT_PARTICIPANT_LIST -> R.string.claim_add_tour_person_title
    }

    fun cleanRequest(request: ClaimRequest) = when (this) {
        // Setting the list to null makes isValid false until addResult stores a non-empty list
        // again.
        SELECT_PARTICIPANT_LIST -> request.also { req ->
            req.claimTravelRequest?.tourParticipants = null
        }
    }

    fun addResult(request: ClaimRequest, value: List<ParticipantInfo>) = when (this) {
        SELECT_PARTICIPANT_LIST -> request.also { req ->
            req.claimTravelRequest?.tourParticipants = value
        }
    }

    fun isValid(request: ClaimRequest) = when (this) {
        SELECT_PARTICIPANT_LIST -> request.claimTravelRequest?.tourParticipants.isNullOrEmpty().not()
    }

    fun loadData(request: ClaimRequest) = when (this) {
        SELECT_PARTICIPANT_LIST -> request.claimTravelRequest?.tourParticipants.orEmpty()
    }

    /**
     * Only FamilyClaimType.LUGGAGE goes to the habitation description. Every other family type,
     * any other display type and null all go to the travel cause question.
     */
    fun nextStep(type: ClaimDisplayInfo?): Condition = when (this) {
        SELECT_PARTICIPANT_LIST -> when (type) {
            is FamilyClaimType -> when (type) {
                FamilyClaimType.LUGGAGE -> DescriptionRoute(NewClaimDescriptionType.HABITATION_DESCRIPTION)
                else -> QuestionRoute(NewClaimQuestionType.TRAVEL_CAUSE)
            }
            else -> QuestionRoute(NewClaimQuestionType.TRAVEL_CAUSE)
        }
    }

    fun summary(request: ClaimRequest) = when (this) {
        SELECT_PARTICIPANT_LIST -> SummaryItem(
            route = SelectParticipantRoute(this),
            title = titleRes(),
            value = request.claimTravelRequest?.tourParticipants
                ?.map { "${it.firstName} ${it.lastName}" }
                ?.joinToString("\n").orEmpty(),
            null,
        )
    }
}
