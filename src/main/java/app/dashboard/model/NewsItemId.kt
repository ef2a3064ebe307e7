package app.dashboard.model

import kotlinx.serialization.Serializable

/** A notification the user has seen, as POST /notifications/acknowledge takes it. */
@Serializable
data class NewsItemId(val id: Int)
