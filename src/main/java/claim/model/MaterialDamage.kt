/*
 * Describes one damaged item as serializable nullable fields that all default to null.
 */
package claim.model

import kotlinx.serialization.Serializable

@Serializable
data class MaterialDamage(var description: String? = null, var nature: String? = null,
                           var price: Long? = null, var purchaseDate: String? = null) {
    companion object {
    }
}
