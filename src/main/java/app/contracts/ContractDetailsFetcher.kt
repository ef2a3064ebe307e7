package app.contracts

import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.contract.details.BeSafeContractDetails
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.request
import io.ktor.http.isSuccess
import io.ktor.http.appendPathSegments
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.net.UnknownHostException

/**
 * Charge les détails d'un contrat BeSafe via l'API Ktor et émet l'état de chargement puis le résultat.
 */
class ContractDetailsFetcher(
    private val repository: ClientContext,
    private val contractId: String
) {

    operator fun invoke(): Flow<Any> = flow {
        val basePath = "/api/v2"
        val queryParams = emptyMap<String, String>()
        val extraHeaders = emptyMap<String, String>()
        // Emitted before any request, so collectors always see the loading state first, even when
        // the call fails at once.
        emit(LoadingState())
        try {
            val client = repository.client
            val response = client.get {
                url {
                    appendPathSegments(basePath, contractId)
                    queryParams.forEach { (key, value) -> parameters.append(key, value) }
                }
                headers {
                    append("Language", "FR")
                    extraHeaders.forEach { (key, value) -> append(key, value) }
                }
            }

            if (response.status.isSuccess()) {
                val data: BeSafeContractDetails = response.body()
                emit(SuccessEvent(data, response.status.value))
            } else {
                // Le corps d'une réponse en erreur n'est pas toujours convertible
                val details = try {
                    response.body<BeSafeContractDetails>()
                } catch (e: Exception) {
                    null
                }
                val errorBody = response.request
                emit(ErrorException("${response.status}\n$errorBody", details))
            }
        } catch (e: UnknownHostException) {
            emit(ErrorMapper.map(repository, e))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any other failure, including a body that cannot be parsed on success, emits an error
            // with its description and no details.
            emit(ErrorException(e.toString(), null))
        }
    }
}
