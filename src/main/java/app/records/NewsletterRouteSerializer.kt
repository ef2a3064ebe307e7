/*
 * Implements GeneratedSerializer for NewsletterRoute over two elements. Decoding marks each
 * element it sees as a bit in mappedIndex and fails when topLevelDestination is absent. When
 * showBottomBar is absent, decoding restores it to true. Encoding omits showBottomBar when it
 * holds its default of true, unless the format requests defaults, so a missing flag decodes back
 * to the same value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.records

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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
public object NewsletterRouteSerializer : GeneratedSerializer<NewsletterRoute> {
    /**
     * Element positions 0 and 1 must match the indices read and written below.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.more.newsletter.navigation.NewsletterRoute", this, 2).apply {
        addElement("showBottomBar", true)
        addElement("topLevelDestination", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): NewsletterRoute {
        val local: SerialDescriptor = descriptor
        val receiver: CompositeDecoder = decoder.beginStructure(local)

        var field: Int
        var showBottomBar = false
        var loop = true
        var mappedIndex = 0
        var topLevelDestination: String? = null
        while (loop) {
            field = receiver.decodeElementIndex(local)
            when (field) {
                0 -> {
                    showBottomBar = receiver.decodeBooleanElement(descriptor = local, index = 0)
                    mappedIndex = 1 shl 0 or mappedIndex
                }
                1 -> {
                    topLevelDestination = receiver.decodeStringElement(descriptor = local, index = 1)
                    mappedIndex = mappedIndex or 2
                }
                -1 -> loop = false
                else -> throw UnknownFieldException(field)
            }
        }
        receiver.endStructure(local)
        // Bit 1 marks topLevelDestination: empty input leaves mappedIndex 0, and 0 and 2 is 0, so
        // decoding throws.
        if (2 != mappedIndex and 2) {
            throwMissingFieldException(mappedIndex, 2, NewsletterRouteSerializer.descriptor)
        }
        // A clear bit 0 means the flag never arrived, so the false placeholder becomes the
        // default: with only a destination, mappedIndex is 2, 2 and 1 is 0, and the result is
        // true.
        showBottomBar = if (mappedIndex and 1 == 0) true else showBottomBar
        // The check above ensures bit 1 was set, so topLevelDestination was assigned and the
        // non-null assertion holds.
        return NewsletterRoute(showBottomBar = showBottomBar, topLevelDestination = topLevelDestination!!)
    }

    override fun serialize(encoder: Encoder, value: NewsletterRoute) {
        val local: SerialDescriptor = descriptor
        val receiver2: CompositeEncoder = encoder.beginStructure(local)
        val showBottomBar: Boolean = value.showBottomBar
        // The empty branch skips writing only a true flag when defaults are not requested, so a
        // false flag is always written.
        if (receiver2.shouldEncodeElementDefault(local, 0).not() && showBottomBar) {
        } else {
            receiver2.encodeBooleanElement(local, 0, showBottomBar)
        }
        // Always written because decoding treats it as required.
        receiver2.encodeStringElement(local, 1, value.topLevelDestination)
        receiver2.endStructure(local)
    }
}
