package settings

import kotlinx.serialization.Serializable

/** The MORE tab's route to the settings page. */
@Serializable
data class SettingsRoute(
    val showBottomBar: Boolean = true,
    val topLevelDestination: String,
)
