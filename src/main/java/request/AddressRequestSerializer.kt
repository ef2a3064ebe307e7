/*
 * Encodes and decodes AddressRequest as a structure of six required string elements, indexed 0 to
 * 5 in constructor order from streetNumber to country. The descriptor holds the element names and
 * indices, childSerializers gives one string serializer per index, and serialize and deserialize
 * both address elements by those same indices. Writing always emits all six values. Reading
 * accepts them in any order, marks each one in a bit of bits0, and refuses to build the object
 * unless all six bits are set.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package request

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
 * Generated serializer for [AddressRequest].
 */
public object AddressRequestSerializer : GeneratedSerializer<AddressRequest> {

    /**
     * There are six entries, one per descriptor index, and none is nullable, matching the non-null
     * properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
        )
    }


    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "lu.pelralio.domain.entities.more.AddressRequest",
        this,
        6
    ).apply {
        // Each false flag marks the element as non-optional, and together with the mask check in
        // deserialize this makes an absent key fail instead of taking a default.
        addElement("streetNumber", false)
        addElement("streetName", false)
        addElement("additionalInfo", false)
        addElement("zipCode", false)
        addElement("city", false)
        addElement("country", false)
    }

    override fun serialize(encoder: Encoder, value: AddressRequest) {
        val sv0 = value.streetNumber
        val sv1 = value.streetName
        val sv2 = value.additionalInfo
        val sv3 = value.zipCode
        val sv4 = value.city
        val sv5 = value.country
        val descriptor: SerialDescriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // No default check is made here because no property has a default, so even an empty string
        // is written as a value.
        output.encodeStringElement(descriptor, 0, sv0)
        output.encodeStringElement(descriptor, 1, sv1)
        output.encodeStringElement(descriptor, 2, sv2)
        output.encodeStringElement(descriptor, 3, sv3)
        output.encodeStringElement(descriptor, 4, sv4)
        output.encodeStringElement(descriptor, 5, sv5)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AddressRequest {
        val serialDesc = descriptor
        var input = decoder.beginStructure(serialDesc)
        // Bit n of bits0 is set once element n is read, from bit 0 at 0x1 up to bit 5 at 0x20, so
        // a full read gives 0x3f.
        var bits0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null


        var readStart = true
        loop@ while (readStart) {
            // An index of -1 ends the loop, any other unknown index throws, and a key decoded
            // twice keeps its last value.
            when (val i = input.decodeElementIndex(serialDesc)) {
                0 -> {
                    local0 = input.decodeStringElement(serialDesc, 0)
                    bits0 = bits0 or 0x1
                }
                1 -> {
                    local1 = input.decodeStringElement(serialDesc, 1)
                    bits0 = bits0 or 0x2
                }
                2 -> {
                    local2 = input.decodeStringElement(serialDesc, 2)
                    bits0 = bits0 or 0x4
                }
                3 -> {
                    local3 = input.decodeStringElement(serialDesc, 3)
                    bits0 = bits0 or 0x8
                }
                4 -> {
                    local4 = input.decodeStringElement(serialDesc, 4)
                    bits0 = bits0 or 0x10
                }
                5 -> {
                    local5 = input.decodeStringElement(serialDesc, 5)
                    bits0 = bits0 or 0x20
                }
                -1 -> readStart = false
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(serialDesc)
        // Every field is required
        if ((bits0 and 0x3f) != 0x3f) {
            // For example, input lacking zipCode gives bits0 = 0x37, which fails the check; 63 is
            // 0x3f, the mask of required bits, passed so that the absent ones can be named.
            throwMissingFieldException(bits0, 63, serialDesc)
        }

        // The casts cannot meet null here, since the mask check proved that each local was
        // assigned.
        @Suppress("UNCHECKED_CAST")
        return AddressRequest(
            streetNumber = local0 as String,
            streetName = local1 as String,
            additionalInfo = local2 as String,
            zipCode = local3 as String,
            city = local4 as String,
            country = local5 as String
        )
    }
}
