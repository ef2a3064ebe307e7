package steps

import claim.model.ClaimRequest
import claim.model.Progress
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionCircumstanceAnimalsType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionQuoteType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionTravelCauseType

/**
 * Takes from a claim type's step count the steps its answers skip. The same checks are merged,
 * under made-up field names, into app/util/multi/TaggedHolder (decrementIf*); each is
 * read here on the request field its question writes.
 */
class ClaimStepCounter(private val request: ClaimRequest) {

    private fun Progress.minus(steps: Int) = Progress(value - steps)

    /** No garage appointment: no garage date. */
    fun withVehicleSteps(progress: Progress) =
        if (request.claimVehicleRequest?.garageAppointment == false) progress.minus(1) else progress

    /** The insured drove ("0" is another driver): no driver information. */
    fun withDriverSteps(progress: Progress): Progress {
        val driver = request.claimVehicleRequest?.insuredDriverId
        return if (!driver.isNullOrEmpty() && driver != "0") progress.minus(1) else progress
    }

    /** No police on the spot: no police report. */
    fun withPoliceSteps(progress: Progress) =
        if (request.claimVehicleRequest?.policePresence == false) progress.minus(1) else progress

    /** Neither quote nor bill: no document of it. */
    fun withDamageSteps(progress: Progress) =
        if (request.claimVehicleRequest?.quoteOrBillTranslationKey == QuestionQuoteType.NONE.id()) progress.minus(1) else progress

    /** No third person involved: none of the four third-party steps. */
    fun withThirdPartySteps(progress: Progress) =
        if (request.claimVehicleRequest?.thirdPersonImplicated == false) progress.minus(4) else progress

    /** A circumstance other than "other": no description of it. */
    fun withLocationSteps(progress: Progress): Progress {
        val circumstance = request.claimCircumstanceTranslationKey
        return if (!circumstance.isNullOrEmpty() && circumstance != QuestionCircumstanceAnimalsType.OTHER.id()) progress.minus(1) else progress
    }

    /** No repairer contacted: no repair step. */
    fun withRepairSteps(progress: Progress) =
        if (request.claimHomeRequest?.repairerContact == false) progress.minus(1) else progress

    /** No other person involved: no list of them. */
    fun withPropertySteps(progress: Progress) =
        if (request.claimHomeRequest?.otherPerson == false) progress.minus(1) else progress

    /** The insured is the traveller ("0" is another person): no concerned person. */
    fun withInsuredSteps(progress: Progress): Progress {
        val traveller = request.claimTravelRequest?.insuredTravelerId
        return if (traveller != null && traveller != "0") progress.minus(1) else progress
    }

    /** A death cancels the trip: one step fewer. */
    fun withTravelSteps(progress: Progress) =
        if (request.claimCircumstanceTranslationKey == QuestionTravelCauseType.DEATH.id()) progress.minus(1) else progress
}
