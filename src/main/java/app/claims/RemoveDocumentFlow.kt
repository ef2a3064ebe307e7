/*
 * Sends a DELETE request whose JSON body is a one-item list of TimeoutConfig built from the
 * document id, and reports progress and outcome to a flow collector. A LoadingState comes first,
 * then an outcome event: SuccessEvent with the status code, ErrorException with status and request
 * text for a non-success response, an ErrorEvent from ErrorMapper for an UnknownHostException, or
 * ErrorException with the exception text. Cancellation is rethrown rather than reported.
 */
package app.claims

import app.client.ClientContext
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import http.HeaderMap
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.client.statement.HttpResponse as Response
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.path
import io.ktor.util.reflect.typeInfo
import io.ktor.client.call.NoTransformationFoundException as ApiException
import java.net.UnknownHostException

/**
 * Implementing the suspend function type lets an instance be passed directly as the body of a flow
 * builder.
 */
class RemoveDocumentFlow(private val client: ClientContext, private val documentId: Int) :
    suspend (FlowCollector<Any>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any>) {
        // Emitted before any network work, so collectors see loading even when the request fails
        // at once.
        flowCollector.emit(LoadingState())
        try {
            val httpClient = client.client
            val list: List<TimeoutConfig> = arrayListOf(TimeoutConfig(documentId))
            val requestBuilder: RequestBuilder = RequestBuilder()
            requestBuilder.method = HttpMethod.Delete
            requestBuilder.body = list
            // The explicit type info keeps the list's element type, which erasure would otherwise
            // hide from the JSON serializer.
            requestBuilder.bodyType = typeInfo<List<TimeoutConfig>>()
            val url = requestBuilder.url
            url.path("/api/documents/remove-document-expected")
            for (entry in HeaderMap.empty) {
                requestBuilder.headers.append(entry.key, entry.value)
            }
            requestBuilder.contentType(ContentType.Application.Json)
            val response: Response = HttpStatement(requestBuilder, httpClient).execute()
            if (response.status.isSuccess()) {
                val unit = response.body<Unit>()
                flowCollector.emit(SuccessEvent(unit, response.status.value))
                return
            }
            // a body that cannot be converted is reported as missing
            val body: Unit? = try {
                response.body<Unit>()
            } catch (exception: ApiException) {
                null
            }
            flowCollector.emit(
                ErrorException("${response.status}\n${response.request}", body)
            )
        } catch (e: UnknownHostException) {
            // Host lookup failures go through ErrorMapper with the client context instead of the
            // generic message path below.
            val errorEvent: ErrorEvent = ErrorMapper.map(client, e)
            flowCollector.emit(errorEvent)
        } catch (e: Exception) {
            // CancellationException is an Exception subtype, so without this rethrow cancellation
            // would be caught and emitted as an ordinary error.
            if (e is CancellationException) throw e
            // Any other failure, including a failed success-body conversion, ends with its
            // description and no body.
            flowCollector.emit(ErrorException(e.toString(), null))
        }
    }
}
