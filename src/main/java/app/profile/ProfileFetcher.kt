/*
 * Fetches a Profile over HTTP and reports progress to a flow collector. fetch emits a
 * LoadingState, sends a GET to /api/v2/mobile/users/profile with a Language header, then emits one
 * outcome: a SuccessEvent, an ErrorEvent, or the value ErrorMapper returns for an unknown host.
 */
package app.profile

import account.Profile
import app.client.ClientContext
import app.client.ErrorEvent
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.request
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException

internal class ProfileFetcher(private val apiClient: ClientContext) {

    suspend fun fetch(flowCollector: FlowCollector<Any>) {
        flowCollector.emit(LoadingState())
        val apiVersion = "/api/v2"
        val path = "/mobile/users/profile"
        // Both maps are empty, so the forEach loops below append nothing: the URL has no query
        // string and only the Language header is sent.
        val queryParameters = emptyMap<String, String>()
        val extraHeaders = emptyMap<String, String>()
        val event: Any = try {
            val response = apiClient.client.get {
                url {
                    encodedPath = apiVersion + path
                    queryParameters.forEach { (key, value) -> parameters.append(key, value) }
                }
                headers {
                    append("Language", "FR")
                    extraHeaders.forEach { (key, value) -> append(key, value) }
                }
            }
            if (response.status.isSuccess()) {
                val profile = response.body<Profile>()
                // status.value is the numeric code, for example 200.
                SuccessEvent(profile, response.status.value)
            } else {
                // An error response may carry no readable profile body
                val profile = try {
                    response.body<Profile>()
                } catch (e: Exception) {
                    null
                }
                // The message is the status line and the request description, separated by a
                // newline.
                ErrorEvent("${response.status}\n${response.request}", profile)
            }
        } catch (e: UnknownHostException) {
            // This catch must stay above the general Exception catch, since UnknownHostException
            // is an Exception subclass and would otherwise get the general ErrorEvent.
            ErrorMapper.map(apiClient, e)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates; otherwise the general catch would
            // emit an ErrorEvent for it.
            throw e
        } catch (e: Exception) {
            ErrorEvent(e.toString(), null)
        }
        flowCollector.emit(event)
    }
}
