/*
 * Holds one contract's details: advisor and contract ids, an optional number, and document, risk
 * and claim lists that default to empty, exposed through SnapshotSource. The companion's lazy list
 * serializers sit at indices 3 to 5, matching the constructor order documents, risks, claims.
 */
package app.contract.details

import app.claim.Claim
import app.serializers.Document
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class OtherContractDetails(
    override val advisorId: Long,
    val contractId: Long,
    val contractNumber: String? = null,
    override val documents: List<Document> = emptyList(),
    override val risks: List<OtherRisk> = emptyList(),
    override val claims: List<Claim> = emptyList()
) : SnapshotSource {
    companion object {

        // Serializers of the list properties, by element index; the other slots stay null
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            null,
            null,
            lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
                // In PUBLICATION mode, concurrent first reads may each build a serializer, but
                // every caller then gets the one value stored first.
                ListSerializer(Document.serializer())
            },
            lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(OtherRisk.serializer())
            },
            lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(Claim.serializer())
            }
        )
    }
}
