/*
 * Serializable kind of a document's content: an image or a PDF.
 */
package lu.pelralio.domain.entities.document

import kotlinx.serialization.Serializable

@Serializable
enum class DocumentType { IMAGE, PDF }
