/*
 * Encodes and decodes ClaimStolenItem by hand for kotlinx.serialization, tying element indices 0
 * to 4 to its two Long ids, two strings and Long price. The descriptor names, childSerializers
 * entries, deserialize branches and serialize blocks share one index order. Each index must use
 * the same serializer type in all of those places. Decoding returns a new instance built after the
 * structure closes. Encoding omits null values unless the format asks for defaults.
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
 * The opt-in is required for the internal GeneratedSerializer and PluginGeneratedSerialDescriptor
 * types and the experimental per-element encode and decode calls.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ClaimStolenItemSerializer : GeneratedSerializer<ClaimStolenItem> {
    /**
     * The serial name is a fixed literal, independent of the Kotlin class name. Passing this lets
     * the descriptor derive element descriptors from childSerializers. The count 5 must match the
     * five addElement calls.
     */
    private val pluginDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "lu.pelralio.claim.newclaim.data.model.ClaimStolenItem",
            this,
            5,
        ).apply {
            // Every element is flagged optional, so input may leave out any key.
            addElement("claimRequestId", true)
            addElement("claimStolenItemId", true)
            addElement("itemDescription", true)
            addElement("purchasingDate", true)
            addElement("purchasingPrice", true)
        }

    override val descriptor: SerialDescriptor
        get() = pluginDescriptor

    /**
     * Entry n serializes element n: indices 0, 1 and 4 are nullable Long, and 2 and 3 are nullable
     * String.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Long.serializer().nullable,
            Long.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Long.serializer().nullable,
        )

    override fun deserialize(decoder: Decoder): ClaimStolenItem {
        var local0: Long? = null
        var local1: Long? = null
        var local2: String? = null
        var local3: String? = null
        var local4: Long? = null
        // bit n is set once element n has been read
        var cnt = 0
        var decoding = true
        val input = decoder.beginStructure(descriptor)
        while (decoding) {
            // Elements arrive in the format's order. A repeated key is decoded again with its
            // previous value supplied, and the last value is kept. An index outside 0 to 4 throws
            // UnknownFieldException before endStructure.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    local0 = input.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        Long.serializer(),
                        local0,
                    )
                    cnt = cnt or 1
                }
                1 -> {
                    local1 = input.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        Long.serializer(),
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
                        Long.serializer(),
                        local4,
                    )
                    // Example: input with only claimStolenItemId and purchasingPrice sets bits 2
                    // and 0x10, so cnt = 0x12 (18).
                    cnt = cnt or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed only after DECODE_DONE, so the format can consume its end
        // marker.
        input.endStructure(descriptor)
        // Properties whose bit is clear stay null. With cnt = 18, only claimStolenItemId and
        // purchasingPrice receive decoded values, and an explicit null in the input remains null.
        return ClaimStolenItem().apply {
            this.claimRequestId = if ((cnt and 1) == 0) null else local0
            this.claimStolenItemId = if ((cnt and 2) == 0) null else local1
            this.itemDescription = if ((cnt and 4) == 0) null else local2
            this.purchasingDate = if ((cnt and 8) == 0) null else local3
            this.purchasingPrice = if ((cnt and 0x10) == 0) null else local4
        }
    }

    override fun serialize(encoder: Encoder, value: ClaimStolenItem) {
        val output = encoder.beginStructure(descriptor)
        val local0: Long? = value.claimRequestId
        // A null value is written only when the format requests defaults, for example Json with
        // encodeDefaults on. Any non-null value, including a price of 0, is always written.
        val shouldWriteGroup1 = output.shouldEncodeElementDefault(descriptor, 0) || local0 != null
        if (shouldWriteGroup1) {
            output.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), local0)
        }
            val local1: Long? = value.claimStolenItemId
        val shouldWriteGroup2 = output.shouldEncodeElementDefault(descriptor, 1) || local1 != null
        if (shouldWriteGroup2) {
            output.encodeNullableSerializableElement(descriptor, 1, Long.serializer(), local1)
        }
            val local2: String? = value.itemDescription
        val shouldWriteGroup3 = output.shouldEncodeElementDefault(descriptor, 2) || local2 != null
        if (shouldWriteGroup3) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
        }
            val local3: String? = value.purchasingDate
        val shouldWriteGroup4 = output.shouldEncodeElementDefault(descriptor, 3) || local3 != null
        if (shouldWriteGroup4) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
        }
            val local4: Long? = value.purchasingPrice
        val shouldWriteGroup5 = output.shouldEncodeElementDefault(descriptor, 4) || local4 != null
        if (shouldWriteGroup5) {
            output.encodeNullableSerializableElement(descriptor, 4, Long.serializer(), local4)
        }
        output.endStructure(descriptor)
    }
}
