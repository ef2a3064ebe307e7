package app.contract.details

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * documents holds TravelRisk, risks holds LifeRisk and claims holds plain strings. advisorId and
 * contractId are the only fields required when decoding.
 */
@Serializable
data class CivilLiabilityContractDetails(
        override val advisorId: Long,
        val contractId: Long,
        val contractNumber: String? = null,
        override val documents: List<TravelRisk> = emptyList(),
        /**
         * List of risks for this contract.
         */
        override val risks: List<LifeRisk> = emptyList(),

        /**
         * List of claims for this contract.
         */
        override val claims: List<String> = emptyList(),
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
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(TravelRisk.serializer()) },
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(LifeRisk.serializer()) },
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
        )
    }
}
