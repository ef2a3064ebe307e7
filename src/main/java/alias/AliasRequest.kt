/*
 * Serializable request body with an optional custom label and risk id, both null by default.
 */
package alias

import kotlinx.serialization.Serializable

@Serializable
data class AliasRequest(
    val customLabel: String? = null,
    val riskId: Long? = null
)
