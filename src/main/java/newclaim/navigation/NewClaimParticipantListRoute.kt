/*
 * Serializable route carrying a participant-list type, whose Condition check follows the recap
 * flag.
 */
package newclaim.navigation

import claim.model.Condition
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import lu.pelralio.claim.newclaim.data.model.NewClaimParticipantListType

/**
 * Encoded routes are matched by this fixed name, not the class name.
 */
@Serializable
@SerialName("lu.pelralio.claim.newclaim.navigation.NewClaimParticipantListRoute")
data class NewClaimParticipantListRoute(
    val type: NewClaimParticipantListType
) : Condition {

    // Serialized with a default, but not part of equals/hashCode/toString.
    val isRecapVisible: Boolean = true

    /**
     * True on construction, and false only after decoding a false flag.
     */
    override fun isSatisfied(): Boolean = isRecapVisible
}
