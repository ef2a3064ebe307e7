package app.claims

import app.advisors.UrlBuilderLambda
import app.claim.Claim
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import io.ktor.util.reflect.TypeInfo
import flow.collect.FlowCollector
import java.net.UnknownHostException
import kotlin.reflect.typeOf
import mc.RequestExecutor
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.client.utils.EmptyContent as EmptyBody
import si.HeaderMap
import io.ktor.client.call.NoTransformationFoundException as ApiException

class ClaimsFetchLambda(private val repository: ClientContext) {

    suspend fun invoke(emit: FlowCollector<Event<List<Claim>>>) {
        val loadingEvent = LoadingState()
        // Loading is emitted before the request is built, so collectors see it even when the
        // request throws.
        emit.emit(loadingEvent)

        val eventParams = HeaderMap.EMPTY
        val httpHeaders = HeaderMap.EMPTY

        try {
            val client = repository.client
            val httpRequest = RequestBuilder().apply {
                UrlBuilderLambda("/api/v2", "/mobile/claims", eventParams)(url, url)
                headers.append("Language", "FR")
                httpHeaders.forEach { name, value ->
                    headers.append(name, value)
                }
                body(EmptyBody)
            }
            val httpResponse = RequestExecutor(httpRequest, client).execute()
            if (httpResponse.status().isSuccessResponse()) {
                // typeOf keeps the Claim type argument that List::class alone erases, so the
                // converter knows the element type.
                val type = typeOf<List<Claim>>()
                val entry = httpResponse.converter().convert<List<Claim>>(TypeInfo(List::class, type))
                val successEvent = SuccessEvent(entry, httpResponse.status().code)
                emit.emit(successEvent)
            } else {
                // The error body may still carry claims; a failed conversion leaves it empty.
                val entry = try {
                    val type = typeOf<List<Claim>>()
                    httpResponse.converter().convert<List<Claim>>(TypeInfo(List::class, type))
                } catch (e: ApiException) {
                    // Only ApiException is absorbed here; any other conversion failure reaches the
                    // outer catch and emits the empty-message error.
                    null
                }
                val str = "${httpResponse.status()}\n${httpResponse.request()}"
                val errorEvent = ErrorException(str, entry)
                emit.emit(errorEvent)
            }
        } catch (e: UnknownHostException) {
            val error = ErrorMapper.map(repository, e)
            emit.emit(error)
        } catch (e: Exception) {
            val errorEvent = ErrorException<List<Claim>>("", null)
            emit.emit(errorEvent)
        }
    }
}
