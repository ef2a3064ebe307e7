/*
 * Posts to the onboarding-completion endpoint and reports the outcome as events on a flow
 * collector. complete emits a loading event first, builds a bodyless JSON-accepting request, and
 * runs it on the client held by the context. A 2xx response becomes a success event carrying the
 * status code; any other status becomes an error event built from the status and request text.
 * Host-resolution failures are routed through ErrorMapper, other exceptions become a generic error
 * event, and coroutine cancellation is rethrown.
 */
package app.onboarding

import io.ktor.client.statement.HttpStatement as RequestExecutor
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import http.HeaderMap
import io.ktor.client.utils.EmptyContent as EmptyBody
import io.ktor.client.request.accept
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder as UrlBuilder
import io.ktor.http.HeadersBuilder
import app.lazy2.ErrorMapper
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException
import kotlin.reflect.typeOf
import io.ktor.client.call.NoTransformationFoundException as ApiException

class OnboardingCompletion(val httpClient: ClientContext) {
    /**
     * Outcomes go to the collector rather than being returned or thrown, cancellation excepted.
     */
    suspend fun complete(collector: FlowCollector<Any>) {
        collector.emit(LoadingState())

        val path = "/mobile/users/complete-onboarding"
        val headers = HeaderMap.empty

        try {

            val client = httpClient.client
            val request = RequestBuilder()
            request.method = HttpMethod.Post
            val url: UrlBuilder = request.url
            // The encoded path becomes /api/v2/mobile/users/complete-onboarding; no scheme or host
            // is set on the builder here.
            url.encodedPath = "/api/v2" + path
            val headersBuilder: HeadersBuilder = request.headers
            for( h in headers.entries) {
                headersBuilder.append(h.key, h.value);
            }
            request.accept(ContentType.Application.Json)
            val body: Any? = null
            // body is a local fixed at null, so the first branch runs and an empty body with Unit
            // type info is sent.
            if (body == null) {
                request.body = EmptyBody
                // A failure from typeOf yields a null Kotlin type instead of aborting request
                // building.
                request.bodyType = TypeInfo(Unit::class, try { typeOf<Unit?>() } catch (e: Throwable) { null })
            } else {
                request.body = body
                request.bodyType = TypeInfo(Unit::class, try { typeOf<Unit?>() } catch (e: Throwable) { null })
            }
            request.method = HttpMethod.Post
            val executor = RequestExecutor(request, client)
            val response: HttpResponse = executor.execute()

            // isSuccess accepts 200 through 299, so for example a 204 emits SuccessEvent(Unit,
            // 204).
            if( response.status.isSuccess() ) {
                val body: Unit = response.call.body(TypeInfo(Unit::class, try { typeOf<Unit>() } catch (e: Throwable) { null })) as Unit
                collector.emit(SuccessEvent(body, response.status.value))
                return
            }
            var bodyObject: Unit? = null
            // Only ApiException is absorbed here; any other read failure reaches the outer catch
            // and emits a generic error with no body.
            try {
                bodyObject = response.call.body(TypeInfo(Unit::class, try { typeOf<Unit>() } catch (e: Throwable) { null })) as Unit
            } catch (e: ApiException) {
                // an unreadable error body leaves bodyObject null
            }
            // The message joins status text and request text with a newline, for example "404 Not
            // Found" on the first line.
            val errorAbstract = response.status.toString()
            val errorDetails = response.request.toString()
            val statusCode: Int? = response.status.value
            collector.emit(ErrorException("${errorAbstract}\n${errorDetails}", bodyObject))

        }
        catch(e: UnknownHostException) {
            // This catch sits before the generic one so host-resolution failures get their own
            // mapped event instead of the generic error.
            collector.emit(ErrorMapper.map(httpClient, e))
        }
        catch(e: Exception) {
            // CancellationException is an Exception, so without this rethrow a cancelled coroutine
            // would emit an error event instead of stopping.
            if (e is CancellationException) throw e
            collector.emit(ErrorException(e.toString(), null))
        }
    }
}
