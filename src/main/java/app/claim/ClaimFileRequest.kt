/*
 * Serializable file entry pairing a filename with its content string.
 */
package app.claim

import kotlinx.serialization.Serializable

@Serializable
data class ClaimFileRequest(
    val content: String,
    val filename: String,
)
