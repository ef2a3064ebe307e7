/*
 * Encodes and decodes MobilityRiskThirdParty as a structure of seven elements, keyed by the names
 * in the descriptor built at construction. serialize writes the two required elements, licenceDate
 * and unknownDriver, unconditionally and the five nullable ones only when set or when the format
 * asks for defaults. deserialize reads elements in whatever order the decoder yields them, records
 * each seen index as a bit, and after the structure ends rejects input lacking either required
 * element before calling the constructor. childSerializers lists one serializer per element in
 * descriptor order, so indices in all three places must stay aligned. The file-level suppressions
 * and opt-in give access to the library's internal serializer types imported below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.contract.details

import kotlinx.datetime.LocalDate
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object MobilityRiskThirdPartySerializer : GeneratedSerializer<MobilityRiskThirdParty> {
    override val descriptor: SerialDescriptor

    init {
        // The descriptor takes the serial name string as given and declares 7 elements; the second
        // argument of addElement marks an element optional, so only licenceDate and unknownDriver
        // are required.
        descriptor = PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.contract.details.MobilityRiskThirdParty", this, 7).apply {
            addElement("civilLiabilityBonusPenalty", true)
            addElement("common", true)
            addElement("driverId", true)
            addElement("licenceDate", false)
            addElement("propertyDamageBonusPenalty", true)
            addElement("thpType", true)
            addElement("unknownDriver", false)
        }
    }

    override fun serialize(encoder: Encoder, value: MobilityRiskThirdParty) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // shouldEncodeElementDefault lets the format force output; otherwise a null value is
        // skipped, and decoding then leaves that property null.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.civilLiabilityBonusPenalty != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, LongSerializer, value.civilLiabilityBonusPenalty)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.common != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, RiskThirdParty.serializer(), value.common)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.driverId != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, LongSerializer, value.driverId)
        }
        // licenceDate is non-null and required, so it is written with the plain LocalDate
        // serializer every time.
        output.encodeSerializableElement(serialDesc, 3, LocalDate.serializer(), value.licenceDate)
        if (output.shouldEncodeElementDefault(serialDesc, 4) || value.propertyDamageBonusPenalty != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, LongSerializer, value.propertyDamageBonusPenalty)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || value.thpType != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, value.thpType)
        }
        output.encodeBooleanElement(serialDesc, 6, value.unknownDriver)
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): MobilityRiskThirdParty {
        val serialDesc = descriptor
        // Elementary initialization of fields
        var bitMask0 = 0
        var local0: Long? = null
        var local1: RiskThirdParty? = null
        var local2: Long? = null
        var local3: LocalDate? = null
        var local4: Long? = null
        var local5: String? = null
        var local6: Boolean = false
        val composite = decoder.beginStructure(serialDesc)
        var readAll = true
        // decodeElementIndex returns the next element's index, or -1 once the structure is done; a
        // repeated key just overwrites the local and sets the same bit again.
        loopLabel@ while (readAll) {
            when (val index = composite.decodeElementIndex(serialDesc)) {
                0 -> {
                    local0 = composite.decodeNullableSerializableElement(serialDesc, 0, LongSerializer, local0) as Long?
                    bitMask0 = bitMask0 or 0x00000001
                }

                1 -> {
                    local1 = composite.decodeNullableSerializableElement(serialDesc, 1, RiskThirdParty.serializer(), local1) as RiskThirdParty?
                    bitMask0 = bitMask0 or 0x00000002
                }

                2 -> {
                    local2 = composite.decodeNullableSerializableElement(serialDesc, 2, LongSerializer, local2) as Long?
                    bitMask0 = bitMask0 or 0x00000004
                }

                3 -> {
                    local3 = composite.decodeSerializableElement(serialDesc, 3, LocalDate.serializer(), local3) as LocalDate?
                    bitMask0 = bitMask0 or 0x00000008
                }

                4 -> {
                    local4 = composite.decodeNullableSerializableElement(serialDesc, 4, LongSerializer, local4) as Long?
                    bitMask0 = bitMask0 or 0x00000010
                }

                5 -> {
                    local5 = composite.decodeNullableSerializableElement(serialDesc, 5, StringSerializer, local5) as String?
                    bitMask0 = bitMask0 or 0x00000020
                }

                6 -> {
                    local6 = composite.decodeBooleanElement(serialDesc, 6)
                    bitMask0 = bitMask0 or 0x00000040
                }

                -1 -> readAll = false
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(serialDesc)
        // licenceDate and unknownDriver are required
        if ((bitMask0 and 0x48) != 0x48) {
            throwMissingFieldException(bitMask0, 0x48, serialDesc)
        }
        // local3!! relies on the check above: bit 3 set means index 3 was decoded with the
        // non-null LocalDate serializer.
        return MobilityRiskThirdParty(
            civilLiabilityBonusPenalty = local0,
            common = local1,
            driverId = local2,
            licenceDate = local3!!,
            propertyDamageBonusPenalty = local4,
            thpType = local5,
            unknownDriver = local6,
        )
    }

    /**
     * The order must match the descriptor's element indices; the nullable wrappers mark the five
     * optional elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer.nullable,
        RiskThirdParty.serializer().nullable,
        LongSerializer.nullable,
        LocalDate.serializer(),
        LongSerializer.nullable,
        StringSerializer.nullable,
        BooleanSerializer,
    )
}
