/*
 * Reads and writes ClaimGoodsOwner through kotlinx.serialization by hand, mapping element indices
 * 0 to 5 onto its six nullable string properties. The descriptor names the elements in index order
 * and childSerializers supplies one serializer per index. The when branches in deserialize and the
 * blocks in serialize follow the same numbering, so adding or reordering a property means changing
 * all four places. Decoding builds a new ClaimGoodsOwner with its no-argument constructor and
 * fills it after the input structure is closed. Encoding skips null properties unless the format
 * wants defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package claim.model

import kotlinx.serialization.ExperimentalSerializationApi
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

/**
 * The opt-in covers the internal GeneratedSerializer and PluginGeneratedSerialDescriptor types and
 * the experimental shouldEncodeElementDefault and decodeNullableSerializableElement calls.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ClaimGoodsOwnerSerializer : GeneratedSerializer<ClaimGoodsOwner> {
    /**
     * The serial name is a literal and does not follow the Kotlin package or class name. Passing
     * this lets the descriptor pull element descriptors from childSerializers. The count 6 has to
     * match the six addElement calls below.
     */
    private val pluginDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "lu.pelralio.claim.newclaim.data.model.ClaimGoodsOwner",
            this,
            6,
        ).apply {
            // Each element is flagged optional, so any key may be absent from the input without
            // the format rejecting it.
            addElement("address", true)
            addElement("firstname", true)
            addElement("lastname", true)
            addElement("bankInformation", true)
            addElement("emailAddress", true)
            addElement("phoneNumber", true)
        }

    override val descriptor: SerialDescriptor
        get() = pluginDescriptor

    /**
     * The order must mirror the addElement calls: entry n serializes element n, and all six are
     * nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )

    override fun deserialize(decoder: Decoder): ClaimGoodsOwner {
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        // bit n is set once element n has been read
        var cnt = 0
        var decoding = true
        val input = decoder.beginStructure(descriptor)
        while (decoding) {
            // The format decides the order of indices, so keys can come in any order. A key seen
            // twice is decoded again with the prior value passed in, and the last one wins. An
            // index outside 0 to 5 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    local0 = input.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        String.serializer(),
                        local0,
                    )
                    cnt = cnt or 1
                }
                1 -> {
                    local1 = input.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        local1,
                    )
                    cnt = cnt or 2
                }
                2 -> {
                    local2 = input.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer(),
                        local2,
                    )
                    cnt = cnt or 4
                }
                3 -> {
                    local3 = input.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        local3,
                    )
                    cnt = cnt or 8
                }
                4 -> {
                    local4 = input.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        String.serializer(),
                        local4,
                    )
                    // Example: input with only emailAddress and phoneNumber sets 0x10 and 0x20,
                    // leaving cnt = 0x30 (48).
                    cnt = cnt or 0x10
                }
                5 -> {
                    local5 = input.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        String.serializer(),
                        local5,
                    )
                    cnt = cnt or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closing the structure must come after the loop, once DECODE_DONE has been seen, so the
        // format can finish its input.
        input.endStructure(descriptor)
        // Any property whose bit is clear becomes null. With cnt = 0x30, only emailAddress and
        // phoneNumber are taken from the input. An explicit null value is kept as null.
        return ClaimGoodsOwner().apply {
            this.address = if ((cnt and 1) == 0) null else local0
            this.firstname = if ((cnt and 2) == 0) null else local1
            this.lastname = if ((cnt and 4) == 0) null else local2
            this.bankInformation = if ((cnt and 8) == 0) null else local3
            this.emailAddress = if ((cnt and 0x10) == 0) null else local4
            this.phoneNumber = if ((cnt and 0x20) == 0) null else local5
        }
    }

    override fun serialize(encoder: Encoder, value: ClaimGoodsOwner) {
        val output = encoder.beginStructure(descriptor)
        val local0: String? = value.address
        // Null values are written only when the format asks for defaults, for example Json with
        // encodeDefaults on. Otherwise the key is omitted, and decoding it later gives null again.
        val shouldWriteGroup1 = output.shouldEncodeElementDefault(descriptor, 0) || local0 != null
        if (shouldWriteGroup1) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
        }
            val local1: String? = value.firstname
        val shouldWriteGroup2 = output.shouldEncodeElementDefault(descriptor, 1) || local1 != null
        if (shouldWriteGroup2) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
        }
            val local2: String? = value.lastname
        val shouldWriteGroup3 = output.shouldEncodeElementDefault(descriptor, 2) || local2 != null
        if (shouldWriteGroup3) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
        }
            val local3: String? = value.bankInformation
        val shouldWriteGroup4 = output.shouldEncodeElementDefault(descriptor, 3) || local3 != null
        if (shouldWriteGroup4) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
        }
            val local4: String? = value.emailAddress
        val shouldWriteGroup5 = output.shouldEncodeElementDefault(descriptor, 4) || local4 != null
        if (shouldWriteGroup5) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), local4)
        }
            val local5: String? = value.phoneNumber
        val shouldWriteGroup6 = output.shouldEncodeElementDefault(descriptor, 5) || local5 != null
        if (shouldWriteGroup6) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), local5)
        }
        output.endStructure(descriptor)
    }
}
