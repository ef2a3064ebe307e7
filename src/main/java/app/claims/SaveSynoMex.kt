package app.claims

import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import io.ktor.client.call.body
import io.ktor.http.content.OutgoingContent as BodyContent
import io.ktor.client.utils.EmptyContent as ContentEmptyBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.path
import http.HeaderMap
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.request
import app.lazy2.ErrorMapper
import io.ktor.util.reflect.TypeInfo
import claim.model.ClaimRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException
import kotlin.reflect.typeOf

class SaveSynoMex(
  private val client: ClientContext,
  private val body: Any?
) {
  /**
   * Emits a loading state first, then one outcome event: success, an error with status and body, a
   * mapped unknown-host error, or a generic error.
   */
  suspend fun collect(collector: FlowCollector<Any?>) {
    collector.emit(LoadingState())
    val headers : Map<String, String> = HeaderMap.empty
    var path : String = "/claims/save-claim-request"
    try {
      val httpClient = client.client
      val requestBuilder = RequestBuilder()
      requestBuilder.method = HttpMethod.Post
      val urlBuilder = requestBuilder.url
      // Final path is "/api/v2/claims/save-claim-request".
      urlBuilder.path("/api/v2" + path)
      val headersBuilder = requestBuilder.headers
      for (entry in headers.entries) {
        headersBuilder.append(entry.key, entry.value)
      }
      requestBuilder.contentType(ContentType.Application.Json)
      // Raw body content is sent as is; anything else is serialized as a claim request.
      var transferContentType : TypeInfo? = null
      val content = body
      val serializedContent : Any = if (content == null) {
        // A null body is sent as an empty body but still tagged with the claim request type.
        transferContentType = TypeInfo(ClaimRequest::class, typeOf<ClaimRequest?>())
        ContentEmptyBody
      }
      else if (content is BodyContent)
        content
      else {
        transferContentType = TypeInfo(ClaimRequest::class, typeOf<ClaimRequest?>())
        content
      }
      requestBuilder.body = serializedContent
      requestBuilder.bodyType = transferContentType
      requestBuilder.method = HttpMethod.Post
      val response = HttpStatement(requestBuilder, httpClient).execute()
      if (response.status.isSuccess()) {
        val data = response.body<Long>()
        collector.emit(SuccessEvent(data, response.status.value))
      }
      else {
        // The error body may carry a numeric code; it is left out when it cannot be read.
        val errorCode : Long? = try {
          response.body<Long>()
        }
        catch (t : Exception) {
          null
        }
        collector.emit(ErrorException(response.status.toString() + "\n" + response.request, errorCode))
      }
    }
    catch (t : UnknownHostException) {
      // This catch must stay above the generic Exception catch; otherwise no-network failures
      // would get the generic error.
      collector.emit(ErrorMapper.map(client, t))
    }
    catch (t : Exception) {
      if (t is CancellationException) throw t
      // Any other failure, including a failed success-body read, gives its description and no
      // code.
      collector.emit(ErrorException(t.toString(), null))
    }
  }
}
