/*
 * Fetches the mobile homepage over HTTP and reports the outcome through a flow collector. A
 * loading marker goes out first, then one result: a success event with the decoded body and status
 * code, an error with the status, request and any decodable body, or a failure built from the
 * thrown exception. Cancellation is rethrown rather than emitted.
 */
package app.dashboard2

import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.dashboard.GetHomeResponse
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.request
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException

class HomeFlowProducer(private val clientContext: ClientContext) {

    suspend fun produce(flowCollector: FlowCollector<Any?>) {
        flowCollector.emit(LoadingState())
        try {
            // Both maps are empty, so the loops below add nothing and only the Language header is
            // sent.
            val queryParams = emptyMap<String, String>()
            val extraHeaders = emptyMap<String, String>()

            val response = clientContext.client.get {
                url {
                    encodedPath = "/api/v2" + "/mobile/homepage"
                    queryParams.forEach { (key, value) -> parameters.append(key, value) }
                }
                headers {
                    append("Language", "FR")
                    for ((key, value) in extraHeaders) {
                        append(key, value)
                    }
                }
            }

            if (response.status.isSuccess()) {
                val data = response.body<GetHomeResponse>()
                flowCollector.emit(SuccessEvent(data, response.status.value))
                // Returning here keeps the error branch below from also emitting.
                return
            }

            // An error response may still carry a home payload; it is optional here.
            val data: GetHomeResponse? = try {
                response.body<GetHomeResponse>()
            } catch (e: Exception) {
                null
            }
            // The message is the status text, a newline, then the request's string form.
            val value = response.status.toString() + "\n" + response.request
            flowCollector.emit(ErrorException(value, data))
        } catch (e: UnknownHostException) {
            flowCollector.emit(ErrorMapper.map(clientContext, e))
        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation propagate instead of being emitted as an
            // error.
            if (e is CancellationException) throw e
            // Also reached when a success body fails to decode; emits its description and no
            // payload.
            flowCollector.emit(ErrorException(e.toString(), null))
        }
    }
}
