/*
 * Writes and reads VehicleRisk as a structure of 19 indexed elements, from amount at index 0 to
 * vehicle at index 18. serialize writes them in index order: the four required elements,
 * canGenerateAttestation, displayMode, id and suspended, are always written, and optional ones are
 * skipped while they hold their defaults. deserialize takes elements in any order the decoder
 * reports and keeps each one in a local. It checks a bit mask for the required ones before calling
 * the constructor. The list serializers for formulas and thirdParties come from
 * VehicleRisk.childSerializers at indices 8 and 17, and vehicle is handled by VehicleSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contract.details

import kotlinx.datetime.LocalDate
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
internal object VehicleRiskSerializer : GeneratedSerializer<VehicleRisk> {
    /**
     * Element indices follow the order of these calls and must match the positions used in
     * serialize, childSerializers, deserialize and the companion array; false marks the four
     * elements that the input must contain.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "lu.pelralio.domain.entities.contract.details.VehicleRisk",
        this, 19
    ).apply {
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
        addElement("thirdParties", true)
        addElement("vehicle", true)
    }

    override fun serialize(
        encoder: Encoder,
        value: VehicleRisk
    ) {
        // Every element is written through this composite encoder, which endStructure closes with
        // the same descriptor after index 18.
        val output = encoder.beginStructure(descriptor)
        val saved_childSerializers = VehicleRisk.childSerializers
        // A nullable optional element is written only when it is non-null or when the format asks
        // for defaults, so a null amount writes nothing for index 0 in the usual case.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.amount != null) {
            output.encodeNullableSerializableElement(descriptor, 0, Double.serializer(), value.amount)
        }
        // canGenerateAttestation, displayMode, id and suspended have no default, so each is
        // written on every call.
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
        // List equality compares contents, so formulas counts as the default only when empty; a
        // risk with one Formula always writes index 8.
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.formulas != listOf<Formula>()) {
            output.encodeSerializableElement(descriptor, 8, saved_childSerializers[8]!!.value as KSerializer<List<Formula>>, value.formulas)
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
        // The same empty-list rule applies to thirdParties, which uses the companion's serializer
        // at index 17.
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.thirdParties != listOf<MobilityRiskThirdParty>()) {
            output.encodeSerializableElement(descriptor, 17, saved_childSerializers[17]!!.value as KSerializer<List<MobilityRiskThirdParty>>, value.thirdParties)
        }
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.vehicle != null) {
            // vehicle is written with VehicleSerializer directly rather than through the companion
            // array.
            output.encodeNullableSerializableElement(descriptor, 18, VehicleSerializer, value.vehicle)
        }
        output.endStructure(descriptor)
    }

    /**
     * Returns one serializer per index in descriptor order; entries 8 and 17 reuse the companion's
     * lazily built list serializers, and entry 18 wraps VehicleSerializer as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val saved_childSerializers = VehicleRisk.childSerializers
        return arrayOf(
            Double.serializer().nullable,
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            Long.serializer(),
            LocalDate.serializer().nullable,
            LocalDate.serializer().nullable,
            LocalDate.serializer().nullable,
            saved_childSerializers[8]!!.value,
            Long.serializer(),
            LocalDate.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            LocalDate.serializer().nullable,
            String.serializer().nullable,
            saved_childSerializers[17]!!.value,
            VehicleSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): VehicleRisk {
        val input = decoder.beginStructure(descriptor)
        val saved_childSerializers = VehicleRisk.childSerializers
        // Bit n of seen marks required element n as read: 0x2 for index 1, 0x10 for 4, 0x200 for 9
        // and 0x4000 for 14, which add up to the mask 0x4212 checked below.
        var seen = 0
        // The starting values false and 0 of the required primitives never reach the constructor,
        // because the mask check throws if any of them was not read.
        var amount: Double? = null
        var canGenerateAttestation = false
        var customLabel: String? = null
        var description: String? = null
        var displayMode = 0L
        var dueDate: LocalDate? = null
        var endDate: LocalDate? = null
        var entryDate: LocalDate? = null
        var formulas: List<Formula>? = null
        var id = 0L
        var nextPaymentDate: LocalDate? = null
        var paymentFrequency: String? = null
        var paymentMode: String? = null
        var rateFrequency: String? = null
        var suspended = false
        var suspensionDate: LocalDate? = null
        var type: String? = null
        var thirdParties: List<MobilityRiskThirdParty>? = null
        var vehicle: Vehicle? = null
        while (true) {
            // decodeElementIndex returns -1 once the structure is exhausted; any index outside 0
            // to 18 stops decoding with UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> amount =
                    input.decodeNullableSerializableElement(descriptor, 0, Double.serializer(), amount)
                1 -> {
                    canGenerateAttestation = input.decodeBooleanElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> customLabel =
                    input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), customLabel)
                3 -> description =
                    input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), description)
                4 -> {
                    displayMode = input.decodeLongElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> dueDate = input.decodeNullableSerializableElement(descriptor, 5, LocalDate.serializer(), dueDate)
                6 -> endDate = input.decodeNullableSerializableElement(descriptor, 6, LocalDate.serializer(), endDate)
                7 -> entryDate =
                    input.decodeNullableSerializableElement(descriptor, 7, LocalDate.serializer(), entryDate)
                // The list read so far is passed as the previous value, so a repeated formulas key
                // is decoded with the earlier list on hand; thirdParties at index 17 works the
                // same way.
                8 -> formulas =
                    input.decodeSerializableElement(
                        descriptor,
                        8,
                        saved_childSerializers[8]!!.value as KSerializer<List<Formula>>,
                        formulas
                    )
                9 -> {
                    id = input.decodeLongElement(descriptor, 9)
                    seen = seen or 0x200
                }
                10 -> nextPaymentDate =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        10,
                        LocalDate.serializer(),
                        nextPaymentDate
                    )
                11 -> paymentFrequency =
                    input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), paymentFrequency)
                12 -> paymentMode =
                    input.decodeNullableSerializableElement(descriptor, 12, String.serializer(), paymentMode)
                13 -> rateFrequency =
                    input.decodeNullableSerializableElement(descriptor, 13, String.serializer(), rateFrequency)
                14 -> {
                    suspended = input.decodeBooleanElement(descriptor, 14)
                    seen = seen or 0x4000
                }
                15 -> suspensionDate =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        15,
                        LocalDate.serializer(),
                        suspensionDate
                    )
                16 -> type = input.decodeNullableSerializableElement(descriptor, 16, String.serializer(), type)
                17 -> thirdParties =
                    input.decodeSerializableElement(
                        descriptor,
                        17,
                        saved_childSerializers[17]!!.value as KSerializer<List<MobilityRiskThirdParty>>,
                        thirdParties
                    )
                // vehicle is read with the same VehicleSerializer used in serialize, so both
                // directions agree on its shape.
                18 -> vehicle = input.decodeNullableSerializableElement(descriptor, 18, VehicleSerializer, vehicle)
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the required check, so a missing element is reported only
        // after all input elements have been consumed.
        input.endStructure(descriptor)
        // canGenerateAttestation, displayMode, id and suspended are required
        if ((seen and 0x4212) != 0x4212) {
            // For example, input that lacks suspended leaves seen at 0x212; 0x212 and 0x4212 gives
            // 0x212, not 0x4212, so this throws and reports suspended as missing.
            throwMissingFieldException(seen, 0x4212, descriptor)
        }
        // Arguments follow descriptor order; formulas and thirdParties that never arrived become
        // empty lists, and every other absent optional stays null.
        val result = VehicleRisk(amount, canGenerateAttestation, customLabel, description, displayMode, dueDate, endDate, entryDate, formulas ?: listOf(), id, nextPaymentDate, paymentFrequency, paymentMode, rateFrequency, suspended, suspensionDate, type, thirdParties ?: listOf(), vehicle)
        return result
    }
}
