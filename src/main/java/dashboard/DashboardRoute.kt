/*
 * Holds a bottom-bar visibility flag, default true, and a required destination string.
 */
package dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardRoute(
    var showBottomBar: Boolean = true,
    var topLevelDestination: String,
)
