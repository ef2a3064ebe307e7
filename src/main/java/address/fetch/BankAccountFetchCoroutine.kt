package address.fetch

import account.Profile
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.http.content.BodyContent
import app.http.content.EmptyBody
import app.http.exec.RequestExecutor
import app.http.ext.addPathSegments
import app.http.ext.sentRequest
import app.http.header.HeaderMap
import app.http.protocol.AcceptHeader
import app.http.protocol.HttpScheme
import app.http.protocol.RequestMethod
import app.http.request.RequestBuilder
import app.http.status.isSuccess
import app.http.util.HttpClientUtils
import app.lazy2.ErrorMapper
import app.type.TypeDescriptor
import kotlinx.coroutines.flow.FlowCollector
import request.BankAccountRequest
import java.net.UnknownHostException
import kotlin.reflect.typeOf
import io.ktor.client.call.NoTransformationFoundException as ApiException

/**
 * Posts the body to the bank-account endpoint and reports the outcome on the collector: a loading
 * state first, then a success or an error event.
 */
class BankAccountFetchCoroutine(
  private val client: ClientContext,
  private val body: Any?
) {
  suspend operator fun invoke(flow: FlowCollector<Any>) {
    // Emitted before the request is built, so collectors see loading even when building or sending
    // fails.
    flow.emit(LoadingState())
    val path = "/mobile/users/bank-account"
    val headers = HeaderMap.DEFAULT
    try {
      val createdRequest = RequestBuilder()
      createdRequest.method = RequestMethod.POST
      createdRequest.url {
        scheme = HttpScheme.HTTPS
        host = "portal.example"
        addPathSegments("/api/v2$path")
      }
      createdRequest.headers {
        headers.forEach { header ->
          add(header.key, header.value)
        }
      }
      HttpClientUtils.setContentType(createdRequest, AcceptHeader.JSON)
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
      createdRequest.method = RequestMethod.POST
      // the first argument selects which operation the shared executor runs
      val response = RequestExecutor(9, createdRequest, client.client).execute()

      val resCode = response.status
      when {
        resCode.isSuccess() -> {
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
          } catch (e: ApiException) {
            // Only ApiException is turned into a missing profile; any other read failure reaches
            // the outer generic catch instead.
            null
          }
          flow.emit(
            ErrorException("$resCode\n${response.sentRequest()}", body))
        }
      }

    } catch (e: UnknownHostException) {
      // Caught before Exception so failed host lookups get the network-error mapping instead of
      // the blank error.
      flow.emit(
        ErrorMapper.map(client, e)
      )
    } catch (e: Exception) {

      // Any other failure yields an error with an empty message and no profile.
      flow.emit(
        ErrorException("", null)
      )
    }
  }
}
