/*
 * Maps the vandalism outcomes, damage found or an attempted theft, to a string id and a label
 * resource. The companion is empty and extends nothing, and OTHER falls back to the shared
 * undefined id and the generic other label.
 */
package lu.pelralio.claim.newclaim.data.model.questionType

import lu.pelralio.localmarket.R

/**
 * Define circumstances in case of vandalism
 */
enum class QuestionVandalismType {
    DAMAGED,
    THIEF,
    OTHER;

    companion object
    {

    }

    fun id(): String {
        return when (this) {
            DAMAGED -> "ClaimCircumstance_VehiculeEndommage"
            THIEF -> "ClaimCircumstance_TentativeVol"
            OTHER -> "ClaimCircumstance_NonDefini"
        }
    }

    fun titleRes(): Int {
        return when (this) {
            DAMAGED -> R.string.claim_circumstances_vandalism_found_damaged
            THIEF -> R.string.claim_circumstances_vandalism_attempted_theft
            OTHER -> R.string.claim_circumstances_other
        }
    }

}
