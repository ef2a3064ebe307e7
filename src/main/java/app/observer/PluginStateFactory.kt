package app.observer

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse

/**
 * A config for observing received responses.
 */
public class ResponseObserverConfig {
    /**
     * A response handler invoked every time a new response
     * is received.
     */
    public var lambda: suspend (HttpResponse) -> Unit = {}

    /**
     * An optional predicate that filters incoming responses.
     */
    public var responseFilter: ((HttpClientCall) -> Boolean)? = null
}
