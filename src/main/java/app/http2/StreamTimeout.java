/*
 * Timeout for one HTTP/2 stream. When it expires, the stream is cancelled, and a ping is queued on
 * the connection's writer queue unless an earlier ping is still unanswered. checkTimeout converts
 * an expired state into SocketTimeoutException.
 */
package app.http2;

import androidx.lifecycle.y0_2;

import java.io.IOException;
import java.net.SocketTimeoutException;

import kotlin.Unit;

import okhttp3.internal.http2.ErrorCode;

public final class StreamTimeout extends qp.d_2 {
   public final Http2Stream stream;

   public StreamTimeout(Http2Stream stream) {
      this.stream = stream;
   }

   @Override
   public final IOException j(IOException cause) {
      return new SocketTimeoutException("timeout");
   }

   @Override
   public final void k() {
      this.stream.closeLater(ErrorCode.CANCEL);
      Http2Connection connection = this.stream.connection;
      synchronized(connection) {
         long receivedPings = connection.receivedPings;
         long sentPings = connection.sentPings;
         // A ping is still unanswered, so no new one is sent.
         if (receivedPings < sentPings) {
            return;
         }

         // Records the ping as sent and sets nextPingNanos one second ahead, under the same lock
         // as the check. The ping is enqueued only after the lock is released.
         connection.sentPings = sentPings + 1L;
         connection.nextPingNanos = System.nanoTime() + 1000000000L;
         Unit unit = Unit.a;
      }

      dp.c_2.c(connection.writerQueue, b6.a_2.p(new StringBuilder(), connection.connectionName, " ping"), 0L, new y0_2(connection, 23), 6);
   }

   public final void checkTimeout() {
      // Throws the SocketTimeoutException from j when i() reports true. sneakyThrow lets it escape
      // without a throws clause.
      try {
         if (this.i()) {
            throw this.j(null);
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }

   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
