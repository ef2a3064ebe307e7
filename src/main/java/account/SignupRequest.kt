/*
 * Serializable signup payload. None of its six fields has a default, so each must be present when
 * decoded.
 */
package account

import kotlinx.serialization.Serializable

@Serializable
data class SignupRequest(
    var clientId: String,
    var contractId: String,
    var email: String,
    var phoneNumber: String,
    var paperless: Boolean,
    var marketing: Boolean
)
