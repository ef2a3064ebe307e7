/*
 * Builds ClientContext objects from a client taken from the provider set up in init and a
 * dispatcher read from a static field.
 */
package app.core

import app.client.ClientContext
import app.client.HttpClientHolder

class ClientProvider : tg.c_2, vg.a_2, Tagged {
    val self: ClientProvider = this
    val clientProvider: wg.c_2

    init {
        val switchingProvider = TimeoutConfig(1)
        val cachingProvider = wg.a_2()
        cachingProvider.b = wg.a_2.c
        cachingProvider.a = switchingProvider
        clientProvider = cachingProvider
    }

    fun createClient(): ClientContext {
        val client = clientProvider.get() as yg.b_2
        HttpClientHolder.defaultClient
        val dispatcher = mj.u0_2.a
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return ClientContext(client, dispatcher)
    }
}
