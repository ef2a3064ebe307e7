/*
 * Serializes News as six required elements in declaration order. serialize writes all six and
 * passes each date, null or not, through f_2.a. deserialize reads elements in any order, sets one
 * mask bit per element seen, and raises a missing-field error unless all six bits are set.
 * Descriptor indices, encode calls and decode cases must share one numbering.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dashboard

import datetimeserializers.f_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import xj.o_2

@OptIn(InternalSerializationApi::class)
object NewsSerializer : GeneratedSerializer<News> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.dashboard.News", this, 6).apply {
    // false makes each element required, so even a date whose value is null must have its key
    // present in the input.
    addElement("id", false)
    addElement("objectType", false)
    addElement("type", false)
    addElement("labelTranslation", false)
    addElement("creationDate", false)
    addElement("readDate", false)
  }

  override fun serialize(encoder: Encoder, `value`: News) {
    val desc = descriptor
    val output = encoder.beginStructure(desc)
    output.encodeIntElement(desc, 0, `value`.id)
    output.encodeIntElement(desc, 1, `value`.objectType)
    output.encodeStringElement(desc, 2, `value`.type)
    output.encodeStringElement(desc, 3, `value`.labelTranslation)
    // Dates go through the nullable encoder, so a null date is handed to the format rather than
    // skipped.
    output.encodeNullableSerializableElement(desc, 4, f_2.a, `value`.creationDate)
    output.encodeNullableSerializableElement(desc, 5, f_2.a, `value`.readDate)
    output.endStructure(desc)
  }

  /**
   * An immediately invoked lambda builds the array: non-null Int and String serializers for the
   * first four elements and nullable f_2.a for the two dates.
   */
  override fun childSerializers(): Array<KSerializer<*>> = {
    val creationDateSerializer = f_2.a.nullable
    val readDateSerializer = f_2.a.nullable
    arrayOf<KSerializer<*>>(Int.serializer(), Int.serializer(), String.serializer(),
        String.serializer(), creationDateSerializer, readDateSerializer)
  }()

  override fun deserialize(decoder: Decoder): News {
    val desc = descriptor
    val input = decoder.beginStructure(desc)
    // These starting values are placeholders only; bitMask, not a comparison with 0 or null,
    // records whether an element was read.
    var id = 0
    var objectType = 0
    var type: String? = null
    var labelTranslation: String? = null
    var creationDate: o_2? = null
    var readDate: o_2? = null
    // Bit n is set when element n is read. For example, input with id, type and both dates but no
    // objectType or labelTranslation leaves 0b110101, which fails the 0b111111 test.
    var bitMask = 0
    loop@ while (true) {
      when (val inputElementIndex = input.decodeElementIndex(desc)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          id = input.decodeIntElement(desc, inputElementIndex)
          bitMask = bitMask or 0b1
        }
        1 -> {
          objectType = input.decodeIntElement(desc, inputElementIndex)
          bitMask = bitMask or 0b10
        }
        2 -> {
          type = input.decodeStringElement(desc, inputElementIndex)
          bitMask = bitMask or 0b100
        }
        3 -> {
          labelTranslation = input.decodeStringElement(desc, inputElementIndex)
          bitMask = bitMask or 0b1000
        }
        4 -> {
          creationDate = input.decodeNullableSerializableElement(desc, inputElementIndex, f_2.a, creationDate)
          bitMask = bitMask or 0b10000
        }
        5 -> {
          readDate = input.decodeNullableSerializableElement(desc, inputElementIndex, f_2.a, readDate)
          bitMask = bitMask or 0b100000
        }
        else -> throw UnknownFieldException(inputElementIndex)
      }
    }
    // endStructure runs before the mask check, so a missing field is reported only after the whole
    // structure has been consumed.
    input.endStructure(desc)
    // Every element is required.
    if ((bitMask and 0b111111) != 0b111111) throwMissingFieldException(bitMask, 0b111111, desc)
    // The casts succeed because passing the mask check proves that type and labelTranslation were
    // decoded as strings.
    return News(id, objectType, type as String, labelTranslation as String, creationDate, readDate)
  }
}
