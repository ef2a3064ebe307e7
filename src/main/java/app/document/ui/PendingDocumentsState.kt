package app.document.ui

import app.serializers.PendingDocument

/** The documents waiting for the user's signature, as the pending-documents screen shows them. */
sealed interface PendingDocumentsState

object PendingDocumentsLoading : PendingDocumentsState

/** The server could not be reached. */
object PendingDocumentsFailed : PendingDocumentsState

/** The server answered with an error status. */
object PendingDocumentsError : PendingDocumentsState

data class PendingDocumentsSuccess(val documents: List<PendingDocument>) : PendingDocumentsState
