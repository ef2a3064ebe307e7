/*
 * Undoes one earlier registration when dispose is called, with kind choosing what is undone and
 * subject and payload holding its parts. For a path, the listener removal happens under the
 * ClaimProgressSerializer lock and shares that class's observers map, so the observer for a path
 * is stopped and forgotten only when its last listener leaves.
 */
package app.coroutines.handlers;

import callbacks.SignupResponseCompanion;

import java.util.LinkedHashMap;

import kotlin.Unit;

import coroutines.Disposable;
import coroutines.TimeoutTask;

import filewatch.ClaimProgressSerializer;

public final class CleanupTask implements Disposable {
   // kind 0 cancels a posted callback, any other kind detaches a listener from its watched path
   @Override public final void dispose() {
      switch (this.kind) {
         case 0: {
            HandlerDispatcher dispatcher = (HandlerDispatcher)this.subject;
            TimeoutTask task = (TimeoutTask)this.payload;
            dispatcher.handler.removeCallbacks(task);
            return;
         }
         default: {
            String path = (String)this.subject;
            SignupResponseCompanion listener = (SignupResponseCompanion)this.payload;
            // Holding the lock makes the lookup, the listener removal and the map removal one step
            // against any other code that synchronizes on the same lock.
            synchronized (ClaimProgressSerializer.lock) {
               LinkedHashMap observers = ClaimProgressSerializer.observers;
               ClaimProgressSerializer observer = (ClaimProgressSerializer)observers.get(path);
               // A path with no registered observer makes this branch a no-op.
               if (observer != null) {
                  observer.listeners.remove(listener);
                  if (observer.listeners.isEmpty()) {
                     observers.remove(path);
                     observer.stopWatching();
                  }
               }

               Unit unit = Unit.INSTANCE;
            }
            return;
         }
      }
   }

   /**
    * dispose casts subject and payload according to kind, so they must match it: a
    * HandlerDispatcher and a TimeoutTask for kind 0, otherwise a String path and a
    * SignupResponseCompanion, or dispose throws ClassCastException.
    */
   public CleanupTask(final int kind, final Object subject, final Object payload) {
      this.kind = kind;
      this.subject = subject;
      this.payload = payload;
   }

   public final int kind;

   public final Object subject;

   public final Object payload;
}
