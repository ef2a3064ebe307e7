/*
 * Reads and writes TravelRisk as a 22-element structure whose descriptor order is shared by
 * childSerializers, deserialize and serialize. Decoding accepts elements in any order and sets one
 * bit per element index in an Int mask. After the structure ends, it rejects input that lacks any
 * of the six required elements and then builds the object with null or empty-list fallbacks.
 * Encoding always writes the required elements and writes optional ones only when they differ from
 * their default or the format asks for defaults. The three list serializers come from
 * TravelRisk.lazySerializers at indices 8, 20 and 21.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

@file:OptIn(InternalSerializationApi::class)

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

object TravelRiskSerializer : GeneratedSerializer<TravelRisk> {
    /**
     * Element names are the wire keys, and each name's position is the index used everywhere
     * below. An element flagged false is required and its bit is part of the 0xC4212 mask checked
     * in deserialize, so changing a flag also means changing that mask.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.contract.details.TravelRisk", this, 22)
            .apply {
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
                addElement("contractType", true)
                // Both counts are required, so input that omits either one fails to decode whether
                // or not the matching list at index 20 or 21 is present.
                addElement("numberOfThirdParties", false)
                addElement("numberOfVehiclesInsured", false)
                addElement("thirdParties", true)
                addElement("vehicles", true)
            }

    /**
     * The order matches the descriptor one slot per element because the descriptor builds element
     * descriptors from this array. Indices 8, 20 and 21 of lazySerializers must be non-null or !!
     * throws NullPointerException.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = TravelRisk.lazySerializers
        return arrayOf(
            Double.serializer().nullable,
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            Long.serializer(),
            LocalDate.serializer().nullable,
            LocalDate.serializer().nullable,
            LocalDate.serializer().nullable,
            lazySerializers[8]!!.value,
            Long.serializer(),
            LocalDate.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            LocalDate.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Long.serializer(),
            Long.serializer(),
            lazySerializers[20]!!.value,
            lazySerializers[21]!!.value
        )
    }

    override fun deserialize(decoder: Decoder): TravelRisk {
        val accessor = decoder.beginStructure(descriptor)
        // lazySerializers is read once here and reused by every list branch below.
        val lazySerializers = TravelRisk.lazySerializers
        // Locals start at the values used when an element is absent. For required elements these
        // placeholders (false, 0L) are never returned, because the mask check throws first.
        var amount: Double? = null
        var canGenerateAttestation = false
        var customLabel: String? = null
        var description: String? = null
        var displayMode = 0L
        var dueDate: LocalDate? = null
        var endDate: LocalDate? = null
        var entryDate: LocalDate? = null
        // formulas is held as a List of Formula, while thirdParties and vehicles stay untyped
        // until they are cast to RiskThirdParty and Vehicle lists at construction.
        var formulas: List<Formula>? = null
        var id = 0L
        var nextPaymentDate: LocalDate? = null
        var paymentFrequency: String? = null
        var paymentMode: String? = null
        var rateFrequency: String? = null
        var suspended = false
        var suspensionDate: LocalDate? = null
        var type: String? = null
        var contractType: String? = null
        var numberOfThirdParties = 0L
        var numberOfVehiclesInsured = 0L
        var thirdParties: List<Any>? = null
        var vehicles: List<Any>? = null
        // One bit per element index, set for every element that was read
        var bitMask = 0
        var shouldContinue = true

        // The loop ends only when decodeElementIndex returns -1. Each pass decodes one element,
        // and an index of 22 or more throws UnknownFieldException.
        while (shouldContinue) {
            when (val index = accessor.decodeElementIndex(descriptor)) {
                -1 -> shouldContinue = false
                // Each bit value is 1 shifted left by the element index; for example, index 9 (id)
                // sets 0x200 and index 21 sets 0x200000, the highest bit used.
                0 -> {
                    // Nullable elements use decodeNullableSerializableElement, which accepts an
                    // explicit null, and the current value is passed as previousValue so a
                    // repeated key is decoded with the earlier result at hand.
                    amount = accessor.decodeNullableSerializableElement(descriptor, 0, Double.serializer(), amount) as Double?
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    // Primitive elements are decoded directly, and a repeated key just replaces
                    // the earlier value.
                    canGenerateAttestation = accessor.decodeBooleanElement(descriptor, 1)
                    bitMask = bitMask or 0x2
                }
                2 -> {
                    customLabel = accessor.decodeNullableSerializableElement(descriptor, 2, String.serializer(), customLabel) as String?
                    bitMask = bitMask or 0x4
                }
                3 -> {
                    description = accessor.decodeNullableSerializableElement(descriptor, 3, String.serializer(), description) as String?
                    bitMask = bitMask or 0x8
                }
                4 -> {
                    displayMode = accessor.decodeLongElement(descriptor, 4)
                    bitMask = bitMask or 0x10
                }
                5 -> {
                    dueDate = accessor.decodeNullableSerializableElement(descriptor, 5, LocalDate.serializer(), dueDate) as LocalDate?
                    bitMask = bitMask or 0x20
                }
                6 -> {
                    endDate = accessor.decodeNullableSerializableElement(descriptor, 6, LocalDate.serializer(), endDate) as LocalDate?
                    bitMask = bitMask or 0x40
                }
                7 -> {
                    entryDate = accessor.decodeNullableSerializableElement(descriptor, 7, LocalDate.serializer(), entryDate) as LocalDate?
                    bitMask = bitMask or 0x80
                }
                8 -> {
                    formulas = accessor.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 8,
                        deserializer = lazySerializers[8]!!.value as KSerializer<Any?>,
                        previousValue = formulas
                    ) as List<Formula>?
                    bitMask = bitMask or 0x100
                }
                9 -> {
                    id = accessor.decodeLongElement(descriptor, 9)
                    bitMask = bitMask or 0x200
                }
                10 -> {
                    nextPaymentDate = accessor.decodeNullableSerializableElement(descriptor, 10, LocalDate.serializer(), nextPaymentDate) as LocalDate?
                    bitMask = bitMask or 0x400
                }
                11 -> {
                    paymentFrequency = accessor.decodeNullableSerializableElement(descriptor, 11, String.serializer(), paymentFrequency) as String?
                    bitMask = bitMask or 0x800
                }
                12 -> {
                    paymentMode = accessor.decodeNullableSerializableElement(descriptor, 12, String.serializer(), paymentMode) as String?
                    bitMask = bitMask or 0x1000
                }
                13 -> {
                    rateFrequency = accessor.decodeNullableSerializableElement(descriptor, 13, String.serializer(), rateFrequency) as String?
                    bitMask = bitMask or 0x2000
                }
                14 -> {
                    suspended = accessor.decodeBooleanElement(descriptor, 14)
                    bitMask = bitMask or 0x4000
                }
                15 -> {
                    suspensionDate = accessor.decodeNullableSerializableElement(descriptor, 15, LocalDate.serializer(), suspensionDate) as LocalDate?
                    bitMask = bitMask or 0x8000
                }
                16 -> {
                    type = accessor.decodeNullableSerializableElement(descriptor, 16, String.serializer(), type) as String?
                    bitMask = bitMask or 0x10000
                }
                17 -> {
                    contractType = accessor.decodeNullableSerializableElement(descriptor, 17, String.serializer(), contractType) as String?
                    bitMask = bitMask or 0x20000
                }
                18 -> {
                    numberOfThirdParties = accessor.decodeLongElement(descriptor, 18)
                    bitMask = bitMask or 0x40000
                }
                19 -> {
                    numberOfVehiclesInsured = accessor.decodeLongElement(descriptor, 19)
                    bitMask = bitMask or 0x80000
                }
                20 -> {
                    thirdParties = accessor.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 20,
                        deserializer = lazySerializers[20]!!.value as KSerializer<Any?>,
                        previousValue = thirdParties
                    ) as List<Any>?
                    bitMask = bitMask or 0x100000
                }
                21 -> {
                    vehicles = accessor.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 21,
                        deserializer = lazySerializers[21]!!.value as KSerializer<Any?>,
                        previousValue = vehicles
                    ) as List<Any>?
                    bitMask = bitMask or 0x200000
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure closes the structure before any missing-field error is raised. Example:
        // input lacking only numberOfVehiclesInsured leaves bit 0x80000 clear, so bitMask and
        // 0xC4212 gives 0x44212, which differs from 0xC4212 and triggers
        // throwMissingFieldException with the mask of what was read.
        accessor.endStructure(descriptor)
        // canGenerateAttestation, displayMode, id, suspended, numberOfThirdParties and
        // numberOfVehiclesInsured are required
        if ((bitMask and 0xC4212) != 0xC4212) throwMissingFieldException(bitMask, 0xC4212, descriptor)
        // Absent lists become empty lists, matching the defaults that serialize leaves out, so an
        // encode-then-decode round trip gives back equal lists.
        return TravelRisk(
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
            contractType = contractType,
            numberOfThirdParties = numberOfThirdParties,
            numberOfVehiclesInsured = numberOfVehiclesInsured,
            thirdParties = (thirdParties ?: emptyList()) as List<RiskThirdParty>,
            vehicles = (vehicles ?: emptyList()) as List<Vehicle>
        )
    }

    /**
     * Elements are written in index order. An optional element is left out when it equals the
     * value deserialize substitutes for its absence (null or an empty list), unless
     * shouldEncodeElementDefault reports that the format wants defaults written.
     */
    override fun serialize(encoder: Encoder, value: TravelRisk) {
        val lazySerializers = TravelRisk.lazySerializers
        val accessor = encoder.beginStructure(descriptor)

        // Example: with amount null and defaults off, no amount key is written, and reading the
        // output back sets amount to null again.
        if (accessor.shouldEncodeElementDefault(descriptor, 0) || value.amount != null) {
            accessor.encodeNullableSerializableElement(descriptor, 0, Double.serializer(), value.amount)
        }
        // Required elements, here and at indices 4, 9, 14, 18 and 19, are always written, so the
        // output passes the mask check when it is read.
        accessor.encodeBooleanElement(descriptor, 1, value.canGenerateAttestation)
        if (accessor.shouldEncodeElementDefault(descriptor, 2) || value.customLabel != null) {
            accessor.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.customLabel)
        }
        if (accessor.shouldEncodeElementDefault(descriptor, 3) || value.description != null) {
            accessor.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.description)
        }
        accessor.encodeLongElement(descriptor, 4, value.displayMode)
        if (accessor.shouldEncodeElementDefault(descriptor, 5) || value.dueDate != null) {
            accessor.encodeNullableSerializableElement(descriptor, 5, LocalDate.serializer(), value.dueDate)
        }
        if (accessor.shouldEncodeElementDefault(descriptor, 6) || value.endDate != null) {
            accessor.encodeNullableSerializableElement(descriptor, 6, LocalDate.serializer(), value.endDate)
        }
        if (accessor.shouldEncodeElementDefault(descriptor, 7) || value.entryDate != null) {
            accessor.encodeNullableSerializableElement(descriptor, 7, LocalDate.serializer(), value.entryDate)
        }
        // Lists are compared by content against an empty list, so any empty list instance is left
        // out as well.
        if (accessor.shouldEncodeElementDefault(descriptor, 8) || value.formulas != emptyList<Formula>()) {
            accessor.encodeSerializableElement(descriptor, 8, lazySerializers[8]!!.value as KSerializer<Any?>, value.formulas)
        }
        accessor.encodeLongElement(descriptor, 9, value.id)
        if (accessor.shouldEncodeElementDefault(descriptor, 10) || value.nextPaymentDate != null) {
            accessor.encodeNullableSerializableElement(descriptor, 10, LocalDate.serializer(), value.nextPaymentDate)
        }
        if (accessor.shouldEncodeElementDefault(descriptor, 11) || value.paymentFrequency != null) {
            accessor.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.paymentFrequency)
        }
        if (accessor.shouldEncodeElementDefault(descriptor, 12) || value.paymentMode != null) {
            accessor.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.paymentMode)
        }
        if (accessor.shouldEncodeElementDefault(descriptor, 13) || value.rateFrequency != null) {
            accessor.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.rateFrequency)
        }
        accessor.encodeBooleanElement(descriptor, 14, value.suspended)
        if (accessor.shouldEncodeElementDefault(descriptor, 15) || value.suspensionDate != null) {
            accessor.encodeNullableSerializableElement(descriptor, 15, LocalDate.serializer(), value.suspensionDate)
        }
        if (accessor.shouldEncodeElementDefault(descriptor, 16) || value.type != null) {
            accessor.encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.type)
        }
        if (accessor.shouldEncodeElementDefault(descriptor, 17) || value.contractType != null) {
            accessor.encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.contractType)
        }
        // The two required counts are written as they are stored and are not taken from the sizes
        // of thirdParties or vehicles.
        accessor.encodeLongElement(descriptor, 18, value.numberOfThirdParties)
        accessor.encodeLongElement(descriptor, 19, value.numberOfVehiclesInsured)
        // The cast to KSerializer<Any?> lets the untyped lazy serializer take the list, and slot
        // 20 must hold a serializer that matches the elements of thirdParties or encoding fails at
        // runtime.
        if (accessor.shouldEncodeElementDefault(descriptor, 20) || value.thirdParties != emptyList<Any>()) {
            accessor.encodeSerializableElement(descriptor, 20, lazySerializers[20]!!.value as KSerializer<Any?>, value.thirdParties)
        }
        if (accessor.shouldEncodeElementDefault(descriptor, 21) || value.vehicles != emptyList<Any>()) {
            accessor.encodeSerializableElement(descriptor, 21, lazySerializers[21]!!.value as KSerializer<Any?>, value.vehicles)
        }

        // endStructure closes the structure opened by beginStructure and must come after the last
        // element is written.
        accessor.endStructure(descriptor)
    }
}
