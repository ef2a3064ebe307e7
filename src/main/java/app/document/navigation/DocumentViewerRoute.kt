/*
 * Serializable navigation route holding the document viewer's arguments; kind 0 of
 * NavContentLambda gets it from the back-stack entry and passes each field on.
 */
package app.document.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import lu.pelralio.domain.entities.document.DocumentType

@Serializable
@SerialName("lu.pelralio.document.navigation.DocumentViewerRoute")
data class DocumentViewerRoute(
  val mimeType: String?,
  val documentId: String,
  val documentType: DocumentType,
  val documentName: String,
  val isClaim: Boolean,
  val topLevelDestination: String,
)
