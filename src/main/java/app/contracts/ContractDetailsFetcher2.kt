package app.contracts

import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.contract.details.CivilLiabilityContractDetails
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.isSuccess
import io.ktor.http.path
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import http.HeaderMap
import java.net.UnknownHostException

/**
 * Fetches the civil liability contract details from the given endpoint.
 *
 * Performs a GET request to the given endpoint, parses the response into
 * [CivilLiabilityContractDetails] and emits:
 * - [LoadingState] initially
 * - [SuccessEvent] on success
 * - [ErrorException] with the status and the request when the server answers with an error
 * - the event built by [ErrorMapper.toErrorEvent] when the host cannot be resolved
 * - an [ErrorException] with the failure's description on any other failure
 *
 * @param client The client context used to send the request.
 * @param url API endpoint for contract details.
 */
fun fetchContractDetails(client: ClientContext, url: String): Flow<Any> = flow {
    emit(LoadingState())
    val requestHeaders = HeaderMap.empty
    try {
        val response: HttpResponse = client.client.get {
            this.url {
                path("/api/v2", url)
                // Every default entry is sent twice: here as a query parameter and again below as
                // a header.
                requestHeaders.forEach { (key, value) -> parameters.append(key, value) }
            }
            headers {
                // Appended before the defaults, so a default "Language" entry adds a second value
                // instead of replacing this one.
                append("Language", "FR")
                for ((key, value) in requestHeaders) {
                    append(key, value)
                }
            }
        }

        if (response.status.isSuccess()) {
            val contractDetails = response.body<CivilLiabilityContractDetails>()
            emit(SuccessEvent(contractDetails, response.status.value))
        } else {
            // An error body that cannot be read as contract details is passed on as null
            val contractDetails = try {
                response.body<CivilLiabilityContractDetails>()
            } catch (e: Exception) {
                null
            }
            // Message is the status line, a newline, then the request description.
            emit(ErrorException("${response.status}\n${response.request}", contractDetails))
        }
    } catch (e: UnknownHostException) {
        // Must stay ahead of the general catch below, which would otherwise take unresolved-host
        // failures and hide them from the mapper.
        emit(ErrorMapper.map(client, e))
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Also reached when a successful response body cannot be parsed as contract details.
        emit(ErrorException(e.toString(), null))
    }
}
