package documents

import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.request
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import app.serializers.PendingDocument
import java.net.UnknownHostException

suspend fun ClientContext.fetchPendingSignatures(collector: FlowCollector<Any>) {
    val basePath = "/api/v2"
    val endpoint = "/mobile/signatures/pending"
    val queryParams = emptyMap<String, String>()
    val extraHeaders = emptyMap<String, String>()

    // Loading is always emitted first, followed by exactly one success or error event.
    collector.emit(LoadingState())

    try {
        val response = client.get {
            url {
                appendPathSegments(basePath + endpoint)
                queryParams.forEach { (key, value) -> parameters.append(key, value) }
            }
            headers {
                append("Language", "FR")
                for ((key, value) in extraHeaders) append(key, value)
            }
        }

        if (response.status.isSuccess()) {
            val payload = response.body<List<PendingDocument>>()
            collector.emit(SuccessEvent(payload, response.status.value))
        } else {
            // An error response may still carry a document list; a body that cannot be read yields none
            val payload = try {
                response.body<List<PendingDocument>>()
            } catch (e: Exception) {
                null
            }
            val info = "${response.status}\n${response.request}"
            collector.emit(ErrorException(info, payload))
        }

    } catch (e: UnknownHostException) {
        // This catch must stay before the generic Exception catch, or unreachable hosts would be
        // reported as a generic error instead.
        collector.emit(ErrorMapper.map(this, e))
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Any other failure, including a success body that cannot be parsed into documents, ends
        // with an error that has its description and no payload.
        collector.emit(ErrorException(e.toString(), null))
    }
}
