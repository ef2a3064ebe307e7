/*
 * Serializable response holding a status code, a message and an integer value.
 */
package app.claim

import kotlinx.serialization.Serializable

@Serializable
data class FileResponse(
    val statusCode: Int,
    val message: String,
    val value: Int,
) {
    companion object
}
