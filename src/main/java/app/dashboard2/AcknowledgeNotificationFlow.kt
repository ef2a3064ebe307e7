/*
 * Acknowledges a list of notification references with a JSON POST and reports progress as a flow
 * of events. Collecting the flow emits a loading state first, then one outcome: a success event
 * carrying the HTTP status code, or an error event. Failed statuses and thrown exceptions become
 * error events instead of escaping, except cancellation.
 */
package app.dashboard2

import app.lazy2.ErrorMapper
import app.client.ClientContext
import app.client.AdvisorsEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.dashboard.model.NewsItemId as NotificationReference
import io.ktor.client.call.NoTransformationFoundException
import java.net.UnknownHostException

/**
 * The request is only sent when the returned flow is collected, and each collection sends it
 * again.
 */
suspend fun ClientContext.acknowledgeNotification(notificationId: List<NotificationReference>?): Flow<AdvisorsEvent<Unit>> =
    flow {
        emit(LoadingState())
        val path = "/notifications/acknowledge"
        val headerParams: Map<String, String> = emptyMap()
        val event: AdvisorsEvent<Unit> = try {
            val response =
                this@acknowledgeNotification.client.post {
                    method = HttpMethod.Post
                    url {
                        // With the constant above, the request path becomes
                        // /api/v2/notifications/acknowledge.
                        encodedPath = "/api/v2" + path
                    }
                    headers {
                        for ((key, value) in headerParams) {
                            append(key, value)
                        }
                    }
                    contentType(ContentType.Application.Json)
                    // A null list is passed to the body unchanged.
                    setBody(notificationId)
                }
            if (response.status.isSuccess()) {
                val responseData = response.body<Unit>()
                SuccessEvent(responseData, response.status.value)
            } else {
                // The error body is optional; an unreadable one is reported as null
                val errorData =
                    try {
                        response.body<Unit>()
                    } catch (e: NoTransformationFoundException) {
                        null
                    }
                // The message joins the status line and the request's description, for example
                // "404 Not Found" on the first line.
                val errorMessage = response.status.toString() + "\n" + response.request
                ErrorException(errorMessage, errorData)
            }
        } catch (e: UnknownHostException) {
            // The error for an unreachable host is chosen by ErrorMapper, which receives this
            // client context.
            ErrorMapper.map(this@acknowledgeNotification, e)
        } catch (e: CancellationException) {
            // Without this rethrow, the general Exception clause below would turn coroutine
            // cancellation into an ordinary error event.
            throw e
        } catch (e: Exception) {
            // Any other failure yields its description as the message and no error data.
            ErrorException(e.toString(), null)
        }
        emit(event)
    }
