/*
 * Converts CivilLiabilityRisk to and from kotlinx.serialization formats across 19 indexed
 * elements. The descriptor fixes each element's name, index and optional flag. serialize writes
 * elements by those indices. deserialize reads them into locals, setting one bit per index it
 * sees. childSerializers supplies each element's serializer in the same index order. The formulas
 * and thirdParties list serializers come from CivilLiabilityRisk.childSerializers in all three
 * methods. A changed element must change at the same index in the descriptor, all three methods
 * and the constructor call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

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
 * The descriptor below passes this object as `this`, so PluginGeneratedSerialDescriptor can ask it
 * for childSerializers when it builds element descriptors.
 */
@OptIn(InternalSerializationApi::class)
public object CivilLiabilityRiskSerializer : GeneratedSerializer<CivilLiabilityRisk> {
    /**
     * Formats identify the type by this serial name, which differs from this file's package.
     * Renaming it changes what encoded data and polymorphic lookups expect.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.contract.details.CivilLiabilityRisk", this, 19).apply {
            // A true second argument lets the element be absent. Only canGenerateAttestation,
            // displayMode, id and suspended are false, and they are exactly the bits deserialize
            // demands. The order of these calls sets indices 0–18.
            addElement("amount", true)
            addElement("canGenerateAttestation", false)
            addElement("customLabel", true)
            addElement("description", true)
            addElement("displayMode", false)
            addElement("dueDate", true)
            addElement("endDate", true)
            addElement("entryDate", true)
            addElement("formulas", true)
            addElement("id", false)
            addElement("nextPaymentDate", true)
            addElement("paymentFrequency", true)
            addElement("paymentMode", true)
            addElement("rateFrequency", true)
            addElement("suspended", false)
            addElement("suspensionDate", true)
            addElement("type", true)
            addElement("subType", true)
            addElement("thirdParties", true)
        }

    /**
     * Every element write sits between beginStructure and endStructure, and each passes the
     * descriptor index that formats use to find the element's name.
     */
    override fun serialize(encoder: Encoder, value: CivilLiabilityRisk) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        with(compositeEncoder) {
            // An optional element is written only when it differs from its default or when
            // shouldEncodeElementDefault returns true, for example under a format set to encode
            // defaults. Otherwise a null amount is left out and decodes back to null.
            if (shouldEncodeElementDefault(descriptor, 0) || value.amount != null) {
                encodeNullableSerializableElement(descriptor, 0, Double.serializer(), value.amount)
            }
            // The four required elements are written unconditionally, since decoding rejects input
            // without them.
            encodeBooleanElement(descriptor, 1, value.canGenerateAttestation)
            if (shouldEncodeElementDefault(descriptor, 2) || value.customLabel != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.customLabel)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.description != null) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.description)
            }
            encodeLongElement(descriptor, 4, value.displayMode)
            if (shouldEncodeElementDefault(descriptor, 5) || value.dueDate != null) {
                // dueDate, endDate, entryDate, nextPaymentDate and suspensionDate all use the same
                // f_2 serializer.
                encodeNullableSerializableElement(descriptor, 5, f_2, value.dueDate)
            }

            if (shouldEncodeElementDefault(descriptor, 6) || value.endDate != null) {
                encodeNullableSerializableElement(descriptor, 6, f_2, value.endDate)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.entryDate != null) {
                encodeNullableSerializableElement(descriptor, 7, f_2, value.entryDate)
            }
            // List equality is structural, so any empty formulas list counts as the default and is
            // skipped. On decode an absent formulas becomes emptyList() again.
            if (shouldEncodeElementDefault(descriptor, 8) || value.formulas != emptyList<Formula>()) {
                // The serializer held at index 8 of CivilLiabilityRisk.childSerializers is cast to
                // a List<Formula> serializer. The `!!` throws if that slot is null.
                encodeSerializableElement(descriptor, 8, CivilLiabilityRisk.childSerializers[8]!!.value as KSerializer<List<Formula>>, value.formulas)
            }
            encodeLongElement(descriptor, 9, value.id)

            if (shouldEncodeElementDefault(descriptor, 10) || value.nextPaymentDate != null) {
                encodeNullableSerializableElement(descriptor, 10, f_2, value.nextPaymentDate)
            }
            if (shouldEncodeElementDefault(descriptor, 11) || value.paymentFrequency != null) {
                encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.paymentFrequency)
            }
            if (shouldEncodeElementDefault(descriptor, 12) || value.paymentMode != null) {
                encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.paymentMode)
            }
            if (shouldEncodeElementDefault(descriptor, 13) || value.rateFrequency != null) {
                encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.rateFrequency)
            }
            encodeBooleanElement(descriptor, 14, value.suspended)

            if (shouldEncodeElementDefault(descriptor, 15) || value.suspensionDate != null) {
                encodeNullableSerializableElement(descriptor, 15, f_2, value.suspensionDate)
            }
            if (shouldEncodeElementDefault(descriptor, 16) || value.type != null) {
                encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.type)
            }
            if (shouldEncodeElementDefault(descriptor, 17) || value.subType != null) {
                encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.subType)
            }
            // The comparison is structural here too, so an empty list of any element type is
            // skipped.
            if (shouldEncodeElementDefault(descriptor, 18) || value.thirdParties != emptyList<Any>()) {
                encodeSerializableElement(descriptor, 18, CivilLiabilityRisk.childSerializers[18]!!.value as KSerializer<List<Any>>, value.thirdParties)
            }
            // This closes the same compositeEncoder opened above and must follow the last element
            // write.
            endStructure(descriptor)
        }
    }

    /**
     * Returns one serializer per index in descriptor order, and PluginGeneratedSerialDescriptor
     * takes its element descriptors from this array. A misplaced entry would describe an element
     * with the wrong shape. `.nullable` appears exactly where deserialize uses a nullable local.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Double.serializer().nullable, Boolean.serializer(), String.serializer().nullable, String.serializer().nullable, Long.serializer(), f_2.nullable, f_2.nullable, f_2.nullable,
CivilLiabilityRisk.childSerializers[8]!!.value, Long.serializer(), f_2.nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Boolean.serializer(),
f_2.nullable, String.serializer().nullable, String.serializer().nullable, CivilLiabilityRisk.childSerializers[18]!!.value)
    }

    /**
     * Elements are read in whatever order the decoder reports them. Each value goes into its own
     * local, and bit (1 shl index) is set in bitMask0. Then the required bits are checked and the
     * object is built.
     */
    override fun deserialize(decoder: Decoder): CivilLiabilityRisk {
        // One Int holds 32 bits, enough for indices 0–18.
        var bitMask0 = 0
        var local0: Double? = null
        // false and 0L are placeholders. The required check fails whenever local1, local4, local9
        // or local14 was not decoded, so these values never reach the constructor.
        var local1: Boolean = false
        var local2: String? = null
        var local3: String? = null
        var local4: Long = 0L
        var local5: o_2? = null
        var local6: o_2? = null
        var local7: o_2? = null
        var local8: List<Formula>? = null
        var local9: Long = 0L
        var local10: o_2? = null
        var local11: String? = null
        var local12: String? = null
        var local13: String? = null
        var local14: Boolean = false
        var local15: o_2? = null
        var local16: String? = null
        var local17: String? = null
        var local18: List<Any>? = null
        val compositeDecoder = decoder.beginStructure(descriptor)
        // A key seen twice is decoded twice. The Boolean and Long elements keep the later value,
        // while the other elements receive the earlier value as previousValue.
        loop@while (true) {
            // Indices come from the descriptor, so anything outside 0–18 ends decoding with
            // UnknownFieldException.
            when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    local0 = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Double.serializer(), local0)
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    local1 = compositeDecoder.decodeBooleanElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x00000002
                }
                2 -> {
                    local2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
                    bitMask0 = bitMask0 or 0x00000004
                }
                3 -> {
                    local3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
                    bitMask0 = bitMask0 or 0x00000008
                }
                4 -> {
                    local4 = compositeDecoder.decodeLongElement(descriptor, 4)
                    bitMask0 = bitMask0 or 0x00000010
                }
                5 -> {
                    local5 = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, f_2, local5)
                    bitMask0 = bitMask0 or 0x00000020
                }
                6 -> {
                    local6 = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, f_2, local6)
                    bitMask0 = bitMask0 or 0x00000040
                }
                7 -> {
                    local7 = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, f_2, local7)
                    bitMask0 = bitMask0 or 0x00000080
                }
                8 -> {
                    local8 = compositeDecoder.decodeSerializableElement(descriptor, 8, CivilLiabilityRisk.childSerializers[8]!!.value as KSerializer<List<Formula>>, local8)
                    bitMask0 = bitMask0 or 0x00000100
                }
                9 -> {
                    local9 = compositeDecoder.decodeLongElement(descriptor, 9)
                    bitMask0 = bitMask0 or 0x00000200
                }
                10 -> {
                    local10 = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, f_2, local10)
                    bitMask0 = bitMask0 or 0x00000400
                }
                11 -> {
                    local11 = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, String.serializer(), local11)
                    bitMask0 = bitMask0 or 0x00000800
                }
                12 -> {
                    local12 = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, String.serializer(), local12)
                    bitMask0 = bitMask0 or 0x00001000
                }
                13 -> {
                    local13 = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, String.serializer(), local13)
                    bitMask0 = bitMask0 or 0x00002000
                }
                14 -> {
                    local14 = compositeDecoder.decodeBooleanElement(descriptor, 14)
                    bitMask0 = bitMask0 or 0x00004000
                }
                15 -> {
                    local15 = compositeDecoder.decodeNullableSerializableElement(descriptor, 15, f_2, local15)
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
                    // local18 is read as List<Any> and cast to List<RiskThirdParty> only when the
                    // object is built. Erasure makes that cast unchecked, hence the UNCHECKED_CAST
                    // suppression.
                    local18 = compositeDecoder.decodeSerializableElement(descriptor, 18, CivilLiabilityRisk.childSerializers[18]!!.value as KSerializer<List<Any>>, local18)
                    bitMask0 = bitMask0 or 0x00040000
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // The structure is closed before the required check. Example: input lacking only id leaves
        // bitMask0 and 0x4212 equal to 0x4012, so throwMissingFieldException reports id.
        compositeDecoder.endStructure(descriptor)
        // canGenerateAttestation, displayMode, id and suspended are required
        if ((bitMask0 and 0x4212) != 0x4212) throwMissingFieldException(bitMask0, 0x4212, descriptor)
        // Arguments are positional in index order and must line up with the constructor's
        // parameters. Absent lists become emptyList(), and other absent optional fields stay null.
        return CivilLiabilityRisk(
            local0,
            local1,
            local2,
            local3,
            local4,
            local5,
            local6,
            local7,
            local8 ?: emptyList(),
            local9,
            local10,
            local11,
            local12,
            local13,
            local14,
            local15,
            local16,
            local17,
            (local18 ?: emptyList()) as List<RiskThirdParty>
        )
    }
}
