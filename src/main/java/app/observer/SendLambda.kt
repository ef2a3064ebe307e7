package app.observer

import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.discard
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [handler] on [response]; a failure is kept in the returned result.
 */
internal fun observeResponse(
    handler: suspend (HttpResponse) -> Unit,
    response: HttpResponse,
): suspend CoroutineScope.() -> Result<Unit> = {
    runCatching {
        // Handler failures, including cancellation, are returned in the result instead of thrown.
        handler(response)
    }
}

/**
 * Runs [handler] on [response] and then drains what is left of its content,
 * ignoring failures of either step.
 */
internal fun observeAndDiscard(
    handler: suspend (HttpResponse) -> Unit,
    response: HttpResponse,
): suspend CoroutineScope.() -> Unit = {
    runCatching {
        handler(response)
    }

    runCatching {
        // Draining to the end stops the unread observer copy from holding back the other half of
        // the split body.
        response.content.discard(Long.MAX_VALUE)
    }
}
