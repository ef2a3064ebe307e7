/*
 * Fetches the advisor list over HTTP and reports progress and outcome to a flow collector. An
 * invocation emits a loading state, sends a GET request with a French Language header, and then
 * emits a success event holding the decoded list and status code, or an error event. Host lookup
 * failures go through ErrorMapper, and cancellation is rethrown rather than reported.
 */
package app.advisors

import app.agency.Advisor
import app.client.AdvisorsEvent
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

public class AdvisorListLambda(private val repository: ClientContext) {
    /**
     * If decoding a successful body throws, the generic catch below reports it as an error instead
     * of a success.
     */
    public suspend operator fun invoke(receiver: FlowCollector<AdvisorsEvent<List<Advisor>>>) {
        receiver.emit(LoadingState())
        val basePath = "/api/v2"
        val endPoint = "/mobile/advisors"
        // Both maps are empty, so the query and header loops add nothing beyond the Language
        // header.
        val queryParameters: Map<String, String> = emptyMap()
        val extraHeaders: Map<String, String> = emptyMap()

        try {
            val response: HttpResponse = repository.client.request {
                url {
                    encodedPath = basePath + endPoint
                    queryParameters.forEach { (key, value) -> parameters.append(key, value) }
                }
                headers {
                    append("Language", "FR")
                    for ((key, value) in extraHeaders) {
                        append(key, value)
                    }
                }
                method = HttpMethod.Get
            }

            if (response.status.isSuccess()) {
                val data = response.body<List<Advisor>>()
                receiver.emit(SuccessEvent(data, response.status.value))
            } else {
                // An error response may carry no advisor list; report it without one then
                val data: List<Advisor>? = try {
                    response.body<List<Advisor>>()
                } catch (e: Exception) {
                    null
                }
                // The error text is the status line, a newline, then the request's description.
                val error = response.status.toString() + "\n" + response.request
                receiver.emit(ErrorException(error, data))
            }
        } catch (e: UnknownHostException) {
            // This catch must stay above the general one, since UnknownHostException is also an
            // Exception.
            receiver.emit(ErrorMapper.map(repository, e))
        } catch (e: Exception) {
            // CancellationException is an Exception too, so without this rethrow a cancelled
            // collector would get an error event instead of cancelling.
            if (e is CancellationException) throw e
            // Any other failure reports the exception description and no data.
            receiver.emit(ErrorException(e.toString(), null))
        }
    }
}
