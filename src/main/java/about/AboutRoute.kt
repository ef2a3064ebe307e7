package about

import kotlinx.serialization.Serializable

/** The MORE tab's route to the About page. */
@Serializable
data class AboutRoute(
    val showBottomBar: Boolean = true,
    val topLevelDestination: String,
)
