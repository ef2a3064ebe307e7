package app.lazy2

import app.client.ClientContext
import app.client.ErrorEvent
import java.net.UnknownHostException

/**
 * Maps a host that can't be reached (no connection) to the event the screens show as a
 * connection error.
 */
object ErrorMapper {
    fun map(context: ClientContext, e: UnknownHostException): ErrorEvent = ErrorEvent(e.message ?: "")
}
