package address.fetch

import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import account.Profile
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.contentType
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import request.PreferenceRequest
import java.net.UnknownHostException

/**
 * Runs one POST of the nullable preference request through the client held by requestHeaders and
 * reports progress and outcome to a flow collector.
 */
class PreferenceFetchLambda(private val requestHeaders: ClientContext, private val typeToken: PreferenceRequest?) {

    /**
     * Emits a LoadingState before any network work, then a SuccessEvent or an error value,
     * depending on the response status or the exception caught.
     */
    suspend operator fun invoke(respond: FlowCollector<Any>) {
        respond.emit(LoadingState())
        val requestUrl = "/mobile/users/preference"
        val requestParams: Map<String, String> = emptyMap()

        try {
            val client = requestHeaders.client
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.method = HttpMethod.Post

            requestBuilder.url {
                // Gives the path /api/v2/mobile/users/preference on the API host.
                appendPathSegments("/api/v2$requestUrl")
            }
            requestBuilder.headers {
                // Each entry of requestParams becomes a request header, so with the empty map
                // above no extra headers are sent.
                requestParams.forEach { (key, value) ->
                    append(key, value)
                }
            }
            requestBuilder.contentType(ContentType.Application.Json)

            requestBuilder.setBody(typeToken)

            requestBuilder.method = HttpMethod.Post

            val kResponse: HttpResponse = HttpStatement(requestBuilder, client).execute()
            val status = kResponse.status
            if (status.isSuccess()) {
                // A 2xx body that cannot decode as Profile throws into the generic catch, so it
                // surfaces as a generic error.
                val data: Profile = kResponse.body()
                respond.emit(SuccessEvent(data, status.value))
            } else {
                // An error response may still carry a profile; it stays null when none can be read.
                val data: Profile? = try {
                    kResponse.body<Profile>()
                } catch (exception: Exception) {
                    null
                }
                // The error message is the status text, a newline, then the request description,
                // for example "404 Not Found" followed by the request line.
                respond.emit(
                    ErrorException(
                        status.toString() + "\n" + kResponse.request,
                        data
                    )
                )
            }
        } catch (exception: UnknownHostException) {
            // UnknownHostException is caught before the general Exception handler so that an
            // unresolvable host goes through ErrorMapper with the client context rather than
            // becoming a plain message.
            respond.emit(ErrorMapper.map(requestHeaders, exception))
        } catch (exception: Exception) {
            // Cancellation is rethrown so the coroutine stops as asked; emitting it would swallow
            // the cancellation and send the collector an error value.
            if (exception is CancellationException) throw exception
            respond.emit(ErrorException(exception.toString(), null))
        }
    }
}
