/*
 * Describes one contract risk as a serializable record, keeping the raw numeric contract type next
 * to a ContractType resolved from it.
 */
package app.claim

import contractmodel.ContractType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The serial name keeps the encoded type identifier stable even if this class is renamed or moved.
 */
@Serializable
@SerialName("lu.pelralio.domain.entities.claim.Risk")
data class Risk(
    val contractId: Long,
    val contractNumber: String? = null,
    val contractStartDate: String,
    val contractType: Int,
    val description: String? = null,
    val riskId: Long,
    val riskGroup: String? = null
) {
    // Serialized, but not part of equals, hashCode and toString
    @Contextual
    val type: ContractType? = ContractType.fromRaw(contractType)
}
