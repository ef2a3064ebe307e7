/*
 * Serializable claim record that, on construction, derives riskGroup from the raw riskGroupType
 * through ContractType.findByRawValue, then derives claimSummary from claimNature and that group
 * through ClaimNatureMapper.
 */
package app.claim

import contractmodel.ContractType
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus

@Serializable
data class ClaimDetails(
    val claimDate: String,
    val claimId: Long,
    val claimNature: String? = null,
    val claimNumber: String? = null,
    val claimRequestId: Long? = null,
    val declarationDate: String,
    val riskGroupType: Int,
    val riskDescription: String? = null,
    val affectedGuaranteesLabels: List<String> = emptyList(),
    private val status: ClaimStatus? = null
) {

    @Contextual
    val riskGroup: ContractType? = ContractType.findByRawValue(riskGroupType)
    /**
     * Must stay below riskGroup, because property initializers run in declaration order; placed
     * above it, riskGroup would still be null here.
     */
    val claimSummary = ClaimNatureMapper.toClaimType(claimNature, riskGroup)
}
