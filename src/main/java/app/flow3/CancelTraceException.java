package app.flow3;

import java.util.concurrent.CancellationException;

import trace.StackTraces;

/**
 * Cancellation exception with a replaced stack trace: mode 0 uses an empty trace,
 * any other mode a shared one.
 */
public final class CancelTraceException extends CancellationException {
   public final int mode;

   public CancelTraceException(String message, int mode) {
      super(message);
      this.mode = mode;
      fillInStackTrace();
   }

   /**
    * Replaces the captured trace, so building this exception never walks the stack.
    */
   @Override
   public final Throwable fillInStackTrace() {
      switch(mode) {
         case 0:
            setStackTrace(new StackTraceElement[0]);
            return this;
         default:
            setStackTrace(StackTraces.SHARED);
            return this;
      }
   }
}
