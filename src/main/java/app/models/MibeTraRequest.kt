/*
 * Request model whose serialized form comes from MibeTraRequestSerializer; reason and mode are
 * required.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(MibeTraRequestSerializer::class)
data class MibeTraRequest(
    val advisorId: Long? = null,
    val reason: Long,
    val slot: Long? = null,
    val message: String? = null,
    val mode: Int,
)
