/*
 * Serializable route holding a top-level destination name and a bottom-bar flag that defaults to
 * true.
 */
package app.payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("lu.pelralio.claim.navigation.ClaimRoute")
data class ClaimRoute(
    val showBottomBar: Boolean = true,
    val topLevelDestination: String
)
