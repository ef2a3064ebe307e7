package app.claims

import app.lazy2.ErrorMapper
import app.client.ClientContext
import app.client.ErrorEvent
import app.client.LoadingState
import app.client.SuccessEvent
import content.contentType
import executor.RequestExecutor
import http.MediaTypes
import http.RequestMethod
import io.ktor.http.URLProtocol as UrlProtocol
import httpclient.HttpClient
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import httpstatus.isSuccess
import httputil.path
import httputil.request
import java.net.UnknownHostException
import kotlinx.coroutines.flow.FlowCollector
import io.ktor.client.call.NoTransformationFoundException as ApiException
import io.ktor.client.call.body

internal class DeleteClaimSuspendLambda(
    val repository: ClientContext,
    val documentId: Long?
) {
    /**
     * Emits LoadingState first, then a success or an error event.
     */
    suspend operator fun invoke(repo: FlowCollector<Any?>) {
        repo.emit(LoadingState())
        try {
            val clientInterface: HttpClient = repository.client
            val headers: Map<String, String> = emptyMap()
            val path: String = "/claims/delete-claim-request"
            val builder = RequestBuilder()
            builder.method = RequestMethod.api
            builder.url.protocol = UrlProtocol.api
            builder.url.host = "api.insurer-portal.example"
            // The resulting path is "/api/v2/claims/delete-claim-request".
            builder.url.path("/api/v2$path")
            for ((key, value) in headers) {
                builder.headers.append(key, value)
            }
            builder.contentType(MediaTypes.api)
            builder.setBody(documentId)
            // The method is set once more right before the request is sent
            builder.method = RequestMethod.api
            val result: HttpResponse = RequestExecutor(builder, clientInterface).execute()
            if (result.status.isSuccess()) {
                repo.emit(SuccessEvent(result.body<Unit>(), result.status.value))
                // Returning here keeps the error event from also being emitted.
                return
            }
            // A failed response may have no readable body
            val body: Unit? = try {
                result.body<Unit>()
            } catch (e: ApiException) {
                null
            }
            // The message holds the status and the request on separate lines; the body is null
            // when unreadable.
            repo.emit(ErrorEvent("${result.status}\n${result.request}", body))
        } catch (e: UnknownHostException) {
            repo.emit(ErrorMapper.map(repository, e))
        } catch (e: Exception) {
            repo.emit(ErrorEvent("", null))
        }
    }
}
