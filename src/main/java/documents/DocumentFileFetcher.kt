/*
 * Downloads a document's bytes and reports progress through a FlowCollector: first a loading
 * state, then either a success event with the bytes and status code or an error. Claim documents
 * go through a multipart form post; all others go through a GET on the document's path. Both
 * requests send the same Language header.
 */
package documents

import app.claims.DocumentIdFormBuilder
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.request
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess
import io.ktor.http.path
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException

/**
 * The file of the document with this id, as bytes: loading, then its bytes or an error. A claim's
 * expected document ([isClaim]) is asked for with its id in DocumentIdFormBuilder's form.
 */
suspend fun ClientContext.fetchDocumentFile(documentId: String, isClaim: Boolean, collector: FlowCollector<Any>) {
    collector.emit(LoadingState())
    try {
        val response = if (isClaim) {
            // toInt throws NumberFormatException on a non-numeric id, and the generic catch below
            // turns that into an ErrorException.
            client.submitFormWithBinaryData(formData(DocumentIdFormBuilder(documentId.toInt()))) {
                url { path("/api/documents/get-document-expected") }
                headers { append("Language", "FR") }
            }
        } else {
            client.get {
                url { appendPathSegments("/api/v2/mobile/documents", documentId) }
                headers { append("Language", "FR") }
            }
        }
        // Any non-2xx status becomes an ErrorException carrying the status and request text, with
        // no bytes.
        if (response.status.isSuccess()) {
            collector.emit(SuccessEvent(response.body<ByteArray>(), response.status.value))
        } else {
            collector.emit(ErrorException("${response.status}\n${response.request}", null))
        }
    } catch (e: UnknownHostException) {
        collector.emit(ErrorMapper.map(this, e))
    } catch (e: Exception) {
        // Cancellation is rethrown so the calling coroutine stops instead of emitting an error.
        if (e is CancellationException) throw e
        collector.emit(ErrorException(e.toString(), null))
    }
}
