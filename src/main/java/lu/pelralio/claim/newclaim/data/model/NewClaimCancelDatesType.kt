/*
 * Handles the one cancellation-dates step of the new-claim flow by reading, writing and clearing
 * three fields on the claim request's travel part and turning them into a summary row. Every read
 * and write goes through claimTravelRequest?, so when the travel part is null, addResult and
 * cleanRequest return the request unchanged and isValid is false.
 */
package lu.pelralio.claim.newclaim.data.model

import app.util5.DateTexts
import claim.model.ClaimRequest
import claim.model.Condition
import claim.model.SummaryItem
import lu.pelralio.localmarket.R
import newclaim.navigation.NewClaimCancelDatesRoute
import newclaim.navigation.NewClaimInsuranceRoute

/**
 * Flow type states for the travel cancellation dates question. It stores the event date, the
 * cancellation date and the delay reason on the travel part of the claim request.
 */
enum class NewClaimCancelDatesType {
    CANCEL_DATES;

    fun titleRes(): Int {
        return when (this) {
            CANCEL_DATES -> R.string.claim_travel_cancellation_date_title
        }
    }

    fun nextStep(): Condition = when (this) {
        CANCEL_DATES -> NewClaimInsuranceRoute(NewClaimInsuranceType.INSURANCE)
    }

    open fun isValid(request: ClaimRequest): Boolean {
        return when (this) {
            // Only the event date decides validity, so cancellingDate and delayReason may still be
            // null and the step passes.
            CANCEL_DATES -> request.claimTravelRequest?.eventCancellerDate != null
        }
    }

    open fun cleanRequest(request: ClaimRequest): ClaimRequest {
        return when (this) {
            CANCEL_DATES -> {
                // The travel part is changed in place and the same request object is returned, so
                // the caller's reference sees the cleared fields as well.
                request.claimTravelRequest?.apply {
                    eventCancellerDate = null
                    cancellingDate = null
                    delayReason = null
                }
                request
            }
        }
    }

    fun addResult(request: ClaimRequest, eventDate: String, cancelDate: String, delayReason: String): ClaimRequest {
        return when (this) {
            CANCEL_DATES -> {
                // The three values are stored as given, with no check here, so an empty string is
                // kept as an empty string, not as null.
                request.claimTravelRequest?.apply {
                    eventCancellerDate = eventDate
                    cancellingDate = cancelDate
                    this.delayReason = delayReason
                }
                request
            }
        }
    }

    // Both dates are shown on separate lines; a missing date is left empty.
    fun summary(request: ClaimRequest): SummaryItem = when (this) {
        CANCEL_DATES -> {
            // A date that was never stored stays null through both let calls and ends up as an
            // empty line in the summary text.
            val eventDate = request.claimTravelRequest?.eventCancellerDate?.let { DateTexts.parseIsoDateTime(it) }
                ?.let { DateTexts.formatDate(it, 3) }
            val cancelDate = request.claimTravelRequest?.cancellingDate?.let { DateTexts.parseIsoDateTime(it) }
                ?.let { DateTexts.formatDate(it, 3) }
            SummaryItem(
                NewClaimCancelDatesRoute(CANCEL_DATES),
                titleRes(),
                "${eventDate.orEmpty()}\n${cancelDate.orEmpty()}",
                null
            )
        }
    }
}
