/*
 * Converts BeSafeRisk values to and from any kotlinx.serialization format through a 19-element
 * descriptor whose element positions 0 to 18 are shared by serialize, childSerializers,
 * deserialize and the final BeSafeRisk constructor call, so every position must stay in step
 * across all four. Encoding always writes the four required elements and writes the others only
 * when they differ from null or an empty list, or when the format asks for defaults. Decoding
 * reads elements in any order into locals and records each index seen in a bitmask. It then checks
 * the required bits before building the object. The two list elements take their serializers from
 * BeSafeRisk.serializers at indices 8 and 18.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contract.details

import kotlinx.datetime.LocalDate
import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object BeSafeRiskSerializer : GeneratedSerializer<BeSafeRisk> {
    /**
     * The order of addElement calls fixes each element's index. The four elements with isOptional
     * = false are canGenerateAttestation, displayMode, id and suspended, and they match the bits
     * of the required mask 16914 checked in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.contract.details.BeSafeRisk", this, 19).apply {
        addElement("amount", isOptional = true)
        addElement("canGenerateAttestation", isOptional = false)
        addElement("customLabel", isOptional = true)
        addElement("description", isOptional = true)
        addElement("displayMode", isOptional = false)
        addElement("dueDate", isOptional = true)
        addElement("endDate", isOptional = true)
        addElement("entryDate", isOptional = true)
        addElement("formulas", isOptional = true)
        addElement("id", isOptional = false)
        addElement("nextPaymentDate", isOptional = true)
        addElement("paymentFrequency", isOptional = true)
        addElement("paymentMode", isOptional = true)
        addElement("rateFrequency", isOptional = true)
        addElement("suspended", isOptional = false)
        addElement("suspensionDate", isOptional = true)
        addElement("type", isOptional = true)
        addElement("contractType", isOptional = true)
        addElement("thirdParties", isOptional = true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: BeSafeRisk) {
        val output = encoder.beginStructure(descriptor)
        // Only entries 8 and 18 are read, each through !!, so BeSafeRisk.serializers must hold
        // non-null lazies at those positions. The unchecked casts below assume they yield list
        // serializers of Formula and HabitationThirdParty.
        val serializers = BeSafeRisk.serializers
        // Example: with Json and encodeDefaults off, shouldEncodeElementDefault returns false, so
        // a null amount is left out of the output entirely. A non-null amount is always written,
        // and with encodeDefaults on even a null is written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.amount != null) {
            output.encodeNullableSerializableElement(descriptor, 0, Double.serializer(), value.amount)
        }
        // Required elements have no default value, so they are written with no check.
        output.encodeBooleanElement(descriptor, 1, value.canGenerateAttestation)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.customLabel != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.customLabel)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.description != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.description)
        }
        output.encodeLongElement(descriptor, 4, value.displayMode)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.dueDate != null) {
            output.encodeNullableSerializableElement(descriptor, 5, LocalDate.serializer(), value.dueDate)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.endDate != null) {
            output.encodeNullableSerializableElement(descriptor, 6, LocalDate.serializer(), value.endDate)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.entryDate != null) {
            output.encodeNullableSerializableElement(descriptor, 7, LocalDate.serializer(), value.entryDate)
        }
        // Lists are compared with an empty list rather than null, since emptiness is their default
        // state here; a list holding any element is always written.
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.formulas != emptyList<Formula>()) {
            // The list is not nullable, so the non-null encode call is used instead of the
            // nullable one.
            output.encodeSerializableElement(descriptor, 8, serializers[8]!!.value as KSerializer<List<Formula>>, value.formulas)
        }
        output.encodeLongElement(descriptor, 9, value.id)
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.nextPaymentDate != null) {
            output.encodeNullableSerializableElement(descriptor, 10, LocalDate.serializer(), value.nextPaymentDate)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.paymentFrequency != null) {
            output.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.paymentFrequency)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.paymentMode != null) {
            output.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.paymentMode)
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.rateFrequency != null) {
            output.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.rateFrequency)
        }
        output.encodeBooleanElement(descriptor, 14, value.suspended)
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.suspensionDate != null) {
            output.encodeNullableSerializableElement(descriptor, 15, LocalDate.serializer(), value.suspensionDate)
        }
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.type != null) {
            output.encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.type)
        }
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.contractType != null) {
            output.encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.contractType)
        }
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.thirdParties != emptyList<HabitationThirdParty>()) {
            output.encodeSerializableElement(descriptor, 18, serializers[18]!!.value as KSerializer<List<HabitationThirdParty>>, value.thirdParties)
        }
        output.endStructure(descriptor)
    }

    /**
     * Returns one serializer per element in descriptor order; each type and its nullability must
     * match what serialize writes and deserialize reads at the same position.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = BeSafeRisk.serializers
        return arrayOf<KSerializer<*>>(Double.serializer().nullable, Boolean.serializer(), String.serializer().nullable, String.serializer().nullable, Long.serializer(), LocalDate.serializer().nullable, LocalDate.serializer().nullable, LocalDate.serializer().nullable, serializers[8]!!.value, Long.serializer(), LocalDate.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Boolean.serializer(), LocalDate.serializer().nullable, String.serializer().nullable, String.serializer().nullable, serializers[18]!!.value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): BeSafeRisk {
        // Bit i is set once element i has been read: 1 for amount, 2 for canGenerateAttestation
        // and so on, up to 262144 for thirdParties.
        var bitMask = 0
        var amount: Double? = null
        // The required primitives start at placeholder values. These values reach the constructor
        // only after the mask check proves the field was read.
        var canGenerateAttestation: Boolean = false
        var customLabel: String? = null
        var description: String? = null
        var displayMode: Long = 0L
        var dueDate: LocalDate? = null
        var endDate: LocalDate? = null
        var entryDate: LocalDate? = null
        // Both list locals start as null, so an absent list can be replaced by an empty list at
        // construction.
        var formulas: List<Formula>? = null
        var id: Long = 0L
        var nextPaymentDate: LocalDate? = null
        var paymentFrequency: String? = null
        var paymentMode: String? = null
        var rateFrequency: String? = null
        var suspended: Boolean = false
        var suspensionDate: LocalDate? = null
        var type: String? = null
        var contractType: String? = null
        var thirdParties: List<HabitationThirdParty>? = null
        val input = decoder.beginStructure(descriptor)
        val serializers = BeSafeRisk.serializers
        // Loops until decodeElementIndex signals the end with -1. Elements may arrive in any
        // order, and optional ones may never arrive.
        do {
            // An index outside 0..18 falls through to UnknownFieldException; a format set to skip
            // unknown keys does not return such an index.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> { // amount
                    // The value read so far is passed as the previous value, so a repeated key is
                    // decoded with it at hand; the bit is set either way, including when the
                    // decoded value is null.
                    amount = input.decodeNullableSerializableElement(descriptor, 0, Double.serializer(), amount)
                    bitMask = bitMask or 1
                }
                1 -> { // canGenerateAttestation
                    canGenerateAttestation = input.decodeBooleanElement(descriptor, 1)
                    bitMask = bitMask or 2
                }
                2 -> { // customLabel
                    customLabel = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), customLabel)
                    bitMask = bitMask or 4
                }
                3 -> { // description
                    description = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), description)
                    bitMask = bitMask or 8
                }
                4 -> { // displayMode
                    displayMode = input.decodeLongElement(descriptor, 4)
                    bitMask = bitMask or 16
                }
                5 -> { // dueDate
                    dueDate = input.decodeNullableSerializableElement(descriptor, 5, LocalDate.serializer(), dueDate)
                    bitMask = bitMask or 32
                }
                6 -> { // endDate
                    endDate = input.decodeNullableSerializableElement(descriptor, 6, LocalDate.serializer(), endDate)
                    bitMask = bitMask or 64
                }
                7 -> { // entryDate
                    entryDate = input.decodeNullableSerializableElement(descriptor, 7, LocalDate.serializer(), entryDate)
                    bitMask = bitMask or 128
                }
                8 -> { // formulas
                    // The cast targets a nullable list type only to match the local. The element
                    // itself is decoded with the non-null call, so a present list is not null.
                    formulas = input.decodeSerializableElement(descriptor, 8, serializers[8]!!.value as KSerializer<List<Formula>?>, formulas)
                    bitMask = bitMask or 256
                }
                9 -> { // id
                    id = input.decodeLongElement(descriptor, 9)
                    bitMask = bitMask or 512
                }
                10 -> { // nextPaymentDate
                    nextPaymentDate = input.decodeNullableSerializableElement(descriptor, 10, LocalDate.serializer(), nextPaymentDate)
                    bitMask = bitMask or 1024
                }
                11 -> { // paymentFrequency
                    paymentFrequency = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), paymentFrequency)
                    bitMask = bitMask or 2048
                }
                12 -> { // paymentMode
                    paymentMode = input.decodeNullableSerializableElement(descriptor, 12, String.serializer(), paymentMode)
                    bitMask = bitMask or 4096
                }
                13 -> { // rateFrequency
                    rateFrequency = input.decodeNullableSerializableElement(descriptor, 13, String.serializer(), rateFrequency)
                    bitMask = bitMask or 8192
                }
                14 -> { // suspended
                    suspended = input.decodeBooleanElement(descriptor, 14)
                    bitMask = bitMask or 16384
                }
                15 -> { // suspensionDate
                    suspensionDate = input.decodeNullableSerializableElement(descriptor, 15, LocalDate.serializer(), suspensionDate)
                    bitMask = bitMask or 32768
                }
                16 -> { // type
                    type = input.decodeNullableSerializableElement(descriptor, 16, String.serializer(), type)
                    bitMask = bitMask or 65536
                }
                17 -> { // contractType
                    contractType = input.decodeNullableSerializableElement(descriptor, 17, String.serializer(), contractType)
                    bitMask = bitMask or 131072
                }
                18 -> { // thirdParties
                    thirdParties = input.decodeSerializableElement(descriptor, 18, serializers[18]!!.value as KSerializer<List<HabitationThirdParty>?>, thirdParties)
                    bitMask = bitMask or 262144
                }
                else -> throw UnknownFieldException(index)
            }
        } while (true)
        // The structure is closed before validation, so a missing-field error is raised only after
        // the whole input for this object has been consumed.
        input.endStructure(descriptor)
        // canGenerateAttestation, displayMode, id and suspended are required
        if ((bitMask and 16914) != 16914) {
            // Example: input holding only id and suspended gives bitMask 512 or 16384 = 16896.
            // Since 16896 and 16914 equals 16896, not 16914, the exception is thrown, naming
            // canGenerateAttestation and displayMode as missing.
            throwMissingFieldException(bitMask, 16914, descriptor)
        }
        // Absent lists become empty lists, matching the defaults the encoder skips, while every
        // other optional element stays null when absent.
        return BeSafeRisk(amount = amount, canGenerateAttestation = canGenerateAttestation, customLabel = customLabel, description = description, displayMode = displayMode, dueDate = dueDate, endDate = endDate, entryDate = entryDate, formulas = formulas ?: emptyList(), id = id, nextPaymentDate = nextPaymentDate, paymentFrequency = paymentFrequency, paymentMode = paymentMode, rateFrequency = rateFrequency, suspended = suspended, suspensionDate = suspensionDate, type = type, contractType = contractType, thirdParties = thirdParties ?: emptyList())
    }
}
