/*
 * Serializable signup reply carrying an optional status that defaults to null.
 */
package account

import kotlinx.serialization.Serializable

@Serializable
data class SignupResponse(val status: String? = null)
