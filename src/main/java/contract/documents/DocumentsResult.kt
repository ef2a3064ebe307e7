package contract.documents

/** What the documents list shows: the documents, no connection, or an error status. */
sealed interface DocumentsResult

/** The server could not be reached. */
object DocumentsFailed : DocumentsResult

/** The server answered with an error status. */
object DocumentsError : DocumentsResult
