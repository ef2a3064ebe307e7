/*
 * Fetches one contract-details resource under "/api/v2" and reports the outcome to a flow
 * collector as state objects. A loading state goes out first. Then a GET runs through the client
 * held by ClientContext, followed by either a success event or an error event that carries the
 * status, the request and any readable body.
 */
package app.contracts

import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.contract.details.OtherContractDetails
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.request
import io.ktor.http.isSuccess
import io.ktor.http.path
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException

class BankAccount(
    private val context: ClientContext,
    private val path: String
) {
    /**
     * Emits the loading state before any network work, then one outcome object. A failure while
     * reading a successful body falls through to the generic catch at the end.
     */
    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(LoadingState())

        try {
            val queryParams = emptyMap<String, String>()
            val extraHeaders = emptyMap<String, String>()

            val response = context.client.get {
                url {
                    path("/api/v2", path)
                    queryParams.forEach { (key, value) -> parameters.append(key, value) }
                }

                headers {
                    append("Language", "FR")
                    extraHeaders.forEach { (key, value) -> append(key, value) }
                }
            }

            if (response.status.isSuccess()) {
                val responseBody: OtherContractDetails = response.body()
                collector.emit(SuccessEvent(responseBody, response.status.value))
            } else {
                // An error body that cannot be read is reported without details
                val responseBody: OtherContractDetails? = try {
                    response.body<OtherContractDetails>()
                } catch (e: Exception) {
                    // Cancellation is rethrown so a cancelled coroutine is not reported as an
                    // error with a missing body.
                    if (e is CancellationException) throw e else null
                }
                collector.emit(ErrorException("${response.status}\n${response.request}", responseBody))
            }

        } catch (e: UnknownHostException) {
            collector.emit(ErrorMapper.map(context, e))

        } catch (e: CancellationException) {
            // Rethrown ahead of the generic Exception catch so cancellation propagates instead of
            // being emitted as an error.
            throw e
        } catch (e: Exception) {
            // Any other failure is reported with its description and no body.
            collector.emit(ErrorException(e.toString(), null))
        }
    }
}
