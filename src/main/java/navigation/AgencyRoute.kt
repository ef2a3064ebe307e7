/*
 * Serializable route with a required destination name; the bottom bar shows by default.
 */
package navigation

import kotlinx.serialization.Serializable

@Serializable
public data class AgencyRoute(
    public val showBottomBar: Boolean = true,
    public val topLevelDestination: String,
)
