/*
 * Encodes and decodes NewClaimObjectListRoute as a two-element structure made of a required type
 * and an optional isRecapVisible flag. Decoding accepts the elements in whatever order the format
 * delivers them, records in a bit mask which ones arrived, and passes that mask to the route's
 * constructor. Encoding always writes type, and writes the flag only when it is false or when the
 * format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package newclaim.navigation

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import lu.pelralio.claim.newclaim.data.model.NewClaimObjectListType

public object NewClaimObjectListRouteSerializer : GeneratedSerializer<NewClaimObjectListRoute> {
    override val descriptor: SerialDescriptor

    init {
        val pluginDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.claim.newclaim.navigation.NewClaimObjectListRoute", this, 2)
        // false marks type as required, while true lets isRecapVisible be absent from the input.
        pluginDescriptor.addElement("type", false)
        pluginDescriptor.addElement("isRecapVisible", true)
        descriptor = pluginDescriptor
    }

    /**
     * Index 0 reuses the route's lazily built type serializer, so encoding and decoding share one
     * instance.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(NewClaimObjectListRoute.childSerializers[0]!!.value as KSerializer<*>, Boolean.serializer())

    override fun deserialize(decoder: Decoder): NewClaimObjectListRoute {
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = NewClaimObjectListRoute.childSerializers
        var type: NewClaimObjectListType? = null
        var tmp = true
        var index = 0
        var isVisited = false
        while (tmp) {
            val elementIndex = composite.decodeElementIndex(descriptor)
            // A returned -1 means no elements remain, which ends the loop.
            if (elementIndex == -1) {
                tmp = false
            } else {
                if (elementIndex == 0) {
                    type = composite.decodeSerializableElement(descriptor, 0, childSerializers[0]!!.value as DeserializationStrategy<NewClaimObjectListType?>, type)
                    // Bit 1 marks type as seen and bit 2 marks the flag; input carrying only type
                    // yields 1, and input carrying both yields 3.
                    index = index or 1
                } else {
                    if (elementIndex != 1) {
                        throw UnknownFieldException(elementIndex)
                    }
                    isVisited = composite.decodeBooleanElement(descriptor, 1)
                    index = index or 2
                }
            }
        }
        composite.endStructure(descriptor)
        return NewClaimObjectListRoute(index, type, isVisited)
    }

    override fun serialize(encoder: Encoder, value: NewClaimObjectListRoute) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, NewClaimObjectListRoute.childSerializers[0]!!.value as SerializationStrategy<NewClaimObjectListType>, value.type)
        // With defaults off and the flag true, nothing is written here; on decode, bit 2 then
        // stays unset.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || !value.isRecapVisible) {
            composite.encodeBooleanElement(descriptor, 1, value.isRecapVisible)
        }
        composite.endStructure(descriptor)
    }
}
