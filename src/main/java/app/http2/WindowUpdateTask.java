/*
 * Job that sends a WINDOW_UPDATE frame for the given stream with the given increment. An
 * IOException from the writer closes the whole connection with PROTOCOL_ERROR for both the
 * connection and its streams, passing the exception along.
 */
package app.http2;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;

public final class WindowUpdateTask implements Function0 {
   public final Http2Connection connection;
   public final int streamId;
   public final long increment;

   public WindowUpdateTask(Http2Connection connection, int streamId, long increment) {
      this.connection = connection;
      this.streamId = streamId;
      this.increment = increment;
   }

   @Override
   public final Object invoke() {
      Http2Connection connection = this.connection;
      int streamId = this.streamId;
      long increment = this.increment;

      try {
         connection.writer.windowUpdate(streamId, increment);
      } catch (IOException e) {
         ErrorCode code = ErrorCode.PROTOCOL_ERROR;
         connection.close(code, code, e);
      }

      return Unit.a;
   }
}
