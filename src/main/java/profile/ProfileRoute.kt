package profile

import kotlinx.serialization.Serializable

/** The MORE tab's start (profile) route. */
@Serializable
data class ProfileRoute(
    val showBottomBar: Boolean = true,
    val topLevelDestination: String,
)
