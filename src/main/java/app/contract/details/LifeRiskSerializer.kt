/*
 * Converts LifeRisk to and from kotlinx.serialization formats across 21 indexed elements. The
 * descriptor assigns each element its index and optional flag. serialize writes by those indices.
 * deserialize collects values into locals while recording each index it sees as a bit.
 * childSerializers gives the per-index serializers from which the descriptor derives element
 * shapes. Only deathValueInPremiumPercentage and isReduced are mandatory. Every other element is
 * nullable and omitted from output when null unless defaults are requested. An element added or
 * moved must change at the same index in the descriptor, all three methods and the constructor
 * call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contract.details

import datetimeserializers.f_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import xj.o_2

/**
 * The descriptor below passes this object as `this`, so PluginGeneratedSerialDescriptor can fetch
 * childSerializers from it.
 */
@OptIn(InternalSerializationApi::class)
public object LifeRiskSerializer : GeneratedSerializer<LifeRisk> {
    /**
     * Formats identify LifeRisk by this serial name, not by this file's package. Changing it
     * changes what encoded data and polymorphic lookups expect.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.contract.details.LifeRisk", this, 21).apply {
            addElement("actuarialValue", true)
            addElement("actuarialValueCurrency", true)
            addElement("amount", true)
            addElement("currency", true)
            addElement("deathValue", true)
            addElement("deathValueCurrency", true)
            // This element (index 6, bit 0x40) and isReduced (index 11, bit 0x800) are the only
            // ones flagged non-optional.
            addElement("deathValueInPremiumPercentage", false)
            addElement("deathValueLabel", true)
            addElement("effectiveDate", true)
            addElement("initialDeath", true)
            addElement("initialDeathCurrency", true)
            addElement("isReduced", false)
            addElement("lifeAtTerm", true)
            addElement("lifeAtTermCurrency", true)
            addElement("name", true)
            addElement("periodicFrequency", true)
            addElement("productType", true)
            addElement("source", true)
            addElement("termDate", true)
            addElement("type", true)
            // Indices 0–19 are alphabetical, but displayMode is added last. It therefore takes
            // index 20 and presence bit 1 shl 20 = 0x100000.
            addElement("displayMode", true)
        }

    /**
     * Elements are written between beginStructure and endStructure. Each optional element is
     * written when it is not null or when shouldEncodeElementDefault returns true for its index.
     */
    override fun serialize(encoder: Encoder, value: LifeRisk) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        with(compositeEncoder) {
            // A null actuarialValue is absent from the output by default. deserialize then leaves
            // local0 null, so the value round-trips as null.
            if (shouldEncodeElementDefault(descriptor, 0) || value.actuarialValue != null) {
                encodeNullableSerializableElement(descriptor, 0, Double.serializer(), value.actuarialValue)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.actuarialValueCurrency != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.actuarialValueCurrency)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.amount != null) {
                encodeNullableSerializableElement(descriptor, 2, Double.serializer(), value.amount)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.currency != null) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.currency)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.deathValue != null) {
                encodeNullableSerializableElement(descriptor, 4, Double.serializer(), value.deathValue)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.deathValueCurrency != null) {
                encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.deathValueCurrency)
            }
            // Written unconditionally as a plain Double because it cannot be null and decoding
            // requires it.
            encodeDoubleElement(descriptor, 6, value.deathValueInPremiumPercentage)

            if (shouldEncodeElementDefault(descriptor, 7) || value.deathValueLabel != null) {
                encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.deathValueLabel)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.effectiveDate != null) {
                // effectiveDate and termDate are the only o_2 fields, and both go through f_2.
                encodeNullableSerializableElement(descriptor, 8, f_2, value.effectiveDate)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.initialDeath != null) {
                encodeNullableSerializableElement(descriptor, 9, Double.serializer(), value.initialDeath)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.initialDeathCurrency != null) {
                encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.initialDeathCurrency)
            }
            // isReduced is always written for the same reason as index 6.
            encodeBooleanElement(descriptor, 11, value.isReduced)

            if (shouldEncodeElementDefault(descriptor, 12) || value.lifeAtTerm != null) {
                encodeNullableSerializableElement(descriptor, 12, Double.serializer(), value.lifeAtTerm)
            }
            if (shouldEncodeElementDefault(descriptor, 13) || value.lifeAtTermCurrency != null) {
                encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.lifeAtTermCurrency)
            }
            if (shouldEncodeElementDefault(descriptor, 14) || value.name != null) {
                encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.name)
            }
            if (shouldEncodeElementDefault(descriptor, 15) || value.periodicFrequency != null) {
                encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.periodicFrequency)
            }

            if (shouldEncodeElementDefault(descriptor, 16) || value.productType != null) {
                encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.productType)
            }
            if (shouldEncodeElementDefault(descriptor, 17) || value.source != null) {
                encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.source)
            }
            if (shouldEncodeElementDefault(descriptor, 18) || value.termDate != null) {
                encodeNullableSerializableElement(descriptor, 18, f_2, value.termDate)
            }
            if (shouldEncodeElementDefault(descriptor, 19) || value.type != null) {
                encodeNullableSerializableElement(descriptor, 19, String.serializer(), value.type)
            }
            // displayMode here is a nullable Long, unlike the required Long in CivilLiabilityRisk,
            // so it is left out when null.
            if (shouldEncodeElementDefault(descriptor, 20) || value.displayMode != null) {
                encodeNullableSerializableElement(descriptor, 20, Long.serializer(), value.displayMode)
            }
            // Must come after the last element write to close the object.
            endStructure(descriptor)
        }
    }

    /**
     * One serializer per index, in descriptor order. The Double at index 6 and the Boolean at
     * index 11 are the only non-nullable entries, matching the two required elements. The
     * descriptor derives element descriptors from this array.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Double.serializer().nullable, String.serializer().nullable, Double.serializer().nullable, String.serializer().nullable, Double.serializer().nullable, String.serializer().nullable, Double.serializer(),
            String.serializer().nullable, f_2.nullable, Double.serializer().nullable, String.serializer().nullable, Boolean.serializer(),
            Double.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
            String.serializer().nullable, f_2.nullable, String.serializer().nullable, Long.serializer().nullable)
    }

    /**
     * Elements are read in the order the decoder reports them, setting bit (1 shl index) of
     * bitMask0 for each. The two required bits are then verified and the constructor is called.
     */
    override fun deserialize(decoder: Decoder): LifeRisk {
        // An Int holds 32 bits, so indices 0–20 fit in this single mask. The highest bit used is
        // 0x100000, for displayMode.
        var bitMask0 = 0
        var local0: Double? = null
        var local1: String? = null
        var local2: Double? = null
        var local3: String? = null
        var local4: Double? = null
        var local5: String? = null
        // 0.0 and false in local6 and local11 are placeholders. The required check rejects any
        // input that never set them.
        var local6: Double = 0.0
        var local7: String? = null
        var local8: o_2? = null
        var local9: Double? = null
        var local10: String? = null
        var local11: Boolean = false
        var local12: Double? = null
        var local13: String? = null
        var local14: String? = null
        var local15: String? = null
        var local16: String? = null
        var local17: String? = null
        var local18: o_2? = null
        var local19: String? = null
        var local20: Long? = null
        val compositeDecoder = decoder.beginStructure(descriptor)

        // A repeated key is decoded again. The Double and Boolean elements keep the last value,
        // while nullable elements get the earlier value passed as previousValue.
        loop@while (true) {
            // Indices come from this descriptor, so anything beyond 20 ends decoding with
            // UnknownFieldException.
            when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    local0 = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Double.serializer(), local0)
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    local1 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
                    bitMask0 = bitMask0 or 0x00000002
                }
                2 -> {
                    local2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, Double.serializer(), local2)
                    bitMask0 = bitMask0 or 0x00000004
                }
                3 -> {
                    local3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
                    bitMask0 = bitMask0 or 0x00000008
                }
                4 -> {
                    local4 = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, Double.serializer(), local4)
                    bitMask0 = bitMask0 or 0x00000010
                }
                5 -> {
                    local5 = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), local5)
                    bitMask0 = bitMask0 or 0x00000020
                }
                6 -> {
                    local6 = compositeDecoder.decodeDoubleElement(descriptor, 6)
                    bitMask0 = bitMask0 or 0x00000040
                }
                7 -> {
                    local7 = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(), local7)
                    bitMask0 = bitMask0 or 0x00000080
                }
                8 -> {
                    local8 = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, f_2, local8)
                    bitMask0 = bitMask0 or 0x00000100
                }
                9 -> {
                    local9 = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, Double.serializer(), local9)
                    bitMask0 = bitMask0 or 0x00000200
                }
                10 -> {
                    local10 = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, String.serializer(), local10)
                    bitMask0 = bitMask0 or 0x00000400
                }
                11 -> {
                    local11 = compositeDecoder.decodeBooleanElement(descriptor, 11)
                    bitMask0 = bitMask0 or 0x00000800
                }
                12 -> {
                    local12 = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, Double.serializer(), local12)
                    bitMask0 = bitMask0 or 0x00001000
                }
                13 -> {
                    local13 = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, String.serializer(), local13)
                    bitMask0 = bitMask0 or 0x00002000
                }
                14 -> {
                    local14 = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, String.serializer(), local14)
                    bitMask0 = bitMask0 or 0x00004000
                }
                15 -> {
                    local15 = compositeDecoder.decodeNullableSerializableElement(descriptor, 15, String.serializer(), local15)
                    bitMask0 = bitMask0 or 0x00008000
                }
                16 -> {
                    local16 = compositeDecoder.decodeNullableSerializableElement(descriptor, 16, String.serializer(), local16)
                    bitMask0 = bitMask0 or 0x00010000
                }
                17 -> {
                    local17 = compositeDecoder.decodeNullableSerializableElement(descriptor, 17, String.serializer(), local17)
                    bitMask0 = bitMask0 or 0x00020000
                }
                18 -> {
                    local18 = compositeDecoder.decodeNullableSerializableElement(descriptor, 18, f_2, local18)
                    bitMask0 = bitMask0 or 0x00040000
                }
                19 -> {
                    local19 = compositeDecoder.decodeNullableSerializableElement(descriptor, 19, String.serializer(), local19)
                    bitMask0 = bitMask0 or 0x00080000
                }
                20 -> {
                    local20 = compositeDecoder.decodeNullableSerializableElement(descriptor, 20, Long.serializer(), local20)
                    bitMask0 = bitMask0 or 0x00100000
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        // The structure is closed before the required check. Example: input with isReduced but no
        // deathValueInPremiumPercentage leaves bitMask0 and 0x840 equal to 0x800, not 0x840, so
        // throwMissingFieldException names deathValueInPremiumPercentage.
        compositeDecoder.endStructure(descriptor)

        // deathValueInPremiumPercentage (6) and isReduced (11) are required
        if ((bitMask0 and 0x840) != 0x840) throwMissingFieldException(bitMask0, 0x840, descriptor)
        // Arguments are positional in index order and must match LifeRisk's constructor parameter
        // order. Absent optional fields arrive as null, with no fallback values substituted.
        return LifeRisk(
            local0,
            local1,
            local2,
            local3,
            local4,
            local5,
            local6,
            local7,
            local8,
            local9,
            local10,
            local11,
            local12,
            local13,
            local14,
            local15,
            local16,
            local17,
            local18,
            local19,
            local20
        )
    }
}
