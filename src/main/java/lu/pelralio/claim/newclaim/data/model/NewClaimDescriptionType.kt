/*
 * Drives four free-text steps of the new-claim flow, each mapped to its own field or fields on the
 * claim request: the UI reads the constraints and texts for a value, loadData fills the input,
 * isLengthValid gates it and addResult stores it. isValid and cleanRequest decide whether a step
 * counts as answered and undo it, and summary builds its review row. nextStep and
 * mobilityCircumstanceSteps choose the following route from the display info type and, for the
 * circumstance step, from whether the request lists damaged components.
 */
package lu.pelralio.claim.newclaim.data.model

import androidx.compose.ui.text.input.KeyboardType
import app.claim.ClaimDisplayInfo
import claim.model.ClaimRequest
import claim.model.Condition
import claim.model.SummaryItem
import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimVehicleDamageType
import lu.pelralio.domain.entities.claim.HabitationClaimType
import lu.pelralio.domain.entities.claim.VehicleClaimType
import lu.pelralio.localmarket.R
import app.newclaim.navigation.NewClaimVehicleDamageRoute
import newclaim.navigation.DescriptionRoute
import newclaim.navigation.NewClaimAddDocumentsRoute
import newclaim.navigation.NewClaimExpenseListRoute
import newclaim.navigation.QuestionRoute

/**
 * Flow type states for the description-type free-text questions. Each value has its own input
 * constraints ([isLengthValid], [keyboardType], [minLines]); [mobilityCircumstanceSteps] picks the
 * next step of the mobility circumstance from the vehicle claim type.
 */
enum class NewClaimDescriptionType {
    MOBILITY_DESCRIPTION_CIRCUMSTANCE,
    MOBILITY_DESCRIPTION_TRIAL,
    MOBILITY_DESCRIPTION_OTHER,
    HABITATION_DESCRIPTION;

    fun titleRes(request: ClaimRequest): Int {
        return when (this) {
            MOBILITY_DESCRIPTION_CIRCUMSTANCE ->
                if (request.nonEmptyDamagedComponents()?.isNotEmpty() == true) {
                    R.string.claim_vehicle_damage_circumstances_title
                } else {
                    R.string.claim_stolen_object_comment_title
                }

            MOBILITY_DESCRIPTION_TRIAL -> R.string.claim_vehicle_police_report_title
            MOBILITY_DESCRIPTION_OTHER -> R.string.claim_vehicle_other_information_title
            HABITATION_DESCRIPTION -> R.string.claim_home_circumstances_title
        }
    }

    fun subtitleRes(): Int {
        return when (this) {
            MOBILITY_DESCRIPTION_CIRCUMSTANCE -> R.string.claim_vehicle_damage_circumstance
            MOBILITY_DESCRIPTION_TRIAL -> R.string.claim_vehicle_police_report_number
            MOBILITY_DESCRIPTION_OTHER -> R.string.claim_vehicle_description
            HABITATION_DESCRIPTION -> R.string.claim_vehicle_damage_circumstance
        }
    }

    fun placeholderRes(): Int {
        return when (this) {
            MOBILITY_DESCRIPTION_CIRCUMSTANCE -> R.string.claim_vehicle_damage_circumstances_description_hint
            MOBILITY_DESCRIPTION_TRIAL, MOBILITY_DESCRIPTION_OTHER -> R.string.claim_vehicle_police_report_description_hint
            HABITATION_DESCRIPTION -> R.string.claim_vehicle_damage_circumstances_description_hint
        }
    }

    fun isLengthValid(request: ClaimRequest, input: String): Boolean {
        return when (this) {
            MOBILITY_DESCRIPTION_CIRCUMSTANCE ->
                if (request.nonEmptyDamagedComponents()?.isNotEmpty() == true) {
                    input.length >= 10
                } else {
                    input.isNotEmpty()
                }

            // The report number can be left blank, so any input, even empty, passes.
            MOBILITY_DESCRIPTION_TRIAL -> true
            MOBILITY_DESCRIPTION_OTHER, HABITATION_DESCRIPTION -> input.isNotEmpty()
        }
    }

    open fun isValid(request: ClaimRequest): Boolean {
        return when (this) {
            MOBILITY_DESCRIPTION_CIRCUMSTANCE -> request.claimDamageDescription != null
            MOBILITY_DESCRIPTION_TRIAL -> {
                val claimVehicleRequest = request.claimVehicleRequest
                // The step counts as answered if any of five fields is set, including
                // third-person, garage and document-group fields that later steps fill, so it can
                // be valid with no minutes number stored.
                claimVehicleRequest?.minutesNumber != null
                        || claimVehicleRequest?.thirdPersonImplicated != null
                        || claimVehicleRequest?.garageAppointment != null
                        || request.procesVerbalGroupId != null
                        || request.photoGroupId != null
            }

            MOBILITY_DESCRIPTION_OTHER -> request.claimCircumstanceOther != null
            HABITATION_DESCRIPTION -> request.claimDescription != null
        }
    }

    open fun cleanRequest(request: ClaimRequest): ClaimRequest {
        return when (this) {
            MOBILITY_DESCRIPTION_CIRCUMSTANCE -> {
                request.claimDamageDescription = null
                request
            }

            MOBILITY_DESCRIPTION_TRIAL -> {
                request.claimVehicleRequest?.apply {
                    minutesNumber = null
                }
                request
            }

            MOBILITY_DESCRIPTION_OTHER -> {
                request.claimCircumstanceOther = null
                request
            }

            // Nothing is cleared for the habitation description, so its text is kept.
            HABITATION_DESCRIPTION -> request
        }
    }

    fun minLines(): Int = when (this) {
        MOBILITY_DESCRIPTION_CIRCUMSTANCE -> 4
        MOBILITY_DESCRIPTION_TRIAL -> 1
        MOBILITY_DESCRIPTION_OTHER -> 4
        HABITATION_DESCRIPTION -> 4
    }

    fun keyboardType(): KeyboardType = when (this) {
        MOBILITY_DESCRIPTION_CIRCUMSTANCE -> KeyboardType.Text
        // A number keyboard fits addResult, which stores the report number only when the text
        // parses as a Long.
        MOBILITY_DESCRIPTION_TRIAL -> KeyboardType.Number
        MOBILITY_DESCRIPTION_OTHER -> KeyboardType.Text
        HABITATION_DESCRIPTION -> KeyboardType.Text
    }

    fun loadData(request: ClaimRequest): String {
        return when (this) {
            MOBILITY_DESCRIPTION_CIRCUMSTANCE -> request.claimDamageDescription
            // A stored number is shown as its digits, for example 1234 becomes "1234", and a null
            // number becomes an empty string.
            MOBILITY_DESCRIPTION_TRIAL -> (request.claimVehicleRequest?.minutesNumber ?: "").toString()
            MOBILITY_DESCRIPTION_OTHER -> request.claimCircumstanceOther
            HABITATION_DESCRIPTION -> request.claimDescription
        } ?: ""
    }

    fun addResult(request: ClaimRequest, value: String): ClaimRequest {
        return when (this) {
            // The circumstance and habitation steps both write claimDescription and
            // claimDamageDescription, so whichever step runs last sets both. Their isValid checks
            // read different ones of the two fields.
            MOBILITY_DESCRIPTION_CIRCUMSTANCE -> {
                request.claimDescription = value
                request.claimDamageDescription = value
                request
            }

            MOBILITY_DESCRIPTION_TRIAL -> {
                // Empty input keeps the stored number, and so does text that is not a whole number
                // within the Long range, such as "12a".
                if (value.isNotEmpty()) {
                    // When the vehicle part is null, nothing is stored even for a valid number.
                    request.claimVehicleRequest?.apply {
                        value.toLongOrNull()?.let { minutesNumber = it }
                    }
                }
                request
            }

            MOBILITY_DESCRIPTION_OTHER -> {
                request.claimCircumstanceOther = value
                request
            }

            HABITATION_DESCRIPTION -> {
                request.claimDescription = value
                request.claimDamageDescription = value
                request
            }
        }
    }

    fun summary(request: ClaimRequest): SummaryItem {
        // The other-information title is shared by the OTHER and HABITATION rows. The HABITATION
        // row reads claimDescription, which the circumstance step also writes.
        val otherInformationTitle = R.string.claim_vehicle_other_information_title
        return when (this) {
            MOBILITY_DESCRIPTION_CIRCUMSTANCE -> SummaryItem(
                DescriptionRoute(MOBILITY_DESCRIPTION_CIRCUMSTANCE),
                R.string.claim_vehicle_damage_circumstances_title,
                request.claimDamageDescription ?: "",
                null
            )

            MOBILITY_DESCRIPTION_TRIAL -> SummaryItem(
                DescriptionRoute(MOBILITY_DESCRIPTION_TRIAL),
                R.string.claim_vehicle_police_report_title,
                (request.claimVehicleRequest?.minutesNumber ?: "").toString(),
                null
            )

            MOBILITY_DESCRIPTION_OTHER -> SummaryItem(
                DescriptionRoute(MOBILITY_DESCRIPTION_OTHER),
                otherInformationTitle,
                request.claimCircumstanceOther ?: "",
                null
            )

            HABITATION_DESCRIPTION -> SummaryItem(
                DescriptionRoute(HABITATION_DESCRIPTION),
                otherInformationTitle,
                request.claimDescription ?: "",
                null
            )
        }
    }

    fun mobilityCircumstanceSteps(claimType: VehicleClaimType, request: ClaimRequest): Condition {
        // This when is used as a value, so it must cover every VehicleClaimType, and a new type
        // will not compile until it gets a branch here.
        return when (claimType) {
            VehicleClaimType.GLASS -> QuestionRoute(NewClaimQuestionType.MOBILITY_QUOTE_OR_BILL)
            VehicleClaimType.DAMAGES, VehicleClaimType.ANIMALS -> QuestionRoute(NewClaimQuestionType.MOBILITY_DRIVER_IDENTITY)
            VehicleClaimType.NATURE, VehicleClaimType.BREAKDOWN, VehicleClaimType.FIRE -> QuestionRoute(NewClaimQuestionType.MOBILITY_IMMOBILIZED_VEHICLE)
            VehicleClaimType.STOLEN -> {
                // A theft that also lists damaged components asks about immobilization like
                // NATURE, BREAKDOWN and FIRE do. A theft without them skips to the injuries
                // question.
                if (request.nonEmptyDamagedComponents()?.isNotEmpty() == true) {
                    QuestionRoute(NewClaimQuestionType.MOBILITY_IMMOBILIZED_VEHICLE)
                } else {
                    QuestionRoute(NewClaimQuestionType.MOBILITY_INJURIES)
                }
            }
        }
    }

    fun nextStep(claimDisplayInfo: ClaimDisplayInfo?, request: ClaimRequest): Condition {
        return when (this) {
            MOBILITY_DESCRIPTION_CIRCUMSTANCE ->
                if (claimDisplayInfo is VehicleClaimType) {
                    mobilityCircumstanceSteps(claimDisplayInfo, request)
                } else {
                    QuestionRoute(NewClaimQuestionType.MOBILITY_INJURIES)
                }

            MOBILITY_DESCRIPTION_TRIAL ->
                if (claimDisplayInfo is VehicleClaimType && claimDisplayInfo == VehicleClaimType.FIRE) {
                    QuestionRoute(NewClaimQuestionType.MOBILITY_GARAGE_APPOINTMENT)
                } else if (claimDisplayInfo is VehicleClaimType && claimDisplayInfo == VehicleClaimType.STOLEN) {
                    NewClaimAddDocumentsRoute(NewClaimAddDocumentsType.MOBILITY_DOCUMENTS)
                } else {
                    QuestionRoute(NewClaimQuestionType.MOBILITY_THIRD_PERSON_IMPLICATED)
                }

            MOBILITY_DESCRIPTION_OTHER ->
                if (claimDisplayInfo is VehicleClaimType) {
                    if (claimDisplayInfo == VehicleClaimType.GLASS) {
                        QuestionRoute(NewClaimQuestionType.MOBILITY_INJURIES)
                    } else {
                        NewClaimVehicleDamageRoute(NewClaimVehicleDamageType.MOBILITY_VEHICLE)
                    }
                } else {
                    QuestionRoute(NewClaimQuestionType.HABITATION_REPAIR)
                }

            HABITATION_DESCRIPTION ->
                if (claimDisplayInfo is HabitationClaimType) {
                    QuestionRoute(NewClaimQuestionType.HABITATION_OTHER_PERSON)
                } else {
                    NewClaimExpenseListRoute(NewClaimExpenseListType.TRAVEL_EXPENSE_LIST)
                }
        }
    }

    companion object
}
