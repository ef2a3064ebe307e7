package app.serializers

import kotlinx.serialization.Serializable

/**
 * No field has a default, so every property must be supplied.
 */
@Serializable(with = ExpectedDocumentSerializer::class)
data class ExpectedDocument(
    val documentExpectedId: Int,
    val fileGroupId: String,
    val fileName: String,
    val fileThumbnail: String,
    val fileSizeOriginal: Long,
)
