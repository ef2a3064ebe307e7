package lu.pelralio.claim.newclaim.data.model

import app.util.ClaimTitles

enum class RoomType {
    LIVING_ROOM, BEDROOM, BATHROOM, KITCHEN, ENTRANCE, GARAGE, BUILDING, OTHER;

    companion object {
    }

    fun id(): String {
        return when (this) {
            LIVING_ROOM -> "ClaimRoom_Sejour"
            BEDROOM -> "ClaimRoom_Chambre"
            BATHROOM -> "ClaimRoom_SalleDeBain"
            KITCHEN -> "ClaimRoom_Cuisine"
            ENTRANCE -> "ClaimRoom_EntreeCouloir"
            GARAGE -> "ClaimRoom_CaveGarage"
            BUILDING -> "ClaimRoom_Batiment"
            OTHER -> "ClaimRoom_Autre"
        }
    }

    /**
     * Returns an empty string when ClaimTitles.titles has no entry for id(), so a missing key
     * shows blank instead of failing.
     */
    fun title(): String = ClaimTitles.titles[id()] ?: ""
}
