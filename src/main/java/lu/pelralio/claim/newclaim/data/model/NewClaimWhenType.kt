/*
 * Defines the two date steps of a new claim, the incident date and the garage appointment date,
 * and routes the flow onward from each according to the claim's type. Both steps keep their value
 * as ISO text on the request: the incident date on the request itself, the appointment under its
 * vehicle part. loadData seeds the picker, addResult stores the chosen text, isValid and summary
 * read it back, and cleanRequest clears it. nextStep is the branch point where vehicle, home and
 * any other claims split apart.
 */
package lu.pelralio.claim.newclaim.data.model

import androidx.annotation.StringRes
import app.claim.ClaimDisplayInfo
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimVehicleDamageType
import lu.pelralio.domain.entities.claim.HabitationClaimType
import lu.pelralio.domain.entities.claim.VehicleClaimType
import lu.pelralio.localmarket.R
import claim.model.ClaimRequest
import claim.model.Condition
import claim.model.SummaryItem
import newclaim.navigation.DescriptionRoute
import newclaim.navigation.DeviceListRoute
import newclaim.navigation.NewClaimWhenRoute
import newclaim.navigation.NewClaimWhereRoute
import newclaim.navigation.QuestionRoute
import app.newclaim.navigation.NewClaimVehicleDamageRoute
import app.util5.DateTexts

/**
 * When page steps identifiers.
 *
 */
enum class NewClaimWhenType {
    MOBILITY_CLAIM_DATE,
    MOBILITY_GARAGE_DATE,
    ;

    @StringRes
    fun titleRes() = when (this) {
        MOBILITY_CLAIM_DATE -> R.string.claim_when_title
        MOBILITY_GARAGE_DATE -> R.string.claim_vehicle_mechanic_date_title
    }

    @StringRes
    fun subtitleRes() = when (this) {
        MOBILITY_CLAIM_DATE -> R.string.claim_happening_date
        MOBILITY_GARAGE_DATE -> R.string.claim_vehicle_mechanic_date
    }

    /**
     * The incident date may not lie in the future, while a garage appointment may.
     */
    fun allowFutureDate() = when (this) {
        MOBILITY_CLAIM_DATE -> false
        MOBILITY_GARAGE_DATE -> true
    }

    /**
     * Incident dates show as a date only and appointments as date and time; a missing value shows
     * as an empty string.
     */
    fun summary(request: ClaimRequest) = SummaryItem(
        route = NewClaimWhenRoute(this),
        title = titleRes(),
        value = when (this) {
            MOBILITY_CLAIM_DATE -> request.claimDate?.let { DateTexts.parseIsoDateTime(it) }?.let { DateTexts.formatDate(it) }.orEmpty()
            MOBILITY_GARAGE_DATE -> request.claimVehicleRequest?.garageAppointmentDate?.let { DateTexts.parseIsoDateTime(it) }?.let { DateTexts.formatDateTime(it) }.orEmpty()
        },
    )

    fun isValid(request: ClaimRequest) = when (this) {
        MOBILITY_CLAIM_DATE -> request.claimDate != null
        MOBILITY_GARAGE_DATE -> request.claimVehicleRequest?.garageAppointmentDate != null
    }

    /**
     * A null claimInfo, or one that is neither a vehicle nor a home type, falls to the else branch
     * and sends the flow to the travel destination step.
     */
    fun nextStep(claimInfo: ClaimDisplayInfo?): Condition = when (this) {
        MOBILITY_CLAIM_DATE -> when (claimInfo) {
            is VehicleClaimType -> {
                // Vehicle glass claims ask about a garage appointment before any location; other
                // vehicle claims go straight to the incident place.
                if (claimInfo == VehicleClaimType.GLASS) {
                    QuestionRoute(NewClaimQuestionType.MOBILITY_GARAGE_APPOINTMENT)
                } else {
                    NewClaimWhereRoute(NewClaimWhereType.MOBILITY_WHERE)
                }
            }

            is HabitationClaimType -> when (claimInfo) {
                HabitationClaimType.GLASS -> QuestionRoute(NewClaimQuestionType.HABITATION_GLASS)
                HabitationClaimType.STOLEN -> QuestionRoute(NewClaimQuestionType.HABITATION_THIEF_HOME)
                HabitationClaimType.WATER -> QuestionRoute(NewClaimQuestionType.HABITATION_LEAK_ORIGIN)
                HabitationClaimType.FIRE,
                HabitationClaimType.VANDALISM,
                -> QuestionRoute(NewClaimQuestionType.HABITATION_REPAIR)
                // Climate damage to a home reuses the vehicle nature-circumstance question.
                HabitationClaimType.CLIMATE -> QuestionRoute(NewClaimQuestionType.MOBILITY_CIRCUMSTANCE_NATURE)
                HabitationClaimType.OTHER -> DescriptionRoute(NewClaimDescriptionType.HABITATION_DESCRIPTION)
                HabitationClaimType.ELECTRICAL -> DeviceListRoute(NewClaimDeviceListType.DEVICE_LIST)
            }

            else -> NewClaimWhereRoute(NewClaimWhereType.TRAVEL_DESTINATION)
        }

        // The safe cast yields null for non-vehicle info, so only vehicle glass claims jump to the
        // damage step, and every other case asks for a quote or bill.
        MOBILITY_GARAGE_DATE -> if ((claimInfo as? VehicleClaimType) == VehicleClaimType.GLASS) {
            NewClaimVehicleDamageRoute(NewClaimVehicleDamageType.MOBILITY_VEHICLE)
        } else {
            QuestionRoute(NewClaimQuestionType.MOBILITY_QUOTE_OR_BILL)
        }
    }

    fun cleanRequest(request: ClaimRequest) = request.apply {
        when (this@NewClaimWhenType) {
            MOBILITY_CLAIM_DATE -> claimDate = null
            MOBILITY_GARAGE_DATE -> claimVehicleRequest?.garageAppointmentDate = null
        }
    }

    /**
     * Mutates and returns the same request; a garage date is silently dropped when
     * claimVehicleRequest is null.
     */
    fun addResult(request: ClaimRequest, value: String): ClaimRequest = request.apply {
        when (this@NewClaimWhenType) {
            MOBILITY_CLAIM_DATE -> claimDate = value
            MOBILITY_GARAGE_DATE -> claimVehicleRequest?.garageAppointmentDate = value
        }
    }

    fun loadData(request: ClaimRequest) = when (this) {
        // Defaults to the start of the current day in the system time zone.
        MOBILITY_CLAIM_DATE -> request.claimDate?.let { DateTexts.parseIsoDateTime(it) } ?: Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .let { LocalDateTime(it.year, it.monthNumber, it.dayOfMonth, 0, 0, 0, 0) }
            .toInstant(TimeZone.currentSystemDefault())
        // Without a stored appointment this yields null, unlike the incident date, which falls
        // back to today.
        MOBILITY_GARAGE_DATE -> request.claimVehicleRequest?.garageAppointmentDate?.let { DateTexts.parseIsoDateTime(it) }
    }
}
