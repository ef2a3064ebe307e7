/*
 * Converts ExpectedDocument, whose five fields are all required, to and from kotlinx.serialization
 * formats. Deserialize reads elements in whatever order the decoder yields them and records each
 * one as a bit in a mask. It throws before construction if any bit is missing. Serialize always
 * writes all five elements in descriptor order. The element indexes in the descriptor,
 * childSerializers and both methods must stay aligned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ExpectedDocumentSerializer : GeneratedSerializer<ExpectedDocument> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.document.ExpectedDocument", this, 5).apply {
        // Every element is registered with optional set to false. Input lacking any of them is
        // therefore rejected.
        addElement("documentExpectedId", false)
        addElement("fileGroupId", false)
        addElement("fileName", false)
        addElement("fileThumbnail", false)
        addElement("fileSizeOriginal", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(Int.serializer(), String.serializer(), String.serializer(), String.serializer(), Long.serializer())

  override fun deserialize(decoder: Decoder): ExpectedDocument = decoder.decodeStructure(descriptor) {
    var documentExpectedId: Int? = null
    var fileGroupId: String? = null
    var fileName: String? = null
    var fileThumbnail: String? = null
    var fileSizeOriginal: Long? = null
    // Element n sets bit n, giving the values 1, 2, 4, 8 and 0x10, which together make 0x1f. Input
    // lacking fileThumbnail leaves seen at 0x17. The check then fails, and
    // throwMissingFieldException receives both masks to report the absent field.
    var seen = 0
    while (true) {
      when (val index = decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> {
          // Primitive element decodes are used because none of the fields is nullable.
          documentExpectedId = decodeIntElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          fileGroupId = decodeStringElement(descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          fileName = decodeStringElement(descriptor, 2)
          seen = seen or 4
        }
        3 -> {
          fileThumbnail = decodeStringElement(descriptor, 3)
          seen = seen or 8
        }
        4 -> {
          fileSizeOriginal = decodeLongElement(descriptor, 4)
          seen = seen or 0x10
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // All five fields are required
    if ((seen and 0x1f) != 0x1f) throwMissingFieldException(seen, 0x1f, descriptor)
    // The non-null assertions cannot fail after the mask check, because each set bit means its
    // variable was assigned.
    ExpectedDocument(
        documentExpectedId = documentExpectedId!!,
        fileGroupId = fileGroupId!!,
        fileName = fileName!!,
        fileThumbnail = fileThumbnail!!,
        fileSizeOriginal = fileSizeOriginal!!,
    )
  }

  override fun serialize(encoder: Encoder, value: ExpectedDocument) = encoder.encodeStructure(descriptor) {
    // Nothing is skipped, because no field has a default to compare against.
    encodeIntElement(descriptor, 0, value.documentExpectedId)
    encodeStringElement(descriptor, 1, value.fileGroupId)
    encodeStringElement(descriptor, 2, value.fileName)
    encodeStringElement(descriptor, 3, value.fileThumbnail)
    encodeLongElement(descriptor, 4, value.fileSizeOriginal)
  }
}
