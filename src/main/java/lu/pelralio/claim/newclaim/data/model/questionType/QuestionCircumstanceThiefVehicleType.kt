/*
 * Gives each way a vehicle can be stolen a string id and a label resource; the companion extends
 * ThiefVehicleTypeFinder. These ids use the ClaimCircumstance prefix, not the ClaimTheftType
 * prefix of QuestionCircumstanceThiefType.
 */
package lu.pelralio.claim.newclaim.data.model.questionType

import talvonex.ThiefVehicleTypeFinder
import lu.pelralio.localmarket.R

enum class QuestionCircumstanceThiefVehicleType {
    BURGLARY,
    CARJACKING,
    AT_HOME,
    KEYS,
    OTHER;

    companion object : ThiefVehicleTypeFinder() {}

    fun id(): String {
        return when (this) {
            BURGLARY -> "ClaimCircumstance_Cambriolage"
            CARJACKING -> "ClaimCircumstance_Carjacking"
            AT_HOME -> "ClaimCircumstance_VolVoitureDomicile"
            KEYS -> "ClaimCircumstance_PerteVolCle"
            // OTHER resolves to the same undefined id as OTHER in the other circumstance enums.
            OTHER -> "ClaimCircumstance_NonDefini"
        }
    }

    fun titleRes(): Int {
        return when (this) {
            BURGLARY -> R.string.claim_circumstances_burglary
            CARJACKING -> R.string.claim_circumstances_carjacking
            AT_HOME -> R.string.claim_circumstances_home_steal_car
            KEYS -> R.string.claim_circumstances_key_stolen_lost
            OTHER -> R.string.claim_circumstances_other
        }
    }
}
