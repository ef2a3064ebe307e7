/*
 * Emits the states of one GET request for vehicle contract details into a flow: a LoadingState
 * first, then either a SuccessEvent with the parsed body and status code, or an error value. The
 * URL is built by UrlBuilderLambda from the fixed "/api/v2" path and the given endpoint, and every
 * request carries a Language header of "FR". Unknown-host failures are turned into values by
 * ErrorMapper, and cancellation is rethrown.
 */
package app.contracts

import app.lazy2.ErrorMapper
import app.advisors.UrlBuilderLambda
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.contract.details.VehicleContractDetails
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.request
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any>.VehicleContractFlow(
    repository: ClientContext,
    endpoint: String
) {
    val apiPath = "/api/v2"
    val queryParams = emptyMap<String, String>()
    val extraHeaders = emptyMap<String, String>()
    // Emitted before any network work, so collectors see loading even when the request fails at
    // once.
    emit(LoadingState())
    try {
        val client: HttpClient = repository.client
        val requestBuilder = HttpRequestBuilder()

        requestBuilder.url(UrlBuilderLambda(14, apiPath, endpoint, queryParams))
        requestBuilder.headers {
            append("Language", "FR")
            for ((key, value) in extraHeaders) {
                append(key, value)
            }
        }

        val httpResponse = client.get(requestBuilder)

        if (httpResponse.status.isSuccess()) {
            val responseBody = httpResponse.body<VehicleContractDetails>()
            emit(SuccessEvent(responseBody, httpResponse.status.value))
        } else {
            // An error response may still carry contract details; if the body cannot be read they stay null
            val details = try {
                httpResponse.body<VehicleContractDetails>()
            } catch (e: Exception) {
                null
            }
            // The message puts the status on one line and the request's description on the next.
            emit(ErrorException("${httpResponse.status}\n${httpResponse.request}", details))
        }
    } catch (e: UnknownHostException) {
        emit(ErrorMapper.map(repository, e))
    } catch (e: Exception) {
        // Rethrowing lets coroutine cancellation propagate instead of being emitted as an ordinary
        // error.
        if (e is CancellationException) throw e
        // Any other failure yields an ErrorException with its description and no details.
        emit(ErrorException(e.toString(), null))
    }
}
