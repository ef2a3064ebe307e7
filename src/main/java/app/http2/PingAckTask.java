/*
 * Job that writes a PING frame with the two payload values and the ack flag set. If writing throws
 * IOException, the whole connection is closed with PROTOCOL_ERROR for both the connection and its
 * streams, and the exception is passed along.
 */
package app.http2;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;

public final class PingAckTask implements Function0 {
   public final Http2Connection connection;
   public final int payload1;
   public final int payload2;

   public PingAckTask(Http2Connection connection, int payload1, int payload2) {
      this.connection = connection;
      this.payload1 = payload1;
      this.payload2 = payload2;
   }

   @Override
   public final Object invoke() {
      Http2Connection connection = this.connection;
      int payload1 = this.payload1;
      int payload2 = this.payload2;

      try {
         // Lets the compiler accept the IOException catch below.
         if (false) {
            throw (IOException) null;
         }
         connection.writer.ping(payload1, payload2, true);
      } catch (IOException e) {
         ErrorCode code = ErrorCode.PROTOCOL_ERROR;
         connection.close(code, code, e);
      }

      return Unit.a;
   }
}
