/*
 * Fetches the claim risk list with a GET request and reports each stage to a flow collector. The
 * collector first receives a loading state, then either a success event holding the parsed list
 * and status code, or an error event. Unknown-host failures go through the error mapper, and
 * coroutine cancellation is rethrown rather than reported.
 */
package risks

import app.claim.Risk
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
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

class RiskLoader(private val api: ClientContext) {

    suspend fun load(flowCollector: FlowCollector<Any>) {
        val basePath = "/api/v2"
        val vehicleRisk = "/mobile/claims/risks"
        // The map is empty, so the loops below add nothing; any entry would be sent both as a
        // query parameter and as a header.
        val params = emptyMap<String, String>()
        flowCollector.emit(LoadingState())
        try {
            val rq = HttpRequestBuilder().apply {
                url {
                    encodedPath = basePath + vehicleRisk
                    params.forEach { (key, value) -> parameters.append(key, value) }
                }
                headers {
                    append("Language", "FR")
                    params.forEach { (key, value) ->
                        append(key, value)
                    }
                }
                method = HttpMethod.Get
            }
            val response = HttpStatement(rq, api.client).execute()
            val status = response.status
            // Only 2xx statuses count as success.
            if (status.isSuccess()) {
                val body = response.body<List<Risk>>()
                flowCollector.emit(SuccessEvent(body, status.value))
            } else {
                // An error response may not carry a readable risk list
                val body: List<Risk>? = try {
                    response.body<List<Risk>>()
                } catch (e: Exception) {
                    null
                }
                // The message joins the status with the request's description on a second line,
                // and the body may be null.
                flowCollector.emit(ErrorException("$status\n${response.request}", body))
            }
        } catch (e: UnknownHostException) {
            // This catch precedes the generic one, so name-resolution failures get the mapper's
            // result instead of a raw description.
            flowCollector.emit(ErrorMapper.map(api, e))
        } catch (e: Exception) {
            // Rethrowing lets cancellation reach the coroutine machinery instead of being emitted
            // as an error event.
            if (e is CancellationException) throw e
            // Any other failure, including an unreadable success body, yields its description and
            // no body.
            flowCollector.emit(ErrorException(e.toString(), null))
        }
    }

}
