/*
 * Converts HomeRisk to and from kotlinx.serialization formats by mapping its 19 properties to
 * indexed descriptor elements. serialize always writes the required elements, and writes the
 * optional ones only when they are non-null or non-empty or when the format asks for defaults.
 * deserialize accepts elements in any order, records each arrival in a bit mask, rejects input
 * that lacks a required element, then calls the HomeRisk constructor positionally. The descriptor,
 * childSerializers, the encode and decode indices and the constructor arguments are all addressed
 * by the same element index, so they must stay aligned. The file-level suppression lets this code
 * reach internal helpers of the library such as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contract.details

import kotlinx.datetime.LocalDate
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The opt-in is needed because GeneratedSerializer and PluginGeneratedSerialDescriptor belong to
 * the library's internal and experimental API.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object HomeRiskSerializer : GeneratedSerializer<HomeRisk> {
    /**
     * The element count of 19 must equal the number of addElement calls. Passing this lets the
     * descriptor take each element's descriptor from childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.contract.details.HomeRisk", this, 19).apply {
                // The position of each addElement call is the element index used everywhere below;
                // "id" is the tenth call, so it is index 9. The boolean marks the element
                // optional.
                addElement("amount", true)
                // Elements added with false (here, displayMode, id and suspended) are required,
                // and decoding fails without them.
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
                addElement("habitation", true)
                addElement("thirdParty", true)
            }

    /**
     * The cast is unchecked because the formulas serializer comes from HomeRisk.childSerializers
     * as an untyped entry.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: HomeRisk) {
        // Properties are copied into locals once, so each one is read a single time for both the
        // default test and the write.
        val thirdParty = value.thirdParty
        val habitation = value.habitation
        val type = value.type
        val susDate = value.suspensionDate
        val amt = value.amount

        // Every element must be written between beginStructure and the matching endStructure call
        // at the end of the method.
        val compositeOutput = encoder.beginStructure(descriptor)
        // Only index 8 of this array is read, for the formulas list; the other elements use fixed
        // serializers.
        val kSerializerArr = HomeRisk.childSerializers

        // Optional elements are written only when they differ from their default or defaults are encoded
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || amt != null) {
            // The nullable-element call writes null itself, so the plain DoubleSerializer is
            // enough here.
            compositeOutput.encodeNullableSerializableElement(descriptor, 0, DoubleSerializer, amt)
        }

        val canGen = value.canGenerateAttestation
        val rate = value.rateFrequency
        val payMode = value.paymentMode
        val payFreq = value.paymentFrequency
        val nextPay = value.nextPaymentDate
        val formulas = value.formulas
        val entry = value.entryDate
        val end = value.endDate
        val due = value.dueDate
        val description = value.description
        val custom = value.customLabel

        // Required primitives are written unconditionally, with no default check.
        compositeOutput.encodeBooleanElement(descriptor, 1, canGen)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || custom != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, StringSerializer, custom)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || description != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 3, StringSerializer, description)
        }
        compositeOutput.encodeLongElement(descriptor, 4, value.displayMode)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || due != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 5, LocalDate.serializer(), due)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || end != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 6, LocalDate.serializer(), end)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || entry != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 7, LocalDate.serializer(), entry)
        }
        // The comparison uses list equality, so any empty list counts as the default; a non-empty
        // list is always written.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || formulas != emptyList<Formula>()) {
            // Formulas is a non-null list, so it uses the non-nullable element call.
            compositeOutput.encodeSerializableElement(
                descriptor,
                8,
                kSerializerArr[8]!!.value as KSerializer<List<Formula>>,
                formulas
            )
        }
        // id is required and is always written, even when it is zero.
        compositeOutput.encodeLongElement(descriptor, 9, value.id)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 10) || nextPay != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 10, LocalDate.serializer(), nextPay)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 11) || payFreq != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 11, StringSerializer, payFreq)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 12) || payMode != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 12, StringSerializer, payMode)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 13) || rate != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 13, StringSerializer, rate)
        }
        compositeOutput.encodeBooleanElement(descriptor, 14, value.suspended)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 15) || susDate != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 15, LocalDate.serializer(), susDate)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 16) || type != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 16, StringSerializer, type)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 17) || habitation != null) {
            // Nested objects use their own serializers; with defaults off, a null habitation
            // leaves the element out entirely.
            compositeOutput.encodeNullableSerializableElement(descriptor, 17, HabitationSerializer, habitation)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 18) || thirdParty != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 18, HabitationThirdPartySerializer, thirdParty)
        }

        compositeOutput.endStructure(descriptor)
    }

    /**
     * The order must match the descriptor indices; the nullable wrappers mark the elements that
     * may hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 8 is taken from HomeRisk.childSerializers rather than built here, exactly as
        // serialize and deserialize do.
        val kSerializerArr = HomeRisk.childSerializers
        return arrayOf(
            DoubleSerializer.nullable,
            BooleanSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer,
            LocalDate.serializer().nullable,
            LocalDate.serializer().nullable,
            LocalDate.serializer().nullable,
            kSerializerArr[8]!!.value,
            LongSerializer,
            LocalDate.serializer().nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer,
            LocalDate.serializer().nullable,
            StringSerializer.nullable,
            HabitationSerializer.nullable,
            HabitationThirdPartySerializer.nullable
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): HomeRisk {
        val localVal = descriptor
        val compositeInput = decoder.beginStructure(localVal)
        val kSerializerArr = HomeRisk.childSerializers
        // Optional locals start at null, or formulas at an empty list after the elvis below, so
        // skipped elements decode to the same values serialize treats as defaults.
        var dueDate: LocalDate? = null
        var habitation: Habitation? = null
        var type: String? = null
        var suspensionDate: LocalDate? = null
        var formulas: List<Formula>? = null
        var nextPaymentDate: LocalDate? = null
        var thirdParty: HabitationThirdParty? = null
        var paymentFrequency: String? = null
        var description: String? = null
        var paymentMode: String? = null
        var rateFrequency: String? = null
        var amount: Double? = null
        var customLabel: String? = null
        // These zero and false starting values are only placeholders; the required-field check
        // makes sure that each one is overwritten before use.
        var displayMode = 0L
        var id = 0L
        // Bit n is set once element n has been read
        var bitMask0 = 0
        var loopFlag = true
        var canGenerateAttestation = false
        var suspended = false
        var endDate: LocalDate? = null
        var entryDate: LocalDate? = null

        // Elements may arrive in any order and some may be absent, so the loop asks the decoder
        // for the next index each time.
        while (loopFlag) {
            // Any index outside 0 to 18 raises UnknownFieldException.
            when (val index = compositeInput.decodeElementIndex(localVal)) {
                -1 -> loopFlag = false
                0 -> {
                    // The current value is passed as the previous value; if an element appears
                    // twice, the later read wins and the bit is simply set again.
                    amount = compositeInput.decodeNullableSerializableElement(localVal, 0, DoubleSerializer, amount); bitMask0 = bitMask0 or 1
                }
                1 -> { canGenerateAttestation = compositeInput.decodeBooleanElement(localVal, 1); bitMask0 = bitMask0 or 2 }
                2 -> { customLabel = compositeInput.decodeNullableSerializableElement(localVal, 2, StringSerializer, customLabel); bitMask0 = bitMask0 or 4 }
                3 -> { description = compositeInput.decodeNullableSerializableElement(localVal, 3, StringSerializer, description); bitMask0 = bitMask0 or 8 }
                4 -> { displayMode = compositeInput.decodeLongElement(localVal, 4); bitMask0 = bitMask0 or 16 }
                5 -> { dueDate = compositeInput.decodeNullableSerializableElement(localVal, 5, LocalDate.serializer(), dueDate); bitMask0 = bitMask0 or 32 }
                6 -> { endDate = compositeInput.decodeNullableSerializableElement(localVal, 6, LocalDate.serializer(), endDate); bitMask0 = bitMask0 or 64 }
                7 -> { entryDate = compositeInput.decodeNullableSerializableElement(localVal, 7, LocalDate.serializer(), entryDate); bitMask0 = bitMask0 or 128 }
                // A repeated formulas element receives the earlier list as its previous value.
                8 -> { formulas = compositeInput.decodeSerializableElement(localVal, 8, kSerializerArr[8]!!.value as KSerializer<List<Formula>>, formulas); bitMask0 = bitMask0 or 256 }
                9 -> { id = compositeInput.decodeLongElement(localVal, 9); bitMask0 = bitMask0 or 512 }
                10 -> { nextPaymentDate = compositeInput.decodeNullableSerializableElement(localVal, 10, LocalDate.serializer(), nextPaymentDate); bitMask0 = bitMask0 or 1024 }
                11 -> { paymentFrequency = compositeInput.decodeNullableSerializableElement(localVal, 11, StringSerializer, paymentFrequency); bitMask0 = bitMask0 or 2048 }
                12 -> { paymentMode = compositeInput.decodeNullableSerializableElement(localVal, 12, StringSerializer, paymentMode); bitMask0 = bitMask0 or 4096 }
                13 -> { rateFrequency = compositeInput.decodeNullableSerializableElement(localVal, 13, StringSerializer, rateFrequency); bitMask0 = bitMask0 or 8192 }
                14 -> { suspended = compositeInput.decodeBooleanElement(localVal, 14); bitMask0 = bitMask0 or 16384 }
                15 -> { suspensionDate = compositeInput.decodeNullableSerializableElement(localVal, 15, LocalDate.serializer(), suspensionDate); bitMask0 = bitMask0 or 32768 }
                16 -> { type = compositeInput.decodeNullableSerializableElement(localVal, 16, StringSerializer, type); bitMask0 = bitMask0 or 65536 }
                17 -> { habitation = compositeInput.decodeNullableSerializableElement(localVal, 17, HabitationSerializer, habitation); bitMask0 = bitMask0 or 131072 }
                // 262144 is 1 shl 18, the bit for element 18; each branch sets bit n for its own
                // index n.
                18 -> { thirdParty = compositeInput.decodeNullableSerializableElement(localVal, 18, HabitationThirdPartySerializer, thirdParty); bitMask0 = bitMask0 or 262144 }
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure runs before the check. For example, input without id gives a mask of
        // 0x4012, and 0x4012 and 0x4212 is 0x4012, not 0x4212, so the check reports the missing
        // field.
        compositeInput.endStructure(localVal)
        // canGenerateAttestation, displayMode, id and suspended are required
        if ((bitMask0 and 0x4212) != 0x4212) throwMissingFieldException(bitMask0, 0x4212, localVal)
        // The arguments follow descriptor order. Swapping two fields of the same type, such as the
        // date or string elements, would still compile and would mix up values.
        return HomeRisk(
            amount, canGenerateAttestation, customLabel, description, displayMode, dueDate, endDate, entryDate, formulas ?: emptyList(), id,
            nextPaymentDate, paymentFrequency, paymentMode, rateFrequency, suspended, suspensionDate, type, habitation, thirdParty
        )
    }
}
