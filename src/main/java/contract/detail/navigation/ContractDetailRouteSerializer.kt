/*
 * Serializes ContractDetailRoute as a four-element structure whose element indices, names and
 * child serializers line up position by position. The descriptor fixes that order, serialize
 * writes the fields by index, and deserialize accepts them in whatever order the decoder reports,
 * recording each arrival in a bit mask. The three required fields must all be present;
 * showBottomBar may be absent and then becomes true.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package contract.detail.navigation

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
object ContractDetailRouteSerializer : GeneratedSerializer<ContractDetailRoute> {
    /**
     * Element order defines the indices 0 to 3 that every encode and decode call uses; only
     * showBottomBar is marked optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.contract.detail.navigation.ContractDetailRoute", this, 4).apply {
        addElement("contractId", false)
        addElement("rawTypeValue", false)
        addElement("topLevelDestination", false)
        addElement("showBottomBar", true)
    }

    override fun serialize(encoder: Encoder, value: ContractDetailRoute) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeLongElement(descriptor, 0, value.contractId)
        compositeEncoder.encodeIntElement(descriptor, 1, value.rawTypeValue)
        compositeEncoder.encodeStringElement(descriptor, 2, value.topLevelDestination)
        // showBottomBar is written when the format asks for defaults or when it is false, since
        // true equals the constructor default and can be dropped.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || !value.showBottomBar) {
            compositeEncoder.encodeBooleanElement(descriptor, 3, value.showBottomBar)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Must follow the descriptor order: Long, Int, String and Boolean for indices 0 to 3.
        return arrayOf(Long.serializer(), Int.serializer(), String.serializer(), Boolean.serializer())
    }

    override fun deserialize(decoder: Decoder): ContractDetailRoute {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var readMore = true
        // Bit flags for decoded fields: 1 contractId, 2 rawTypeValue, 4 topLevelDestination, 8
        // showBottomBar.
        var seenFields = 0
        var contractId: Long = 0
        var rawTypeValue = 0
        var showBottomBar = false
        var topLevelDestination: String? = null

        while (readMore) {
            when (val index = compositeDecoder.decodeElementIndex(serialDescriptor)) {
                -1 -> {
                    // -1 is the decoder's end-of-structure signal.
                    readMore = false
                }
                0 -> {
                    contractId = compositeDecoder.decodeLongElement(serialDescriptor, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    rawTypeValue = compositeDecoder.decodeIntElement(serialDescriptor, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    topLevelDestination = compositeDecoder.decodeStringElement(serialDescriptor, 2)
                    seenFields = seenFields or 4
                }
                3 -> {
                    showBottomBar = compositeDecoder.decodeBooleanElement(serialDescriptor, 3)
                    seenFields = seenFields or 8
                }
                else -> {
                    // Any index outside 0 to 3 stops decoding with an error.
                    throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(serialDescriptor)
        // The first three fields are required; only showBottomBar has a default.
        if (7 != (seenFields and 7)) {
            // Example: with only contractId and topLevelDestination read, seenFields is 5, and 5
            // and 7 gives 5, so decoding fails with the missing field reported.
            throwMissingFieldException(seenFields, 7, serialDescriptor)
        }
        // topLevelDestination cannot be null here because bit 4 was confirmed; a missing
        // showBottomBar (bit 8 clear) becomes true to match the constructor default rather than
        // the local false.
        return ContractDetailRoute(contractId, rawTypeValue, topLevelDestination!!, if ((seenFields and 8) == 0) true else showBottomBar)
    }
}
