// The primitive serializers and UnknownFieldException are internal to the serialization library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package claim.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Converts a MaterialDamage to and from any format as four optional, nullable elements: three
 * strings and a Long price at index 2. Serialization omits null elements unless the format encodes
 * defaults. Deserialization collects elements in any order, marks each index read in one bit mask,
 * and then sets all four properties on a new MaterialDamage, giving null for any element that did
 * not appear.
 */
object MaterialDamageSerializer : GeneratedSerializer<MaterialDamage> {

    /**
     * The count 4 must match the addElement calls. The index order here fixes the order of the
     * childSerializers entries, the encode calls and the bit positions.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.claim.newclaim.data.model.MaterialDamage", this, 4).also { pluginClassDesc ->
        pluginClassDesc.addElement("description", true)
        pluginClassDesc.addElement("nature", true)
        pluginClassDesc.addElement("price", true)
        pluginClassDesc.addElement("purchaseDate", true)
    }

    /**
     * All four properties are read into locals before the structure opens, and each is written
     * only when non-null or when the format asks for defaults. For example, a damage with only
     * price = 120 yields just the price element under a format that does not encode defaults.
     */
    override fun serialize(encoder: Encoder, value: MaterialDamage) {
        val serialDesc = descriptor
        val purchaseDate1 = value.purchaseDate
        val price1 = value.price
        val nature1 = value.nature
        val description1 = value.description
        val output = encoder.beginStructure(serialDesc)
        if (output.shouldEncodeElementDefault(serialDesc, 0) || description1 != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, description1)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || nature1 != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, nature1)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || price1 != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, LongSerializer, price1)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || purchaseDate1 != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, purchaseDate1)
        }
        output.endStructure(serialDesc)
    }

    /**
     * Entries follow the descriptor order: index 2 is the nullable Long price and the other three
     * are nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf(stringSerializer.nullable, stringSerializer.nullable, LongSerializer.nullable, stringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): MaterialDamage {
        val serialDesc = descriptor
        val codec = decoder.beginStructure(serialDesc)
        var description1: String?
        var nature1: String?
        var price1: Long?
        var purchaseDate1: String?
        var decoding: Boolean
        // Bits 1, 2, 4 and 8 record indices 0 to 3.
        var bitMask: Int
        description1 = null
        decoding = true
        nature1 = null
        price1 = null
        purchaseDate1 = null
        // One bit per element index that was read.
        bitMask = 0
        // The loop ends when the decoder returns -1. An index above 3 throws UnknownFieldException
        // before endStructure and construction run.
        while (decoding) {
            val index = codec.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> decoding = false
                0 -> {
                    description1 = codec.decodeNullableSerializableElement(serialDesc, 0, StringSerializer, description1)
                    bitMask = bitMask or 1
                }

                1 -> {
                    nature1 = codec.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, nature1)
                    bitMask = bitMask or 2
                }

                2 -> {
                    // A price given as null in the input still sets bit 4, but it decodes to the
                    // same null as a missing price.
                    price1 = codec.decodeNullableSerializableElement(serialDesc, 2, LongSerializer, price1)
                    bitMask = bitMask or 4
                }

                3 -> {
                    purchaseDate1 = codec.decodeNullableSerializableElement(serialDesc, 3, StringSerializer, purchaseDate1)
                    bitMask = bitMask or 8
                }

                else -> throw UnknownFieldException(index)
            }
        }

        codec.endStructure(serialDesc)
        // A new MaterialDamage is created and all four properties are assigned, so an element
        // whose bit is clear becomes null. For example, input with only nature and price leaves
        // bitMask = 6, so description and purchaseDate are set to null.
        val materialDamage = MaterialDamage()
        materialDamage.description = if (bitMask and 1 == 0) null else description1
        materialDamage.nature = if (bitMask and 2 == 0) null else nature1
        materialDamage.price = if (bitMask and 4 == 0) null else price1
        materialDamage.purchaseDate = if (bitMask and 8 == 0) null else purchaseDate1
        return materialDamage
    }
}
