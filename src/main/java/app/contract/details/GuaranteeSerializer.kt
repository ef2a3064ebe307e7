/*
 * Converts Guarantee values to and from kotlinx.serialization formats by hand, handling five
 * elements by fixed index. The descriptor fixes each element's name, index and optionality.
 * serialize, childSerializers and deserialize all rely on that same order, so adding or moving a
 * property means editing all four places together. Decoding collects values in locals, marks each
 * seen index in a bit mask and rejects input that lacks a required element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.contract.details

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

object GuaranteeSerializer : GeneratedSerializer<Guarantee> {
    /**
     * The count 5 must equal the number of addElement calls, and indices run 0 to 4 in call order.
     * The true flag marks an element optional, so only displayGroup and name may be absent from
     * input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.contract.details.Guarantee", this@GuaranteeSerializer, 5).apply {
        addElement("displayGroup", true)
        addElement("displayOrder", false)
        addElement("id", false)
        addElement("name", true)
        addElement("subscribed", false)
    }

    override fun serialize(encoder: Encoder, value: Guarantee) {
        val output = encoder.beginStructure(descriptor)
        // Skipped when null unless the format asks for defaults. For example, with displayGroup =
        // null and defaults off, nothing is written for index 0, and decoding then leaves the
        // local at null.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.displayGroup != null) {
            val descriptor = descriptor
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = String.serializer(),
                value = value.displayGroup
            )
        }
        // displayOrder, id and subscribed have no default, so they are written every time with no
        // default check.
        output.encodeLongElement(descriptor = this@GuaranteeSerializer.descriptor, index = 1, value = value.displayOrder)
        output.encodeLongElement(descriptor = this@GuaranteeSerializer.descriptor, index = 2, value = value.id)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.name != null) {
            val descriptor = descriptor
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 3,
                serializer = String.serializer(),
                value = value.name
            )
        }
        output.encodeBooleanElement(descriptor = this@GuaranteeSerializer.descriptor, index = 4, value = value.subscribed)
        output.endStructure(descriptor)
    }

    /**
     * Element serializers in descriptor index order, with nullable wrappers for the optional
     * String? elements. The descriptor built with this object looks up element descriptors here,
     * so this order must follow the addElement calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            Long.serializer(),
            Long.serializer(),
            String.serializer().nullable,
            Boolean.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): Guarantee {
        var displayGroup: String? = null
        var displayOrder: Long = 0L
        var id: Long = 0L
        var name: String? = null
        var subscribed = false
        // Bit i is set when element i is read: 0x1 displayGroup, 0x2 displayOrder, 0x4 id, 0x8
        // name and 0x10 subscribed.
        var seenFields = 0
        val input = decoder.beginStructure(descriptor)
        var decoding = true
        // -1 is the library's done marker, and any index outside 0 to 4 throws
        // UnknownFieldException.
        while (true) {
            when (val element = input.decodeElementIndex(descriptor)) {
                -1 -> {
                    decoding = false
                }

                0 -> {
                    displayGroup = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = String.serializer(),
                        previousValue = displayGroup
                    )
                    seenFields = seenFields or 0x1
                }

                1 -> {
                    displayOrder = input.decodeLongElement(descriptor, 1)
                    seenFields = seenFields or 0x2
                }

                2 -> {
                    id = input.decodeLongElement(descriptor, 2)
                    seenFields = seenFields or 0x4
                }

                3 -> {
                    name = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = String.serializer(),
                        previousValue = name
                    )
                    seenFields = seenFields or 0x8
                }

                4 -> {
                    subscribed = input.decodeBooleanElement(descriptor, 4)
                    seenFields = seenFields or 0x10
                }

                else -> throw UnknownFieldException(element)
            }
            if (!decoding) break
        }
        input.endStructure(descriptor)
        // displayOrder, id and subscribed are required
        if ((seenFields and 0x16) != 0x16) {
            // Example: input with displayOrder and subscribed but no id gives seenFields 0x12.
            // 0x12 and 0x16 is 0x12, which is not 0x16, so this throws instead of building a
            // Guarantee with id 0.
            throwMissingFieldException(seenFields, 0x16, descriptor)
        }
        return Guarantee(
            displayGroup = displayGroup,
            displayOrder = displayOrder,
            id = id,
            name = name,
            subscribed = subscribed
        )
    }
}
