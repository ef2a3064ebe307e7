package app.advisors

import app.body.EmptyBody
import app.body.OutgoingBody
import io.ktor.client.call.NoTransformationFoundException as ApiException
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.execution.RequestExecutor
import io.ktor.http.ContentType as MediaType
import app.http.RequestMethod
import app.http.UrlScheme
import app.lazy2.ErrorMapper
import app.models.MibeTraRequest
import app.net.HttpClientUtils
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import app.response.ServerResponse
import app.support.AppUtils
import io.ktor.util.reflect.TypeInfo
import app.util4.ParcelAndComposeHelpers
import flow.collect.FlowCollector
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
        val httpClient = apiConfig.httpClient

        try {
            val builder = RequestBuilder()

            builder.setMethod(RequestMethod.POST)
            val httpUrl = builder.url
            httpUrl.setProtocol(UrlScheme.HTTPS)
            httpUrl.host = "portal.example"
            ParcelAndComposeHelpers.setPath(httpUrl, arrayOf(fullEndpoint))

            val headersBuilder = builder.headers
            for (entry in requestHeaders) {
                headersBuilder.append(entry.key, entry.value)
            }

            HttpClientUtils.setContentType(builder, MediaType.JSON)

            // The Kotlin type is optional: it stays null where reflection cannot build it
            when (body) {
                // With no body, an empty payload is sent but still typed as MibeTraRequest.
                null -> {
                    builder.body = EmptyBody
                    builder.setBodyType(
                        TypeInfo(
                            MibeTraRequest::class,
                            try { typeOf<MibeTraRequest?>() } catch (e: Throwable) { null }
                        )
                    )
                }
                is OutgoingBody -> {
                    // An OutgoingBody is sent as it is, with no type info attached.
                    builder.body = body
                    builder.setBodyType(null)
                }
                else -> {
                    builder.body = body
                    builder.setBodyType(
                        TypeInfo(
                            MibeTraRequest::class,
                            try { typeOf<MibeTraRequest?>() } catch (e: Throwable) { null }
                        )
                    )
                }
            }

            builder.setMethod(RequestMethod.POST)

            val response = RequestExecutor(9, builder, httpClient).execute() as ServerResponse

            val statusCode = response.status()
            if (AppUtils.isSuccess(statusCode)) {
                val unit = response.call().receiveBody(
                    TypeInfo(Unit::class, try { typeOf<Unit>() } catch (e: Throwable) { null })
                ) as Unit
                emit(SuccessEvent(unit, response.status().value))
            } else {
                val statusText = statusCode.toString()
                // An error body that cannot be converted is reported as null
                val errorBody = try {
                    response.call().receiveBody(
                        TypeInfo(Unit::class, try { typeOf<Unit>() } catch (e: Throwable) { null })
                    ) as Unit
                } catch (e: ApiException) {
                    null
                }
                val bodyText = ParcelAndComposeHelpers.requestOf(response)
                // The message is the status text, a newline, then the response text.
                emit(ErrorException("$statusText\n$bodyText", errorBody))
            }
        } catch (e: UnknownHostException) {
            // This catch must stay ahead of the generic Exception catch, or host lookup failures
            // would be reported as an empty error instead of being mapped.
            emit(ErrorMapper.map(apiConfig, e))
        } catch (e: Exception) {
            // Any other failure is reported with an empty message and no body.
            emit(ErrorException("", null))
        }
    }
}
