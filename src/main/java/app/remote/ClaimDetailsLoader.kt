/*
 * Fetches one claim's details over HTTP and reports the progress as events to the caller's flow
 * collector. load first emits a loading state. A successful status then yields a success event
 * with the parsed body and status code, and any other status yields an error event.
 * Host-resolution failures go through ErrorMapper.
 */
package app.remote

import app.claim.ClaimDetails
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.request
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException

class ClaimDetailsLoader(
    private val request: ClientContext,
    private val claimNumber: String
) {
    suspend fun load(flowCollector: FlowCollector<Any?>) {
        flowCollector.emit(LoadingState())
        try {
            val response = request.client.get {
                // encodedPath takes the claim number into the path as it stands, so it must
                // already be path-safe.
                url { encodedPath = "/api/v2/mobile/claims/$claimNumber" }
                headers {
                    append("Language", "FR")
                }
            }
            if (response.status.isSuccess()) {
                val apiResponse = response.body<ClaimDetails>()
                flowCollector.emit(
                    SuccessEvent(
                        apiResponse,
                        response.status.value
                    )
                )
            } else {
                // The message joins the status line and the request description with a newline.
                val errorMessage = "${response.status}\n${response.request}"
                // An error response may carry no readable claim body
                val exceptionError = try {
                    response.body<ClaimDetails>()
                } catch (e: Exception) {
                    null
                }

                flowCollector.emit(
                    ErrorException(errorMessage, exceptionError)
                )
            }
        } catch (e: UnknownHostException) {
            // An unresolvable host is mapped together with the client context.
            flowCollector.emit(ErrorMapper.map(request, e))
        } catch (e: Exception) {
            // Any other exception, such as a failed parse of a successful body, ends as an error
            // with an empty message and no body.
            flowCollector.emit(ErrorException("", null))
        }

    }
}
