package app.claims

import body.JsonListBody
import app.client.ClientContext
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import flow.EventCollector
import http.HeaderMap
import app.util4.ParcelAndComposeHelpers
import http.MediaTypes
import http.ParagraphStyle
import io.ktor.http.URLProtocol as UrlProtocol
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import response.Response
import statement.PreparedRequest
import io.ktor.client.call.NoTransformationFoundException as ApiException
import stream.ResponseConverter
import app.support.AppUtils
import io.ktor.util.reflect.TypeInfo as BodyType
import util.HttpClientUtils
import java.net.UnknownHostException
import kotlin.reflect.typeOf

/**
 * Emits a loading state, then exactly one outcome event for deleting the document with this id.
 */
class RemoveDocumentFlow(private val client: ClientContext, private val documentId: Int) :
    suspend (EventCollector<Any>) -> Unit {

    override suspend fun invoke(flowCollector: EventCollector<Any>) {
        flowCollector.emit(LoadingState())
        try {
            val httpClient = client.httpClient
            val list: List<TimeoutConfig> = HttpClientUtils.arrayListOf(TimeoutConfig(documentId))
            val requestBuilder: RequestBuilder = RequestBuilder()
            requestBuilder.method = ParagraphStyle.DELETE
            requestBuilder.body = JsonListBody(list)
            requestBuilder.bodyType = null
            val url = requestBuilder.url
            url.protocol = UrlProtocol.HTTPS
            url.host = "portal.example"
            ParcelAndComposeHelpers.appendPath(url, "/api/documents/remove-document-expected")
            // Every entry is copied as a header; a key or value that isn't a String fails its
            // cast.
            for (entry: Map.Entry<*, *> in HeaderMap.instance) {
                val key: String = entry.key as String
                requestBuilder.headers.append(key, entry.value as String)
            }
            HttpClientUtils.setContentType(requestBuilder, MediaTypes.JSON)
            val response: Response = PreparedRequest(9, requestBuilder, httpClient).execute()
            if (AppUtils.isSuccess(response.status)) {
                val responseConverter: ResponseConverter = response.call
                // the type stays unknown when it cannot be resolved
                val unitType = try {
                    typeOf<Unit>()
                } catch (e: Throwable) {
                    null
                }
                val typeInfo: BodyType = BodyType(Unit::class, unitType)
                val unit = responseConverter.convert(typeInfo) as Unit
                flowCollector.emit(SuccessEvent(unit, response.status.value))
                // Returning skips the error emission below, so only one outcome is emitted.
                return
            }
            // a body that cannot be converted is reported as missing
            val body: Unit? = try {
                val responseConverter2: ResponseConverter = response.call
                val unitType2 = try {
                    typeOf<Unit>()
                } catch (e: Throwable) {
                    null
                }
                val typeInfo2: BodyType = BodyType(Unit::class, unitType2)
                responseConverter2.convert(typeInfo2) as Unit
            } catch (exception: ApiException) {
                null
            }
            flowCollector.emit(
                ErrorException("${response.status}\n${ParcelAndComposeHelpers.requestOf(response)}", body)
            )
        } catch (unused: UnknownHostException) {
            val errorEvent: ErrorEvent = ErrorMapper.map(client, unused)
            flowCollector.emit(errorEvent)
        } catch (unused2: Exception) {
            // Any other failure, including the casts in the header loop or a failed success-body
            // conversion, ends with an empty message and no body.
            flowCollector.emit(ErrorException("", null))
        }
    }
}
