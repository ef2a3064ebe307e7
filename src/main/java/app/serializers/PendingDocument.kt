/*
 * A pending document with three optional fields, each defaulting to null.
 */
package app.serializers

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable(with = PendingDocumentSerializer::class)
data class PendingDocument(
    val url: String? = null,
    val name: String? = null,
    val sendDate: LocalDate? = null,
)
