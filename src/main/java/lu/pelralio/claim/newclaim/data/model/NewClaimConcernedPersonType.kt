package lu.pelralio.claim.newclaim.data.model

import app.claim.ClaimDisplayInfo
import claim.model.ClaimRequest
import claim.model.Condition
import claim.model.OtherInsuredInfo
import claim.model.SummaryItem
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionTravelCauseType
import lu.pelralio.domain.entities.claim.FamilyClaimType
import lu.pelralio.localmarket.R
import newclaim.navigation.ConcernedPersonRoute
import newclaim.navigation.DescriptionRoute
import newclaim.navigation.NewClaimAddDocumentsRoute
import newclaim.navigation.NewClaimCancelDatesRoute

/**
 * Flow type states for the affected person question. The person is stored as
 * [claim.model.OtherInsuredInfo] on the travel part of the claim request.
 */
enum class NewClaimConcernedPersonType {
    CONCERNED_PERSON;

    fun titleRes(): Int {
        return when (this) {
            CONCERNED_PERSON -> R.string.claim_travel_affected_person_title
        }
    }

    fun nextStep(request: ClaimRequest, claimDisplayInfo: ClaimDisplayInfo?): Condition = when (this) {
        // The branches are tried in order, so the circumstance key wins: a DEATH cause goes to the
        // death certificate even for an EARLY_RETURN family claim.
        CONCERNED_PERSON -> when {
            request.claimCircumstanceTranslationKey == QuestionTravelCauseType.DEATH.id() ->
                NewClaimAddDocumentsRoute(NewClaimAddDocumentsType.DEATH_CERTIFICATE)

            request.claimCircumstanceTranslationKey == QuestionTravelCauseType.DISEASE.id() ->
                NewClaimAddDocumentsRoute(NewClaimAddDocumentsType.MEDICAL_CERTIFICATE)

            // Only EARLY_RETURN leads to the cancellation dates step. Other family types, other
            // display infos and a null display info all fall through to the habitation
            // description.
            claimDisplayInfo is FamilyClaimType && claimDisplayInfo == FamilyClaimType.EARLY_RETURN ->
                NewClaimCancelDatesRoute(NewClaimCancelDatesType.CANCEL_DATES)

            else -> DescriptionRoute(NewClaimDescriptionType.HABITATION_DESCRIPTION)
        }
    }

    open fun isValid(request: ClaimRequest): Boolean {
        return when (this) {
            // The step counts as answered once any person object is stored, whatever its fields
            // hold.
            CONCERNED_PERSON -> request.claimTravelRequest?.otherInsuredTraveler != null
        }
    }

    fun loadData(request: ClaimRequest): OtherInsuredInfo? {
        return when (this) {
            CONCERNED_PERSON -> request.claimTravelRequest?.otherInsuredTraveler
        }
    }

    fun addResult(request: ClaimRequest, info: OtherInsuredInfo): ClaimRequest {
        return when (this) {
            CONCERNED_PERSON -> {
                // If the travel part is null, the person is not stored and the request comes back
                // unchanged, so isValid stays false.
                request.claimTravelRequest?.otherInsuredTraveler = info
                request
            }
        }
    }

    fun summary(request: ClaimRequest): SummaryItem = when (this) {
        // The person's first name, last name, parental bond and address each go on their own line,
        // and the text is empty when no person is stored.
        CONCERNED_PERSON -> SummaryItem(
            ConcernedPersonRoute(CONCERNED_PERSON),
            titleRes(),
            request.claimTravelRequest?.otherInsuredTraveler?.let { person ->
                "${person.firstName}\n${person.lastName}\n${person.parentalBond}\n${person.address}"
            } ?: "",
            null
        )
    }
}
