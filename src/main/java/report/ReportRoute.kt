package report

import kotlinx.serialization.Serializable

/** The MORE tab's route to the report page. */
@Serializable
data class ReportRoute(
    val showBottomBar: Boolean = true,
    val topLevelDestination: String,
)
