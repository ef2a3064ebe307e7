/*
 * Converts DashboardRoute to and from any kotlinx.serialization format as a two-element structure,
 * with showBottomBar at index 0 and topLevelDestination at index 1. The descriptor fixes those
 * names and indices, and childSerializers, serialize and deserialize all follow the same
 * numbering. Reading loops over indices in whatever order the format yields them and records each
 * one seen as a bit in bits0. It builds the route only after confirming that topLevelDestination
 * arrived.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dashboard

import kotlinx.serialization.ExperimentalSerializationApi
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

/**
 * Generated serializer for [DashboardRoute].
 */
public object DashboardRouteSerializer : GeneratedSerializer<DashboardRoute> {

    /**
     * Entry i serves descriptor element i, so this order must stay in step with the addElement
     * calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            Boolean.serializer(),
            String.serializer(),
        )
    }


    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "lu.pelralio.dashboard.navigation.DashboardRoute",
        this,
        2
    ).apply {
        // The true flag makes showBottomBar optional in input, while topLevelDestination below is
        // required.
        addElement("showBottomBar", true)
        addElement("topLevelDestination", false)
    }

    override fun serialize(encoder: Encoder, value: DashboardRoute) {
        val sv0 = value.showBottomBar
        val sv1 = value.topLevelDestination
        val descriptor: SerialDescriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // The default value is only written when the format asks for defaults
        if (output.shouldEncodeElementDefault(descriptor, 0)) {
            output.encodeBooleanElement(descriptor, 0, sv0)
        } else {
            // When defaults are off, true is omitted and only false is written, because a reader
            // restores true.
            if (sv0 != true) {
                output.encodeBooleanElement(descriptor, 0, sv0)
            }
        }
        output.encodeStringElement(descriptor, 1, sv1)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DashboardRoute {
        val serialDesc = descriptor
        var input = decoder.beginStructure(serialDesc)
        var bits0 = 0
        // This starts at the constructor default, so input that lacks showBottomBar yields true.
        var local0 = true
        var local1: String? = null


        var readStart = true
        loop@ while (readStart) {
            // An index of -1 ends the loop, and a repeated index overwrites the earlier value.
            when (val i = input.decodeElementIndex(serialDesc)) {
                0 -> {
                    local0 = input.decodeBooleanElement(serialDesc, 0)
                    bits0 = bits0 or 0x1
                }
                1 -> {
                    local1 = input.decodeStringElement(serialDesc, 1)
                    bits0 = bits0 or 0x2
                }
                -1 -> readStart = false
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(serialDesc)
        // topLevelDestination is required
        if ((bits0 and 0x2) != 0x2) {
            // For example, input holding only showBottomBar leaves bits0 = 0x1, whose 0x2 bit is
            // clear, so this throws; 2 is the mask of that required bit.
            throwMissingFieldException(bits0, 2, serialDesc)
        }

        @Suppress("UNCHECKED_CAST")
        return DashboardRoute(
            showBottomBar = if (bits0 and 1 == 0) local0 else local0,
            topLevelDestination = local1 as String
        )
    }
    
    
}
