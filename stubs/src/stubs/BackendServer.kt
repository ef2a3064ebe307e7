// Stand-in for the insurer's backend API: the endpoints the app calls under /api/v2 (and the few
// under /api), served on this machine from stubs/seed.json, keeping what the app sends.
package stubs

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * The backend replacement on 127.0.0.1. Construction binds the port (0 picks a free one), so
 * [baseUrl] is known before [start]. Tests point the app's API base URL at [baseUrl], then read
 * [received] and [state].
 */
class BackendServer(seedJson: String = File("stubs/seed.json").readText(), port: Int = 0) {

    /** One request as it arrived; [authorization] is the Authorization header, if any. */
    data class ReceivedRequest(val method: String, val path: String, val authorization: String?, val body: String)

    private val backend = Backend(Json.parseToJsonElement(seedJson).jsonObject)
    private val log = mutableListOf<ReceivedRequest>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val baseUrl: String = "http://127.0.0.1:${server.address.port}"

    /** Every request received so far, oldest first; the path includes the query, if any. */
    val received: List<ReceivedRequest>
        get() = synchronized(backend) { log.toList() }

    /**
     * The kept state: the seed's top-level keys as they stand now, plus registrations,
     * contactRequests, claimInteractions and acknowledgedNotifications.
     */
    val state: JsonObject
        get() = synchronized(backend) { JsonObject(backend.data.toMap()) }

    init {
        server.createContext("/") { exchange ->
            try {
                val body = exchange.requestBody.readBytes().decodeToString()
                val uri = exchange.requestURI
                val reply = synchronized(backend) {
                    log += ReceivedRequest(
                        exchange.requestMethod,
                        uri.path + (uri.rawQuery?.let { "?$it" } ?: ""),
                        exchange.requestHeaders.getFirst("Authorization"),
                        body,
                    )
                    backend.handle(exchange.requestMethod, uri.path, body)
                }
                reply.contentType?.let { exchange.responseHeaders.set("Content-Type", it) }
                // -1 tells the server there is no body at all.
                exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
                if (reply.body.isNotEmpty()) exchange.responseBody.write(reply.body)
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): BackendServer {
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
    }
}

/** Starts the backend replacement on the port given (8080 without one) and prints its base URL. */
fun main(args: Array<String>) {
    val server = BackendServer(port = args.firstOrNull()?.toInt() ?: 8080).start()
    println(server.baseUrl)
}
