package stubs

import app.advisors.AdvisorsRepository
import app.client.ClientContext
import app.client.HttpClientHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before

/** A test against the backend replacement: the server runs for each test and the API base URL points at it. */
abstract class ServerTest {

    protected val server = BackendServer().start()
    protected val repository = AdvisorsRepository(ClientContext(HttpClientHolder.client, Dispatchers.IO))

    @Before
    fun pointAtServer() {
        HttpClientHolder.baseUrl = server.baseUrl
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** What a fetcher emits to its collector. */
    protected fun events(block: suspend FlowCollector<Any?>.() -> Unit): List<Any?> = runBlocking { flow(block).toList() }

    /** Method and path of the last request the server received. */
    protected fun lastRequest(): String = server.received.last().let { "${it.method} ${it.path}" }
}
