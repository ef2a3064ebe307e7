/*
 * Carries optional bank details as three nullable strings that default to null.
 */
package account

import kotlinx.serialization.Serializable

@Serializable
data class BankAccountLightDto(
    val bic: String? = null,
    val holderName: String? = null,
    val iban: String? = null,
) {
    companion object
}
