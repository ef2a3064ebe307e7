package app.contracts

import app.client.ClientContext
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.contract.details.TravelContractDetails
import app.lazy2.ErrorMapper
import app.support.AppUtils
import app.util4.getBaseMonitor
import call.ConversionException
import execution.RequestExecutor
import flow.collect.FlowCollector
import java.net.UnknownHostException
import io.ktor.http.HttpMethod
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import stream.ResponseConverter

class ContractDetailsFetcher3(private val repository: ClientContext, private val query: String) {
    suspend operator fun invoke(collector: FlowCollector<app.client.FetchState<TravelContractDetails>>) {
        // Loading is emitted before any request work, so collectors see it even when the request
        // fails at once.
        collector.emit(LoadingState())
        val client = repository.client
        val defaultFilter = emptyMap<String, String>()
        val filter = emptyMap<String, String>()
        try {
            val url = RequestBuilder()
                .url("/api/v2") {
                    +query
                    params(filter)
                }
                .header("Language", "FR")
                .headers(defaultFilter)
                .method(HttpMethod.Get)
            val response = RequestExecutor(url, client).execute()

            if (AppUtils.isSuccessResponse(response.status)) {
                val body = ResponseConverter.convert<TravelContractDetails>(response)
                collector.emit(SuccessEvent(body, response.status.code))
            } else {
                // An error response may carry a body that cannot be read as contract details
                val body = try {
                    ResponseConverter.convert<TravelContractDetails>(response)
                } catch (e: ConversionException) {
                    null
                }
                // The raw text is kept so the error message still shows the response when the body
                // could not be converted.
                val bodyAsText = response.getBaseMonitor()
                collector.emit(
                    ErrorException(
                        "${response.status}\n$bodyAsText",
                        body
                    )
                )
            }
        } catch (e: UnknownHostException) {
            // This catch must stay above the general Exception catch, or an unresolved host would
            // be reported as an empty generic error.
            val errorEvent: ErrorEvent = ErrorMapper.map(repository, e)
            collector.emit(errorEvent)
        } catch (e: Exception) {
            // Any other exception is turned into an error with an empty message and no body
            // instead of propagating to the collector.
            collector.emit(ErrorException("", null))
        }
    }
}
