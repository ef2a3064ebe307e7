/*
 * Sends a POST request to delete a claim and reports each stage to a flow collector. A
 * LoadingState is emitted first. Then the request goes out on the HttpClient held by the
 * ClientContext, with documentId as its JSON body. A 2xx response becomes a SuccessEvent. Any
 * other status, and most thrown exceptions, become error events.
 */
package app.claims

import app.lazy2.ErrorMapper
import app.client.ClientContext
import app.client.ErrorEvent
import app.client.LoadingState
import app.client.SuccessEvent
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.path
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import io.ktor.client.call.NoTransformationFoundException as ApiException
import io.ktor.client.call.body

internal class DeleteClaimSuspendLambda(
    val repository: ClientContext,
    val documentId: Long?
) {
    suspend operator fun invoke(repo: FlowCollector<Any?>) {
        repo.emit(LoadingState())
        try {
            val clientInterface: HttpClient = repository.client
            val headers: Map<String, String> = emptyMap()
            val path: String = "/claims/delete-claim-request"
            val builder = RequestBuilder()
            builder.method = HttpMethod.Post
            // The fixed prefix and the endpoint combine into /api/v2/claims/delete-claim-request.
            builder.url.path("/api/v2$path")
            for ((key, value) in headers) {
                builder.headers.append(key, value)
            }
            builder.contentType(ContentType.Application.Json)
            // documentId is nullable, so the request body may be a serialized null.
            builder.setBody(documentId)
            // The method is set once more right before the request is sent
            builder.method = HttpMethod.Post
            val result: HttpResponse = HttpStatement(builder, clientInterface).execute()
            // isSuccess covers codes 200 through 299, so a 204 reply is emitted here with status
            // value 204.
            if (result.status.isSuccess()) {
                repo.emit(SuccessEvent(result.body<Unit>(), result.status.value))
                return
            }
            // A failed response may have no readable body
            val body: Unit? = try {
                result.body<Unit>()
            } catch (e: ApiException) {
                null
            }
            // The error message is the status line and the request description, separated by a
            // newline.
            repo.emit(ErrorEvent("${result.status}\n${result.request}", body))
        } catch (e: UnknownHostException) {
            repo.emit(ErrorMapper.map(repository, e))
        } catch (e: Exception) {
            // CancellationException is also an Exception, so without this rethrow a cancelled
            // coroutine would emit an ErrorEvent instead of stopping.
            if (e is CancellationException) throw e
            repo.emit(ErrorEvent(e.toString(), null))
        }
    }
}
