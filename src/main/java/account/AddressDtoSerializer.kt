/*
 * Converts AddressDto to and from any kotlinx.serialization format by hand, in the shape the
 * serialization plugin generates. The descriptor fixes six optional string elements at indices 0
 * to 5. serialize, deserialize and childSerializers all refer to fields by those same indices, so
 * their order must stay in step with the descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package account

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AddressDtoSerializer : GeneratedSerializer<AddressDto> {
  override val descriptor: SerialDescriptor = run {
    // The second argument to addElement marks each element optional, so input may leave any of
    // them out. The count of 6 must equal the number of addElement calls.
    val serialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.account.AddressDto", AddressDtoSerializer, 6)
    serialDescriptor.addElement("additionalInfo", true)
    serialDescriptor.addElement("city", true)
    serialDescriptor.addElement("country", true)
    serialDescriptor.addElement("streetName", true)
    serialDescriptor.addElement("streetNumber", true)
    serialDescriptor.addElement("zipCode", true)
    serialDescriptor
  }

  override fun serialize(encoder: Encoder, value: AddressDto) {
    val output = encoder.beginStructure(descriptor)
    // A null field is skipped unless the format asks to encode defaults. For example, with Json's
    // encodeDefaults off, city = null writes no city key at all, while a non-null city is always
    // written.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.additionalInfo != null)
      output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.additionalInfo)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.city != null)
      output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.city)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.country != null)
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.country)
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.streetName != null)
      output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.streetName)
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.streetNumber != null)
      output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.streetNumber)
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.zipCode != null)
      output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.zipCode)
    output.endStructure(descriptor)
  }

  /**
   * Reads elements in whatever order the input gives them, until decodeElementIndex returns -1 and
   * ends the loop. Fields never seen stay null, which matches the constructor defaults, so an
   * empty object yields an AddressDto with every field null and no missing-field error can arise.
   */
  override fun deserialize(decoder: Decoder): AddressDto {
    var additionalInfo: String? = null
    var city: String? = null
    var country: String? = null
    var streetName: String? = null
    var streetNumber: String? = null
    var zipCode: String? = null
    var updated = true
    val composite = decoder.beginStructure(descriptor)
    while (updated) {
      val index = composite.decodeElementIndex(descriptor)
      when (index) {
        -1 -> updated = false
        0 -> additionalInfo = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, additionalInfo)
        1 -> city = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, city)
        2 -> country = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, country)
        3 -> streetName = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, streetName)
        4 -> streetNumber = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, streetNumber)
        5 -> zipCode = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, zipCode)
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    val result = AddressDto(additionalInfo = additionalInfo, city = city, country = country, streetName =
    streetName, streetNumber = streetNumber, zipCode = zipCode)
    return result
  }

  /**
   * Returns the element serializers in descriptor order, each wrapped as nullable to match the
   * String? fields. Entry i here must describe element i of the descriptor.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer = StringSerializer

    val additionalInfoSerializer = stringSerializer.nullable

    val citySerializer = stringSerializer.nullable

    val countrySerializer = stringSerializer.nullable

    val streetNameSerializer = stringSerializer.nullable

    val streetNumberSerializer = stringSerializer.nullable

    val zipCodeSerializer = stringSerializer.nullable

    return arrayOf(additionalInfoSerializer, citySerializer, countrySerializer, streetNameSerializer, streetNumberSerializer, zipCodeSerializer)
  }
}
