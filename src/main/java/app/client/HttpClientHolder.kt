package app.client

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.auth.Auth

/**
 * One client for the process; its plugins are installed once, at creation, in this order.
 */
object HttpClientHolder {

    // Shared client; its engine is closed when the client's job completes.
    val client: HttpClient = HttpClient(OkHttp) {
        engine {
        }

        install(Auth) {
        }

        install(hh.h_2.d) {
        }

        install(eh.u0_2.c) {
        }

        install(ih.u_2.c) {
        }
    }

}
