/*
 * Encodes and decodes ClaimDetails element by element, with twelve elements under the serial name
 * given in the descriptor. serialize always writes the required elements and writes optional ones
 * only when they differ from a default; the contractType and claimType defaults are derived from
 * riskGroupType and claimNature. deserialize collects the decoded values and a bitmask of which
 * elements were seen, then passes both to a ClaimDetails constructor without checking required
 * elements or filling defaults itself. Indexes in descriptor, childSerializers, serialize,
 * deserialize and ClaimDetails.serializers must stay aligned.
 */
package app.claim

import contractmodel.ContractType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ClaimDetailsSerializer : GeneratedSerializer<ClaimDetails> {
    /**
     * An element's position fixes the index used by every call below and the bit it sets in
     * deserialize; true marks an element the decoder may omit.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "lu.pelralio.domain.entities.claim.ClaimDetails",
            this,
            12,
        ).also {
            it.addElement("claimDate", false)
            it.addElement("claimId", false)
            it.addElement("claimNature", true)
            it.addElement("claimNumber", true)
            it.addElement("claimRequestId", true)
            it.addElement("declarationDate", false)
            it.addElement("riskGroupType", false)
            it.addElement("riskDescription", true)
            it.addElement("affectedGuaranteesLabels", true)
            it.addElement("status", true)
            it.addElement("contractType", true)
            it.addElement("claimType", true)
        }

    /**
     * Lists one serializer per element in descriptor order. Here claimDate and declarationDate are
     * plain strings, affectedGuaranteesLabels uses the entry at index 8 of
     * ClaimDetails.serializers as it is, and the entries at 9 to 11 are cast and made nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        LongSerializer,
        (StringSerializer).nullable,
        (StringSerializer).nullable,
        (LongSerializer).nullable,
        StringSerializer,
        IntSerializer,
        (StringSerializer).nullable,
        ClaimDetails.serializers[8]!!.value,
        (ClaimDetails.serializers[9]!!.value as KSerializer<ClaimStatus>).nullable,
        (ClaimDetails.serializers[10]!!.value as KSerializer<ContractType>).nullable,
        (ClaimDetails.serializers[11]!!.value as KSerializer<ClaimDisplayInfo>).nullable,
    )

    override fun serialize(
        encoder: Encoder,
        value: ClaimDetails,
    ) {
        // beginStructure opens the composite that endStructure closes at the end, and every
        // element write must happen between the two.
        val output = encoder.beginStructure(descriptor)
        val localclaimDate = value.claimDate
        // Dates are written with encodeStringElement, which matches the String-typed locals that
        // deserialize reads them into.
        output.encodeStringElement(descriptor, 0, localclaimDate)
        val localclaimId = value.claimId
        output.encodeLongElement(descriptor, 1, localclaimId)
        val localclaimNature = value.claimNature
        // claimNature, claimNumber, claimRequestId, riskDescription and status are skipped when
        // null, unless shouldEncodeElementDefault asks for defaults.
        if (output.shouldEncodeElementDefault(descriptor, 2) || localclaimNature != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, localclaimNature)
        }
        val localclaimNumber = value.claimNumber
        if (output.shouldEncodeElementDefault(descriptor, 3) || localclaimNumber != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, localclaimNumber)
        }
        val localclaimRequestId = value.claimRequestId
        if (output.shouldEncodeElementDefault(descriptor, 4) || localclaimRequestId != null) {
            output.encodeNullableSerializableElement(descriptor, 4, LongSerializer, localclaimRequestId)
        }
        val localdeclarationDate = value.declarationDate
        output.encodeStringElement(descriptor, 5, localdeclarationDate)
        val localriskGroupType = value.riskGroupType
        output.encodeIntElement(descriptor, 6, localriskGroupType)
        val localriskDescription = value.riskDescription
        if (output.shouldEncodeElementDefault(descriptor, 7) || localriskDescription != null) {
            output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, localriskDescription)
        }
        val localaffectedGuaranteesLabels = value.affectedGuaranteesLabels
        // The labels list is skipped when it equals an empty list. List equality compares
        // contents, so any empty list is left out, and deserialize then passes null for this
        // element.
        if (output.shouldEncodeElementDefault(descriptor, 8) ||
            localaffectedGuaranteesLabels != emptyList<String>()
        ) {
            output.encodeSerializableElement(
                descriptor,
                8,
                ClaimDetails.serializers[8]!!.value as KSerializer<List<String>>,
                localaffectedGuaranteesLabels,
            )
        }
        val localstatus = value.status
        if (output.shouldEncodeElementDefault(descriptor, 9) || localstatus != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                9,
                ClaimDetails.serializers[9]!!.value as KSerializer<ClaimStatus>,
                localstatus,
            )
        }
        // Element 10 carries value.riskGroup and is omitted when it equals ContractType.fromIndex
        // applied to riskGroupType. For example, if riskGroupType maps to the same ContractType
        // that riskGroup holds, nothing is written for this element.
        val localcontractType = value.riskGroup
        if (output.shouldEncodeElementDefault(descriptor, 10) ||
            localcontractType != ContractType.fromIndex(localriskGroupType)
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                10,
                ClaimDetails.serializers[10]!!.value as KSerializer<ContractType>,
                localcontractType,
            )
        }
        // Element 11 carries value.claimSummary and is omitted when it equals
        // ClaimNatureMapper.toClaimType of claimNature and the contract type handled at element
        // 10, so this default depends on the step above.
        val localclaimType = value.claimSummary
        if (output.shouldEncodeElementDefault(descriptor, 11) ||
            localclaimType != ClaimNatureMapper.toClaimType(localclaimNature, localcontractType)
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                11,
                ClaimDetails.serializers[11]!!.value as KSerializer<ClaimDisplayInfo>,
                localclaimType,
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ClaimDetails {
        // Reads elements in whatever order the decoder returns them until DECODE_DONE; any index
        // other than 0 to 11 raises UnknownFieldException.
        val source = decoder.beginStructure(descriptor)
        // Bit n records that element n was read, from bit 0 for claimDate up to bit 11
        // (0b1000_0000_0000) for claimType. The locals below stay at their placeholders when their
        // bit is unset.
        var flags: Int = 0
        var claimDate: String? = null
        var claimId: Long = 0L
        var claimNature: String? = null
        var claimNumber: String? = null
        var claimRequestId: Long? = null
        var declarationDate: String? = null
        var riskGroupType: Int = 0
        var riskDescription: String? = null
        var affectedGuaranteesLabels: List<String>? = null
        var status: ClaimStatus? = null
        var contractType: ContractType? = null
        var claimType: ClaimDisplayInfo? = null
        var readAllFields = true
        while (readAllFields) {
            when (val index = source.decodeElementIndex(descriptor)) {
                0 -> { claimDate = source.decodeStringElement(descriptor, 0); flags = flags or 0b0000_0000_0001 }
                CompositeDecoder.DECODE_DONE -> readAllFields = false
                1 -> { claimId = source.decodeLongElement(descriptor, 1); flags = flags or 0b0000_0000_0010 }
                // Nullable elements receive the value decoded so far as the previous value, so a
                // repeated element goes to the serializer together with the earlier result.
                2 -> { claimNature = source.decodeNullableSerializableElement(descriptor, 2, StringSerializer, claimNature); flags = flags or 0b0000_0000_0100 }
                3 -> { claimNumber = source.decodeNullableSerializableElement(descriptor, 3, StringSerializer, claimNumber); flags = flags or 0b0000_0000_1000 }
                4 -> { claimRequestId = source.decodeNullableSerializableElement(descriptor, 4, LongSerializer, claimRequestId); flags = flags or 0b0000_0001_0000 }
                5 -> { declarationDate = source.decodeStringElement(descriptor, 5); flags = flags or 0b0000_0010_0000 }
                6 -> { riskGroupType = source.decodeIntElement(descriptor, 6); flags = flags or 0b0000_0100_0000 }
                7 -> { riskDescription = source.decodeNullableSerializableElement(descriptor, 7, StringSerializer, riskDescription); flags = flags or 0b0000_1000_0000 }
                8 -> {
                    // The list serializer comes from the same ClaimDetails.serializers entry that
                    // serialize uses, so both directions go through one serializer.
                    affectedGuaranteesLabels =
                        source.decodeSerializableElement(
                            descriptor,
                            8,
                            ClaimDetails.serializers[8]!!.value as KSerializer<List<String>>,
                            affectedGuaranteesLabels,
                        )
                    flags = flags or 0b0001_0000_0000
                }
                9 -> {
                    status = source.decodeNullableSerializableElement(
                        descriptor,
                        9,
                        ClaimDetails.serializers[9]!!.value as KSerializer<ClaimStatus>,
                        status,
                    )
                    flags = flags or 0b0010_0000_0000
                }
                10 -> {
                    contractType = source.decodeNullableSerializableElement(
                        descriptor,
                        10,
                        ClaimDetails.serializers[10]!!.value as KSerializer<ContractType>,
                        contractType,
                    )
                    flags = flags or 0b0100_0000_0000
                }
                11 ->
                    {
                        claimType =
                            source.decodeNullableSerializableElement(
                                descriptor,
                                11,
                                ClaimDetails.serializers[11]!!.value as KSerializer<ClaimDisplayInfo>,
                                claimType,
                            )
                        flags = flags or 0b1000_0000_0000
                    }
                else -> throw UnknownFieldException(index)
            }
        }
        source.endStructure(descriptor)
        // The flags go first so the constructor can tell an absent element from one decoded as
        // null or zero. Nothing here requires claimDate or declarationDate, which reach the
        // constructor as null when missing, and nothing here computes contractType or claimType.
        return ClaimDetails(
            flags,
            claimDate,
            claimId,
            claimNature,
            claimNumber,
            claimRequestId,
            declarationDate,
            riskGroupType,
            riskDescription,
            affectedGuaranteesLabels,
            status,
            contractType,
            claimType,
        )
    }
}
