/*
 * Pairs each breakdown circumstance with a string id from id() and a label resource from
 * titleRes(). Both use exhaustive when blocks, so a new constant will not compile until it has a
 * branch in each; the companion extends BreakdownTypeFinder.
 */
package lu.pelralio.claim.newclaim.data.model.questionType

import talvonex.BreakdownTypeFinder
import lu.pelralio.localmarket.R

enum class QuestionCircumstanceBreakdownType {
    FLAT_TIRE,
    NO_FUEL,
    WONT_START,
    OTHER;

    companion object : BreakdownTypeFinder() {}

    fun id(): String {
        return when (this) {
            FLAT_TIRE -> "ClaimCircumstance_Crevaison"
            NO_FUEL -> "ClaimCircumstance_ErreurCarburant"
            WONT_START -> "ClaimCircumstance_VoitureInoperante"
            // OTHER uses the same undefined id as OTHER in the other circumstance enums.
            OTHER -> "ClaimCircumstance_NonDefini"
        }
    }

    fun titleRes(): Int {
        return when (this) {
            FLAT_TIRE -> R.string.claim_circumstances_flat_tire
            NO_FUEL -> R.string.claim_circumstances_fuel_error
            WONT_START -> R.string.claim_circumstances_car_not_start
            OTHER -> R.string.claim_circumstances_other
        }
    }
}
