/*
 * Maps Contract to and from any kotlinx.serialization format as a six-element structure. The
 * descriptor fixes each element's index and optionality, and childSerializers, deserialize and
 * serialize all use those indices, taking the ContractType serializer for index 5 from
 * Contract.`$lazySerializers`. Decoding collects the fields and a seen1 bit mask, then hands both
 * to Contract's seen1 constructor, which applies defaults and rejects missing ids. Encoding always
 * writes the ids and writes each optional field only when it differs from its default or the
 * format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package contractmodel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ContractSerializer : GeneratedSerializer<Contract> {
    /**
     * Element indices 0 to 5 follow this order and must match those used in childSerializers, deserialize and serialize; only the
     * two ids are flagged false.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "lu.pelralio.domain.entities.contract.Contract",
        this,
        6
    ).apply {
        addElement("advisorId", false)
        addElement("contractId", false)
        addElement("description", true)
        addElement("number", true)
        addElement("type", true)
        addElement("contractType", true)
    }

    /**
     * Serializers follow the descriptor's order; the four optional elements are wrapped in
     * nullable so an explicit null decodes, and the cast at slot 5 depends on that slot holding
     * ContractType's serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val `$lazySerializers` = Contract.`$lazySerializers`
        return arrayOf(
            LongSerializer,
            LongSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            (`$lazySerializers`[5]!!.value as KSerializer<ContractType>).nullable
        )
    }

    /**
     * Reads elements in whatever order the format yields until index -1 (decoding done), setting
     * one bit per element index: with advisorId, contractId and type present, seen1 = 1 or 2 or 16
     * = 19. An index outside 0 to 5 throws UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): Contract {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        val `$lazySerializers` = Contract.`$lazySerializers`
        var seen1 = 0
        // These are placeholders only; if either id is never read, its seen1 bit stays clear and
        // the Contract constructor throws instead of keeping 0.
        var advisorId = 0L
        var contractId = 0L
        var description: String? = null
        var number: String? = null
        var type: Int? = null
        var contractType: ContractType? = null
        var reading = true
        while (reading) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    advisorId = input.decodeLongElement(descriptor, 0)
                    seen1 = seen1 or 0b1
                }

                1 -> {
                    contractId = input.decodeLongElement(descriptor, 1)
                    seen1 = seen1 or 0b10
                }

                2 -> {
                    // The current value is passed as the previous one, so a repeated key is
                    // decoded again and overwrites the earlier value.
                    description = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, description) as String?
                    seen1 = seen1 or 0b100
                }

                3 -> {
                    number = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, number) as String?
                    seen1 = seen1 or 8
                }

                4 -> {
                    type = input.decodeNullableSerializableElement(descriptor, 4, IntSerializer, type) as Int?
                    seen1 = seen1 or 16
                }

                5 -> {
                    contractType =
                        input.decodeNullableSerializableElement(descriptor, 5, `$lazySerializers`[5]!!.value as KSerializer<ContractType>, contractType) as ContractType?
                    seen1 = seen1 or 32
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure closes the structure after the loop and before Contract is built from the
        // collected values.
        input.endStructure(descriptor)
        return Contract(
            seen1,
            advisorId,
            contractId,
            description,
            number,
            type,
            contractType
        )
    }

    /**
     * Copies each property to a local, then writes them between beginStructure and endStructure by
     * descriptor index.
     */
    override fun serialize(encoder: Encoder, value: Contract) {
        val contract = value
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        val `$lazySerializers` = Contract.`$lazySerializers`
        val advisorId = contract.advisorId
        val contractId = contract.contractId
        val description = contract.description
        val number = contract.number
        val type = contract.type
        val contractType = contract.contractType
        // The ids are always written; the nullable fields are skipped when null unless the format
        // encodes defaults.
        output.encodeLongElement(descriptor, 0, advisorId)
        output.encodeLongElement(descriptor, 1, contractId)
        if (output.shouldEncodeElementDefault(descriptor, 2) || description != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, description)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || number != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, number)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || type != null) {
            output.encodeNullableSerializableElement(descriptor, 4, IntSerializer, type)
        }
        // The contract type is only written when it differs from the one derived from the raw type
        if (output.shouldEncodeElementDefault(descriptor, 5) || contractType != ContractType.Companion.findByRawValue(type)) {
            // For example, type 12 with the default contractType equals a fresh
            // findByRawValue(12), since Vehicle is a data class, so nothing is written; type 12
            // with Savings(61) is written.
            output.encodeNullableSerializableElement(descriptor, 5, `$lazySerializers`[5]!!.value as KSerializer<ContractType>, contractType)
        }
        output.endStructure(descriptor)
    }

}
