/*
 * Serializes GetHomeResponse as a structure of four optional list elements through the internal
 * generated-serializer API, which the file-level suppressions make reachable. Both serialize and
 * deserialize take element serializers from GetHomeResponse.childSerializers by index, so the
 * descriptor's element order must match that array. Writing omits a null list unless the format
 * asks for defaults; reading takes elements in any order and leaves absent ones null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dashboard

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object GetHomeResponseSerializer : GeneratedSerializer<GetHomeResponse> {
  /**
   * The element count 4 must equal the number of addElement calls below, and the serial name is
   * the one formats report for this type.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.dashboard.GetHomeResponse", this,
      4).apply {
    // true marks the element optional, so a missing key decodes to null instead of failing.
    addElement("advisors", true)
    addElement("claims", true)
    addElement("contracts", true)
    addElement("quotes", true)
  }

  override fun serialize(encoder: Encoder, `value`: GetHomeResponse) {
    val desc = descriptor
    val output = encoder.beginStructure(desc)
    val serializers = GetHomeResponse.childSerializers
    // A null list equals the default, so it is written only when shouldEncodeElementDefault asks
    // for defaults; a non-null list, even an empty one, is always written.
    if (output.shouldEncodeElementDefault(desc, 0) || `value`.advisors != null)
        output.encodeNullableSerializableElement(desc, 0, serializers[0].value, `value`.advisors)
    if (output.shouldEncodeElementDefault(desc, 1) || `value`.claims != null)
        output.encodeNullableSerializableElement(desc, 1, serializers[1].value, `value`.claims)
    if (output.shouldEncodeElementDefault(desc, 2) || `value`.contracts != null)
        output.encodeNullableSerializableElement(desc, 2, serializers[2].value, `value`.contracts)
    if (output.shouldEncodeElementDefault(desc, 3) || `value`.quotes != null)
        output.encodeNullableSerializableElement(desc, 3, serializers[3].value, `value`.quotes)
    output.endStructure(desc)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = GetHomeResponse.childSerializers
    // The same four serializers are made nullable, in element order, because each field accepts
    // null.
    return arrayOf(serializers[0].value.nullable, serializers[1].value.nullable, serializers[2].value.nullable,
        serializers[3].value.nullable)
  }

  override fun deserialize(decoder: Decoder): GetHomeResponse {
    val desc = descriptor
    val input = decoder.beginStructure(desc)
    val serializers = GetHomeResponse.childSerializers
    var advisors: List<Any>? = null
    var claims: List<Any>? = null
    var contracts: List<Any>? = null
    var quotes: List<Any>? = null
    // Reads indices until DECODE_DONE, so elements may arrive in any order and a skipped one keeps
    // its initial null.
    loop@ while (true) {
      when (val inputElementIndex = input.decodeElementIndex(desc)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          advisors = input.decodeNullableSerializableElement(desc, inputElementIndex, serializers[inputElementIndex].value, advisors)
        }
        1 -> {
          claims = input.decodeNullableSerializableElement(desc, inputElementIndex, serializers[inputElementIndex].value, claims)
        }
        2 -> {
          contracts = input.decodeNullableSerializableElement(desc, inputElementIndex, serializers[inputElementIndex].value, contracts)
        }
        3 -> {
          quotes = input.decodeNullableSerializableElement(desc, inputElementIndex, serializers[inputElementIndex].value, quotes)
        }
        else -> throw UnknownFieldException(inputElementIndex)
      }
    }
    input.endStructure(desc)
    // No required-field check is needed because all four elements are optional and null is their
    // default.
    return GetHomeResponse(advisors, claims, contracts, quotes)
  }
}
