package app.document.navigation

import kotlinx.serialization.Serializable

/**
 * The documents tab: only topLevelDestination must be supplied; showBottomBar defaults to true.
 */
@Serializable
data class DocumentsRoute(
    val showBottomBar: Boolean = true,
    val topLevelDestination: String,
)
