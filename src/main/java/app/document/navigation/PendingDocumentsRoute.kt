package app.document.navigation

import kotlinx.serialization.Serializable

/** The documents waiting for the user's signature, opened from [topLevelDestination]'s tab. */
@Serializable
data class PendingDocumentsRoute(
    val topLevelDestination: String,
)
