/*
 * Declares two abstract operations on a SlotOwner: trySelect, and takeWaiters, which returns an
 * array of continuations.
 */
package app.flow3;

import kotlin.coroutines.Continuation;

public abstract class SelectRegistry {
   public abstract boolean trySelect(SlotOwner owner);

   public abstract Continuation[] takeWaiters(SlotOwner owner);
}
