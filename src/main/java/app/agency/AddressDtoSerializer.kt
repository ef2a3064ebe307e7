/*
 * Converts AddressDto to and from a six-element structure for any kotlinx.serialization format.
 * The init block builds the descriptor, whose element indices 0 to 5 follow the constructor
 * parameter order. serialize, childSerializers and deserialize all depend on that same order. The
 * file-level suppression gives access to the library's internal GeneratedSerializer and
 * PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.agency

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AddressDtoSerializer : GeneratedSerializer<AddressDto> {
  public override val descriptor: SerialDescriptor

  init {
    // The serial name is not the Kotlin class name, so formats that record type names see this
    // string. The last argument is the element count, which must equal the six addElement calls
    // below.
    val serialDesc = PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.agency.AddressDto",
        this, 6)
    // The true flag marks each element as optional, so input that lacks any of them still decodes
    // and leaves that property null.
    serialDesc.addElement("additionalInfo", true)
    serialDesc.addElement("city", true)
    serialDesc.addElement("country", true)
    serialDesc.addElement("streetName", true)
    serialDesc.addElement("streetNumber", true)
    serialDesc.addElement("zipCode", true)
    this.descriptor = serialDesc
  }

  public override fun serialize(encoder: Encoder, `value`: AddressDto) {
    val output = encoder.beginStructure(descriptor)
    // An element is written only when it is non-null or when the format asks for defaults. For
    // example, a JSON format that omits defaults writes only the city key for an address with just
    // city set.
    if (output.shouldEncodeElementDefault(this.descriptor, 0) || `value`.additionalInfo != null) output.encodeNullableSerializableElement(this.descriptor,
        0, String.serializer(), `value`.additionalInfo)
    if (output.shouldEncodeElementDefault(this.descriptor, 1) || `value`.city != null) output.encodeNullableSerializableElement(this.descriptor,
        1, String.serializer(), `value`.city)
    if (output.shouldEncodeElementDefault(this.descriptor, 2) || `value`.country != null) output.encodeNullableSerializableElement(this.descriptor,
        2, String.serializer(), `value`.country)
    if (output.shouldEncodeElementDefault(this.descriptor, 3) || `value`.streetName != null) output.encodeNullableSerializableElement(this.descriptor,
        3, String.serializer(), `value`.streetName)
    if (output.shouldEncodeElementDefault(this.descriptor, 4) || `value`.streetNumber != null) output.encodeNullableSerializableElement(this.descriptor,
        4, String.serializer(), `value`.streetNumber)
    if (output.shouldEncodeElementDefault(this.descriptor, 5) || `value`.zipCode != null) output.encodeNullableSerializableElement(this.descriptor,
        5, String.serializer(), `value`.zipCode)
    output.endStructure(descriptor)
  }

  /**
   * The descriptor takes its element descriptors from this array, so the order must match the
   * element indices.
   */
  public override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(
      String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
      String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)

  public override fun deserialize(decoder: Decoder): AddressDto {
    // Bit i is set when element i is read. For example, reading only city and zipCode gives 2 or
    // 32 = 34.
    var bitMask0 = 0
    val input = decoder.beginStructure(descriptor)
    var local0: String? = null
    var local1: String? = null
    var local2: String? = null
    var local3: String? = null
    var local4: String? = null
    var local5: String? = null
    var readFlag = true

    while (readFlag) {
      // The decoder returns element indices in whatever order the input holds them and returns -1
      // at the end of the structure. Elements that are absent are never returned.
      when (val index = input.decodeElementIndex(this.descriptor)) {
        -1 -> {
          readFlag = false
        }
        0 -> {
          // The current value is passed as the previous one, so a key repeated in the input is
          // decoded again and the later value is kept.
          local0 = input.decodeNullableSerializableElement(this.descriptor, 0, String.serializer(), local0)
          bitMask0 = (bitMask0 or 1)
        }
        1 -> {
          local1 = input.decodeNullableSerializableElement(this.descriptor, 1, String.serializer(), local1)
          bitMask0 = (bitMask0 or 2)
        }
        2 -> {
          local2 = input.decodeNullableSerializableElement(this.descriptor, 2, String.serializer(), local2)
          bitMask0 = (bitMask0 or 4)
        }
        3 -> {
          local3 = input.decodeNullableSerializableElement(this.descriptor, 3, String.serializer(), local3)
          bitMask0 = (bitMask0 or 8)
        }
        4 -> {
          local4 = input.decodeNullableSerializableElement(this.descriptor, 4, String.serializer(), local4)
          bitMask0 = (bitMask0 or 16)
        }
        5 -> {
          local5 = input.decodeNullableSerializableElement(this.descriptor, 5, String.serializer(), local5)
          bitMask0 = (bitMask0 or 32)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // endStructure has to run after the loop so the decoder can finish the structure before the
    // object is built.
    input.endStructure(descriptor)
    // Elements that never appeared stay null, which matches the constructor defaults.
    return AddressDto(local0, local1, local2, local3, local4, local5)
  }
}
