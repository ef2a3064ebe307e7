/*
 * Encodes and decodes ContractsRoute with two elements, leaving the showBottomBar default of true
 * out of the output and restoring it on input. Only topLevelDestination is required, and its
 * absence makes deserialize fail after the structure ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.nav

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ContractsRouteSerializer : GeneratedSerializer<ContractsRoute> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "lu.pelralio.contract.navigation.ContractsRoute",
            this,
            2,
        ).also {
            it.addElement("showBottomBar", true)
            it.addElement("topLevelDestination", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer,
        StringSerializer,
    )

    override fun serialize(
        encoder: Encoder,
        value: ContractsRoute,
    ) {
        val output = encoder.beginStructure(descriptor)
        val localshowBottomBar = value.showBottomBar
        // Written only when false, or when the format asks for defaults through
        // shouldEncodeElementDefault, since a missing element decodes back to true.
        if (output.shouldEncodeElementDefault(descriptor, 0) || localshowBottomBar != true) {
            output.encodeBooleanElement(descriptor, 0, localshowBottomBar)
        }
        val localtopLevelDestination = value.topLevelDestination
        output.encodeStringElement(descriptor, 1, localtopLevelDestination)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ContractsRoute {
        val source = decoder.beginStructure(descriptor)
        var flags: Int = 0
        // false is only a placeholder; the value used when element 0 was never read is chosen at
        // construction below.
        var showBottomBar: Boolean = false
        var topLevelDestination: String? = null
        var readAllFields = true
        while (readAllFields) {
            when (val index = source.decodeElementIndex(descriptor)) {
                // Bit 0b01 marks showBottomBar as read and bit 0b10 marks topLevelDestination as
                // read; indexes other than 0 and 1 raise UnknownFieldException.
                0 -> { showBottomBar = source.decodeBooleanElement(descriptor, 0); flags = flags or 0b01 }
                CompositeDecoder.DECODE_DONE -> readAllFields = false
                1 -> { topLevelDestination = source.decodeStringElement(descriptor, 1); flags = flags or 0b10 }
                else -> throw UnknownFieldException(index)
            }
        }
        source.endStructure(descriptor)
        // A missing topLevelDestination leaves bit 0b10 clear, as with flags 0b01, and raises the
        // missing-field exception, so the !! below is never reached with null.
        if (flags and 0b10 != 0b10) throwMissingFieldException(flags, 0b10, descriptor)
        return ContractsRoute(
            showBottomBar = if (flags and 0b01 != 0b01) {
                true
            } else {
                showBottomBar
            },
            topLevelDestination = topLevelDestination!!,
        )
    }
}
