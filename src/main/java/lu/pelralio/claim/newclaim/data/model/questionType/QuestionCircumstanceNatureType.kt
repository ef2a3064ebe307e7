/*
 * Maps storm, hail and flood circumstances to a string id and a label resource. OTHER falls back
 * to the shared undefined circumstance id and the generic other label; the companion extends
 * NatureTypeFinder.
 */
package lu.pelralio.claim.newclaim.data.model.questionType

import talvonex.NatureTypeFinder
import lu.pelralio.localmarket.R

enum class QuestionCircumstanceNatureType {
    STORM, HAIL, FLOOD, OTHER;

    companion object : NatureTypeFinder() {
    }

    fun id(): String = when (this) {
        STORM -> "ClaimCircumstance_Tempete"
        HAIL -> "ClaimCircumstance_Grele"
        FLOOD -> "ClaimCircumstance_Inondation"
        OTHER -> "ClaimCircumstance_NonDefini"
    }

    fun titleRes(): Int {
        return when (this) {
            STORM -> R.string.claim_circumstances_storm
            HAIL -> R.string.claim_circumstances_hail
            FLOOD -> R.string.claim_circumstances_flood
            OTHER -> R.string.claim_circumstances_other
        }
    }

}
