package app.contract.details

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class OtherContractDetails(
    val advisorId: Long,
    val contractId: Long,
    val contractNumber: String? = null,
    val documents: List<Step> = emptyList(),
    val risks: List<OtherRisk> = emptyList(),
    val claims: List<OtherClaim> = emptyList()
) : SnapshotSource {
    /**
     * SnapshotSource members read straight through to properties: items is claims, timestamp is
     * advisorId, tags is risks and steps is documents.
     */
    override val items get() = claims
    override val timestamp get() = advisorId
    override val tags get() = risks
    override val steps get() = documents

    companion object {

        // Serializers of the list properties, by element index; the other slots stay null
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            null,
            null,
            lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
                // Slots 3, 4 and 5 match documents, risks and claims. The first three properties
                // get no entry.
                ListSerializer(Step.serializer())
            },
            lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(OtherRisk.serializer())
            },
            lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(OtherClaim.serializer())
            }
        )
    }
}
