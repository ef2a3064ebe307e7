/*
 * Drives an HTTP/2 reader: the first frame must be the SETTINGS preface, then frames are read
 * until nextFrame returns false. Afterwards, the connection is closed with codes chosen by how
 * reading ended, and the reader is closed too.
 */
package app.http2;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;

public final class ReaderTask implements Function0 {
   public final Http2Reader reader;
   public final Http2Connection connection;

   public ReaderTask(Http2Connection connection, Http2Reader reader) {
      this.connection = connection;
      this.reader = reader;
   }

   @Override
   public final Object invoke() {
      Http2Connection connection = this.connection;
      Http2Reader reader = this.reader;
      ErrorCode connectionCode = ErrorCode.INTERNAL_ERROR;
      ErrorCode streamCode = ErrorCode.INTERNAL_ERROR;
      IOException exception = null;

      try {
         // Passing true demands the preface. A false result becomes an IOException so it takes the
         // PROTOCOL_ERROR path.
         if (!reader.nextFrame(true, this)) {
            throw new IOException("Required SETTINGS preface not received");
         }

         while (reader.nextFrame(false, this)) {
         }

         // A clean end of input closes the connection with NO_ERROR and closes its streams with
         // CANCEL.
         connectionCode = ErrorCode.NO_ERROR;
         streamCode = ErrorCode.CANCEL;
      } catch (IOException e) {
         exception = e;
         connectionCode = ErrorCode.PROTOCOL_ERROR;
         streamCode = ErrorCode.PROTOCOL_ERROR;
      } catch (Throwable t) {
         connection.close(connectionCode, streamCode, exception);
         bp.c_2.b(reader);
         throw t;
      }

      connection.close(connectionCode, streamCode, exception);
      bp.c_2.b(reader);
      return Unit.a;
   }
}
