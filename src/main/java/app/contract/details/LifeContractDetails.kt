/*
 * Carries a life contract's identifiers, documents, risks and claims as a serializable
 * SnapshotSource value. Only advisorId and contractId have no default.
 */
package app.contract.details

import app.claim.Claim
import app.serializers.Document
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class LifeContractDetails(
        override val advisorId: Long,
        val contractId: Long,
        val contractNumber: String? = null,
        override val documents: List<Document> = emptyList(),
        override val risks: List<LifeRisk> = emptyList(),
        override val claims: List<Claim> = emptyList(),
): SnapshotSource {
    /**
     * Slots 0 to 2 stay null because those elements need no list serializer. PUBLICATION mode lets
     * concurrent first calls each build a serializer, but every caller gets the single value that
     * was published.
     */
    companion object {
        // The list serializers, by element index (3 documents, 4 risks, 5 claims)
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Document.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(LifeRisk.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Claim.serializer()) },
        )
    }
}
