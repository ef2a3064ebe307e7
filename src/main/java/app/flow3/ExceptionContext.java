/*
 * Coroutine context that carries a Throwable next to another context. Every lookup, fold, removal
 * and addition goes to the delegate, so it acts like that context while the exception stays
 * readable through its field.
 */
package app.flow3;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {
   public final CoroutineContext delegate;
   public final Throwable exception;

   public ExceptionContext(Throwable exception, CoroutineContext delegate) {
      this.delegate = delegate;
      this.exception = exception;
   }

   @Override
   public final <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
      return this.delegate.fold(initial, operation);
   }

   @Override
   public final CoroutineContext minusKey(Key<?> key) {
      return this.delegate.minusKey(key);
   }

   /**
    * The exception is not a context element, so get never returns it; only the field holds it.
    */
   @Override
   public final <E extends Element> E get(Key<E> key) {
      return this.delegate.get(key);
   }

   /**
    * plus and minusKey return plain delegate contexts, so the wrapper and its exception are lost
    * after either call.
    */
   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      return this.delegate.plus(context);
   }
}
