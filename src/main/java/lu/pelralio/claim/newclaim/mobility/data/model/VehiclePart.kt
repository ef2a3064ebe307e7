/*
 * VehiclePart lists fifteen vehicle areas, each tied to a string id through id() and to a title
 * string resource through titleRes(). The ids are what the claim request stores. findById maps a
 * stored id back to its entry, and titleRes then gives displayable text, as the damage summary
 * does. Both mappings are exhaustive when expressions, so a new entry will not compile until both
 * are extended.
 */
package lu.pelralio.claim.newclaim.mobility.data.model

import androidx.annotation.StringRes
import lu.pelralio.localmarket.R

enum class VehiclePart {
    FRONT_LEFT_ID, // front-left
    SIDE_FRONT_LEFT_ID, //side-front-left
    SIDE_BACK_LEFT_ID, //side-back-left
    BACK_LEFT_ID, //back-left
    FRONT_ID, //front
    HOOD_ID, //hood
    WINDSHIELD_ID, //windshield
    ROOFTOP_ID, //rooftop
    MOVABLE_ROOFTOP_ID, //movable-rooftop
    BACK_WINDOW_ID, //back-window
    BACK_ID, //back
    BACK_RIGHT_ID, //back-right
    SIDE_BACK_RIGHT_ID, //side-back-right
    SIDE_FRONT_RIGHT_ID, //side-front-right
    FRONT_RIGHT_ID; //front-right

    /**
     * first throws NoSuchElementException when no entry matches, and matching is exact, so "Hood"
     * or "front_left" find nothing.
     */
    companion object {
        // Resolves a part from the string id stored in the claim request
        fun findById(id: String): VehiclePart = entries.first { it.id() == id }
    }

    /**
     * Left and right entries map to area or edge titles of their side, centre entries to top-view
     * titles; for example BACK_ID maps to the trunk title and HOOD_ID to the bonnet title.
     */
    @StringRes
    fun titleRes(): Int {
        return when (this) {
            FRONT_LEFT_ID -> R.string.claim_vehicle_damage_left_area_front
            SIDE_FRONT_LEFT_ID -> R.string.claim_vehicle_damage_left_edge_front
            SIDE_BACK_LEFT_ID -> R.string.claim_vehicle_damage_left_edge_back
            BACK_LEFT_ID -> R.string.claim_vehicle_damage_left_area_back
            FRONT_ID -> R.string.claim_vehicle_damage_top_front
            HOOD_ID -> R.string.claim_vehicle_damage_top_bonnet
            WINDSHIELD_ID -> R.string.claim_vehicle_damage_top_windscreen
            ROOFTOP_ID -> R.string.claim_vehicle_damage_top_roof
            MOVABLE_ROOFTOP_ID -> R.string.claim_vehicle_damage_top_roofscreen
            BACK_WINDOW_ID -> R.string.claim_vehicle_damage_top_rear_windscreen
            BACK_ID -> R.string.claim_vehicle_damage_top_trunk
            BACK_RIGHT_ID -> R.string.claim_vehicle_damage_right_area_back
            SIDE_BACK_RIGHT_ID -> R.string.claim_vehicle_damage_right_edge_back
            SIDE_FRONT_RIGHT_ID -> R.string.claim_vehicle_damage_right_edge_front
            FRONT_RIGHT_ID -> R.string.claim_vehicle_damage_right_area_front
        }
    }

    /**
     * Each id is the kebab-case form shown beside its entry; renaming one stops findById from
     * resolving requests that still hold the old id, and two entries sharing an id would make
     * findById return only the first.
     */
    fun id(): String {
        return when (this) {
            FRONT_LEFT_ID -> "front-left"
            SIDE_FRONT_LEFT_ID -> "side-front-left"
            SIDE_BACK_LEFT_ID -> "side-back-left"
            BACK_LEFT_ID -> "back-left"
            FRONT_ID -> "front"
            HOOD_ID -> "hood"
            WINDSHIELD_ID -> "windshield"
            ROOFTOP_ID -> "rooftop"
            MOVABLE_ROOFTOP_ID -> "movable-rooftop"
            BACK_WINDOW_ID -> "back-window"
            BACK_ID -> "back"
            BACK_RIGHT_ID -> "back-right"
            SIDE_BACK_RIGHT_ID -> "side-back-right"
            SIDE_FRONT_RIGHT_ID -> "side-front-right"
            FRONT_RIGHT_ID -> "front-right"
        }
    }
}
