package app.contracts

import app.client.ClientContext
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.contract.details.TravelContractDetails
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.request
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess
import flow.collect.FlowCollector
import kotlinx.coroutines.CancellationException
import java.net.UnknownHostException
import io.ktor.http.HttpMethod
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder

class ContractDetailsFetcher3(private val repository: ClientContext, private val query: String) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Loading is emitted before any request work, so collectors see it even when the request
        // fails at once.
        collector.emit(LoadingState())
        val client = repository.client
        val defaultFilter = emptyMap<String, String>()
        val filter = emptyMap<String, String>()
        try {
            val url = RequestBuilder().apply {
                url {
                    appendPathSegments("/api/v2", query)
                    filter.forEach { (key, value) -> parameters.append(key, value) }
                }
                header("Language", "FR")
                defaultFilter.forEach { (key, value) -> header(key, value) }
                method = HttpMethod.Get
            }
            val response = HttpStatement(url, client).execute()

            if (response.status.isSuccess()) {
                val body = response.body<TravelContractDetails>()
                collector.emit(SuccessEvent(body, response.status.value))
            } else {
                // An error response may carry a body that cannot be read as contract details
                val body = try {
                    response.body<TravelContractDetails>()
                } catch (e: Exception) {
                    null
                }
                // The request is kept in the message, after the status.
                val bodyAsText = response.request
                collector.emit(
                    ErrorException(
                        "${response.status}\n$bodyAsText",
                        body
                    )
                )
            }
        } catch (e: UnknownHostException) {
            // This catch must stay above the general Exception catch, or an unresolved host would
            // be reported as a generic error.
            val errorEvent: ErrorEvent = ErrorMapper.map(repository, e)
            collector.emit(errorEvent)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any other exception is turned into an error with its description and no body
            // instead of propagating to the collector.
            collector.emit(ErrorException(e.toString(), null))
        }
    }
}
