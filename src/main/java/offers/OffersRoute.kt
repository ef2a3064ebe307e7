package offers

import kotlinx.serialization.Serializable

/** The MORE tab's route to the offers page. */
@Serializable
data class OffersRoute(
    val showBottomBar: Boolean = true,
    val topLevelDestination: String,
)
