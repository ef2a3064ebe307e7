package app.contract.details

import app.claim.Claim
import app.serializers.Document
import kotlinx.serialization.Serializable

@Serializable
data class LifeContractDetails(
        override val advisorId: Long,
        val contractId: Long,
        val contractNumber: String? = null,
        override val documents: List<Document> = emptyList(),
        override val risks: List<LifeRisk> = emptyList(),
        override val claims: List<Claim> = emptyList(),
): SnapshotSource
