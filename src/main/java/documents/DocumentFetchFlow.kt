/*
 * Builds a cold flow that fetches the document list with a GET request and reports progress as
 * events. It emits a loading state first. A 2xx response then gives a success event with the
 * parsed list and status code, and any other status gives an error with the status, the request
 * and the body if it parses as a list. Unknown-host failures go through ErrorMapper, cancellation
 * is rethrown, and other exceptions become an error with no documents.
 */
package documents

import io.ktor.client.call.body
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.serializers.Document
import app.lazy2.ErrorMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.flow
import io.ktor.http.isSuccess
import app.advisors.UrlBuilderLambda
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.request
import io.ktor.client.statement.HttpResponse
import java.net.UnknownHostException

fun documentFetchFlow(clientContext: ClientContext) = flow {
    emit(LoadingState())
    // The map is empty, so the header loop below adds nothing beyond the Language header.
    val params: Map<String, String> = emptyMap()
    try {
        lateinit var httpResponse: HttpResponse
        val clientToken = "/mobile/documents"
        val clientPath = "/api/v2"
        val responseObj = clientContext.client.get {
            url(UrlBuilderLambda(0, clientPath, clientToken, params))
            headers {
                append("Language", "FR")
                params.forEach {
                    append(it.key, it.value)
                }
            }
        }
        httpResponse = responseObj
        val statusCode = httpResponse.status.value

        // isSuccess holds for status codes 200 to 299.
        if (httpResponse.status.isSuccess()) {
            val result: List<Document> =
                httpResponse.body<List<Document>>()
            emit(SuccessEvent(result, statusCode))
        } else {
            // fall back to no documents when the error body can't be read as a list
            val result: List<Document>? = try {
                httpResponse.body<List<Document>>()
            } catch (noTransformationFoundException: Exception) {
                null
            }
            emit(ErrorException("${httpResponse.status}\n${httpResponse.request}", result))
        }
    } catch (unknownHostException: UnknownHostException) {
        emit(ErrorMapper.map(clientContext, unknownHostException))
    } catch (customException: Exception) {
        // CancellationException is an Exception, so this catch also receives it, and rethrowing it
        // keeps the collector's cancellation working.
        if (customException is CancellationException) throw customException
        // Any other failure yields an error with its description and no documents.
        emit(ErrorException(customException.toString(), null))
    }
}
