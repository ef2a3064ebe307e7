/*
 * A coroutine context element under ExceptionHandlerKey whose handleException does nothing, so
 * every exception handed to it is dropped without any effect.
 */
package app.coroutines.handlers;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import coroutines.ExceptionHandler;
import coroutines.ExceptionHandlerKey;

public final class EmptyExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandler {
   private volatile Object _preHandler = this;

   public EmptyExceptionHandler() {
      super(ExceptionHandlerKey.INSTANCE);
   }

   @Override
   public final void handleException(Throwable exception, CoroutineContext context) {
   }
}
