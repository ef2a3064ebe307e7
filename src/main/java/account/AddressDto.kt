/*
 * Holds a postal address as six nullable strings, each defaulting to null so that any of them may
 * be left out.
 */
package account

import kotlinx.serialization.Serializable

@Serializable
data class AddressDto(
    val additionalInfo: String? = null,
    val city: String? = null,
    val country: String? = null,
    val streetName: String? = null,
    val streetNumber: String? = null,
    val zipCode: String? = null,
) {
    companion object
}
