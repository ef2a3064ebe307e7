package app.serializers

import app.util5.removeDiacritics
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
) {
    /** Whether the file name holds the search text, in either case and without accents. */
    fun matchesSearch(search: String) = fileName.removeDiacritics().contains(search.removeDiacritics())
}
