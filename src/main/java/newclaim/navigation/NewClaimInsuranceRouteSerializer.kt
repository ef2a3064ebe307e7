/*
 * Encodes and decodes NewClaimInsuranceRoute as a two-element structure, type at index 0 and
 * isRecapVisible at index 1. Both directions take the type's serializer from the route's companion
 * childSerializers array. Decoding collects the fields and a bit mask, then hands them to the
 * route's seen0 constructor, which checks that type is present and fills in the default for the
 * flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package newclaim.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import lu.pelralio.claim.newclaim.data.model.NewClaimInsuranceType

@OptIn(InternalSerializationApi::class)
object NewClaimInsuranceRouteSerializer : GeneratedSerializer<NewClaimInsuranceRoute> {
    /**
     * The serial name and element order must match what serialize and deserialize use by index;
     * the flag is marked optional, but type is not.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.claim.newclaim.navigation.NewClaimInsuranceRoute", NewClaimInsuranceRouteSerializer, 2).apply {
        addElement("type", false)
        addElement("isRecapVisible", true)
    }

    override fun serialize(encoder: Encoder, value: NewClaimInsuranceRoute) {
        val compositeOutput = encoder.beginStructure(descriptor)
        val childSerializers = NewClaimInsuranceRoute.childSerializers
        // The serializer and the value are cast to Any so that they fit the generic element call;
        // type is written every time.
        compositeOutput.encodeSerializableElement(NewClaimInsuranceRouteSerializer.descriptor, 0, childSerializers[0]!!.value as KSerializer<Any>, value.type as Any)

        // The default value is only written when the format asks for defaults
        if (compositeOutput.shouldEncodeElementDefault(NewClaimInsuranceRouteSerializer.descriptor, 1) || value.isRecapVisible != true) {
            // For example, a route with the flag true is written as type alone unless the format
            // asks for defaults, while false is always written.
            compositeOutput.encodeBooleanElement(NewClaimInsuranceRouteSerializer.descriptor, 1, value.isRecapVisible)
        }
        compositeOutput.endStructure(NewClaimInsuranceRouteSerializer.descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Unlike the companion array, this one gives a real serializer for index 1, since
        // Boolean.serializer() stands in for the direct Boolean calls.
        return arrayOf( NewClaimInsuranceRoute.childSerializers[0]!!.value, Boolean.serializer() )
    }

    override fun deserialize(decoder: Decoder): NewClaimInsuranceRoute {
        val dec = decoder.beginStructure(NewClaimInsuranceRouteSerializer.descriptor)
        val childSerializers = NewClaimInsuranceRoute.childSerializers
        // Bit 1 records that type was read and bit 2 that isRecapVisible was read; the constructor
        // relies on exactly these bits.
        var bitMask0 = 0
        var type: NewClaimInsuranceType? = null
        // This false is only a placeholder: if bit 2 is never set, the constructor uses true
        // instead.
        var isRecapVisible: Boolean = false
        var cond = true
        while (cond) {
            // Elements may arrive in any order; -1 means the structure is done, and each index
            // found sets its bit and loops again.
            val index = dec.decodeElementIndex(NewClaimInsuranceRouteSerializer.descriptor)
            when {
                index != -1 -> {
                    when (index) {
                        0 -> {
                            // The current type is passed as the previous value, and the result is
                            // cast back to the route's type.
                            type = dec.decodeSerializableElement(NewClaimInsuranceRouteSerializer.descriptor, 0, childSerializers[0]!!.value as KSerializer<Any>, type) as NewClaimInsuranceType
                            bitMask0 = bitMask0 or 1
                            continue
                        }
                        1 -> {
                            isRecapVisible = dec.decodeBooleanElement(NewClaimInsuranceRouteSerializer.descriptor, 1)
                            bitMask0 = bitMask0 or 2
                            continue
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // This is reached only when the index is -1, since the other branches continue or
            // throw.
            cond = false
        }

        dec.endStructure(NewClaimInsuranceRouteSerializer.descriptor)
        // An input without type, e.g. bitMask0 = 2, fails here inside the constructor with a
        // missing-field exception.
        return NewClaimInsuranceRoute(bitMask0, type, isRecapVisible)
    }
}
