/*
 * Posts a custom-label request for a contract and reports its progress to a flow collector as
 * events. invoke emits a loading state first, then endpoint builds a JSON POST under /api/v2 and
 * executes it with the client held by the shared context. A 2xx response emits a success event
 * with the status code; any other status emits an error exception built from the status and the
 * request. Unknown-host failures go through the error mapper, cancellation is rethrown, and any
 * other exception becomes an error event.
 */
package app.contracts

import alias.AliasRequest
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import java.net.UnknownHostException
import kotlin.reflect.typeOf
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.request
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sets a custom label on a given contract.
 */

class SetCustomLabelFlow(private val input: ClientContext, private val payload: AliasRequest?) {
    //region Endpoint Impl
    /**
     * Sets a custom label on a given contract.
     * @return [Unit]
     */
    suspend fun FlowCollector<Any?>.invoke() {
        // Loading is emitted before any network work, so collectors see it first even when the
        // request fails at once.
        emit(LoadingState())
        endpoint("/contracts/set-custom-label", payload)
    }

    private suspend fun FlowCollector<Any?>.endpoint(
        path: String,
        payload: Any?,
        headers: Map<String, String> = emptyMap()
    ) {
        try {
            val httpRequestBuilder = HttpRequestBuilder()
            httpRequestBuilder.method = HttpMethod.Post
            val urlBuilder = httpRequestBuilder.url
            // The prefix and path are appended as segments after whatever the URL builder already
            // holds, giving /api/v2/contracts/set-custom-label for the path used by invoke.
            urlBuilder.appendPathSegments("/api/v2$path")
            val headersBuilder = httpRequestBuilder.headers
            // Caller headers are appended rather than set, so a repeated key adds a value instead
            // of replacing one; invoke passes none.
            for ((key, value) in headers) {
                headersBuilder.append(key, value)
            }
            httpRequestBuilder.contentType(ContentType.Application.Json)
            // A null payload still sends JSON content type, with an empty body declared as
            // AliasRequest.
            if (payload == null) {
                httpRequestBuilder.body = EmptyContent
                // If typeOf throws, the Kotlin type is left null and only the class describes the
                // body.
                httpRequestBuilder.bodyType = TypeInfo(AliasRequest::class, try { typeOf<AliasRequest?>() } catch (e: Throwable) { null })
            } else {
                if (payload is OutgoingContent) {
                    // Ready-made content is sent as is, without a body type
                    httpRequestBuilder.body = payload
                    httpRequestBuilder.bodyType = null
                } else {
                    httpRequestBuilder.body = payload
                    httpRequestBuilder.bodyType = TypeInfo(AliasRequest::class, try { typeOf<AliasRequest?>() } catch (e: Throwable) { null })
                }
            }
            httpRequestBuilder.method = HttpMethod.Post
            val httpClientCall = HttpStatement(httpRequestBuilder, input.client)
            val endpointResponse = httpClientCall.execute()

            if (endpointResponse.status.isSuccess()) {
                val responseStatus = endpointResponse.status

                // The body is read as Unit, and the numeric status, such as 200 or 204, goes with
                // it into the success event.
                val result = endpointResponse.call.body(TypeInfo(Unit::class, try { typeOf<Unit>() } catch (e: Throwable) { null })) as Unit
                emit(SuccessEvent(
                    result,
                    responseStatus.value
                ))

            } else {
                // If reading the error body throws io.ktor.client.call.NoTransformationFoundException, errorModel becomes null and the error
                // event is still sent instead of the generic one.
                val errorResult = try {
                    endpointResponse.call.body(TypeInfo(Unit::class, try { typeOf<Unit>() } catch (e: Throwable) { null })) as Unit
                } catch (error: io.ktor.client.call.NoTransformationFoundException) {
                    null
                }

                // The message is the status line, a line break, then the request description.
                emit(
                    ErrorException("${endpointResponse.status}\n${endpointResponse.request}", errorResult)
                )

            }

        } catch (e: UnknownHostException) {
            // Only unknown-host errors are mapped with the context; other failures fall to the
            // generic branch.
            emit(ErrorMapper.map(input, e))
        } catch (e: Exception) {
            // CancellationException is an Exception, so without this rethrow the generic branch
            // would turn coroutine cancellation into an error event.
            if (e is CancellationException) throw e
            // Any other failure, including one while reading a success body, gives an error event
            // with its description and no model.
            emit(
                ErrorException(e.toString(), null)
            )
        }
    }
    //endregion Endpoint Impl
}
