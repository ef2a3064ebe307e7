package app.contract.details

import app.claim.Claim
import app.serializers.Document
import kotlinx.serialization.Serializable

/**
 * Only advisorId and contractId have no default, so decoding needs just those two present.
 */
@Serializable
data class VehicleContractDetails(
    override val advisorId: Long,
    val contractId: Long,
    val contractNumber: String? = null,
    override val documents: List<Document> = listOf(),
    override val risks: List<VehicleRisk> = listOf(),
    override val claims: List<Claim> = listOf(),
) : SnapshotSource
