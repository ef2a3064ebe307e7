/*
 * Serializable guarantee entry; displayOrder, id and subscribed have no default, so decoding
 * requires them.
 */
package app.contract.details

import kotlinx.serialization.Serializable

@Serializable
data class Guarantee(
	val displayGroup: String? = null,
	val displayOrder: Long,
	val id: Long,
	val name: String? = null,
	val subscribed: Boolean
)
