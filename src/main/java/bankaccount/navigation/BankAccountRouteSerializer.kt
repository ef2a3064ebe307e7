/*
 * Hand-written kotlinx.serialization serializer for BankAccountRoute, built on the library's
 * internal generated-serializer types, which the file-level suppression lets this code reference.
 * The descriptor fixes element indices 0 and 1, serialize writes the fields under those indices,
 * and deserialize reads them in whatever order the decoder yields them, recording in a bit mask
 * which ones arrived. A missing topLevelDestination makes decoding fail, while a missing
 * showBottomBar falls back to true, matching the data class default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package bankaccount.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object BankAccountRouteSerializer : GeneratedSerializer<BankAccountRoute> {
    /**
     * The element order added below fixes index 0 for showBottomBar and index 1 for
     * topLevelDestination, and serialize and deserialize rely on those indices.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "lu.pelralio.more.bankAccount.navigation.BankAccountRoute",
        this,
        2,
    ).apply {
        // The true argument marks showBottomBar as optional, so a format may omit it;
        // topLevelDestination, added with false, is required.
        addElement("showBottomBar", true)
        addElement("topLevelDestination", false)
    }

    /**
     * Element serializers in descriptor order: Boolean for index 0, String for index 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: BankAccountRoute) {
        encoder.encodeStructure(descriptor) {
            // The flag is written only when the format asks for defaults or the value differs from
            // the default. For example, showBottomBar = true with defaults off writes nothing for
            // element 0, and deserialize then restores it as true.
            if (shouldEncodeElementDefault(descriptor, 0) || !value.showBottomBar) {
                encodeBooleanElement(descriptor, 0, value.showBottomBar)
            }
            // Always written, because decoding fails without it.
            encodeStringElement(descriptor, 1, value.topLevelDestination)
        }
    }

    override fun deserialize(decoder: Decoder): BankAccountRoute {
        var showBottomBar: Boolean? = null
        var topLevelDestination: String? = null
        // Bit 0x1 means showBottomBar was read, and bit 0x2 means topLevelDestination was read.
        var flags = 0
        decoder.decodeStructure(descriptor) {
            // Loops until the decoder reports DECODE_DONE, so elements may come in any order; if
            // an index repeats, the later value overwrites the earlier one.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        showBottomBar = decodeBooleanElement(descriptor, 0)
                        flags = flags or 0x1
                    }
                    1 -> {
                        topLevelDestination = decodeStringElement(descriptor, 1)
                        flags = flags or 0x2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // With flags = 0x1, only showBottomBar arrived, so the missing-field exception is thrown
        // for the required bit 0x2.
        if (flags and 0x2 == 0) throwMissingFieldException(flags, 0x2, descriptor)

        // Each !! is reached only when its flag bit is set, so the local it reads is non-null
        // there.
        return BankAccountRoute(
           showBottomBar = if (flags and 0x1 == 0) true else showBottomBar!!,
            topLevelDestination = topLevelDestination!!,
        )
    }

}
