/*
 * Converts NewClaimWhenRoute to and from a structure with a required type element and an optional
 * isRecapVisible element. deserialize loops over element indexes until the format reports the end,
 * sets one mask bit per element read, and lets the route's mask constructor reject a missing type
 * and default an absent flag to true. serialize skips the flag when it is true and defaults are
 * not requested, so that case round-trips through the same default.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import lu.pelralio.claim.newclaim.data.model.NewClaimWhenType

public object NewClaimWhenRouteSerializer : GeneratedSerializer<NewClaimWhenRoute> {
    override val descriptor: SerialDescriptor

    init {
        val pluginDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.claim.newclaim.navigation.NewClaimWhenRoute", this, 2)
        pluginDescriptor.addElement("type", false)
        // Marked optional, so input without this element still decodes.
        pluginDescriptor.addElement("isRecapVisible", true)
        descriptor = pluginDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(NewClaimWhenRoute.childSerializers[0]!!.value as KSerializer<*>, Boolean.serializer())

    override fun deserialize(decoder: Decoder): NewClaimWhenRoute {
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = NewClaimWhenRoute.childSerializers
        var type: NewClaimWhenType? = null
        var tmp = true
        var index = 0
        var isVisited = false
        while (tmp) {
            val elementIndex = composite.decodeElementIndex(descriptor)
            // An index of -1 signals that the structure has no more elements.
            if (elementIndex == -1) {
                tmp = false
            } else {
                if (elementIndex == 0) {
                    // The earlier value is passed back in, so a format that repeats the element
                    // can update it.
                    type = composite.decodeSerializableElement(descriptor, 0, childSerializers[0]!!.value as DeserializationStrategy<NewClaimWhenType?>, type)
                    // A mask of 1 means only type arrived, and 3 means both did; any index above 1
                    // throws UnknownFieldException below.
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
        return NewClaimWhenRoute(index, type, isVisited)
    }

    override fun serialize(encoder: Encoder, value: NewClaimWhenRoute) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, NewClaimWhenRoute.childSerializers[0]!!.value as SerializationStrategy<NewClaimWhenType>, value.type)
        // A false flag is always written because it differs from the default; a true flag is
        // written only when the format encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || !value.isRecapVisible) {
            composite.encodeBooleanElement(descriptor, 1, value.isRecapVisible)
        }
        composite.endStructure(descriptor)
    }
}
