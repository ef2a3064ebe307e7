/*
 * Runs one GET as a flow body. invoke emits LoadingState, sends the request through the context's
 * client, and then emits one outcome event: the response text, an ErrorException for an error
 * status or a failure, or the ErrorMapper result for an unknown host.
 */
package app.claims

import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException

/**
 * The body of ClientContext.fetchFlow: GETs path on the API with the given headers and query
 * parameters and reports loading, then the response text or the error, as the other fetchers do.
 */
class DocumentUploadLambda(
    private val context: ClientContext,
    private val path: String,
    private val headers: Map<String, String>,
    private val parameters: Map<String, String>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(LoadingState())
        try {
            // encodedPath takes path as already percent-encoded. The qualified this@ names reach
            // the constructor maps, because inside these builders parameters and headers refer to
            // the request's own.
            val response = context.client.get {
                url {
                    encodedPath = path
                    this@DocumentUploadLambda.parameters.forEach { (key, value) -> this.parameters.append(key, value) }
                }
                headers { this@DocumentUploadLambda.headers.forEach { (key, value) -> append(key, value) } }
            }
            if (response.status.isSuccess()) {
                collector.emit(SuccessEvent(response.bodyAsText(), response.status.value))
            } else {
                // A non-2xx status becomes an ErrorException whose text is the status line and the
                // request, with no cause.
                collector.emit(ErrorException("${response.status}\n${response.request}", null))
            }
        } catch (e: UnknownHostException) {
            collector.emit(ErrorMapper.map(context, e))
        } catch (e: Exception) {
            // CancellationException is rethrown so coroutine cancellation propagates instead of
            // turning into an error event.
            if (e is CancellationException) throw e
            collector.emit(ErrorException(e.toString(), null))
        }
    }
}
