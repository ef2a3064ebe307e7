/*
 * Holds a home contract's details as a SnapshotSource, with risks typed as HomeRisk. Encoding goes
 * through HomeContractDetailsSerializer, and the companion keeps a serializer for each property in
 * constructor order.
 */
package app.contract.details

import app.claim.Claim
import app.serializers.Document
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/** A home contract's details: advisorId and contractId are required. */
@Serializable(with = HomeContractDetailsSerializer::class)
data class HomeContractDetails(
    override val advisorId: Long,
    val contractId: Long,
    val contractNumber: String? = null,
    override val documents: List<Document> = emptyList(),
    override val risks: List<HomeRisk> = emptyList(),
    override val claims: List<Claim> = emptyList(),
) : SnapshotSource {
    /**
     * Slots 0 to 5 follow advisorId, contractId, contractNumber, documents, risks and claims. The
     * scalar serializers are built eagerly and the list serializers on first use; PUBLICATION lets
     * racing threads each build one but keeps a single result.
     */
    companion object {
        // The element serializers, by the index HomeContractDetailsSerializer gives each element
        val lazySerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazyOf(Long.serializer()),
            lazyOf(Long.serializer()),
            lazyOf(String.serializer().nullable),
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Document.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(HomeRisk.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Claim.serializer()) },
        )
    }
}
