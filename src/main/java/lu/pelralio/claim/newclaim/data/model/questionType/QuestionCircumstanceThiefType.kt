/*
 * Splits a theft into object or vehicle theft, each with a string id and a label resource. Unlike
 * the other QuestionCircumstance enums it has no OTHER constant, and its ids use the
 * ClaimTheftType prefix instead of ClaimCircumstance.
 */
package lu.pelralio.claim.newclaim.data.model.questionType

import talvonex.ThiefTypeFinder
import lu.pelralio.localmarket.R

enum class QuestionCircumstanceThiefType {
    OBJECT, VEHICLE;

    companion object : ThiefTypeFinder() {
    }

    fun id(): String {
        return when (this) {
            OBJECT -> "ClaimTheftType_ObjetMaterielVehicule"
            VEHICLE -> "ClaimTheftType_Vehicule"
        }
    }

    fun titleRes(): Int {
        return when (this) {
            OBJECT -> R.string.claim_steal_type_object
            VEHICLE -> R.string.claim_steal_type_vehicle
        }
    }
}
