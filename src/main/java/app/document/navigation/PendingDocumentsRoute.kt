package app.document.navigation

import kotlinx.serialization.Serializable

/** The documents waiting for a signature, under topLevelDestination's tab. */
@Serializable
data class PendingDocumentsRoute(val topLevelDestination: String)
