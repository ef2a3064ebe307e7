/*
 * Navigation route carrying bottom-bar visibility and a top-level destination string.
 */
package app.nav

import kotlinx.serialization.Serializable

@Serializable
data class ContractsRoute(
    val showBottomBar: Boolean = true,
    val topLevelDestination: String,
)
