/*
 * Encodes and decodes AgencyRoute by hand as a two-element structure: element 0 is the optional
 * showBottomBar flag and element 1 is the required topLevelDestination. serialize writes the
 * elements in index order. deserialize accepts them in any order and records each index it sees in
 * a bit mask. It then rebuilds the route, using true when the flag was absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object AgencyRouteSerializer : GeneratedSerializer<AgencyRoute> {
    /**
     * The second argument of addElement marks element 0 as optional, so a format may leave it out;
     * element 1 has no default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.agency.navigation.AgencyRoute", this, 2).apply {
        addElement("showBottomBar", true)
        addElement("topLevelDestination", false)
    }

    override fun serialize(encoder: Encoder, value: AgencyRoute) {
        val obj = value.showBottomBar
        val output = encoder.beginStructure(descriptor)
        // The flag is skipped when it equals its default true, unless the format asks for
        // defaults; a false value is always written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || obj != true) {
            output.encodeBooleanElement(descriptor, 0, obj)
        }
        output.encodeStringElement(descriptor, 1, value.topLevelDestination)
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): AgencyRoute {
        var complete = true
        // Bit 1 marks showBottomBar as seen and bit 2 marks topLevelDestination; input holding
        // only the destination leaves seen1 = 2.
        var seen1 = 0
        var showBottomBar = false
        var topLevelDestination: String? = null
        val codec = decoder.beginStructure(descriptor)
        while (complete) {
            val index = codec.decodeElementIndex(descriptor)
            when (index) {
                -1 -> complete = false
                0 -> {
                    showBottomBar = codec.decodeBooleanElement(descriptor, 0)
                    seen1 = seen1 or 1
                }
                1 -> {
                    topLevelDestination = codec.decodeStringElement(descriptor, 1)
                    seen1 = seen1 or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        codec.endStructure(descriptor)
        // Without bit 2 the destination never arrived, and the library's missing-field error is
        // raised.
        if (2 != (seen1 and 2)) {
            throwMissingFieldException(seen1, 2, descriptor)
            throw NullPointerException()
        }
        return AgencyRoute(
            showBottomBar = if ((seen1 and 1) == 0) true else showBottomBar,
            topLevelDestination = topLevelDestination!!.toString(),
        )
    }
}
