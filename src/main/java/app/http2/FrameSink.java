/*
 * Buffers outgoing bytes for one HTTP/2 stream and writes them to the connection as data, limited
 * by the stream's write window. Bytes written through H collect in a private buffer and are sent
 * once 16384 or more are held. flush drains the buffer. close drains it with the end-of-stream
 * flag, or sends an empty final frame. emitFrame reserves window space under the stream's monitor,
 * waiting there until space is granted, then writes with the lock released. The closed flag and
 * the stream's counters are shared between threads through that monitor, which close notifies.
 */
package app.http2;

import java.io.InterruptedIOException;
import java.util.TimeZone;

import kotlin.Unit;

import qp.e0_2;
import qp.i0_2;

public final class FrameSink implements e0_2 {
   public final Http2Stream stream;
    public final boolean endStream;
   public final qp.f_2 buffer;
    /**
     * Set only under the stream's monitor in close; emitFrame's wait loop stops once it is true,
     * and a second close returns early.
     */
    public boolean closed;

    public FrameSink(Http2Stream stream, boolean endStream) {
        this.stream = stream;
        this.endStream = endStream;
        this.buffer = new qp.f_2();
    }

   @Override
   public final void H(long byteCount, qp.f_2 source) {
      TimeZone timeZone = bp.e_2.a;
      qp.f_2 buffer = this.buffer;
      buffer.H(byteCount, source);

      // Emit frames while at least a full frame's worth of data is buffered.
      while (buffer.s >= 16384L) {
         this.emitFrame(false);
      }

   }

   /**
    * Reserves min(free window, buffered bytes) by adding it to unacknowledgedBytes, then writes
    * that many bytes. End-of-stream is flagged only when finish is true and the reservation covers
    * the whole buffer. Example: window 65535, unacknowledged 60000, buffer 8000 gives toWrite 5535
    * and outFinished false.
    */
   public final void emitFrame(boolean finish) {
      try {
         Http2Stream stream = this.stream;
         long toWrite;
         boolean outFinished;
         synchronized(stream) {
            stream.timeout.h();

            try {
               // Wait until the peer grants more write window, unless the stream ends or fails.
               while (stream.unacknowledgedBytes >= stream.writeWindowSize && !this.endStream && !this.closed && stream.errorCode() == null) {
                  try {
                     // wait releases the stream monitor; close's notifyAll wakes this thread to
                     // recheck the loop condition.
                     stream.wait();
                  } catch (InterruptedException e) {
                     // Restores the interrupt flag before converting the interruption, so callers
                     // can still see that the thread was interrupted.
                     Thread.currentThread().interrupt();
                     throw new InterruptedIOException();
                  }
               }
            } finally {
               // checkTimeout runs even when the wait throws, and raises SocketTimeoutException if
               // the timeout fired.
               stream.timeout.checkTimeout();
            }

            stream.checkOutNotClosed();
            toWrite = Math.min(stream.writeWindowSize - stream.unacknowledgedBytes, this.buffer.s);
            stream.unacknowledgedBytes += toWrite;
            outFinished = finish && toWrite == this.buffer.s;
            Unit unit = Unit.a;
         }

         // The write runs outside the stream monitor, so the lock is not held during connection
         // I/O.
         this.stream.timeout.h();

         try {
            Http2Stream current = this.stream;
            current.connection.writeData(current.id, outFinished, this.buffer, toWrite);
         } finally {
            this.stream.timeout.checkTimeout();
         }
      } catch (Throwable t) {
         // Rethrows checked exceptions unchanged even though emitFrame declares none.
         throw sneakyThrow(t);
      }

   }

   @Override
   public final void close() {
      Http2Stream stream = this.stream;
      TimeZone timeZone = bp.e_2.a;
      boolean outFinished;
      synchronized(stream) {
         if (this.closed) {
            return;
         }

         outFinished = stream.errorCode() == null;
         Unit unit = Unit.a;
      }

      stream = this.stream;
      if (!stream.sinkState.finished) {
         if (this.buffer.s > 0L) {
            while (this.buffer.s > 0L) {
               this.emitFrame(true);
            }
         } else if (outFinished) {
            stream.connection.writeData(stream.id, true, null, 0L);
         }
      }

      stream = this.stream;
      synchronized(stream) {
         // Setting the flag and notifying together lets any emitFrame blocked on the window leave
         // its loop.
         this.closed = true;
         stream.notifyAll();
         Unit unit = Unit.a;
      }

      this.stream.connection.flush();
      this.stream.cleanUp();
   }

   @Override
   public final i0_2 f() {
      return this.stream.timeout;
   }

   @Override
   public final void flush() {
      Http2Stream stream = this.stream;
      TimeZone timeZone = bp.e_2.a;
      synchronized(stream) {
         stream.checkOutNotClosed();
         Unit unit = Unit.a;
      }

      qp.f_2 buffer = this.buffer;

      while (buffer.s > 0L) {
         this.emitFrame(false);
         this.stream.connection.flush();
      }

   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
