/*
 * Lists the situations of a hit involving another vehicle, each with a string id and a label
 * resource; every label except OTHER's shares the another_vehicle_hit stem. The companion extends
 * HitTypeFinder.
 */
package lu.pelralio.claim.newclaim.data.model.questionType

import talvonex.HitTypeFinder
import lu.pelralio.localmarket.R

enum class QuestionHitType {
    GARAGE,
    ROAD,
    LANE,
    PRIORITY,
    OTHER;

    companion object : HitTypeFinder() {}

    fun id(): String {
        return when (this) {
            GARAGE -> "ClaimCircumstance_SortieGarage"
            ROAD -> "ClaimCircumstance_SortieRoute"
            LANE -> "ClaimCircumstance_ChangementFile"
            PRIORITY -> "ClaimCircumstance_RefusPriorite"
            // OTHER uses the shared undefined circumstance id and the generic other label instead
            // of an another_vehicle_hit resource.
            OTHER -> "ClaimCircumstance_NonDefini"
        }
    }

    fun titleRes(): Int {
        return when (this) {
            GARAGE -> R.string.claim_circumstances_another_vehicle_hit_parking
            ROAD -> R.string.claim_circumstances_another_vehicle_hit_road
            LANE -> R.string.claim_circumstances_another_vehicle_hit_car_line
            PRIORITY -> R.string.claim_circumstances_another_vehicle_hit_priority
            OTHER -> R.string.claim_circumstances_other
        }
    }
}
