/*
 * Fetches a list of estimates from a fixed endpoint as a cold Flow. It emits a loading marker
 * first, then one outcome: a success event carrying the decoded list and status code, or an error
 * value. The request goes through the client held by the injected ClientContext and is sent again
 * on every collection.
 */
package contracts.fetch

import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import estimate.Estimate
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.request
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.net.UnknownHostException

class EstimateFetchLambda(
    private val service: ClientContext,
) {
    fun fetch(): Flow<Any?> = flow {
        val basePath = "/api/v2"
        val endpoint = "/mobile/quotes"
        // Both maps are empty, so the loops below append no parameters or headers.
        val queryParams = emptyMap<String, String>()
        val extraHeaders = emptyMap<String, String>()

        emit(LoadingState())

        val client = service.client

        try {
            val response = client.get {
                url {
                    // This yields "/api/v2/mobile/quotes", set as an already-encoded path.
                    encodedPath = basePath + endpoint
                    queryParams.forEach { (key, value) -> parameters.append(key, value) }
                }
                headers {
                    append("Language", "FR")
                    extraHeaders.forEach { (key, value) -> append(key, value) }
                }
            }

            if (response.status.isSuccess()) {
                // If decoding fails here, the generic catch below emits an ErrorException with the
                // exception text.
                val data = response.body<List<Estimate>>()
                emit(SuccessEvent(data, response.status.value))
            } else {
                // An error response may carry a body that cannot be decoded into estimates
                val data = try {
                    response.body<List<Estimate>>()
                } catch (e: Exception) {
                    null
                }
                // The status line, then the request description on a new line.
                val message = "${response.status}\n${response.request}"
                emit(ErrorException(message, data))
            }
        } catch (e: UnknownHostException) {
            emit(ErrorMapper.map(service, e))
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working instead of turning it into an
            // emitted error.
            if (e is CancellationException) throw e
            emit(ErrorException(e.toString(), null))
        }
    }
}
