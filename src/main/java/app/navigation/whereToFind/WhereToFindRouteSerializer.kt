/*
 * Converts a WhereToFindRoute to and from a structure whose single element, title, is a string at
 * index 0. The initializer builds the descriptor once, giving the serial name and the element
 * index that serialize and deserialize both pass to the encoder and decoder. childSerializers
 * reports a String serializer for that same index.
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
object WhereToFindRouteSerializer : GeneratedSerializer<WhereToFindRoute> {
  override val descriptor: SerialDescriptor

  init {
      val serialName: String = "lu.pelralio.login.signup.navigation.WhereToFindRoute"
      // One element is declared, matching the single addElement call; false makes title required,
      // which the check after decoding enforces.
      val serialDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(serialName, this as GeneratedSerializer<*>, 1)
      serialDescriptor.addElement("title", false)
      this.descriptor = serialDescriptor as SerialDescriptor
  }

  override fun serialize(encoder: Encoder, value: WhereToFindRoute) {
    val desc: SerialDescriptor = descriptor
    val output: CompositeEncoder = encoder.beginStructure(desc)
    // Index 0 must match the position of title in the descriptor.
    output.encodeStringElement(desc, 0, value.title)
    output.endStructure(desc)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(String.serializer())
  }

  override fun deserialize(decoder: Decoder): WhereToFindRoute {
    var input: CompositeDecoder
    var desc: SerialDescriptor = descriptor
    input = decoder.beginStructure(descriptor)
    // Only bit 0 is used, and it is set once title has been read.
    var seen: Int = 0
    var title: String? = null
    var reading: Boolean = true
    var index: Int = 0
    while (reading) {
        index = input.decodeElementIndex(desc)
        when {
            // Any index other than DECODE_DONE or 0 stops decoding with UnknownFieldException.
            index == CompositeDecoder.DECODE_DONE -> reading = false
            index == 0 -> {
                title = input.decodeStringElement(desc, 0)
                seen = seen.or(0b00000001)
            }
            else -> throw UnknownFieldException(index)
        }
    }
    input.endStructure(desc)
    // The title element is required
    if ((seen and 0b00000001) != 0b00000001) {
        // An empty structure leaves seen at 0, so decoding fails here rather than at the null
        // assertion below.
        throwMissingFieldException(seen, 0b00000001, desc)
    }
    return WhereToFindRoute(title!!)
  }
}
