/*
 * Fetches life contract details with a GET request and reports each stage to a flow collector
 * instead of returning a value. A call first emits a loading state, then one outcome: a success
 * event with the parsed details and the HTTP status code, or an error carrying a message and any
 * details that could be read. Unknown-host failures are passed to ErrorMapper with the client
 * context. Cancellation is rethrown so the coroutine stops.
 */
package app.contracts

import app.advisors.UrlBuilderLambda
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.contract.details.LifeContractDetails
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import http.HeaderMap

class ContractDetailsFlow(
    private val source: ClientContext,
    private val query: String
) {

    /**
     * Each call builds and sends a new request, so the same instance can be invoked again to
     * refetch.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(LoadingState())

        val attributes = HeaderMap.empty
        val requestEntries = HeaderMap.empty

        try {
            val request = HttpRequestBuilder().apply {
                val urlBuilderLambda = UrlBuilderLambda(11, "/api/v2", query, attributes)
                url(urlBuilderLambda)
                headers {
                    append("Language", "FR")
                    for ((key, value) in requestEntries.entries) {
                        append(key, value)
                    }
                }
                method = HttpMethod.Get
            }
            val execution = source.client.request(request)
            if (execution.status.isSuccess()) {
                val dataState = execution.body<LifeContractDetails>()
                collector.emit(SuccessEvent(dataState, execution.status.value))
            } else {
                // The error response may still carry contract details; fall back to null when it cannot be read
                val details = try {
                    execution.body<LifeContractDetails>()
                } catch (ex: Exception) {
                    null
                }
                // The message puts the status text, for example "404 Not Found", and the request's
                // description on separate lines.
                collector.emit(ErrorException(
                    execution.status.toString() + "\n" + execution.request, details))
            }
        } catch (ex: UnknownHostException) {
            collector.emit(ErrorMapper.map(source, ex))
            return
        } catch (ex: Exception) {
            // CancellationException is an Exception, so without this rethrow the broad catch would
            // swallow cancellation and emit an error instead of stopping.
            if (ex is CancellationException) throw ex
            // Any other failure, including a success body that cannot be read, emits its
            // description and no details.
            collector.emit(ErrorException(ex.toString(), null))
        }


    }

}
