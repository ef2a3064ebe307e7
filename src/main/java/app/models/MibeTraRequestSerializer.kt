/*
 * Implements kotlinx.serialization's GeneratedSerializer contract for MibeTraRequest, which has
 * five elements in declaration order. The property slot is written and read under the serial name
 * "when". Decoding loops over element indices and records each index it sees as a bit in
 * mappedIndex, then rejects input lacking reason or mode. Encoding always writes the required
 * elements. It skips null advisorId and message unless the format asks for defaults, and drops
 * "when" whenever it is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object MibeTraRequestSerializer : GeneratedSerializer<MibeTraRequest> {
    /**
     * The true/false flags mark optional elements, and the positions 0 to 4 must match the indices
     * used in deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.assistance.MibeTraRequest", this, 5).apply {
        addElement("advisorId", true)
        addElement("reason", false)
        addElement("when", true)
        addElement("message", true)
        addElement("mode", false)
    }

    /**
     * Order follows the element indices, and nullable wrappers go on the three optional elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Long.serializer().nullable, Long.serializer(), Long.serializer().nullable, String.serializer().nullable, Int.serializer())

    override fun deserialize(decoder: Decoder): MibeTraRequest {
        val local: SerialDescriptor = descriptor
        val receiver: CompositeDecoder = decoder.beginStructure(local)

        var advisorId: Long? = null
        // Bit i is set when element i is decoded: input holding only reason and mode gives 2 or 16
        // = 0x12.
        var mappedIndex = 0
        var depth = 0
        // The reason and depth placeholders of 0 are never returned, because the required-field
        // check below throws first if either was absent.
        var reason = 0L
        var whenTimestamp: Long? = null
        var message: String? = null

        var loop = true
        while(loop) {
            val field = receiver.decodeElementIndex(local)
            when(field) {
                0 -> {
                    advisorId = receiver.decodeNullableSerializableElement(descriptor = local, index = 0, deserializer = Long.serializer(), previousValue = advisorId)
                    mappedIndex = 1 shl 0 or mappedIndex
                }
                1 -> {
                    mappedIndex = mappedIndex or 2
                    reason = receiver.decodeLongElement(descriptor = local, index = 1)
                }
                2 -> {
                    mappedIndex = mappedIndex or 4
                    whenTimestamp = receiver.decodeNullableSerializableElement(descriptor = local, index = 2, deserializer = Long.serializer(), previousValue = whenTimestamp)
                }
                3 -> {
                    mappedIndex = mappedIndex or 8
                    message = receiver.decodeNullableSerializableElement(descriptor = local, index = 3, deserializer = String.serializer(), previousValue = message)
                }
                4 -> {
                    mappedIndex = mappedIndex or 0x10
                    depth = receiver.decodeIntElement(descriptor = local, index = 4)
                }
                -1 -> {
                    // decodeElementIndex returns -1 when the structure has no more elements.
                    loop = false
                }
                else -> {
                    // Any index outside 0 to 4 is rejected instead of being skipped.
                    throw UnknownFieldException(field)
                }
            }
        }
        receiver.endStructure(local)
        // "reason" and "mode" are required
        if (0x12 != mappedIndex and 0x12) {
            // With input holding only reason, mappedIndex is 0x02, and 0x02 and 0x12 gives 0x02,
            // so this call reports mode as missing.
            throwMissingFieldException(mappedIndex, 0x12, local)
        }
        // Optional elements that were absent stay null here.
        return MibeTraRequest(advisorId = advisorId, reason = reason, slot = whenTimestamp, message = message, mode = depth)
    }

    override fun serialize(encoder: Encoder, value: MibeTraRequest) {
        val descriptor: SerialDescriptor = this.descriptor
        val local: CompositeEncoder = encoder.beginStructure(descriptor)
        val advisorId: Long? = value.advisorId
        val reason: Long = value.reason
        val message: String? = value.message
        val whenTimestamp: Long? = value.slot
        val mode: Int = value.mode
        // Writes a null advisorId only when the format asks for default values.
        if (local.shouldEncodeElementDefault(descriptor, 0) || advisorId != null) {
            local.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), advisorId)
        }
        // reason and mode are written unconditionally because the decoder requires both.
        local.encodeLongElement(descriptor, 1, reason)
        // "when" is only written when set
        if (whenTimestamp != null) {
            local.encodeNullableSerializableElement(descriptor, 2, Long.serializer(), whenTimestamp)
        }
        if (local.shouldEncodeElementDefault(descriptor, 3) || message != null) {
            local.encodeNullableSerializableElement(descriptor, 3, String.serializer(), message)
        }
        local.encodeIntElement(descriptor, 4, mode)
        local.endStructure(descriptor)
    }
}
