/*
 * Sends a POST to /api/v2/mobile/users/bank-account and reports the outcome as events on a flow
 * collector. The invoke operator first emits a loading state. It then builds a JSON request whose
 * body handling depends on what kind of body was given, and executes it through the context's
 * client. A success status emits the decoded Profile with the status code, and any other status
 * emits an error. Host lookup failures go through the error mapper, and cancellation is rethrown.
 */
package address.fetch

import account.Profile
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import io.ktor.http.content.OutgoingContent as BodyContent
import io.ktor.client.utils.EmptyContent as EmptyBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.appendPathSegments as addPathSegments
import io.ktor.client.statement.request
import http.HeaderMap
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.http.isSuccess
import app.lazy2.ErrorMapper
import io.ktor.util.reflect.TypeInfo as TypeDescriptor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import request.BankAccountRequest
import java.net.UnknownHostException
import kotlin.reflect.typeOf

/**
 * The body may be null, ready-made outgoing content, or any other value that the client must
 * serialize as a BankAccountRequest.
 */
class BankAccountFetchCoroutine(
  private val client: ClientContext,
  private val body: Any?
) {
  suspend operator fun invoke(flow: FlowCollector<Any>) {
    flow.emit(LoadingState())
    val path = "/mobile/users/bank-account"
    val headers = HeaderMap.empty
    try {
      val createdRequest = RequestBuilder()
      createdRequest.method = HttpMethod.Post
      createdRequest.url {
        // The path is prefixed here, so the full segment becomes
        // /api/v2/mobile/users/bank-account.
        addPathSegments("/api/v2$path")
      }
      createdRequest.headers {
        headers.forEach { header ->
          append(header.key, header.value)
        }
      }
      createdRequest.contentType(ContentType.Application.Json)
      // A null body is sent as empty content but still tagged with the request type, and any other
      // non-content value is tagged the same way.
      when (body) {
        null -> {
          createdRequest.body = EmptyBody
          // the reflected type is optional; fall back to null when it cannot be built
          createdRequest.bodyType = TypeDescriptor(
            BankAccountRequest::class,
            try { typeOf<BankAccountRequest>() } catch (e: Throwable) { null }
          )
        }
        is BodyContent -> {
          // Outgoing content is already encoded, so it carries no type information.
          createdRequest.body = body
          createdRequest.bodyType = null
        }
        else -> {
          createdRequest.body = body
          createdRequest.bodyType = TypeDescriptor(
            BankAccountRequest::class,
            try { typeOf<BankAccountRequest>() } catch (e: Throwable) { null }
          )
        }
      }
      createdRequest.method = HttpMethod.Post
      val response = HttpStatement(createdRequest, client.client).execute()

      val resCode = response.status
      when {
        resCode.isSuccess() -> {
          // If the decoded value is not a Profile, the cast throws and the generic catch below
          // turns it into an error event.
          val body = response.call.body(
            TypeDescriptor(
              Profile::class,
              try { typeOf<Profile>() } catch (e: Throwable) { null }
            )
          ) as Profile
          flow.emit(
            SuccessEvent(body, resCode.value)
          )
        }
        else -> {
          // the error body is optional; a response that cannot be read yields no profile
          val body = try {
            response.call.body(
              TypeDescriptor(
                Profile::class,
                try { typeOf<Profile>() } catch (e: Throwable) { null }
              )
            ) as Profile
          } catch (e: Exception) {
            null
          }
          flow.emit(
            ErrorException("$resCode\n${response.request}", body))
        }
      }

    } catch (e: UnknownHostException) {
      // Caught before Exception so failed host lookups get the network-error mapping instead of
      // the generic error.
      flow.emit(
        ErrorMapper.map(client, e)
      )
    } catch (e: Exception) {
      // Cancellation must propagate so that coroutine cancellation is not reported as an ordinary
      // error event.
      if (e is CancellationException) throw e

      // Any other failure yields an error with its description and no profile.
      flow.emit(
        ErrorException(e.toString(), null)
      )
    }
  }
}
