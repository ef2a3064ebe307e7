package app.dashboard2

import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.dashboard.News
import app.lazy2.ErrorMapper
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.request
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun notificationFetchFlow(repository: ClientContext): Flow<Any> = flow {
    emit(LoadingState())
    val basePath = "/api/v2"
    val path = "/notifications/list/all"
    val params = emptyMap<String, String>()
    val extraHeaders = emptyMap<String, String>()
    try {
        val res = repository.client.get {
            url {
                // Set as already-encoded, giving "/api/v2/notifications/list/all".
                encodedPath = basePath + path
                params.forEach { (key, value) -> parameters.append(key, value) }
            }
            headers {
                append("Language", "FR")
                for ((key, value) in extraHeaders) {
                    append(key, value)
                }
            }
        }
        if (res.status.isSuccess()) {
            // If this parse throws, the generic catch below emits an ErrorException with its
            // description and no news.
            val news = res.body<List<News>>()
            emit(SuccessEvent(news, res.status.value))
        } else {
            // An error response may not carry a readable news list
            val news = try {
                res.body<List<News>>()
            } catch (e: Exception) {
                null
            }
            emit(ErrorException("${res.status}\n${res.request}", news))
        }
    } catch (e: UnknownHostException) {
        // This catch must stay above the generic Exception one, or lookup failures would get the
        // generic error instead of the mapped network error.
        emit(ErrorMapper.map(repository, e))
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        emit(ErrorException(e.toString(), null))
    }
}
