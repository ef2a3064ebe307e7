/*
 * Sends the constructor argument as a JSON PUT to the address endpoint and reports the outcome as
 * events on a flow collector. invoke emits a loading state first, then builds and runs the request
 * on the context's client. A success status yields a success event with the decoded profile and
 * status code; other statuses yield an error event. Unknown hosts go through the error mapper, and
 * cancellation is rethrown.
 */
package address.fetch

import app.lazy2.ErrorMapper
import account.Profile
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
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
import java.net.UnknownHostException
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import request.AddressRequest

class AddressFetchLambda(
    private val origin: ClientContext,
    private val argument: Any?,
) {

    suspend fun invoke(collector: FlowCollector<Any>) {
        // 1. Emit Loading
        collector.emit(LoadingState())
        try {
            // 2. Build Request
            val path = "/mobile/users/address"
            val headers: Map<String, String> = emptyMap()
            val client = origin.client
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Put
            val url = builder.url
            // Combined with the path above, the request targets /api/v2/mobile/users/address.
            url.appendPathSegments("/api/v2$path")
            for ((key, value) in headers) {
                builder.headers.append(key, value)
            }
            builder.contentType(ContentType.Application.Json)
            // A null argument and any argument other than OutgoingContent are both sent with
            // AddressRequest type info; an OutgoingContent argument is sent with none.
            if (argument == null) {
                builder.body = EmptyContent
                // If typeOf throws, the type info keeps only the class and has no Kotlin type.
                builder.bodyType = TypeInfo(AddressRequest::class, try { typeOf<AddressRequest?>() } catch (e: Throwable) { null })
            } else if (argument is OutgoingContent) {
                builder.body = argument
                builder.bodyType = null
            } else {
                when (argument) { else -> { builder.body = argument; builder.bodyType = TypeInfo(AddressRequest::class, try { typeOf<AddressRequest?>() } catch (e: Throwable) { null }) } }
            }
            builder.method = HttpMethod.Put
            val response = HttpStatement(builder, client).execute()

            // 3. Parse Response
            if (response.status.isSuccess()) {
                // A body that fails to decode here throws into the general handler below, which
                // emits its text as an error.
                val profile = response.call.body(TypeInfo(Profile::class, try { typeOf<Profile>() } catch (e: Throwable) { null })) as Profile
                collector.emit(SuccessEvent(profile, response.status.value))
            } else {
                // An error body that cannot be read as a profile is reported without one
                val profile = try {
                    response.call.body(TypeInfo(Profile::class, try { typeOf<Profile>() } catch (e: Throwable) { null })) as Profile
                } catch (e: Exception) {
                    null
                }
                // The message is the status line and the request description on separate lines.
                collector.emit(ErrorException("${response.status}\n${response.request}", profile))
            }
        } catch (e: UnknownHostException) {
            collector.emit(ErrorMapper.map(origin, e))
        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation propagate rather than being emitted as an
            // ordinary error.
            if (e is CancellationException) throw e
            collector.emit(ErrorException(e.toString(), null))
        }
    }
}
