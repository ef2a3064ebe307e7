package app.contract.details

import app.claim.Claim
import app.serializers.Document
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * advisorId and contractId are the only fields required when decoding.
 */
@Serializable
data class CivilLiabilityContractDetails(
        override val advisorId: Long,
        val contractId: Long,
        val contractNumber: String? = null,
        override val documents: List<Document> = emptyList(),
        /**
         * List of risks for this contract.
         */
        override val risks: List<CivilLiabilityRisk> = emptyList(),

        /**
         * List of claims for this contract.
         */
        override val claims: List<Claim> = emptyList(),
): SnapshotSource {
    /**
     * With PUBLICATION, concurrent first calls may each build a serializer, but all callers end up
     * with the same stored value. Indices 0 to 2 stay null because those elements use fixed
     * serializers.
     */
    companion object {
        // Serializers of the list elements, indexed like the descriptor and created on first use
        internal val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
                null, null, null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Document.serializer()) },
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CivilLiabilityRisk.serializer()) },
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Claim.serializer()) },
        )
    }
}
