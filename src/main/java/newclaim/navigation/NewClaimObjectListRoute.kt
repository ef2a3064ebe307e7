/*
 * Serializable route carrying an object-list type, whose Condition check follows the recap flag.
 */
package newclaim.navigation

import claim.model.Condition
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import lu.pelralio.claim.newclaim.data.model.NewClaimObjectListType

/**
 * Encoded routes are matched by this fixed name, not the class name.
 */
@Serializable
@SerialName("lu.pelralio.claim.newclaim.navigation.NewClaimObjectListRoute")
data class NewClaimObjectListRoute(
    val type: NewClaimObjectListType
) : Condition {

    // Serialized with a default, but not part of equals/hashCode/toString.
    val isRecapVisible: Boolean = true

    /**
     * True unless decoded input set the flag to false.
     */
    override fun isSatisfied(): Boolean = isRecapVisible
}
