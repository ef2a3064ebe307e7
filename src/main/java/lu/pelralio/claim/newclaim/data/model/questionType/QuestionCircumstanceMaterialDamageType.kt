/*
 * Lists the material-damage circumstances of a claim and gives each a string id and a label
 * resource. Every id except OTHER carries a Group infix that the other circumstance enums' ids
 * lack. OTHER reuses the shared undefined id and the generic other label. The companion extends
 * MaterialDamageTypeFinder.
 */
package lu.pelralio.claim.newclaim.data.model.questionType

import talvonex.MaterialDamageTypeFinder
import lu.pelralio.localmarket.R

enum class QuestionCircumstanceMaterialDamageType {
    LOST_CONTROL,
    VANDALISM,
    HIT_VEHICLE,
    HIT_CYCLIST,
    HIT_PERSON,
    HIT_OBSTACLE,
    OTHER;

    companion object : MaterialDamageTypeFinder() {}

    fun id(): String {
        return when (this) {
            LOST_CONTROL -> "ClaimCircumstance_GroupPerteControle"
            VANDALISM -> "ClaimCircumstance_GroupVandalisme"
            HIT_VEHICLE -> "ClaimCircumstance_GroupCollisionAutreVehicule"
            HIT_CYCLIST -> "ClaimCircumstance_GroupCollisionCycliste"
            // HIT_OBSTACLE comes before HIT_PERSON here, the reverse of the declaration order. An
            // exhaustive when matches by value, so the branch order does not change any result.
            HIT_OBSTACLE -> "ClaimCircumstance_GroupHeurtObstacle"
            HIT_PERSON -> "ClaimCircumstance_GroupHeurtPieton"
            OTHER -> "ClaimCircumstance_NonDefini"
        }
    }

    fun titleRes(): Int {
        return when (this) {
            LOST_CONTROL -> R.string.claim_circumstances_loss_control
            VANDALISM -> R.string.claim_circumstances_vandalism
            HIT_VEHICLE -> R.string.claim_circumstances_another_vehicle_hit
            HIT_CYCLIST -> R.string.claim_circumstances_cyclist_motorcyclist_hit
            HIT_OBSTACLE -> R.string.claim_circumstances_obstacle_hit
            HIT_PERSON -> R.string.claim_circumstances_pedestrian_hit
            OTHER -> R.string.claim_circumstances_other
        }
    }
}
