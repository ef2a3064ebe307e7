/*
 * Converts a WhereToFindDetailRoute to and from a two-element structure of integers, with title at
 * index 0 and imageId at index 1, through the kotlinx.serialization encoder and decoder. The
 * descriptor built once in the initializer fixes the serial name and element order. serialize,
 * deserialize and childSerializers all depend on that order, so their indices must match the order
 * of the addElement calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.navigation.whereToFind

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object WhereToFindDetailRouteSerializer : GeneratedSerializer<WhereToFindDetailRoute> {
  override val descriptor: SerialDescriptor

  init {
      val serialName: String = "lu.pelralio.login.signup.navigation.WhereToFindDetailRoute"
      // The last argument declares two elements and must equal the number of addElement calls that
      // follow; false in each call marks the element as required.
      val serialDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(serialName, this as GeneratedSerializer<*>, 2)
      serialDescriptor.addElement("title", false)
      serialDescriptor.addElement("imageId", false)
      this.descriptor = serialDescriptor as SerialDescriptor
  }

  override fun serialize(encoder: Encoder, value: WhereToFindDetailRoute) {
    val desc: SerialDescriptor = descriptor
    val output: CompositeEncoder = encoder.beginStructure(desc)
    output.encodeIntElement(desc, 0, value.title)
    output.encodeIntElement(desc, 1, value.imageId)
    output.endStructure(desc)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(Int.serializer(), Int.serializer())
  }

  override fun deserialize(decoder: Decoder): WhereToFindDetailRoute {
    var input: CompositeDecoder
    var desc: SerialDescriptor = descriptor
    input = decoder.beginStructure(descriptor)
    // Bit mask of elements read so far: bit 0 for title, bit 1 for imageId. A repeated element
    // sets its bit again, and its later value wins.
    var seen: Int = 0
    var title: Int? = null
    var imageId: Int? = null
    var reading: Boolean = true
    var index: Int = 0
    while (reading) {
        index = input.decodeElementIndex(desc)
        when {
            // Indices may arrive in any order, and the loop ends only on DECODE_DONE.
            index == CompositeDecoder.DECODE_DONE -> reading = false
            index == 0 -> {
                title = input.decodeIntElement(desc, 0)
                seen = seen.or(0b00000001)
            }
            index == 1 -> {
                imageId = input.decodeIntElement(desc, 1)
                seen = seen.or(0b00000010)
            }
            else -> throw UnknownFieldException(index)
        }
    }
    input.endStructure(desc)
    // Both elements are required
    if ((seen and 0b00000011) != 0b00000011) {
        // For example, input holding only imageId leaves seen at 0b10, so this throws with title
        // reported as missing.
        throwMissingFieldException(seen, 0b00000011, desc)
    }
    // Both bits being set means both variables were assigned, so these assertions cannot fail.
    return WhereToFindDetailRoute(title!!, imageId!!)
  }
}
