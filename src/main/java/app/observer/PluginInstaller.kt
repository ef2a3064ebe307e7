package app.observer

import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.ClientHook
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponse

/**
 * Hands every response that reaches the end of the receive pipeline to the handler.
 */
internal object ResponseObserver : ClientHook<suspend PluginContext.(HttpResponse) -> Unit> {

    override fun install(client: HttpClient, handler: suspend PluginContext.(HttpResponse) -> Unit) {
        // Intercepting at After means the handler sees the response only once the earlier receive
        // phases have run.
        client.receivePipeline.intercept(HttpReceivePipeline.After) { response ->
            handler(PluginContext(this), response)
        }
    }
}
