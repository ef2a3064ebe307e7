/*
 * Maps a numeric choice id to a short document code for each claim section type. codeFromId
 * dispatches on the receiver to one of three private tables, and each table matches on the id's
 * decimal string.
 */
package lu.pelralio.claim.details.data.model

enum class ClaimDetailDocumentRadioGroupSectionType {
    VEHICLE,
    HABITATION,
    TRAVEL;

    private fun vehicleCode(id: Long): String {
        return when (id.toString()) {
            "0" -> "PHOT"
            "1" -> "FARE"
            "2" -> "DEVI"
            "3" -> "PRVE"
            "4" -> "CONS"
            "5" -> "DOCO"
            else -> ""
        }
    }

    private fun habitationCode(id: Long): String {
        return when (id.toString()) {
            "0" -> "PHOT"
            "1" -> "FARE"
            "2" -> "DEVI"
            "3" -> "PRVE"
            "4" -> "FRAI"
            else -> ""
        }
    }

    private fun travelCode(id: Long): String {
        return when (id.toString()) {
            "0" -> "FRAI"
            "1" -> "EXCO"
            "2" -> "FMED"
            "3" -> "CEME"
            else -> ""
        }
    }

    /**
     * Any id outside the receiver's table, including negatives, yields an empty string rather than
     * an error. Vehicle accepts 0 to 5, habitation 0 to 4 and travel 0 to 3.
     */
    fun codeFromId(id: Long) : String {
        return when(this) {
            VEHICLE -> vehicleCode(id)
            HABITATION -> habitationCode(id)
            TRAVEL -> travelCode(id)
        }
    }
}
