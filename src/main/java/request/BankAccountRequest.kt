package request

import kotlinx.serialization.Serializable

/**
 * Bank account request data class
 */
@Serializable
data class BankAccountRequest(
    val iban: String,
    val bic: String,
    val holderName: String,
)
