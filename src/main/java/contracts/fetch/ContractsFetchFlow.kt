/*
 * Fetches the contract list over HTTP and reports the outcome as events sent to a caller-supplied
 * FlowCollector instead of returning a value. A call first emits a loading state. It then emits a
 * success event with the decoded contracts and the numeric status, or an error. For a non-success
 * status, that error carries the status and request text plus any body that could be decoded. An
 * unknown host is converted through ErrorMapper, and any other exception becomes an error with its
 * description.
 */
package contracts.fetch

import app.lazy2.ErrorMapper
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import contractmodel.Contract
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.request
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.net.UnknownHostException

class ContractsFetchFlow(private val client: ClientContext) {

    /**
     * As an operator, an instance is called like a function with the collector. The loading state
     * goes out before any network work, so the collector can show progress first.
     */
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        collector.emit(LoadingState())
        val baseUrl = "/api/v2"
        val requestPath = "/mobile/contracts"
        val queryParams = emptyMap<String, String>()
        val headerParams = emptyMap<String, String>()
        try {
            // The path is the plain concatenation "/api/v2" + "/mobile/contracts" =
            // "/api/v2/mobile/contracts". The query and header maps are empty, so their loops add
            // nothing and the only request header is Language: FR.
            val accountStatementsResponse = client.client.get {
                url {
                    encodedPath = baseUrl + requestPath
                    queryParams.forEach { (key, value) -> parameters.append(key, value) }
                }
                headers {
                    append("Language", "FR")
                    for ((key, value) in headerParams) {
                        append(key, value)
                    }
                }
            }
            // isSuccess accepts only 2xx codes. Anything else, such as 404, goes to the error
            // branch.
            if (accountStatementsResponse.status.isSuccess()) {
                val accountStatements = accountStatementsResponse.body<List<Contract>>()
                collector.emit(SuccessEvent(
                    accountStatements,
                    accountStatementsResponse.status.value
                ))
            } else {
                // a body that cannot be transformed is left out of the error
                val accountStatements = try {
                    accountStatementsResponse.body<List<Contract>>()
                } catch (transformationException: Exception) {
                    null
                }
                // The message is the status line, a newline and the request's text, for example
                // "404 Not Found" followed by the request on the next line.
                val accountStatementsErrorMessage = accountStatementsResponse.status
                        .toString() + "\n" + accountStatementsResponse.request
                collector.emit(ErrorException(accountStatementsErrorMessage, accountStatements))
            }
        } catch (ioException: UnknownHostException) {
            // no network available or invalid hostname
            collector.emit(ErrorMapper.map(client, ioException))
        } catch (exception: Exception) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // emitted as an ordinary error.
            if (exception is CancellationException) throw exception
            // UnknownHostException is caught first because it is also an Exception. Any other
            // failure emits its description and no body.
            collector.emit(ErrorException(exception.toString(), null))
        }
    }

}
