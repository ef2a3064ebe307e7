/*
 * Posts one file as multipart form data and reports the result as a flow body. LoadingState comes
 * first, then success with the decoded FileResponse, the ErrorMapper result for an unknown host,
 * or an ErrorException.
 */
package app.claims

import app.claim.FileResponse
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.request
import io.ktor.http.isSuccess
import io.ktor.http.path
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException

/**
 * Emits a loading state, then one outcome for sending a new claim's file (multipart form:
 * the file, its name and its group id); success carries the server's FileResponse (the file id).
 */
class UploadDocumentFlow(
    private val client: ClientContext,
    private val fileName: String,
    private val fileGroupId: String,
    private val contentType: String,
    private val bytes: ByteArray,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>) {
        flowCollector.emit(LoadingState())
        try {
            val response = client.client.post {
                url.path("/api/documents/add-document-expected")
                // MultipartFormFileBuilder builds the form parts from the name, group id, content
                // type and bytes. The whole byte array goes into the request body.
                setBody(MultiPartFormDataContent(formData(MultipartFormFileBuilder(fileName, fileGroupId, contentType, bytes))))
            }
            if (response.status.isSuccess()) {
                // If the body cannot be decoded as FileResponse, body throws, and the generic
                // catch below emits an ErrorException instead.
                flowCollector.emit(SuccessEvent(response.body<FileResponse>(), response.status.value))
            } else {
                flowCollector.emit(ErrorException("${response.status}\n${response.request}", null))
            }
        } catch (e: UnknownHostException) {
            flowCollector.emit(ErrorMapper.map(client, e))
        } catch (e: Exception) {
            // Cancellation must escape so the collector's coroutine stops; every other exception
            // is reported by its toString.
            if (e is CancellationException) throw e
            flowCollector.emit(ErrorException(e.toString(), null))
        }
    }
}
