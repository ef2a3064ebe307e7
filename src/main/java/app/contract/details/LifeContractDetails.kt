package app.contract.details

import kotlinx.serialization.Serializable

/**
 * Here documents and claims hold LifeRisk, unlike the civil-liability details.
 */
@Serializable
data class LifeContractDetails(
        override val advisorId: Long,
        val contractId: Long,
        val contractNumber: String? = null,
        override val documents: List<LifeRisk> = emptyList(),
        override val risks: List<LifeRisk> = emptyList(),
        override val claims: List<LifeRisk> = emptyList(),
): SnapshotSource
