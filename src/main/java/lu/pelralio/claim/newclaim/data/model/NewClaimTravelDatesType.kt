/*
 * Backs the single travel-dates step of a new claim, reached from the travel destination step. It
 * builds the summary row, checks that the step is complete, and writes or clears three dates on
 * the request's travel part. It then always points to participant selection.
 */
package lu.pelralio.claim.newclaim.data.model

import androidx.annotation.StringRes
import lu.pelralio.localmarket.R
import claim.model.ClaimRequest
import claim.model.Condition
import claim.model.SummaryItem
import newclaim.navigation.NewClaimTravelDatesRoute
import newclaim.navigation.SelectParticipantRoute
import app.util5.DateTexts

/**
 * Travel date steps identifiers.
 *
 */
enum class NewClaimTravelDatesType {
    TRAVEL_DATES,
    ;

    @StringRes
    fun titleRes() = when (this) {
        TRAVEL_DATES -> R.string.claim_travel_date_title
    }

    /**
     * The value stacks the reservation, outward and return dates on three lines, each parsed from
     * its stored ISO text and reformatted as a date.
     */
    fun summary(request: ClaimRequest) = SummaryItem(
        route = NewClaimTravelDatesRoute(TRAVEL_DATES),
        title = titleRes(),
        value = "${request.claimTravelRequest?.reservationDate?.let { DateTexts.parseIsoDateTime(it) }?.let { DateTexts.formatDate(it) }}\n" +
                "${request.claimTravelRequest?.outwardDate?.let { DateTexts.parseIsoDateTime(it) }?.let { DateTexts.formatDate(it) }.orEmpty()}\n" +
                request.claimTravelRequest?.returnDate?.let { DateTexts.parseIsoDateTime(it) }?.let { DateTexts.formatDate(it) }.orEmpty(),
    )

    /**
     * Only the reservation date is required; the outward and return dates may stay null.
     */
    fun isValid(request: ClaimRequest) = request.claimTravelRequest?.reservationDate != null

    fun nextStep(): Condition = SelectParticipantRoute(NewClaimSelectParticipantType.SELECT_PARTICIPANT_LIST)

    fun cleanRequest(request: ClaimRequest) = request.apply {
        claimTravelRequest?.apply {
            reservationDate = null
            outwardDate = null
            returnDate = null
        }
    }

    /**
     * Mutates and returns the same request; if claimTravelRequest is null, the dates are dropped
     * and isValid stays false.
     */
    fun addResult(request: ClaimRequest, reservationDate: String, startDate: String, endDate: String): ClaimRequest {
        request.claimTravelRequest?.apply {
            this.reservationDate = reservationDate
            this.outwardDate = startDate
            this.returnDate = endDate
        }
        return request
    }
}
