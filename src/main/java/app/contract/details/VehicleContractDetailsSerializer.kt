/*
 * Encodes and decodes VehicleContractDetails as six elements: two required Long ids, a nullable
 * contract number, and three lists of documents, risks and claims. The list serializers are not
 * built here but read from the VehicleContractDetails companion, whose serializers entries at
 * indices 3, 4 and 5 are taken through .value in serialize, deserialize and childSerializers
 * alike. serialize writes the ids always and skips a null number or an empty list unless the
 * format asks for defaults. deserialize fills locals in any order, flags each seen index in a
 * bitmask, and after the structure ends requires both ids before building the object, with empty
 * lists for absent ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package app.contract.details

import app.claim.Claim
import app.serializers.Document
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object VehicleContractDetailsSerializer : GeneratedSerializer<VehicleContractDetails> {
    override val descriptor: SerialDescriptor

    init {
        // Both ids are declared non-optional with false; the other four elements may be absent
        // from the input.
        descriptor = PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.contract.details.VehicleContractDetails", this, 6).apply {
            addElement("advisorId", false)
            addElement("contractId", false)
            addElement("contractNumber", true)
            addElement("documents", true)
            addElement("risks", true)
            addElement("claims", true)
        }
    }

    override fun serialize(encoder: Encoder, value: VehicleContractDetails) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // VehicleContractDetails here is its companion object, whose serializers array supplies
        // the element serializers for the lists.
        val tmp0_serialDesc = VehicleContractDetails
        output.encodeLongElement(serialDesc, 0, value.advisorId)
        output.encodeLongElement(serialDesc, 1, value.contractId)
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.contractNumber != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, value.contractNumber)
        }
        // Equality with emptyList compares contents, so any empty list is skipped, while a list
        // with even one document is written.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || value.documents != emptyList<Document>()) {
            output.encodeSerializableElement(serialDesc, 3, tmp0_serialDesc.serializers[3].value, value.documents)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || value.risks != emptyList<VehicleRisk>()) {
            output.encodeSerializableElement(serialDesc, 4, tmp0_serialDesc.serializers[4].value, value.risks)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || value.claims != emptyList<Claim>()) {
            output.encodeSerializableElement(serialDesc, 5, tmp0_serialDesc.serializers[5].value, value.claims)
        }
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): VehicleContractDetails {
        val serialDesc = descriptor
        // Elementary initialization of fields
        var bitMask0 = 0
        var local0: Long = 0L
        var local1: Long = 0L
        var local2: String? = null
        var local3: MutableList<Document>? = null
        var local4: MutableList<VehicleRisk>? = null
        var local5: MutableList<Claim>? = null
        val composite = decoder.beginStructure(serialDesc)
        val tmp0_serialDesc = VehicleContractDetails
        var readAll = true
        // The loop ends only when decodeElementIndex returns -1; any other index outside 0 to 5
        // throws UnknownFieldException instead of being skipped.
        loopLabel@ while (readAll) {
            when (val index = composite.decodeElementIndex(serialDesc)) {
                0 -> {
                    local0 = composite.decodeLongElement(serialDesc, 0)
                    bitMask0 = bitMask0 or 0x00000001
                }

                1 -> {
                    local1 = composite.decodeLongElement(serialDesc, 1)
                    bitMask0 = bitMask0 or 0x00000002
                }

                2 -> {
                    local2 = composite.decodeNullableSerializableElement(serialDesc, 2, StringSerializer, local2) as String?
                    bitMask0 = bitMask0 or 0x00000004
                }

                3 -> {
                    // The earlier list, null on first sight, is passed as the previous value when
                    // the key occurs again.
                    local3 = composite.decodeSerializableElement(serialDesc, 3, tmp0_serialDesc.serializers[3].value, local3) as MutableList<Document>?
                    bitMask0 = bitMask0 or 0x00000008
                }

                4 -> {
                    local4 = composite.decodeSerializableElement(serialDesc, 4, tmp0_serialDesc.serializers[4].value, local4) as MutableList<VehicleRisk>?
                    bitMask0 = bitMask0 or 0x00000010
                }

                5 -> {
                    local5 = composite.decodeSerializableElement(serialDesc, 5, tmp0_serialDesc.serializers[5].value, local5) as MutableList<Claim>?
                    bitMask0 = bitMask0 or 0x00000020
                }

                -1 -> readAll = false
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(serialDesc)
        // advisorId and contractId are required
        if ((bitMask0 and 0x3) != 0x3) {
            throwMissingFieldException(bitMask0, 0x3, serialDesc)
        }
        // local0 and local1 start at 0L, but the check above means both were read; lists still
        // null after the loop become empty lists.
        return VehicleContractDetails(
            advisorId = local0,
            contractId = local1,
            contractNumber = local2,
            documents = local3 ?: emptyList(),
            risks = local4 ?: emptyList(),
            claims = local5 ?: emptyList(),
        )
    }

    /**
     * Entries follow descriptor order, reusing the companion's list serializers at the same
     * indices that serialize and deserialize read.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val tmp0_serialDesc = VehicleContractDetails
        return arrayOf(
            LongSerializer,
            LongSerializer,
            StringSerializer.nullable,
            tmp0_serialDesc.serializers[3].value,
            tmp0_serialDesc.serializers[4].value,
            tmp0_serialDesc.serializers[5].value,
        )
    }
}
