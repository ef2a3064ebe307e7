/*
 * Holds one travel contract's advisor, identifiers, documents, travel risks and claims as a
 * serializable value, and exposes them through SnapshotSource.
 */
package app.contract.details

import app.claim.Claim
import app.serializers.Document
import kotlinx.serialization.Serializable

@Serializable
data class TravelContractDetails(
    override val advisorId: Long,
    val contractId: Long,
    val contractNumber: String? = null,
    override val documents: List<Document> = emptyList(),
    override val risks: List<TravelRisk> = emptyList(),
    override val claims: List<Claim> = emptyList()

) : SnapshotSource
