/*
 * Maps the garage choices to ids and label resources, with a companion extending
 * GarageChoiceTypeFinder. The label for OTHER depends on the claim being filled in, so titleRes
 * needs the current ClaimRequest.
 */
package lu.pelralio.claim.newclaim.data.model.questionType

import claim.model.ClaimRequest
import talvonex.GarageChoiceTypeFinder
import lu.pelralio.localmarket.R

enum class QuestionGarageChoiceType {
    CARGLASS,
    AUTOGLAS,
    OTHER;

    companion object : GarageChoiceTypeFinder() {}

    fun id(): String {
        return when (this) {
            CARGLASS -> "carglass"
            AUTOGLAS -> "autoglas"
            OTHER -> "Autre"
        }
    }

    fun titleRes(request: ClaimRequest): Int {
        return when (this) {
            CARGLASS -> R.string.claim_vehicle_mechanic_choice_carglass
            AUTOGLAS -> R.string.claim_vehicle_mechanic_choice_autoglas
            OTHER -> {
                // Only an explicit true shows the already-other label. A null claimVehicleRequest,
                // or a garageAppointment that is null or false, falls through to the plain other
                // label.
                if (request.claimVehicleRequest?.garageAppointment == true) R.string.claim_vehicle_mechanic_choice_already_other
                else R.string.claim_vehicle_mechanic_choice_other
            }
        }
    }
}
