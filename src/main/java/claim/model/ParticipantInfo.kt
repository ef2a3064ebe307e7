/*
 * Holds a participant's optional first and last name for serialization.
 */
package claim.model

import kotlinx.serialization.Serializable

@Serializable
data class ParticipantInfo(var firstName: String? = null, var lastName: String? = null)
{
    companion object {
    }
}
