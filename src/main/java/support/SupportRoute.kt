package support

import kotlinx.serialization.Serializable

/** The MORE tab's route to the support page. */
@Serializable
data class SupportRoute(
    val showBottomBar: Boolean = true,
    val topLevelDestination: String,
)
