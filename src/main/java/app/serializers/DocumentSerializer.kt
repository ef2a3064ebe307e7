/*
 * Converts Document, including its two derived fields, to and from kotlinx.serialization formats.
 * All eight elements are optional and nullable. On decoding, type and documentType come from input
 * only when present; otherwise they are recomputed from contractType and mimeType as the
 * constructor would. On encoding, each element is skipped when it equals its default. For the
 * derived fields, the default is the value computed from the same document. A document whose
 * derived fields match their sources therefore round-trips with only its source fields written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import contractmodel.ContractType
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
import lu.pelralio.domain.entities.document.DocumentType

@OptIn(InternalSerializationApi::class)
object DocumentSerializer : GeneratedSerializer<Document> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("lu.pelralio.domain.entities.document.Document", this, 8).apply {
        // The order of addElement calls fixes indexes 0 to 7. The when branches, the encode calls
        // and childSerializers use the same numbering.
        addElement("documentId", true)
        addElement("name", true)
        addElement("mimeType", true)
        addElement("entryDate", true)
        addElement("contractNumber", true)
        addElement("contractType", true)
        addElement("type", true)
        addElement("documentType", true)
      }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
          LocalDate.serializer().nullable, String.serializer().nullable, Int.serializer().nullable,
          ContractType.serializer().nullable, DocumentType.serializer().nullable)

  override fun deserialize(decoder: Decoder): Document = decoder.decodeStructure(descriptor) {
    var documentId: String? = null
    var name: String? = null
    var mimeType: String? = null
    var entryDate: LocalDate? = null
    var contractNumber: String? = null
    var contractType: Int? = null
    var type: ContractType? = null
    var documentType: DocumentType? = null
    // Presence flags are needed because null is a valid decoded value for type and documentType.
    // An explicit null must be kept rather than replaced by the derived value.
    var typePresent = false
    var documentTypePresent = false
    while (true) {
      when (val index = decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break
        // Each source field may be absent or explicitly null. Either way it ends up null.
        0 -> documentId = decodeNullableSerializableElement<String>(descriptor, 0, String.serializer(), documentId)
        1 -> name = decodeNullableSerializableElement<String>(descriptor, 1, String.serializer(), name)
        2 -> mimeType = decodeNullableSerializableElement<String>(descriptor, 2, String.serializer(), mimeType)
        3 -> entryDate = decodeNullableSerializableElement<LocalDate>(descriptor, 3, LocalDate.serializer(), entryDate)
        4 -> contractNumber = decodeNullableSerializableElement<String>(descriptor, 4, String.serializer(),
            contractNumber)
        5 -> contractType = decodeNullableSerializableElement<Int>(descriptor, 5, Int.serializer(), contractType)
        6 -> {
          // The previous value is passed in case the key repeats. Setting typePresent, even when
          // the value decoded is null, selects the decoded value over ContractType.fromCode below.
          type = decodeNullableSerializableElement<ContractType>(descriptor, 6, ContractType.serializer(), type)
          typePresent = true
        }
        7 -> {
          documentType = decodeNullableSerializableElement<DocumentType>(descriptor, 7, DocumentType.serializer(),
              documentType)
          documentTypePresent = true
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // Absent "type" and "documentType" fall back to the values derived from the other fields
    Document(
        contractType = contractType,
        documentId = documentId,
        name = name,
        mimeType = mimeType,
        entryDate = entryDate,
        contractNumber = contractNumber,
        type = if (typePresent) type else ContractType.fromCode(contractType),
        documentType = if (documentTypePresent) documentType else documentTypeOf(mimeType),
    )
  }

  override fun serialize(encoder: Encoder, value: Document) = encoder.encodeStructure(descriptor) {
    // A null source field is left out unless the format asks for defaults. Decoding then fills it
    // back in as null.
    if (shouldEncodeElementDefault(descriptor, 0) || value.documentId != null) encodeNullableSerializableElement(
        descriptor, 0, String.serializer(), value.documentId)
    if (shouldEncodeElementDefault(descriptor, 1) || value.name != null) encodeNullableSerializableElement(descriptor,
        1, String.serializer(), value.name)
    if (shouldEncodeElementDefault(descriptor, 2) || value.mimeType != null) encodeNullableSerializableElement(
        descriptor, 2, String.serializer(), value.mimeType)
    if (shouldEncodeElementDefault(descriptor, 3) || value.entryDate != null) encodeNullableSerializableElement(
        descriptor, 3, LocalDate.serializer(), value.entryDate)
    if (shouldEncodeElementDefault(descriptor, 4) || value.contractNumber != null) encodeNullableSerializableElement(
        descriptor, 4, String.serializer(), value.contractNumber)
    if (shouldEncodeElementDefault(descriptor, 5) || value.contractType != null) encodeNullableSerializableElement(
        descriptor, 5, Int.serializer(), value.contractType)
    // Example: a document built with contractType set and type left at its default gives equal
    // values here. No type element is written, and decoding recomputes the same value from
    // contractType.
    if (shouldEncodeElementDefault(descriptor, 6) || value.type != ContractType.fromCode(value.contractType))
      encodeNullableSerializableElement(descriptor, 6, ContractType.serializer(), value.type)
    // This inline condition repeats the rules of documentTypeOf. documentType is written only when
    // it differs from what decoding would derive from mimeType, so the two places must agree.
    if (shouldEncodeElementDefault(descriptor, 7) || value.documentType != when {
          value.mimeType == "application/pdf" -> DocumentType.PDF
          value.mimeType?.startsWith("image/") == true -> DocumentType.IMAGE
          else -> null
        }) encodeNullableSerializableElement(descriptor, 7, DocumentType.serializer(), value.documentType)
  }
}
