/*
 * Sends a claim request as JSON by POST to the claim validation endpoint and reports the outcome
 * as events on a flow collector. A loading event is emitted first, then a success or error event.
 * Cancellation is the exception: it is rethrown instead of reported. A successful body is read as
 * a number and paired with the HTTP status code.
 */
package app.claims

import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import http.HeaderMap
import app.lazy2.ErrorMapper
import claim.model.ClaimRequest
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.request
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.path
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException

class SaveClaimRequestFlow(
    private val source: ClientContext,
    private val argument: Any?,
) {
    suspend fun collectInto(flowCollector: FlowCollector<Any>) {
        val baseClient = source
        flowCollector.emit(LoadingState())
        val endpointPath = "/claims/save-claim-request-validation"
        try {
            val builder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url {
                    // With the fixed prefix, the path becomes
                    // /api/v2/claims/save-claim-request-validation.
                    path("/api/v2" + endpointPath)
                }
                HeaderMap.empty.forEach { (k, v) ->
                    headers.append(k, v)
                }
                contentType(ContentType.Application.Json)
            }
            val body = argument
            // A null argument sends an empty body but keeps the ClaimRequest type. Already-encoded
            // content is sent unchanged with no type. Any other object is typed as ClaimRequest
            // for the client to serialize.
            if (body == null) {
                builder.body = EmptyContent
                builder.bodyType = typeInfo<ClaimRequest>()
            } else if (body is OutgoingContent) {
                builder.body = body
                builder.bodyType = null
            } else {
                builder.body = body
                builder.bodyType = typeInfo<ClaimRequest>()
            }
            builder.method = HttpMethod.Post
            val response = HttpStatement(builder, baseClient.client).execute()
            if (response.status.isSuccess()) {
                val value = response.body<Long>()
                flowCollector.emit(SuccessEvent(value, response.status.value))
            } else {
                // An error body that cannot be read as a number leaves the code empty
                val code = try {
                    response.body<Long>()
                } catch (e: Exception) {
                    null
                }
                flowCollector.emit(ErrorException("${response.status}\n${response.request}", code))
            }
        } catch (e: UnknownHostException) {
            // An unreachable host goes to ErrorMapper instead of the generic error below.
            flowCollector.emit(ErrorMapper.map(source, e))
        } catch (e: Exception) {
            // Cancellation must propagate so the coroutine stops. Every other failure, including
            // an unreadable success body, becomes an error event holding the exception text.
            if (e is CancellationException) throw e
            flowCollector.emit(ErrorException(e.toString(), null))
        }
    }
}
