/*
 * Emits the stages of loading one contract's details into a flow collector: LoadingState first,
 * then the result of a GET to the "/api/v2" path plus the contract id, sent with a Language header
 * of FR. A 2xx status yields SuccessEvent, any other status yields ErrorException, and thrown
 * failures are emitted as values, except cancellation, which propagates.
 */
package app.contracts

import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.contract.details.HomeContractDetails
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException

/**
 * Each invoke call makes a fresh request, so one instance can be collected more than once.
 */
class ContractDetailsCollector(
    private val repository: ClientContext,
    private val contractId: String,
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        collector.emit(LoadingState())
        try {
            // Both maps are empty, so the forEach loops below add nothing to the URL or the
            // headers.
            val queryParameters = emptyMap<String, String>()
            val extraHeaders = emptyMap<String, String>()
            val response = repository.client.request {
                url {
                    appendPathSegments("/api/v2", contractId)
                    queryParameters.forEach { (key, value) -> parameters.append(key, value) }
                }
                headers {
                    append("Language", "FR")
                    extraHeaders.forEach { (key, value) -> append(key, value) }
                }
                method = HttpMethod.Get
            }

            if (response.status.isSuccess()) {
                val data = response.body<HomeContractDetails>()
                // The numeric status code, such as 200, is passed along with the parsed details.
                collector.emit(SuccessEvent(data, response.status.value))
            } else {
                // An error response may carry a body that cannot be read as contract details
                val data = try {
                    response.body<HomeContractDetails>()
                } catch (e: Exception) {
                    null
                }
                // The message joins the status line and the request's description with a newline,
                // and data stays null when the body could not be read.
                collector.emit(ErrorException("${response.status}\n${response.request}", data))
            }

        } catch (e: UnknownHostException) {
            // An unresolvable host is handled by ErrorMapper, because the general catch below
            // would otherwise take it.
            val errorDisplay = ErrorMapper.map(repository, e)
            collector.emit(errorDisplay)
        } catch (e: Exception) {
            // Cancellation is rethrown so the collecting coroutine stops instead of emitting it as
            // an error.
            if (e is CancellationException) throw e
            // Also covers a success body that fails to parse, reported with its description and
            // no data.
            collector.emit(ErrorException(e.toString(), null))
        }
    }
}
