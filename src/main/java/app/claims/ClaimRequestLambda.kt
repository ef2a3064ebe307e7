/*
 * Sends a request to an endpoint under /api/v2 through the client held by the ClientContext and
 * reports the outcome as events on a flow collector. A LoadingState goes out first. A 2xx status
 * yields a SuccessEvent with the decoded ClaimRequestResponse and the numeric status. Any other
 * status, or a thrown failure, yields an error value instead of an exception; only cancellation
 * escapes.
 */
package app.claims

import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import io.ktor.client.call.body
import http.HeaderMap
import io.ktor.client.utils.EmptyContent as EmptyBody
import app.lazy2.ErrorMapper
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.request
import io.ktor.http.isSuccess
import io.ktor.http.path
import claim.model.ClaimRequestResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException

class ClaimRequestLambda(
    private val source: ClientContext,
    private val endpoint: String
) {
    /**
     * The caller supplies the collector, and every event this call produces is emitted into it in
     * order.
     */
    suspend fun run(collector: FlowCollector<Any?>) {
        collector.emit(LoadingState())
        val extraHeaders = HeaderMap.empty

        try {
            val client = source.client

            val response = RequestBuilder()
            val url = response.url
            // No slash is inserted between the prefix and the endpoint, so an endpoint of
            // "/claims" gives "/api/v2/claims".
            url.path("/api/v2" + endpoint)
            val headers = response.headers
            headers.set("Language", "FR")
            // These are set after Language, so an entry with the same key replaces that value.
            for ((key, value) in extraHeaders) {
                headers.set(key, value)
            }
            response.setBody(EmptyBody)
            // The request is built on its own and then executed with the context's client.
            val apiResponse = HttpStatement(response, client).execute()

            if (apiResponse.status.isSuccess()) {
                val body = apiResponse.body<ClaimRequestResponse>()
                collector.emit(
                    SuccessEvent(
                        body,
                        apiResponse.status.value
                    )
                )
            } else {
                // A failed response may still carry a readable body; conversion errors leave it null
                val body = try {
                    apiResponse.body<ClaimRequestResponse>()
                } catch (e: Exception) {
                    null
                }
                // The error text is the status, a newline, then the request.
                val raw = "${apiResponse.status}\n${apiResponse.request}"
                collector.emit(ErrorException(raw, body))
            }
        } catch (e: UnknownHostException) {
            // An unreachable host gets its own mapping, which also receives the context.
            collector.emit(ErrorMapper.map(source, e))
        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation propagate instead of being reported as an
            // ordinary error.
            if (e is CancellationException) throw e
            // Any other failure, including a conversion error on the success path, is reported
            // with its description and no body.
            collector.emit(ErrorException(e.toString(), null))
        }
    }
}
