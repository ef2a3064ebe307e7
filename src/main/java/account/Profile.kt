/*
 * Serializable account profile. Decoding requires the emailNotify, marketingOptin and paperless
 * Booleans, since they have no default; every other field may be absent, becoming null or, for
 * isOnboarded, false.
 */
package account

import kotlinx.serialization.Serializable

@Serializable
data class Profile(
    val address: AddressDto? = null,
    val bankAccount: BankAccountLightDto? = null,
    val birthDate: String? = null,
    val emailNotify: Boolean,
    val firstName: String? = null,
    val lastName: String? = null,
    val mail: String? = null,
    val marketingOptin: Boolean,
    val mobileNumber: String? = null,
    val paperless: Boolean,
    val phoneNumber: String? = null,
    val userId: String? = null,
    val isOnboarded: Boolean = false
)
