package app.claims

import app.advisors.UrlBuilderLambda
import app.call.RequestExecutor
import app.client.ClientContext
import app.client.ErrorException
import app.client.ExceptionEvent
import app.client.LoadingState
import app.client.SuccessEvent
import io.ktor.client.call.NoTransformationFoundException as ApiException
import app.headers.HeaderMap
import io.ktor.client.utils.EmptyContent as EmptyBody
import app.lazy2.ErrorMapper
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import app.support.AppUtils
import io.ktor.util.reflect.TypeInfo
import app.util4.ParcelAndComposeHelpers
import claim.model.ClaimRequestResponse
import flow.collect.FlowCollector
import java.net.UnknownHostException
import kotlin.reflect.typeOf

class ClaimRequestLambda(
    private val source: ClientContext,
    private val endpoint: String
) {
    suspend fun run(collector: FlowCollector<ExceptionEvent>) {
        // Emitted before any network work, so collectors see loading even when the request fails.
        collector.emit(LoadingState())
        val extraHeaders = HeaderMap.DEFAULT

        try {
            val client = source.client

            val response = RequestBuilder()
            val url = response.url
            UrlBuilderLambda(6, "/api/v2", endpoint, extraHeaders).invoke(url, url)
            val headers = response.headers
            headers.set("Language", "FR")
            for ((key, value) in extraHeaders) {
                headers.set(key, value)
            }
            response.setBody(EmptyBody.DEFAULT)
            val apiResponse = RequestExecutor(9, response, client).execute()

            if (AppUtils.isSuccess(apiResponse.status())) {
                // If typeOf throws, the type is null and conversion relies on the class alone.
                val type = try {
                    typeOf<ClaimRequestResponse>()
                } catch (e: Throwable) {
                    null
                }
                val body = apiResponse.converter()
                    .convert(TypeInfo(ClaimRequestResponse::class, type)) as ClaimRequestResponse
                collector.emit(
                    SuccessEvent(
                        body,
                        apiResponse.status().code
                    )
                )
            } else {
                // A failed response may still carry a readable body; conversion errors leave it null
                val body = try {
                    val type = try {
                        typeOf<ClaimRequestResponse>()
                    } catch (e: Throwable) {
                        null
                    }
                    apiResponse.converter()
                        .convert(TypeInfo(ClaimRequestResponse::class, type)) as ClaimRequestResponse
                } catch (e: ApiException) {
                    null
                }
                // The error text is the status, a newline, then the output of
                // ParcelAndComposeHelpers.request.
                val raw = "${apiResponse.status()}\n${ParcelAndComposeHelpers.request(apiResponse)}"
                collector.emit(ErrorException(raw, body))
            }
        } catch (e: UnknownHostException) {
            collector.emit(ErrorMapper.map(source, e))
        } catch (e: Exception) {
            // Any other failure, including a conversion error on the success path, is reported
            // with an empty message and no body.
            collector.emit(ErrorException("", null))
        }
    }
}
