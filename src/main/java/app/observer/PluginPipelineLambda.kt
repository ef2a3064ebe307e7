package app.observer

import context.ObserverContextElement
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.isSaved
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.observer.wrapWithContent
import io.ktor.client.statement.HttpResponse
import io.ktor.util.split
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds the handler that passes received responses to [responseHandler]
 * while the response itself goes on down the pipeline.
 */
internal fun responseObserverHandler(
    responseFilter: ((HttpClientCall) -> Boolean)?,
    plugin: ClientPluginBuilder<ResponseObserverConfig>,
    responseHandler: suspend (HttpResponse) -> Unit,
): suspend PluginContext.(HttpResponse) -> Unit = handler@{ response ->
    if (responseFilter != null && !responseFilter(response.call)) return@handler

    // A saved body can be read repeatedly, so only unsaved bodies are split.
    if (!response.isSaved) {
        // The body can be read only once, so the observer gets its own copy of it.
        val (observedContent, responseContent) = response.content.split(response)
        val newResponse = response.call.wrapWithContent { responseContent }.response
        val sideResponse = response.call.wrapWithContent { observedContent }.response
        val client = plugin.client
        val observerContext = coroutineContext[ObserverContextElement.Key] ?: EmptyCoroutineContext
        // The observer is launched in the client scope, so the pipeline does not wait for it;
        // handler and drain failures are dropped.
        client.launch(observerContext, block = observeAndDiscard(responseHandler, sideResponse))
        context.proceedWith(newResponse)
        return@handler
    }

    val observerContext = coroutineContext[ObserverContextElement.Key] ?: EmptyCoroutineContext
    // Here the handler finishes before the response proceeds; its failure is caught and the result
    // ignored.
    withContext(observerContext, observeResponse(responseHandler, response))
    context.proceedWith(response)
}
