/*
 * Converts PendingDocument, whose three nullable fields all default to null, to and from
 * kotlinx.serialization formats. Decoding accepts the elements in any order, leaves absent ones
 * null and throws UnknownFieldException for indexes past 2. Encoding writes a field only when it
 * is non-null or the format asks for defaults. A missing field and an explicit null therefore
 * decode to the same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.serializers

import kotlinx.datetime.LocalDate
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PendingDocumentSerializer : GeneratedSerializer<PendingDocument> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.document.PendingDocument", this, 3)
          .apply {
            // Each element is marked optional, which matches the null defaults in the
            // PendingDocument constructor.
            addElement("url", true)
            addElement("name", true)
            addElement("sendDate", true)
          }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(String.serializer().nullable, String.serializer().nullable, LocalDate.serializer().nullable)

  override fun deserialize(decoder: Decoder): PendingDocument = decoder.decodeStructure(descriptor) {
    var url: String? = null
    var name: String? = null
    var sendDate: LocalDate? = null
    while (true) {
      when (val index = decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> url = decodeNullableSerializableElement<String>(descriptor, 0, String.serializer(), url)
        1 -> name = decodeNullableSerializableElement<String>(descriptor, 1, String.serializer(), name)
        // The nullable decode accepts an explicit null for the date as well as a LocalDate value.
        2 -> sendDate = decodeNullableSerializableElement<LocalDate>(descriptor, 2, LocalDate.serializer(), sendDate)
        else -> throw UnknownFieldException(index)
      }
    }
    // No field is required, so the object is built without any presence check.
    PendingDocument(
        url = url,
        name = name,
        sendDate = sendDate,
    )
  }

  override fun serialize(encoder: Encoder, value: PendingDocument) = encoder.encodeStructure(descriptor) {
    // Example: PendingDocument(url = "x") writes only url. name and sendDate are also written only
    // if shouldEncodeElementDefault returns true for them.
    if (shouldEncodeElementDefault(descriptor, 0) || value.url != null) encodeNullableSerializableElement(descriptor,
        0, String.serializer(), value.url)
    if (shouldEncodeElementDefault(descriptor, 1) || value.name != null) encodeNullableSerializableElement(descriptor,
        1, String.serializer(), value.name)
    if (shouldEncodeElementDefault(descriptor, 2) || value.sendDate != null) encodeNullableSerializableElement(
        descriptor, 2, LocalDate.serializer(), value.sendDate)
  }
}
