/*
 * Converts OtherRisk values to and from kotlinx.serialization formats by hand across eighteen
 * indexed elements: an amount, labels, long and boolean flags, ISO dates, a formula list and type
 * strings. The descriptor fixes each element's name, index and optionality. serialize,
 * childSerializers and deserialize all depend on that same order, so adding or moving a property
 * means editing every one of them. Writing skips optional elements that hold their default unless
 * the format asks for defaults. Reading collects values in locals, marks each seen index in a bit
 * mask and refuses input lacking a required element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contract.details

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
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

object OtherRiskSerializer : GeneratedSerializer<OtherRisk> {
    /**
     * The count 18 must equal the number of addElement calls, and indices run 0 to 17 in call
     * order. The false flag marks the only elements input must carry, at indices 1, 4, 9 and 14.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.contract.details.OtherRisk", this@OtherRiskSerializer, 18).apply {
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
    }

    /**
     * Writes the elements in index order between one beginStructure and endStructure pair.
     * Required longs and booleans go out unconditionally. Each optional element is skipped when it
     * equals its default, unless shouldEncodeElementDefault reports that the format wants defaults
     * written.
     */
    override fun serialize(encoder: Encoder, value: OtherRisk) {
        val output = encoder.beginStructure(descriptor)
        // For amount the default is null. amount = 12.5 is always written. amount = null is
        // written as an explicit null only when the format asks for defaults; otherwise the
        // element is left out, and decoding then keeps null.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.amount != null) {
            val descriptor = descriptor
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = Double.serializer(),
                value = value.amount
            )
        }
        // canGenerateAttestation has no default, so it is written even when false. Leaving it out
        // would make decoding fail the required-field check.
        output.encodeBooleanElement(descriptor = this@OtherRiskSerializer.descriptor, index = 1, value = value.canGenerateAttestation)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.customLabel != null) {
            val descriptor = descriptor
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = String.serializer(),
                value = value.customLabel
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.description != null) {
            val descriptor = descriptor
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 3,
                serializer = String.serializer(),
                value = value.description
            )
        }
        // displayMode, like id at index 9, is required and is written as a plain long.
        output.encodeLongElement(descriptor = this@OtherRiskSerializer.descriptor, index = 4, value = value.displayMode)
        // Dates are written through LocalDateIso8601Serializer as ISO-8601 text, and read back
        // the same way.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.dueDate != null) {
            val descriptor = descriptor
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 5,
                serializer = LocalDateIso8601Serializer,
                value = value.dueDate
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.endDate != null) {
            val descriptor = descriptor
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 6,
                serializer = LocalDateIso8601Serializer,
                value = value.endDate
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.entryDate != null) {
            val descriptor = descriptor
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 7,
                serializer = LocalDateIso8601Serializer,
                value = value.entryDate
            )
        }
        // formulas is optional with an empty-list default. The != test compares contents, so any
        // empty list is skipped when defaults are off, and decoding then rebuilds it as
        // emptyList().
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.formulas != emptyList<Any?>()) {
            val descriptor = descriptor
            // The list serializer comes from slot 8 of OtherRisk's companion array and is cast to
            // a List<Formula> serializer. The !! throws if that slot is null, so the array must
            // keep a serializer at index 8 for as long as formulas sits at that index.
            val serializer = OtherRisk.childSerializers[8]!!.value as KSerializer<List<Formula>>
            output.encodeSerializableElement(
                descriptor = descriptor,
                index = 8,
                serializer = serializer,
                value = value.formulas
            )
        }
        output.encodeLongElement(descriptor = this@OtherRiskSerializer.descriptor, index = 9, value = value.id)
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.nextPaymentDate != null) {
            val descriptor = descriptor
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 10,
                serializer = LocalDateIso8601Serializer,
                value = value.nextPaymentDate
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.paymentFrequency != null) {
            val descriptor = descriptor
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 11,
                serializer = String.serializer(),
                value = value.paymentFrequency
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.paymentMode != null) {
            val descriptor = descriptor
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 12,
                serializer = String.serializer(),
                value = value.paymentMode
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.rateFrequency != null) {
            val descriptor = descriptor
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 13,
                serializer = String.serializer(),
                value = value.rateFrequency
            )
        }
        output.encodeBooleanElement(descriptor = this@OtherRiskSerializer.descriptor, index = 14, value = value.suspended)
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.suspensionDate != null) {
            val descriptor = descriptor
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 15,
                serializer = LocalDateIso8601Serializer,
                value = value.suspensionDate
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.type != null) {
            val descriptor = descriptor
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 16,
                serializer = String.serializer(),
                value = value.type
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.subType != null) {
            val descriptor = descriptor
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 17,
                serializer = String.serializer(),
                value = value.subType
            )
        }
        // Closes the object opened at the top of serialize. Every encode call in between passes
        // this serializer's descriptor, so the format names each element by its index.
        output.endStructure(descriptor)
    }

    /**
     * Lists the 18 element serializers by descriptor index. Optional nullable elements get
     * .nullable wrappers, dates use LocalDateIso8601Serializer, and index 8 reuses the lazily
     * built list serializer that serialize and deserialize also use. Element descriptors are
     * resolved from this array, so an entry out of order would describe the wrong type.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Double.serializer().nullable,
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            Long.serializer(),
            LocalDateIso8601Serializer.nullable,
            LocalDateIso8601Serializer.nullable,
            LocalDateIso8601Serializer.nullable,
            OtherRisk.childSerializers[8]!!.value,
            Long.serializer(),
            LocalDateIso8601Serializer.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            LocalDateIso8601Serializer.nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    /**
     * Accepts elements in whatever order the format returns them. Optional elements that never
     * appear keep the starting values below, and the result is built only after the structure has
     * been closed and checked.
     */
    override fun deserialize(decoder: Decoder): OtherRisk {
        // Optional fields start at null. The required longs and booleans start at 0L and false
        // only as placeholders; the mask check stops an unread placeholder from ever reaching the
        // constructor.
        var amount: Double? = null
        var canGenerateAttestation = false
        var customLabel: String? = null
        var description: String? = null
        var displayMode: Long = 0L
        var dueDate: LocalDate? = null
        var endDate: LocalDate? = null
        var entryDate: LocalDate? = null
        // If index 8 never appears, formulas stays null and the constructor call substitutes
        // emptyList(), matching the default that serialize skips.
        var formulas: List<Formula>? = null
        var id: Long = 0L
        var nextPaymentDate: LocalDate? = null
        var paymentFrequency: String? = null
        var paymentMode: String? = null
        var rateFrequency: String? = null
        var suspended = false
        var suspensionDate: LocalDate? = null
        var type: String? = null
        var subType: String? = null
        // Element i sets bit 1 shl i. Index 1 sets 0x2, index 4 sets 0x10, index 9 sets 0x200 and
        // index 14 sets 0x4000, and OR-ing these four gives the 0x4212 required mask. Bits for
        // optional elements are recorded but never tested.
        var seenFields = 0
        val input = decoder.beginStructure(descriptor)
        var decoding = true
        // Each pass decodes one element. The done marker -1 only clears decoding, and the check
        // after the when then breaks out, so the loop leaves only through that check or by an
        // exception.
        while (true) {
            // Any index outside 0 to 17, including the library's unknown-name marker, throws
            // UnknownFieldException.
            when (val element = input.decodeElementIndex(descriptor)) {
                -1 -> {
                    decoding = false
                }

                0 -> {
                    // previousValue passes the value already held, so a key that repeats in the
                    // input is decoded with the earlier result available.
                    amount = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = Double.serializer(),
                        previousValue = amount
                    )
                    seenFields = seenFields or 0x1
                }

                1 -> {
                    canGenerateAttestation = input.decodeBooleanElement(descriptor, 1)
                    seenFields = seenFields or 0x2
                }

                2 -> {
                    customLabel = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = String.serializer(),
                        previousValue = customLabel
                    )
                    seenFields = seenFields or 0x4
                }

                3 -> {
                    description = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = String.serializer(),
                        previousValue = description
                    )
                    seenFields = seenFields or 0x8
                }

                4 -> {
                    displayMode = input.decodeLongElement(descriptor, 4)
                    seenFields = seenFields or 0x10
                }

                5 -> {
                    dueDate = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 5,
                        deserializer = LocalDateIso8601Serializer,
                        previousValue = dueDate
                    )
                    seenFields = seenFields or 0x20
                }

                6 -> {
                    endDate = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 6,
                        deserializer = LocalDateIso8601Serializer,
                        previousValue = endDate
                    )
                    seenFields = seenFields or 0x40
                }

                7 -> {
                    entryDate = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 7,
                        deserializer = LocalDateIso8601Serializer,
                        previousValue = entryDate
                    )
                    seenFields = seenFields or 0x80
                }

                8 -> {
                    // Uses the same slot-8 serializer as the writing side, so both directions
                    // agree on the list encoding. Unlike the other optional elements, this uses
                    // the non-nullable decode call, because the value handed to OtherRisk is never
                    // null.
                    formulas = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 8,
                        deserializer = OtherRisk.childSerializers[8]!!.value as KSerializer<List<Formula>>,
                        previousValue = formulas
                    )
                    seenFields = seenFields or 0x100
                }

                9 -> {
                    id = input.decodeLongElement(descriptor, 9)
                    seenFields = seenFields or 0x200
                }

                10 -> {
                    nextPaymentDate = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 10,
                        deserializer = LocalDateIso8601Serializer,
                        previousValue = nextPaymentDate
                    )
                    seenFields = seenFields or 0x400
                }

                11 -> {
                    paymentFrequency = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 11,
                        deserializer = String.serializer(),
                        previousValue = paymentFrequency
                    )
                    seenFields = seenFields or 0x800
                }

                12 -> {
                    paymentMode = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 12,
                        deserializer = String.serializer(),
                        previousValue = paymentMode
                    )
                    seenFields = seenFields or 0x1000
                }

                13 -> {
                    rateFrequency = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 13,
                        deserializer = String.serializer(),
                        previousValue = rateFrequency
                    )
                    seenFields = seenFields or 0x2000
                }

                14 -> {
                    suspended = input.decodeBooleanElement(descriptor, 14)
                    seenFields = seenFields or 0x4000
                }

                15 -> {
                    suspensionDate = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 15,
                        deserializer = LocalDateIso8601Serializer,
                        previousValue = suspensionDate
                    )
                    seenFields = seenFields or 0x8000
                }

                16 -> {
                    type = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 16,
                        deserializer = String.serializer(),
                        previousValue = type
                    )
                    seenFields = seenFields or 0x10000
                }

                17 -> {
                    subType = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 17,
                        deserializer = String.serializer(),
                        previousValue = subType
                    )
                    seenFields = seenFields or 0x20000
                }

                else -> throw UnknownFieldException(element)
            }
            if (!decoding) break
        }
        // The structure is closed before the required check, so a missing field is reported only
        // after the whole object has been read.
        input.endStructure(descriptor)
        // canGenerateAttestation, displayMode, id and suspended are required
        if ((seenFields and 0x4212) != 0x4212) {
            // Example: input with canGenerateAttestation, displayMode and suspended but no id
            // gives 0x4012 in the required bits. 0x4012 is not 0x4212, so this reports the missing
            // element by its descriptor name instead of returning a risk with id 0.
            throwMissingFieldException(seenFields, 0x4212, descriptor)
        }
        // Arguments are passed by name, so their order need not follow the descriptor. Only
        // formulas needs a fallback, because it is the one optional element whose value is not
        // nullable here.
        return OtherRisk(
            amount = amount,
            canGenerateAttestation = canGenerateAttestation,
            customLabel = customLabel,
            description = description,
            displayMode = displayMode,
            dueDate = dueDate,
            endDate = endDate,
            entryDate = entryDate,
            formulas = formulas ?: emptyList(),
            id = id,
            nextPaymentDate = nextPaymentDate,
            paymentFrequency = paymentFrequency,
            paymentMode = paymentMode,
            rateFrequency = rateFrequency,
            suspended = suspended,
            suspensionDate = suspensionDate,
            type = type,
            subType = subType
        )
    }
}
