/*
 * Holds a contract document's metadata and tests it against a search query. The type and
 * documentType parameters default to values computed from contractType and mimeType. Callers may
 * pass other values for them, but equality, hashing and toString ignore both. Two documents with
 * the same six source fields are therefore equal whatever these hold. DocumentSerializer
 * recomputes the same defaults when decoding.
 */
package app.serializers

import android.content.res.Resources
import contractmodel.ContractType
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import lu.pelralio.domain.entities.document.DocumentType
import text.normalizeForSearch

@Serializable(with = DocumentSerializer::class)
class Document(
    val documentId: String? = null,
    val name: String? = null,
    val mimeType: String? = null,
    val entryDate: LocalDate? = null,
    val contractNumber: String? = null,
    val contractType: Int? = null,
    val type: ContractType? = ContractType.fromCode(contractType),
    val documentType: DocumentType? = documentTypeOf(mimeType),
) {

  /** True when the input occurs in the name, the contract number or the contract type label. */
  fun matches(input: String, resources: Resources): Boolean {
    // The query and each field go through normalizeForSearch, so both sides are compared in the
    // same form. A null field never matches.
    val query = normalizeForSearch(input)
    val nameMatches = name != null && normalizeForSearch(name).contains(query)
    val contractNumberMatches = contractNumber != null && normalizeForSearch(contractNumber).contains(query)
    val typeMatches = if (type != null) {
      // The contract type is matched through the string that resources resolves for its label, not
      // through its numeric code.
      val label = resources.getString(type.labelRes)
      normalizeForSearch(label).contains(query)
    } else {
      false
    }
    return nameMatches || contractNumberMatches || typeMatches
  }

  // "type" and "documentType" are derived values and take no part in equality
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Document) return false
    if (documentId != other.documentId) return false
    if (name != other.name) return false
    if (mimeType != other.mimeType) return false
    if (entryDate != other.entryDate) return false
    if (contractNumber != other.contractNumber) return false
    if (contractType != other.contractType) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines the same six fields that equals compares, using a multiplier of 31 and 0 for nulls,
    // so hashCode stays consistent with equals.
    var result = documentId?.hashCode() ?: 0
    result = result * 31 + (name?.hashCode() ?: 0)
    result = result * 31 + (mimeType?.hashCode() ?: 0)
    result = result * 31 + (entryDate?.hashCode() ?: 0)
    result = result * 31 + (contractNumber?.hashCode() ?: 0)
    result = result * 31 + (contractType?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "Document(documentId=$documentId, name=$name, mimeType=$mimeType, entryDate=$entryDate, " +
          "contractNumber=$contractNumber, contractType=$contractType)"
}

/** Document type implied by a MIME type: PDF, image or none. */
internal fun documentTypeOf(mimeType: String?): DocumentType? = when {
  // This is an exact, case-sensitive comparison. Any other value that is not prefixed with
  // "image/" gives null.
  mimeType == "application/pdf" -> DocumentType.PDF
  mimeType != null && mimeType.startsWith("image/") -> DocumentType.IMAGE
  else -> null
}
