/*
 * Requests the mobile advisors list through the context's Ktor client and reports progress as a
 * cold Flow, so each collection sends a new request. It emits a LoadingState first, then an
 * outcome: SuccessEvent with the decoded list and status code, ErrorEvent, or the ErrorMapper
 * result.
 */
package app.contracts

import app.agency.Advisor
import app.client.ClientContext
import app.client.ErrorEvent
import app.client.LoadingState
import app.client.SuccessEvent
import http.HeaderMap
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.request
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.net.UnknownHostException

fun fetchAdvisors(client: ClientContext): Flow<Any> = flow {
    emit(LoadingState())
    try {
        val response = client.client.get {
            url {
                appendPathSegments("/api/v2", "/mobile/advisors")
                // Every HeaderMap.empty entry is added twice, here as a query parameter and below
                // as a header.
                HeaderMap.empty.forEach { (key, value) -> parameters.append(key, value) }
            }
            headers {
                append("Language", "FR")
                HeaderMap.empty.forEach { (key, value) -> append(key, value) }
            }
        }
        if (response.status.isSuccess()) {
            // A decoding failure here is caught below and reported as an ErrorEvent carrying the
            // exception text.
            val advisors = response.body<List<Advisor>>()
            emit(SuccessEvent(advisors, response.status.value))
        } else {
            // An error response may still carry advisors; fall back to none when it cannot be decoded
            val advisors = try {
                response.body<List<Advisor>>()
            } catch (e: Exception) {
                null
            }
            // The message is the status line, a newline, then the request description.
            emit(ErrorEvent("${response.status}\n${response.request}", advisors))
        }
    } catch (e: UnknownHostException) {
        // Kept before the general catch so host lookup failures reach ErrorMapper.
        emit(ErrorMapper.map(client, e))
    } catch (e: Exception) {
        // Cancellation is rethrown so stopping the collector is not reported as an ErrorEvent.
        if (e is CancellationException) throw e
        emit(ErrorEvent(e.toString(), null))
    }
}
