/*
 * Sends a POST sign-up request through the ClientContext's HTTP client and reports progress as
 * values emitted into the calling flow. A LoadingState comes first, then exactly one outcome: a
 * SuccessEvent with the decoded SignupResponse, or an error value. Non-2xx responses, unknown
 * hosts and other exceptions each become an emitted error rather than a thrown one, except for
 * coroutine cancellation.
 */
package app.signup

import account.SignupRequest
import account.SignupResponse
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import java.net.UnknownHostException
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
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.FlowCollector

/**
Request path: /api/v2/authentication/onboarding/register
Request body type: account.SignupRequest
Response body type: account.SignupResponse
*/
suspend fun FlowCollector<Any>.SignupRequestFlow(request: ClientContext, body: Any?) {
    // LoadingState is emitted before any network work, so collectors see it first even when the
    // request later fails.
    emit(LoadingState())
    val headers = mapOf<String, String>()
    val path = "/authentication/onboarding/register"
    try {
        val client = request.client
        val _requestBuilder = HttpRequestBuilder()
        _requestBuilder.method = HttpMethod.Post
        val urlBuilder = _requestBuilder.url
        urlBuilder.appendPathSegments("/api/v2" + path)

        val headersBuilder = _requestBuilder.headers
        // The map is empty, so this loop adds no headers as written.
        for ((headerKey, headerValue) in headers) {
            headersBuilder.append(headerKey, headerValue)
        }
        _requestBuilder.contentType(ContentType.Application.Json)

        when (body) {
            null -> {
                // A null body is replaced by EmptyContent but is still typed as SignupRequest.
                _requestBuilder.body = EmptyContent
                _requestBuilder.bodyType = TypeInfo(SignupRequest::class, try { typeOf<SignupRequest?>() } catch (e: Throwable) { null })
            }
            is OutgoingContent -> {
                // An OutgoingContent body is passed as is, with no type information.
                _requestBuilder.body = body
                _requestBuilder.bodyType = null
            }
            else -> {
                _requestBuilder.body = body
                // Any other object is handed to the client's serializer with SignupRequest type
                // information, and a failing typeOf falls back to a null Kotlin type.
                _requestBuilder.bodyType = TypeInfo(SignupRequest::class, try { typeOf<SignupRequest?>() } catch (e: Throwable) { null })
            }
        }

        _requestBuilder.method = HttpMethod.Post
        val response = HttpStatement(_requestBuilder, client).execute()
        // Any 2xx status, for example 201, takes this branch, and that numeric code is passed into
        // SuccessEvent.
        if (response.status.isSuccess()) {
            val responseBody = response.call.body(TypeInfo(SignupResponse::class, try { typeOf<SignupResponse>() } catch (e: Throwable) { null })) as SignupResponse
            emit(SuccessEvent(responseBody, response.status.value))
        } else {
            // An error body that cannot be read is passed on as null
            val errorBody = try {
                response.call.body(TypeInfo(SignupResponse::class, try { typeOf<SignupResponse>() } catch (e: Throwable) { null })) as SignupResponse
            } catch (e: Exception) {
                null
            }
            // The message holds the status line, a newline, then the request's text form.
            emit(ErrorException("${response.status}\n${response.request}", errorBody))
        }
    } catch (e: UnknownHostException) {
        // This handler must stay before the general Exception one, which would otherwise catch
        // UnknownHostException first.
        emit(ErrorMapper.map(request, e))
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine actually stops instead of emitting an error
        // value.
        if (e is kotlin.coroutines.cancellation.CancellationException) throw e
        emit(ErrorException(e.toString(), null))
    }
}
