/*
 * Fetches the advisor list with one GET request and reports progress as values emitted into the
 * caller's flow collector. The fetch extension first emits a loading state. It then emits either a
 * success event with the decoded list and status code, or an error value: an ErrorException, or
 * whatever ErrorMapper returns when the host cannot be resolved. Cancellation is rethrown so the
 * surrounding coroutine can stop.
 */
package app.advisors2

import app.advisors.UrlBuilderLambda
import app.agency.Advisor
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
import io.ktor.http.isSuccess
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException

class AdvisorListFetcher(private val apiClient: ClientContext) {

    suspend fun FlowCollector<Any?>.fetch() {
        emit(LoadingState())
        // Extra values handed to the URL builder and added as headers
        val parameters = emptyMap<String, String>()
        val urlBuilder = UrlBuilderLambda(0, "/api/v2", "/mobile/advisors", parameters)
        try {
            val request = HttpRequestBuilder()
                .apply { url(urlBuilder) }
                .apply {
                    headers {
                        append("Language", "FR")
                        for ((name, value) in parameters) {
                            append(name, value)
                        }
                    }
                    method = HttpMethod.Get
                }
            val call = request.let { req -> HttpStatement(req, apiClient.client).execute() }
            if (call.status.isSuccess()) {
                // If decoding fails here, the generic catch below turns the failure into an
                // ErrorException holding the exception text.
                val body: List<Advisor> = call.body()
                emit(SuccessEvent(body, call.status.value))
            } else {
                // An error response may carry no advisor list at all
                val body: List<Advisor>? = try {
                    call.body()
                } catch (e: Exception) {
                    null
                }
                // The message joins the status line and the request description on two lines.
                val exception = ErrorException("${call.status}\n${call.request}", body)
                emit(exception)
            }
        } catch (e: UnknownHostException) {
            emit(ErrorMapper.map(apiClient, e))
        } catch (e: Exception) {
            // CancellationException is itself an Exception, so without this rethrow a cancelled
            // collector would be reported as an error.
            if (e is CancellationException) throw e
            val exception = ErrorException(e.toString(), null)
            emit(exception)
        }
    }
}
