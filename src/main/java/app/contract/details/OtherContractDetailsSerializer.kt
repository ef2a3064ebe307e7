/*
 * Writes and reads OtherContractDetails as six indexed elements: advisorId and contractId are
 * required longs, contractNumber is an optional string, and documents, risks and claims are
 * optional lists. serialize writes elements in index order and omits optional ones that still hold
 * their defaults. deserialize accepts them in any order and records which required ones arrived.
 * It builds the object only after the structure ends. The three list serializers come from
 * OtherContractDetails.childSerializers at indices 3 to 5, and the decoded lists stay typed as
 * List<Any> until the constructor call casts them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.contract.details

import app.claim.Claim
import app.serializers.Document
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object OtherContractDetailsSerializer : GeneratedSerializer<OtherContractDetails> {
    /**
     * Indices 0 to 5 follow the order of these calls and must match the positions used in
     * serialize, childSerializers, deserialize and the companion array; true marks an element
     * optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "lu.pelralio.domain.entities.contract.details.OtherContractDetails",
        this, 6
    ).apply {
        addElement("advisorId", false)
        addElement("contractId", false)
        addElement("contractNumber", true)
        addElement("documents", true)
        addElement("risks", true)
        addElement("claims", true)
    }

    override fun serialize(
        encoder: Encoder,
        value: OtherContractDetails
    ) {
        val output = encoder.beginStructure(descriptor)
        val saved_childSerializers = OtherContractDetails.childSerializers
        // Both ids are written on every call because they have no default to compare against.
        output.encodeLongElement(descriptor, 0, value.advisorId)
        output.encodeLongElement(descriptor, 1, value.contractId)
        // A null contractNumber is left out unless the format asks for defaults.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.contractNumber != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.contractNumber)
        }
        // Each list is skipped while it equals an empty list; for example, details with no claims
        // write nothing for index 5 unless the format encodes defaults.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.documents != listOf<Any>()) {
            output.encodeSerializableElement(descriptor, 3, saved_childSerializers[3]!!.value as KSerializer<List<Any>>, value.documents)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.risks != listOf<Any>()) {
            output.encodeSerializableElement(descriptor, 4, saved_childSerializers[4]!!.value as KSerializer<List<Any>>, value.risks)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.claims != listOf<Any>()) {
            output.encodeSerializableElement(descriptor, 5, saved_childSerializers[5]!!.value as KSerializer<List<Any>>, value.claims)
        }
        output.endStructure(descriptor)
    }

    /**
     * Gives one serializer per index in descriptor order, reusing the companion's list serializers
     * for indices 3 to 5.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val saved_childSerializers = OtherContractDetails.childSerializers
        return arrayOf(
            Long.serializer(),
            Long.serializer(),
            String.serializer().nullable,
            saved_childSerializers[3]!!.value,
            saved_childSerializers[4]!!.value,
            saved_childSerializers[5]!!.value,
        )
    }

    override fun deserialize(decoder: Decoder): OtherContractDetails {
        val input = decoder.beginStructure(descriptor)
        val saved_childSerializers = OtherContractDetails.childSerializers
        // seen gets bit 0x1 when advisorId is read and 0x2 when contractId is read; optional
        // elements set no bit.
        var seen = 0
        var advisorId = 0L
        var contractId = 0L
        var contractNumber: String? = null
        var documents: List<Any>? = null
        var risks: List<Any>? = null
        var claims: List<Any>? = null
        while (true) {
            // decodeElementIndex returns -1 once the structure has no more elements; an index
            // outside 0 to 5 stops decoding with UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    advisorId = input.decodeLongElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    contractId = input.decodeLongElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> contractNumber = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), contractNumber)
                // The list read so far is passed along as the previous value, so a repeated key is
                // decoded with the earlier list on hand.
                3 -> documents =
                    input.decodeSerializableElement(descriptor, 3, saved_childSerializers[3]!!.value as KSerializer<List<Any>>, documents)
                4 -> risks = input.decodeSerializableElement(descriptor, 4, saved_childSerializers[4]!!.value as KSerializer<List<Any>>, risks)
                5 -> claims =
                    input.decodeSerializableElement(descriptor, 5, saved_childSerializers[5]!!.value as KSerializer<List<Any>>, claims)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // advisorId and contractId are required
        if ((seen and 0x3) != 0x3) {
            // For example, input with only contractId leaves seen at 0x2; 0x2 and 0x3 gives 0x2,
            // not 0x3, so this throws and reports advisorId as missing.
            throwMissingFieldException(seen, 0x3, descriptor)
        }
        // Lists that never arrived become empty and contractNumber stays null, while both ids hold
        // decoded values because the check above passed.
        val result = OtherContractDetails(advisorId, contractId, contractNumber, (documents ?: listOf()) as List<Document>, (risks ?: listOf()) as List<OtherRisk>, (claims ?: listOf()) as List<Claim>)
        return result
    }
}
