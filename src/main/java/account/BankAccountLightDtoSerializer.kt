/*
 * Converts BankAccountLightDto to and from serialized form, using a descriptor of three optional
 * string elements at indices 0 to 2. serialize, deserialize and childSerializers all share those
 * indices. Writing skips null fields unless defaults are encoded, and reading accepts the keys in
 * any order, leaves absent ones null and rejects any other index.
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

object BankAccountLightDtoSerializer : GeneratedSerializer<BankAccountLightDto> {
  override val descriptor: SerialDescriptor = run {
    // The element count 3 must match the addElement calls below, and true marks each element
    // optional so that a body may omit it.
    val serialDescriptor = PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.account.BankAccountLightDto", BankAccountLightDtoSerializer, 3)
    serialDescriptor.addElement("bic", true)
    serialDescriptor.addElement("holderName", true)
    serialDescriptor.addElement("iban", true)
    serialDescriptor
  }

  override fun serialize(encoder: Encoder, value: BankAccountLightDto) {
    val output = encoder.beginStructure(descriptor)
    // Example: with defaults not encoded, a value whose only non-null field is iban writes just
    // that one element.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.bic != null)
      output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.bic)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.holderName != null)
      output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.holderName)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.iban != null)
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.iban)
    output.endStructure(descriptor)
  }

  /**
   * Loops until decodeElementIndex gives -1, storing each index into its own local. Because none
   * of the three elements is required, no missing-field check follows the loop.
   */
  override fun deserialize(decoder: Decoder): BankAccountLightDto {
    var bic: String? = null
    var holderName: String? = null
    var iban: String? = null
    var updated = true
    val composite = decoder.beginStructure(descriptor)
    while (updated) {
      val index = composite.decodeElementIndex(descriptor)
      when (index) {
        -1 -> updated = false
        0 -> bic = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, bic)
        1 -> holderName = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, holderName)
        2 -> iban = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, iban)
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    val result = BankAccountLightDto(bic = bic, holderName = holderName, iban = iban)
    return result
  }

  /**
   * The order here must follow the descriptor indices: bic, holderName, iban, each as a nullable
   * String.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val stringSerializer = StringSerializer

    val bicSerializer = stringSerializer.nullable

    val holderNameSerializer = stringSerializer.nullable

    val ibanSerializer = stringSerializer.nullable

    return arrayOf(bicSerializer, holderNameSerializer, ibanSerializer)
  }
}
