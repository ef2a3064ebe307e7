/*
 * Wraps one ClaimRequest under a single required value property for serialization.
 */
package claim.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimRequestResponse(var value: ClaimRequest)
{
    companion object {
    }
}
