/*
 * Job that sends a CANCEL reset for one stream and then removes the stream from the connection's
 * map under the connection's monitor, swallowing IOException. The two constructors set index to 1
 * or 0, and invoke switches on it, but both branches perform the same reset and removal. Since the
 * reset is written first, a failed write leaves the stream in the map.
 */
package app.http2;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;

public final class StreamCancelTask implements Function0 {
   /**
    * Selects the branch in invoke: 1 from the four-argument constructor, 0 from the three-argument
    * one.
    */
   public final int index;
   public final Http2Connection connection;

   public final int streamId;
   public final List headers;

   public StreamCancelTask(Http2Connection connection, int streamId, List headers, boolean finished) {
      this.index = 1;
      this.connection = connection;
      this.streamId = streamId;
      this.headers = headers;
   }

   public StreamCancelTask(Http2Connection connection, int streamId, List headers) {
      this.index = 0;
      this.connection = connection;
      this.streamId = streamId;
      this.headers = headers;
   }

   @Override
   public final Object invoke() {
      switch (this.index) {
         case 0: {
            Http2Connection connection = this.connection;
            int streamId = this.streamId;

            try {
               // Lets the compiler accept the IOException catch below.
               if (false) {
                  throw (IOException) null;
               }
               connection.writer.resetStream(streamId, ErrorCode.CANCEL);
               synchronized(connection) {
                  connection.streams.remove(streamId);
                  Unit unit = Unit.a;
               }
            } catch (IOException e) {
            }

            return Unit.a;
         }
         // Taken for index 1 and for any value other than 0.
         default: {
            Http2Connection connection = this.connection;
            int streamId = this.streamId;

            try {
               // Lets the compiler accept the IOException catch below.
               if (false) {
                  throw (IOException) null;
               }
               connection.writer.resetStream(streamId, ErrorCode.CANCEL);
               synchronized(connection) {
                  connection.streams.remove(streamId);
                  Unit unit = Unit.a;
               }
            } catch (IOException e) {
            }

            return Unit.a;
         }
      }
   }
}
