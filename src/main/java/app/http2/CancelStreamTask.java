/*
 * Job that discards a given number of bytes from a buffer, sends a CANCEL reset for one stream,
 * then removes that stream from the connection's stream map. An IOException at any step is
 * swallowed, and the job always returns Unit.
 */
package app.http2;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;

public final class CancelStreamTask implements Function0 {
   public final Http2Connection connection;
   public final int streamId;
   public final qp.f_2 source;
   public final int byteCount;

   public CancelStreamTask(Http2Connection connection, int streamId, qp.f_2 source, int byteCount, boolean finished) {
      this.connection = connection;
      this.streamId = streamId;
      this.source = source;
      this.byteCount = byteCount;
   }

   @Override
   public final Object invoke() {
      Http2Connection connection = this.connection;
      int streamId = this.streamId;
      qp.f_2 source = this.source;
      int byteCount = this.byteCount;

      try {
         // Lets the compiler accept the IOException catch below.
         if (false) {
            throw (IOException) null;
         }
         // The bytes are skipped before the reset is written, so if skip throws, neither the reset
         // nor the removal happens.
         source.skip(byteCount);
         connection.writer.resetStream(streamId, ErrorCode.CANCEL);
         // The map is changed only while holding the connection's monitor, as the other stream
         // tasks in this package also do.
         synchronized(connection) {
            connection.streams.remove(streamId);
            Unit unit = Unit.a;
         }
      } catch (IOException e) {
      }

      return Unit.a;
   }
}
