/*
 * Maps the conditions behind a loss of control to a string id and a label resource. The companion
 * is empty and extends nothing, and titleRes uses loss_control resources for every constant except
 * OTHER.
 */
package lu.pelralio.claim.newclaim.data.model.questionType

import lu.pelralio.localmarket.R

/**
 * Define circumstances lost control claim question type
 */
enum class QuestionLostControlType {
    SNOW,
    ROAD,
    RAIN,
    OTHER;

    companion object
    {

    }

    fun id(): String {
        return when (this) {
            SNOW -> "ClaimCircumstance_VerglasNeige"
            ROAD -> "ClaimCircumstance_RouteMauvaisEtat"
            RAIN -> "ClaimCircumstance_FortePluie"
            // OTHER has the same undefined id as OTHER in the other circumstance enums, so the id
            // alone does not tell which enum it came from.
            OTHER -> "ClaimCircumstance_NonDefini"
        }
    }

    fun titleRes(): Int {
        return when (this) {
            SNOW -> R.string.claim_circumstances_loss_control_snow
            ROAD -> R.string.claim_circumstances_loss_control_road
            RAIN -> R.string.claim_circumstances_loss_control_rain
            OTHER -> R.string.claim_circumstances_other
        }
    }

}
