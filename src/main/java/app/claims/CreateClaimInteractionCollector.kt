/*
 * Sends a claim-interaction request as JSON and reports the outcome to a flow collector. Collect
 * emits a loading state first, then exactly one result: a success event with the status code, an
 * error with the status and request text, or a mapped error when the host cannot be resolved.
 * Cancellation is rethrown rather than emitted.
 */
package app.claims

import app.claim.CreateClaimInteractionRequest
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import http.HeaderMap.empty
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.path
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class CreateClaimInteractionCollector(
    private val source: ClientContext,
    private val body: CreateClaimInteractionRequest
) {

    /**
     * Being an extension on FlowCollector, this must be called from inside a flow builder, which
     * supplies the emit target.
     */
    public suspend fun FlowCollector<Any?>.collect() {
        emit(LoadingState())

        try {
            val endpoint = "/mobile/claims/create-claim-interaction-task"
            val response = source.client.post {
                method = HttpMethod.Post
                url {
                    // With the endpoint above, the final path is
                    // "/api/v2/mobile/claims/create-claim-interaction-task".
                    path("/api/v2" + endpoint)
                }
                headers {
                    // Each entry of the imported header map is copied onto the request.
                    empty.forEach { (key, value) -> append(key, value) }
                }
                contentType(ContentType.Application.Json)
                // Inside the builder, a bare body is the builder's own (empty) body.
                setBody(this@CreateClaimInteractionCollector.body)
            }

            if (response.status.isSuccess()) {
                // The body is read as Unit, so a success carries no payload beyond the status
                // code.
                val parsed = response.body<Unit>()
                emit(SuccessEvent(parsed, response.status.value))
                return
            }

            // An error response may carry no readable body
            val parsed = try {
                response.body<Unit>()
            } catch (e: NoTransformationFoundException) {
                null
            }

            // Joins the status line and the request on separate lines.
            val detail = "" + response.status + "\n" + response.request
            val statusCode = response.status.value

            emit(ErrorException(detail, parsed))
        } catch (e: UnknownHostException) {
            emit(ErrorMapper.map(source, e))
        } catch (e: Exception) {
            // CancellationException is itself an Exception, so without this rethrow the catch
            // would turn a cancelled coroutine into an error event.
            if (e is CancellationException) throw e
            // Any other failure emits an error with its description and no body.
            emit(ErrorException(e.toString(), null))
        }
    }
}
