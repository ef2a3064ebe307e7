/*
 * Maps each animal-related circumstance to a fixed string id and an Android string resource for
 * its label. The companion extends AnimalsTypeFinder, so that class is reached through the enum
 * name.
 */
package lu.pelralio.claim.newclaim.data.model.questionType

import talvonex.AnimalsTypeFinder
import lu.pelralio.localmarket.R

enum class QuestionCircumstanceAnimalsType {
    ANIMALS,
    RODENTS,
    OTHER;

    companion object : AnimalsTypeFinder() {}

    fun id(): String {
        return when (this) {
            ANIMALS -> "ClaimCircumstance_CollisionAnimaux"
            RODENTS -> "ClaimCircumstance_Rongeurs"
            // OTHER shares this undefined id with the OTHER constants of the other circumstance
            // enums, so the id alone does not tell which enum it came from.
            OTHER -> "ClaimCircumstance_NonDefini"
        }
    }

    fun titleRes(): Int {
        return when (this) {
            ANIMALS -> R.string.claim_circumstances_animals_collision
            RODENTS -> R.string.claim_circumstances_rodents
            OTHER -> R.string.claim_circumstances_other
        }
    }
}
