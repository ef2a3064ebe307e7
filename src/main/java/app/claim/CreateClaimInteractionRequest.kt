/*
 * Serializable request sending a comment and keyed file lists for one claim number.
 */
package app.claim

import kotlinx.serialization.Serializable

@Serializable
data class CreateClaimInteractionRequest(
	val comment: String,
	val claimNumber: String,
	val files: Map<String, List<ClaimFileRequest>>
) {
	companion object
}
