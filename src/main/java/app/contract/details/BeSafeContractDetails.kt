package app.contract.details

import kotlinx.serialization.Serializable

/**
 * Only advisorId and contractId must be present. Missing lists decode as empty and a missing
 * contractNumber as null.
 */
@Serializable
data class BeSafeContractDetails(
    override val advisorId: Long,
    val contractId: Long,
    val contractNumber: String? = null,
    override val documents: List<BeSafeDocument> = emptyList(),
    override val risks: List<HomeRisk> = emptyList(),
    override val claims: List<BeSafeClaimContractDelegate> = emptyList()
) : SnapshotSource
