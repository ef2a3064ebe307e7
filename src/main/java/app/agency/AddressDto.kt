/*
 * Serializable address value made of six optional, nullable text parts; AddressDtoSerializer
 * encodes and decodes it.
 */
package app.agency

import kotlinx.serialization.Serializable

@Serializable(with = AddressDtoSerializer::class)
data class AddressDto(
    val additionalInfo: String? = null,
    val city: String? = null,
    val country: String? = null,
    val streetName: String? = null,
    val streetNumber: String? = null,
    val zipCode: String? = null,
)
