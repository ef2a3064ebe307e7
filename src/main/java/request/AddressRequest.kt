package request

import kotlinx.serialization.Serializable

/**
 * Address request data class
 */
@Serializable
data class AddressRequest(
    val streetNumber: String,
    val streetName: String,
    val additionalInfo: String,
    val zipCode: String,
    val city: String,
    val country: String,
)
