/*
 * MOBILITY_VEHICLE is the step that stores the list of damaged part ids on the request, checks it,
 * clears it, picks what comes next and builds its summary. addResult and cleanRequest change the
 * request in place and return that same object. summary turns each stored id into a localized
 * title through VehiclePart, so ids written here must match VehiclePart.id() values.
 */
package lu.pelralio.claim.newclaim.mobility.data.model

import android.content.Context
import androidx.annotation.StringRes
import claim.model.ClaimRequest
import claim.model.Condition
import claim.model.SummaryItem
import lu.pelralio.claim.newclaim.data.model.NewClaimDescriptionType
import lu.pelralio.claim.newclaim.data.model.NewClaimQuestionType
import lu.pelralio.localmarket.R
import newclaim.navigation.DescriptionRoute
import newclaim.navigation.QuestionRoute
import app.newclaim.navigation.NewClaimVehicleDamageRoute

enum class NewClaimVehicleDamageType {
    MOBILITY_VEHICLE
    ;

    @StringRes
    fun titleRes(): Int {
        return when (this) {
            MOBILITY_VEHICLE -> R.string.claim_select_damaged_areas_title
        }
    }

    fun isValid(request: ClaimRequest): Boolean {
        return when (this) {
            // Valid only when nonEmptyDamagedComponents yields a list that is neither null nor
            // empty.
            MOBILITY_VEHICLE -> !request.nonEmptyDamagedComponents().isNullOrEmpty()
        }
    }

    fun addResult(
        request: ClaimRequest,
        value: List<String>
    ): ClaimRequest {
        return when (this) {
            MOBILITY_VEHICLE -> request.also {
                it.claimDamagedComponents = value
            }
        }
    }

    fun cleanRequest(request: ClaimRequest): ClaimRequest {
        return when (this) {
            MOBILITY_VEHICLE -> request.also {
                // Setting null rather than an empty list makes isValid fail until new parts are
                // added.
                it.claimDamagedComponents = null
            }
        }
    }

    fun nextStep(request: ClaimRequest): Condition {
        return when (this) {
            MOBILITY_VEHICLE -> {
                // The circumstance description screen is shown only when no damage description
                // exists yet; otherwise the flow goes on to the injuries question.
                if (request.claimDamageDescription.isNullOrEmpty()) {
                    DescriptionRoute(NewClaimDescriptionType.MOBILITY_DESCRIPTION_CIRCUMSTANCE)
                } else {
                    QuestionRoute(NewClaimQuestionType.MOBILITY_INJURIES)
                }
            }
        }
    }

    fun summary(request: ClaimRequest, context: Context): SummaryItem {
        return when (this) {
            MOBILITY_VEHICLE -> {
                // For stored ids ["hood", "back"], each id is resolved through findById and the
                // titles are joined as "bonnet title, trunk title"; an id with no matching part
                // makes findById throw.
                val vehicleString = request.nonEmptyDamagedComponents()?.map {
                    context.getString(VehiclePart.findById(it).titleRes())
                }?.joinToString(", ")

                SummaryItem(
                    NewClaimVehicleDamageRoute(this@NewClaimVehicleDamageType),
                    R.string.claim_select_damaged_areas_title,
                    context.getString(R.string.claim_vehicle_damage_section) + " " + vehicleString,
                    null
                )
            }
        }
    }

}
