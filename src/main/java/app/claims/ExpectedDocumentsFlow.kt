/*
 * Builds a cold flow that fetches the expected documents of one claim and reports the outcome as
 * events. Each collection emits a loading state first, then a success or error value, unless
 * cancellation ends it.
 */
package app.claims

import app.lazy2.ErrorMapper
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.serializers.ExpectedDocument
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

fun expectedDocumentsFlow(
    client: ClientContext,
    claimId: String,
): Flow<Any?> = flow {
    emit(LoadingState())
    val path = "/api"
    // Both maps are empty, so the loops that copy them into the request add nothing.
    val queryParameters = emptyMap<String, String>()
    val headers = emptyMap<String, String>()
    try {
        val httpClient = client.client
        val result = httpClient.get({
            url {
                appendPathSegments(path, claimId)
                queryParameters.forEach { (key, value) -> parameters.append(key, value) }
            }
            headers {
                append("Language", "FR")
                headers.forEach { (key, value) -> append(key, value) }
            }
        })
        if (result.status.isSuccess()) {
            val resBody = result.body<List<ExpectedDocument>>()
            // A 2xx reply carries the parsed list plus its numeric status, such as 200.
            emit(SuccessEvent(resBody, result.status.value))
        } else {
            // An error body that cannot be converted is reported without a response
            val body = try {
                result.body<List<ExpectedDocument>>()
            } catch (e: Exception) {
                null
            }
            // The message is the status, then the request description on a new line.
            emit(
                ErrorException("${result.status}\n${result.request}", body)
            )
        }
    } catch (e: UnknownHostException) {
        // An unresolvable host is mapped by ErrorMapper with the client context, and that result
        // is emitted.
        emit(ErrorMapper.map(client, e))
    } catch (e: Exception) {
        // Rethrowing cancellation keeps the coroutine cancellable instead of reporting it as an
        // error.
        if (e is CancellationException) throw e
        // Any other failure yields an error with its description and no response body.
        emit(ErrorException(e.toString(), null))
    }
}
