package app.onboarding

import app.call.RequestExecutor
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.collections.HeaderMap
import app.content.EmptyBody
import app.http.AcceptHeader
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder as UrlBuilder
import io.ktor.http.URLProtocol as UrlProtocol
import app.lambda.HeadersBuilder
import app.lazy2.ErrorMapper
import app.plugins.HttpClientUtils
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import app.response.HttpResponse
import app.support.AppUtils
import io.ktor.util.reflect.TypeInfo
import app.util4.ParcelAndComposeHelpers
import flow.collect.FlowCollector
import java.net.UnknownHostException
import kotlin.reflect.typeOf
import io.ktor.client.call.NoTransformationFoundException as ApiException

class OnboardingCompletion(val httpClient: ClientContext) {
    suspend fun complete(collector: FlowCollector<Any>) {
        // Loading is emitted before any network work, so collectors always see it first, even when
        // the request fails.
        collector.emit(LoadingState())

        val path = "/mobile/users/complete-onboarding"
        val headers = HeaderMap

        try {

            val client = httpClient.client
            val request = RequestBuilder()
            request.setMethod(HttpMethod.Post)
            val url: UrlBuilder = request.url
            url.setProtocol(UrlProtocol.HTTPS)
            url.host = "portal.example"
            // The full path becomes "/api/v2/mobile/users/complete-onboarding".
            ParcelAndComposeHelpers.setEncodedPath(url, "/api/v2" + path)
            val headersBuilder: HeadersBuilder = request.headers
            for( h in headers.entries) {
                headersBuilder.append(h.key, h.value);
            }
            HttpClientUtils.accept(request, AcceptHeader.DEFAULT)
            val body: Any? = null
            // Since body is always null, the request always goes out with EmptyBody.
            if (body == null) {
                request.body = EmptyBody
                request.setBodyType(TypeInfo(Unit::class, try { typeOf<Unit?>() } catch (e: Throwable) { null }))
            } else {
                request.body = body
                request.setBodyType(TypeInfo(Unit::class, try { typeOf<Unit?>() } catch (e: Throwable) { null }))
            }
            request.setMethod(HttpMethod.Post)
            val executor = RequestExecutor(9, request, client)
            val response: HttpResponse = executor.execute()

            if( AppUtils.isSuccessResponse(response.getStatus()) ) {
                val body: Unit = response.getConverter().read(TypeInfo(Unit::class, try { typeOf<Unit>() } catch (e: Throwable) { null })) as Unit
                collector.emit(SuccessEvent(body, response.getStatus().code))
                return
            }
            var bodyObject: Unit? = null
            // Only ApiException is absorbed here; any other read failure reaches the outer catch
            // and emits an empty error with no body.
            try {
                bodyObject = response.getConverter().read(TypeInfo(Unit::class, try { typeOf<Unit>() } catch (e: Throwable) { null })) as Unit
            } catch (e: ApiException) {
                // an unreadable error body leaves bodyObject null
            }
            val errorAbstract = response.getStatus().toString()
            val errorDetails = ParcelAndComposeHelpers.requestOf(response).toString()
            val statusCode: Int? = response.getStatus().code
            // The message is the status text, a newline, then the request's string form, e.g.
            // "<status>\n<request>".
            collector.emit(ErrorException("${errorAbstract}\n${errorDetails}", bodyObject))

        }
        catch(e: UnknownHostException) {
            // This catch sits before the generic one so host-resolution failures get their own
            // mapped event instead of the empty error.
            collector.emit(ErrorMapper.map(httpClient, e))
        }
        catch(e: Exception) {
            collector.emit(ErrorException("", null))
        }
    }
}
