package app.claims

import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import io.ktor.client.call.NoTransformationFoundException as ApiException
import io.ktor.http.content.OutgoingContent as BodyContent
import io.ktor.client.utils.EmptyContent as ContentEmptyBody
import app.http.core.AcceptHeader
import io.ktor.client.utils.EmptyContent as EmptyBody
import io.ktor.http.URLProtocol as UrlProtocol
import http.HeaderMap
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import app.http.statement.RequestExecutor
import app.http.utils.HttpClientUtils
import app.lazy2.ErrorMapper
import app.support.AppUtils
import io.ktor.util.reflect.TypeInfo
import app.util4.ParcelAndComposeHelpers
import claim.model.ClaimRequest
import flow.collect.FlowCollector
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
    var headers : HeaderMap = HeaderMap.DEFAULT
    var path : String = "/claims/save-claim-request"
    try {
      val httpClient = client.client
      val requestBuilder = RequestBuilder()
      requestBuilder.setMethod(EmptyBody.METHOD)
      val urlBuilder = requestBuilder.url
      urlBuilder.setProtocol(UrlProtocol.DEFAULT)
      urlBuilder.host = "portal.example"
      // Final path is "/api/v2/claims/save-claim-request".
      ParcelAndComposeHelpers.setPath(urlBuilder, "/api/v2" + path)
      val headersBuilder = requestBuilder.headers
      // Each header key and value is cast to String, so a non-string entry throws and ends in the
      // generic error below.
      for (entry in headers.entrySet() as Set<Map.Entry<Any?, Any?>>) {
        headersBuilder.append(entry.key as String, entry.value as String)
      }
      HttpClientUtils.accept(requestBuilder, AcceptHeader.DEFAULT)
      // Raw body content is sent as is; anything else is serialized as a claim request.
      var transferContentType : TypeInfo? = null
      val content = body
      val serializedContent : Any = if (content == null) {
        // A null body is sent as an empty body but still tagged with the claim request type.
        transferContentType = TypeInfo(ClaimRequest::class, typeOf<ClaimRequest?>())
        ContentEmptyBody.INSTANCE
      }
      else if (content is BodyContent)
        content
      else {
        transferContentType = TypeInfo(ClaimRequest::class, typeOf<ClaimRequest?>())
        content
      }
      requestBuilder.body = serializedContent
      requestBuilder.setBodyType(transferContentType)
      requestBuilder.setMethod(EmptyBody.METHOD)
      val response = RequestExecutor(9, requestBuilder, httpClient).execute()
      if (AppUtils.isSuccess(response.status())) {
        val data = response.call().receive(TypeInfo(Long::class, typeOf<Long>())) as Long
        collector.emit(SuccessEvent(data, response.status().value))
      }
      else {
        // The error body may carry a numeric code; it is left out when it cannot be read.
        val errorCode : Long? = try {
          response.call().receive(TypeInfo(Long::class, typeOf<Long>())) as Long
        }
        catch (t : ApiException) {
          null
        }
        collector.emit(ErrorException(response.status().toString() + "\n" + ParcelAndComposeHelpers.bodyOf(response), errorCode))
      }
    }
    catch (t : UnknownHostException) {
      // This catch must stay above the generic Exception catch; otherwise no-network failures
      // would get the blank generic error.
      collector.emit(ErrorMapper.map(client, t))
    }
    catch (t : Exception) {
      // Any other failure, including a failed success-body read, gives an empty message and no
      // code.
      collector.emit(ErrorException("", null))
    }
  }
}
