/*
 * Encodes and decodes Claim by hand in the shape the serialization plugin produces, under the
 * serial name given in the fourteen-element descriptor. serialize always writes the required
 * elements and writes optional ones only when they differ from their defaults. deserialize reads
 * elements in whatever order the decoder yields them and records each one in a bitmask. It then
 * rejects input that lacks any required element and recomputes contractType, then claimType, when
 * they are absent. Element indexes, bit positions and the entries of Claim.childSerializers must
 * all stay aligned with one another.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.claim

import contractmodel.ContractType
import kotlinx.datetime.LocalDate
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ClaimSerializer : GeneratedSerializer<Claim> {
    /**
     * An element's position fixes the index used by every encode and decode call below and the bit
     * it sets in deserialize; the boolean marks an element as optional, so a decoder may omit it.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "lu.pelralio.domain.entities.claim.Claim",
            this,
            14,
        ).also {
            it.addElement("claimDate", false)
            it.addElement("claimId", false)
            it.addElement("claimNature", true)
            it.addElement("claimNumber", true)
            it.addElement("claimRequestId", true)
            it.addElement("contractId", false)
            it.addElement("declarationDate", false)
            it.addElement("hasDocumentToSubmit", false)
            it.addElement("lastStep", true)
            it.addElement("riskGroup", false)
            it.addElement("riskId", true)
            it.addElement("status", true)
            it.addElement("contractType", true)
            it.addElement("claimType", true)
        }

    /**
     * Holds one serializer per descriptor element, index for index. Optional reference-typed
     * elements are wrapped in nullable, and the last three come from the lazily created entries of
     * Claim.childSerializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LocalDate.serializer(),
        LongSerializer,
        (StringSerializer).nullable,
        (StringSerializer).nullable,
        (LongSerializer).nullable,
        LongSerializer,
        LocalDate.serializer(),
        BooleanSerializer,
        (ClaimStep.serializer()).nullable,
        IntSerializer,
        (LongSerializer).nullable,
        (Claim.childSerializers[11]!!.value as KSerializer<ClaimStatus>).nullable,
        (Claim.childSerializers[12]!!.value as KSerializer<ContractType>).nullable,
        (Claim.childSerializers[13]!!.value as KSerializer<ClaimDisplayInfo>).nullable,
    )

    override fun serialize(
        encoder: Encoder,
        value: Claim,
    ) {
        val output = encoder.beginStructure(descriptor)
        val localclaimDate = value.claimDate
        // LocalDate goes through its own serializer rather than a primitive encode, so its encoded
        // form is whatever LocalDate.serializer() produces.
        output.encodeSerializableElement(descriptor, 0, LocalDate.serializer(), localclaimDate)
        val localclaimId = value.claimId
        output.encodeLongElement(descriptor, 1, localclaimId)
        val localclaimNature = value.claimNature
        // Optional elements are skipped when they hold their default, which is null here, unless
        // the format asks for defaults through shouldEncodeElementDefault. The same test repeats
        // for claimNumber, claimRequestId, lastStep, riskId and status.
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
        val localcontractId = value.contractId
        output.encodeLongElement(descriptor, 5, localcontractId)
        val localdeclarationDate = value.declarationDate
        output.encodeSerializableElement(descriptor, 6, LocalDate.serializer(), localdeclarationDate)
        val localhasDocumentToSubmit = value.hasDocumentToSubmit
        output.encodeBooleanElement(descriptor, 7, localhasDocumentToSubmit)
        val locallastStep = value.lastStep
        if (output.shouldEncodeElementDefault(descriptor, 8) || locallastStep != null) {
            output.encodeNullableSerializableElement(descriptor, 8, ClaimStep.serializer(), locallastStep)
        }
        val localriskGroup = value.riskGroup
        output.encodeIntElement(descriptor, 9, localriskGroup)
        val localriskId = value.riskId
        if (output.shouldEncodeElementDefault(descriptor, 10) || localriskId != null) {
            output.encodeNullableSerializableElement(descriptor, 10, LongSerializer, localriskId)
        }
        val localstatus = value.status
        if (output.shouldEncodeElementDefault(descriptor, 11) || localstatus != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                11,
                Claim.childSerializers[11]!!.value as KSerializer<ClaimStatus>,
                localstatus,
            )
        }
        // contractType is written only when it differs from ContractType.fromIndex(riskGroup),
        // since deserialize recomputes exactly that value when the element is missing. For
        // example, a Claim built by its constructor and never modified keeps the derived value, so
        // the element is left out.
        val localcontractType = value.contractType
        if (output.shouldEncodeElementDefault(descriptor, 12) ||
            localcontractType != ContractType.fromIndex(localriskGroup)
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                12,
                Claim.childSerializers[12]!!.value as KSerializer<ContractType>,
                localcontractType,
            )
        }
        // The claimType default is computed from the actual contractType handled just above, which
        // is the order deserialize uses to rebuild it, so an omitted element decodes to the same
        // value.
        val localclaimType = value.claimType
        if (output.shouldEncodeElementDefault(descriptor, 13) ||
            localclaimType != ClaimNatureMapper.toClaimType(localclaimNature, localcontractType)
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                13,
                Claim.childSerializers[13]!!.value as KSerializer<ClaimDisplayInfo>,
                localclaimType,
            )
        }
        output.endStructure(descriptor)
    }

    /**
     * Reads elements until DECODE_DONE and accepts any order; an index outside 0 to 13 raises
     * UnknownFieldException. The locals start as placeholders, and only those whose bit ends up
     * set in flags hold decoded data.
     */
    override fun deserialize(decoder: Decoder): Claim {
        val source = decoder.beginStructure(descriptor)
        // Bit n is set once element n has been read; for example, reading only claimDate and
        // riskGroup leaves flags at 0b00000010_00000001.
        var flags: Int = 0
        var claimDate: LocalDate? = null
        var claimId: Long = 0L
        var claimNature: String? = null
        var claimNumber: String? = null
        var claimRequestId: Long? = null
        var contractId: Long = 0L
        var declarationDate: LocalDate? = null
        var hasDocumentToSubmit: Boolean = false
        var lastStep: ClaimStep? = null
        var riskGroup: Int = 0
        var riskId: Long? = null
        var status: ClaimStatus? = null
        var contractType: ContractType? = null
        var claimType: ClaimDisplayInfo? = null
        var readAllFields = true
        while (readAllFields) {
            when (val index = source.decodeElementIndex(descriptor)) {
                0 -> {
                    // The previous value is passed so that a repeated element reaches the
                    // serializer together with what was decoded before; the same holds for every
                    // decodeSerializableElement call below.
                    claimDate = source.decodeSerializableElement(descriptor, 0, LocalDate.serializer(), claimDate)
                    flags = flags or 0b00000000_00000001
                }
                CompositeDecoder.DECODE_DONE -> readAllFields = false
                1 -> {
                    claimId = source.decodeLongElement(descriptor, 1)
                    flags = flags or 0b00000000_00000010
                }
                2 -> {
                    claimNature = source.decodeNullableSerializableElement(descriptor, 2, StringSerializer, claimNature)
                    flags = flags or 0b00000000_00000100
                }
                3 -> {
                    claimNumber = source.decodeNullableSerializableElement(descriptor, 3, StringSerializer, claimNumber)
                    flags = flags or 0b00000000_00001000
                }
                4 -> {
                    claimRequestId =
                        source.decodeNullableSerializableElement(descriptor, 4, LongSerializer, claimRequestId)
                    flags = flags or 0b00000000_00010000
                }
                5 -> {
                    contractId = source.decodeLongElement(descriptor, 5)
                    flags = flags or 0b00000000_00100000
                }
                6 -> {
                    declarationDate =
                        source.decodeSerializableElement(descriptor, 6, LocalDate.serializer(), declarationDate)
                    flags = flags or 0b00000000_01000000
                }
                7 -> {
                    hasDocumentToSubmit = source.decodeBooleanElement(descriptor, 7)
                    flags = flags or 0b00000000_10000000
                }
                8 -> {
                    lastStep =
                        source.decodeNullableSerializableElement(descriptor, 8, ClaimStep.serializer(), lastStep)
                    flags = flags or 0b00000001_00000000
                }
                9 -> {
                    riskGroup = source.decodeIntElement(descriptor, 9)
                    flags = flags or 0b00000010_00000000
                }
                10 -> {
                    riskId = source.decodeNullableSerializableElement(descriptor, 10, LongSerializer, riskId)
                    flags = flags or 0b00000100_00000000
                }
                11 -> {
                    status = source.decodeNullableSerializableElement(
                        descriptor,
                        11,
                        Claim.childSerializers[11]!!.value as KSerializer<ClaimStatus>,
                        status,
                    )
                    flags = flags or 0b00001000_00000000
                }
                12 -> {
                    contractType = source.decodeNullableSerializableElement(
                        descriptor,
                        12,
                        Claim.childSerializers[12]!!.value as KSerializer<ContractType>,
                        contractType,
                    )
                    flags = flags or 0b00010000_00000000
                }
                13 -> {
                    claimType = source.decodeNullableSerializableElement(
                        descriptor,
                        13,
                        Claim.childSerializers[13]!!.value as KSerializer<ClaimDisplayInfo>,
                        claimType,
                    )
                    flags = flags or 0b00100000_00000000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        source.endStructure(descriptor)
        // fail if a required field is missing
        if (flags and 0b00000010_11100011 != 0b00000010_11100011) {
            // The mask covers bits 0, 1, 5, 6, 7 and 9, the six elements declared non-optional.
            // If, say, contractId is missing, bit 5 is clear, the masked value differs from the
            // mask and the exception is raised with flags and the mask.
            throwMissingFieldException(flags, 0b00000010_11100011, descriptor)
        }
        // A clear bit 12 means contractType was absent, so it is rebuilt from riskGroup; this is
        // the same default the Claim property uses and the one serialize compared against.
        if (flags and 0b00010000_00000000 != 0b00010000_00000000) {
            contractType = ContractType.fromIndex(riskGroup)
        }
        // Runs after the contractType step so the claimType default sees the final contractType,
        // whether decoded or rebuilt. A contractType present in the input as null stays null and
        // is passed on as null.
        if (flags and 0b00100000_00000000 != 0b00100000_00000000) {
            claimType =
                ClaimNatureMapper.toClaimType(claimNature, contractType)
        }
        // claimDate and declarationDate cannot be null here because the mask check above required
        // bits 0 and 6. The constructor computes its own contractType and claimType, which the
        // also block then overwrites.
        return Claim(
            claimDate = claimDate!!,
            claimId = claimId,
            claimNature = claimNature,
            claimNumber = claimNumber,
            claimRequestId = claimRequestId,
            contractId = contractId,
            declarationDate = declarationDate!!,
            hasDocumentToSubmit = hasDocumentToSubmit,
            lastStep = lastStep,
            riskGroup = riskGroup,
            riskId = riskId,
            status = status,
        ).also {
            // Assigned in this order through the internal setters so that the decoded or rebuilt
            // values replace those the constructor derived.
            it.contractType = contractType
            it.claimType = claimType
        }
    }
}
