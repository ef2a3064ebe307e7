/*
 * Channel-style flow over an upstream flow; it collects by handing the collector straight to the
 * upstream. create returns a new instance with a new context, capacity and overflow but the same
 * upstream. The flags constructor fills in defaults for arguments marked as unset.
 */
package app.flow3;

import flow.collect.Flow;
import flow.collect.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;

public final class FusedChannelFlow extends BankAccount {
   // Unset arguments are marked in flags: 2 = context, 4 = capacity, 8 = overflow
   public FusedChannelFlow(Flow flow, CoroutineContext context, int i, BufferOverflow onBufferOverflow, int flags) {
      // Unset values become EmptyCoroutineContext, capacity -3 and BufferOverflow.SUSPEND; for
      // example, flags 12 keeps the given context but uses -3 and SUSPEND.
      super(flow, (flags & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context, (flags & 4) != 0 ? -3 : i, (flags & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
   }

   @Override
   public final CacheConfig create(CoroutineContext context, int capacity, BufferOverflow overflow) {
      return new FusedChannelFlow(this.flow, context, capacity, overflow);
   }

   @Override
   public final Flow getFlow() {
      return this.flow;
   }

   @Override
   public final Object flowCollect(FlowCollector collector, Continuation cont) {
      // The upstream is collected in the caller's coroutine, with no channel in between; a
      // suspension marker is returned as is, and any other result becomes Unit.
      Object result = this.flow.collect(collector, cont);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   public FusedChannelFlow(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
      super(flow, context, capacity, onBufferOverflow);
   }
}
