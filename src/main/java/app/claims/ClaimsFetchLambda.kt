/*
 * Fetches the claims list over HTTP and reports progress to a flow collector as event objects. A
 * loading event is always emitted first, then an outcome. A success carries the decoded claims and
 * status code. A non-success status becomes an error built from the status and request. A thrown
 * exception becomes a mapped or generic error.
 */
package app.claims

import app.advisors.UrlBuilderLambda
import app.claim.Claim
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.request
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.client.utils.EmptyContent as EmptyBody
import http.HeaderMap

class ClaimsFetchLambda(private val repository: ClientContext) {

    suspend fun invoke(emit: FlowCollector<Any?>) {
        val loadingEvent = LoadingState()
        emit.emit(loadingEvent)

        val eventParams = HeaderMap.empty
        val httpHeaders = HeaderMap.empty

        try {
            val client = repository.client
            val httpRequest = RequestBuilder().apply {
                UrlBuilderLambda(0, "/api/v2", "/mobile/claims", eventParams)(url, url)
                headers.append("Language", "FR")
                // Both maps are empty here, so this loop adds nothing and only the Language header
                // is sent.
                httpHeaders.forEach { (name, value) ->
                    headers.append(name, value)
                }
                body = EmptyBody
            }
            val httpResponse = HttpStatement(httpRequest, client).execute()
            if (httpResponse.status.isSuccess()) {
                val entry = httpResponse.body<List<Claim>>()
                val successEvent = SuccessEvent(entry, httpResponse.status.value)
                emit.emit(successEvent)
            } else {
                // The error body may still carry claims; a failed conversion leaves it empty.
                val entry = try {
                    httpResponse.body<List<Claim>>()
                } catch (e: Exception) {
                    null
                }
                // The error message puts the status and the request description on separate lines.
                val str = "${httpResponse.status}\n${httpResponse.request}"
                val errorEvent = ErrorException(str, entry)
                emit.emit(errorEvent)
            }
        } catch (e: UnknownHostException) {
            // A host lookup failure goes through the mapper with the context. The mapper's result
            // is emitted instead of a generic error.
            val error = ErrorMapper.map(repository, e)
            emit.emit(error)
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working. Without this, a cancelled
            // collection would be reported as an error event.
            if (e is CancellationException) throw e
            val errorEvent = ErrorException(e.toString(), null)
            emit.emit(errorEvent)
        }
    }
}
