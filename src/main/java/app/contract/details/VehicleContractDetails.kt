/*
 * Serializable details of a vehicle contract that also implement SnapshotSource, with a companion
 * array that holds one serializer per element.
 */
package app.contract.details

import app.claim.Claim
import app.serializers.Document
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * advisorId, documents, risks and claims override SnapshotSource members, so changing their types
 * affects that interface.
 */
@Serializable
data class VehicleContractDetails(
    override val advisorId: Long,
    val contractId: Long,
    val contractNumber: String? = null,
    override val documents: List<Document> = listOf(),
    override val risks: List<VehicleRisk> = listOf(),
    override val claims: List<Claim> = listOf(),
) : SnapshotSource {
    /**
     * The Long and String entries are ready at once through lazyOf, while the three list
     * serializers are built on first access; every entry is typed as a serializer of Any?, so the
     * user of an entry must cast it to the element's real type.
     */
    companion object {
        // The element serializers, by the index VehicleContractDetailsSerializer gives each element
        val serializers: Array<Lazy<KSerializer<Any?>>> = arrayOf(
            lazyOf(Long.serializer()),
            lazyOf(Long.serializer()),
            lazyOf(String.serializer().nullable),
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Document.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(VehicleRisk.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Claim.serializer()) },
        ) as Array<Lazy<KSerializer<Any?>>>
    }
}
