package estimate

import kotlinx.serialization.Serializable

/** A quote (estimate) the user was sent: a PDF document, opened by its id and shown by its name. */
@Serializable
data class Estimate(
    val documentId: String? = null,
    val documentName: String? = null,
)
