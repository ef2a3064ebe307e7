/*
 * Maps the origin of glass damage (INDOOR, OUTDOOR or UNKNOWN) to an origin id and a label
 * resource. Its companion is empty and extends no finder, unlike most enums here.
 */
package lu.pelralio.claim.newclaim.data.model.questionType

import lu.pelralio.localmarket.R

enum class QuestionGlassDamageType {
    INDOOR,
    OUTDOOR,
    UNKNOWN;

    companion object {}

    fun id(): String {
        return when (this) {
            INDOOR -> "ClaimOrigin_Interieur"
            OUTDOOR -> "ClaimOrigin_Exterieur"
            UNKNOWN -> "ClaimOrigin_Inconnu"
        }
    }

    fun titleRes(): Int {
        return when (this) {
            INDOOR -> R.string.claim_circumstance_glass_part
            OUTDOOR -> R.string.claim_circumstance_windows_door
            UNKNOWN -> R.string.claim_circumstance_do_not_know
        }
    }
}
