/*
 * Sends one custom-label rename through SetCustomLabelFlow to a local BackendServer. It checks the
 * method and path received, the label in the JSON body, and that the server's state keeps the
 * label.
 */
package app.contracts

import alias.AliasRequest
import app.client.ClientContext
import app.client.HttpClientHolder
import app.client.SuccessEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.BackendServer

class SetCustomLabelFlowTest {

    /**
     * The base URL is set as soon as the server starts, before the test builds its ClientContext
     * from the holder's client.
     */
    private val server = BackendServer().start().also { HttpClientHolder.baseUrl = it.baseUrl }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun renamingPostsTheLabelAndTheServerKeepsIt() {
        val rename = SetCustomLabelFlow(ClientContext(HttpClientHolder.client, Dispatchers.IO), AliasRequest("Ma Golf", 2001))
        // invoke is called with the flow builder's collector as its implicit receiver, so its
        // events are gathered by collecting that flow to a list.
        val events = runBlocking { flow<Any?> { with(rename) { invoke() } }.toList() }

        assertTrue(events.last() is SuccessEvent<*>)
        val sent = server.received.last()
        assertEquals("POST /api/v2/contracts/set-custom-label", "${sent.method} ${sent.path}")
        assertTrue(sent.body.contains("\"customLabel\":\"Ma Golf\""))
        assertTrue(server.state.toString().contains("\"customLabel\":\"Ma Golf\""))
    }
}
