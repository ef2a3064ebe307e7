/*
 * Device damage kinds for a new claim, each with a fixed numeric id from 1 to 3, a translation
 * key, and a title looked up in ClaimTitles by that key.
 */
package lu.pelralio.claim.newclaim.data.model

import app.util.ClaimTitles

enum class DeviceDamageType {
    BROKEN,
    ELECTRIC,
    OTHER;

    fun longId(): Long {
        return when (this) {
            BROKEN -> 1
            ELECTRIC -> 2
            OTHER -> 3
        }
    }

    fun stringId(): String {
        return when (this) {
            BROKEN -> "ClaimDamageType_AppareilBrise"
            ELECTRIC -> "ClaimDamageType_DegatElectrique"
            OTHER -> "ClaimDamageType_Autre"
        }
    }

    fun title(): String? {
        return ClaimTitles.titles[stringId()]
    }

    companion object {}
}
