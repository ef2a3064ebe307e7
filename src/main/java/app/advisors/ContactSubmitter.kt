package app.advisors

import io.ktor.client.utils.EmptyContent as EmptyBody
import io.ktor.http.content.OutgoingContent as OutgoingBody
import io.ktor.client.call.NoTransformationFoundException as ApiException
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import io.ktor.client.statement.HttpStatement as RequestExecutor
import io.ktor.client.statement.request
import io.ktor.http.ContentType as MediaType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.path
import app.lazy2.ErrorMapper
import app.models.MibeTraRequest
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException
import kotlin.reflect.typeOf

class ContactSubmitter(
    private val apiConfig: ClientContext,
    private val body: Any?
) {

    /**
     * Emits LoadingState first, then exactly one outcome event: success, HTTP error or mapped
     * failure.
     */
    suspend fun FlowCollector<Any>.submit() {
        emit(LoadingState())

        val pathSegment = "/mobile/users/contact"
        // Resolves to "/api/v2/mobile/users/contact".
        val fullEndpoint = "/api/v2${pathSegment}"

        // This map is empty, so the header loop adds nothing.
        val requestHeaders: Map<String, String> = emptyMap()
        val httpClient = apiConfig.client

        try {
            val builder = RequestBuilder()

            builder.method = HttpMethod.Post
            val httpUrl = builder.url
            httpUrl.path(fullEndpoint)

            val headersBuilder = builder.headers
            for (entry in requestHeaders) {
                headersBuilder.append(entry.key, entry.value)
            }

            builder.contentType(MediaType.Application.Json)

            // The Kotlin type is optional: it stays null where reflection cannot build it
            when (body) {
                // With no body, an empty payload is sent but still typed as MibeTraRequest.
                null -> {
                    builder.body = EmptyBody
                    builder.bodyType =
                        TypeInfo(
                            MibeTraRequest::class,
                            try { typeOf<MibeTraRequest?>() } catch (e: Throwable) { null }
                        )
                }
                is OutgoingBody -> {
                    // An OutgoingBody is sent as it is, with no type info attached.
                    builder.body = body
                    builder.bodyType = null
                }
                else -> {
                    builder.body = body
                    builder.bodyType =
                        TypeInfo(
                            MibeTraRequest::class,
                            try { typeOf<MibeTraRequest?>() } catch (e: Throwable) { null }
                        )
                }
            }

            builder.method = HttpMethod.Post

            val response = RequestExecutor(builder, httpClient).execute()

            val statusCode = response.status
            if (statusCode.isSuccess()) {
                val unit = response.call.body(
                    TypeInfo(Unit::class, try { typeOf<Unit>() } catch (e: Throwable) { null })
                ) as Unit
                emit(SuccessEvent(unit, response.status.value))
            } else {
                val statusText = statusCode.toString()
                // An error body that cannot be converted is reported as null
                val errorBody = try {
                    response.call.body(
                        TypeInfo(Unit::class, try { typeOf<Unit>() } catch (e: Throwable) { null })
                    ) as Unit
                } catch (e: ApiException) {
                    null
                }
                val bodyText = response.request
                // The message is the status text, a newline, then the request.
                emit(ErrorException("$statusText\n$bodyText", errorBody))
            }
        } catch (e: UnknownHostException) {
            // This catch must stay ahead of the generic Exception catch, or host lookup failures
            // would be reported as a generic error instead of being mapped.
            emit(ErrorMapper.map(apiConfig, e))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any other failure is reported with its description and no body.
            emit(ErrorException(e.toString(), null))
        }
    }
}
