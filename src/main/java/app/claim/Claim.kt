/*
 * Holds one claim as it is encoded or decoded through ClaimSerializer rather than through
 * plugin-generated code. Besides its constructor fields it carries contractType and claimType.
 * These two are computed at construction from riskGroup and claimNature, and the serializer
 * overwrites them when the input supplies them.
 */
package app.claim

import contractmodel.ContractType
import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus

@Serializable(with = ClaimSerializer::class)
data class Claim(
    val claimDate: LocalDate,
    val claimId: Long,
    val claimNature: String? = null,
    val claimNumber: String? = null,
    val claimRequestId: Long? = null,
    val contractId: Long,
    val declarationDate: LocalDate,
    val hasDocumentToSubmit: Boolean,
    val lastStep: ClaimStep? = null,
    val riskGroup: Int,
    val riskId: Long? = null,
    val status: ClaimStatus? = null,
) {
    /**
     * Derived from riskGroup when the object is constructed; the internal setter lets
     * ClaimSerializer replace it with a decoded value afterwards.
     */
    var contractType: ContractType? = ContractType.fromIndex(riskGroup)
        internal set

    /**
     * Reads contractType, so it must stay declared after it, because property initializers run in
     * order. ClaimSerializer sets the two in the same order.
     */
    var claimType: ClaimDisplayInfo? = ClaimNatureMapper.toClaimType(claimNature, contractType)
        internal set

    companion object {
        // Serializers of the status, contractType and claimType elements, created on first use
        internal val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ClaimStatus.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ContractType.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { PolymorphicSerializer(ClaimDisplayInfo::class) },
        )
    }
}
