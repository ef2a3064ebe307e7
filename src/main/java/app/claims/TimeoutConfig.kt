package app.claims

import kotlinx.serialization.Serializable

/**
 * One entry of the remove-document-expected body: the expected document to remove.
 */
@Serializable
class TimeoutConfig(val documentId: Int)
