package app.flow3;

import java.util.concurrent.CancellationException;

/**
 * An internal exception that indicates that some intermediate flow has aborted.
 */
public final class AbortFlowException extends CancellationException {
   public final transient Object owner;

   public AbortFlowException(Object owner) {
      super("Flow was aborted, no more elements needed");
      this.owner = owner;
   }

   /**
    * Overriding this skips stack capture; the exception only signals an abort, so an empty trace
    * is enough.
    */
   @Override
   public final Throwable fillInStackTrace() {
      setStackTrace(new StackTraceElement[0]);
      return this;
   }
}
