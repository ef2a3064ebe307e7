package app.dashboard2

import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.serializers.PendingDocument
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class PendingDocumentsFetcher(
    private val repository: ClientContext
) {
    suspend fun collect(flowCollector: FlowCollector<Any>) {
        // Emitted before the request, so collectors always see a loading state even when the call
        // throws.
        flowCollector.emit(LoadingState())

        val basePath = "/api/v2"
        val endpoint = "/mobile/signatures/pending"
        val queryParams = emptyMap<String, String>()
        val requestHeaders = emptyMap<String, String>()

        try {
            val client = repository.client
            val builder = HttpRequestBuilder().apply {
                url {
                    // Here this gives "/api/v2/mobile/signatures/pending".
                    encodedPath = basePath + endpoint
                    queryParams.forEach { (key, value) -> parameters.append(key, value) }
                }
                headers {
                    append("Language", "FR")
                    for ((key, value) in requestHeaders) {
                        append(key, value)
                    }
                }
                method = HttpMethod.Get
            }

            val response = HttpStatement(builder, client).execute()
            val responseCode = response.status
            if (responseCode.isSuccess()) {
                val response = response.body<List<PendingDocument>>()
                flowCollector.emit(SuccessEvent(response, responseCode.value))
            } else {
                // An error response may carry a body that cannot be read as a document list.
                val typedResponse = try {
                    response.body<List<PendingDocument>>()
                } catch (e: Exception) {
                    null
                }
                // The message holds the status, a newline, then the request's text form.
                flowCollector.emit(
                    ErrorException(
                        "${responseCode.toString()}\n${response.request}",
                        typedResponse
                    )
                )
            }
        } catch (e: UnknownHostException) {
            // This catch must stay above the generic Exception catch, or unknown-host failures
            // would lose their mapped error and fall into the generic one.
            flowCollector.emit(ErrorMapper.map(repository, e))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any other failure, including an unreadable success body, emits an error with its
            // description and no body.
            flowCollector.emit(ErrorException(e.toString(), null))
        }

    }
}
