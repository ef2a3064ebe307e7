/*
 * Fetches the step list for one claim over HTTP and reports to the flow collector: a loading
 * marker first, then a success or error value.
 */
package app.remote

import app.claim.ClaimStep
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.request
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException
import http.HeaderMap

suspend fun FlowCollector<Any?>.claimSteps(
    context: ClientContext,
    claimNumber: String
) {
    emit(LoadingState())
    try {
        // The map's entries are set after Language, so any same-named key would replace it.
        val map = HeaderMap.empty
        val response = context.client.get {
            url {
                // The claim number goes into the path as given, e.g. "A12" gives
                // /api/v2/mobile/claims/A12/steps.
                encodedPath = "/api/v2/mobile/claims/$claimNumber/steps"
            }
            headers {
                this["Language"] = "FR"
                for ((key, value) in map) {
                    this[key] = value
                }
            }
        }

        if (response.status.isSuccess()) {
            // Carries the parsed steps and the numeric status, such as 200.
            emit(SuccessEvent(response.body<List<ClaimStep>>(), response.status.value))
        } else {
            // The error body may not be a step list; fall back to no steps
            val steps = try {
                response.body<List<ClaimStep>>()
            } catch (error: Exception) {
                null
            }
            val errorMessage = "${response.status}\n${response.request}"
            emit(ErrorException(errorMessage, steps))
        }
    } catch (error: UnknownHostException) {
        emit(ErrorMapper.map(context, error))
    } catch (error: Exception) {
        // Any other failure, including a step list that fails to parse after a success status,
        // becomes an error with an empty message and no steps.
        emit(ErrorException("", null))
    }
}
