/*
 * Flow collector whose emit does one of three separate jobs, chosen by kind, using three untyped
 * slots. Kind 0 passes each value on to a downstream collector by running it in a stored context
 * without dispatch. Kind 1 sets a snapshot state to the emitted boolean combined with a predicate
 * on a transition's current and target values. Other kinds raise a flag and update a value state
 * from the event, but only when a list state holds more than one entry. The second constructor
 * serves kind 0 and counts the context's elements once, up front.
 */
package app.flow3;

import app.ui.lambdas2.MutableState;
import app.ui.lambdas2.SnapshotState;
import app.ui.lambdas2.ValueState;
import app.activity.Address2;
import app.flow2.SuspendTaskRunner;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import animation.core.TransitionState;

import flow.collect.FlowCollector;

import threadcontext.ThreadContexts;

public final class BranchCollector implements FlowCollector {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   public BranchCollector(MutableState first, Object second, MutableState third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   // Kind 0: emits every value to the downstream collector inside the given context without dispatching
   public BranchCollector(FlowCollector flow, CoroutineContext context) {
      this.kind = 0;
      this.first = context;
      // Counted once here and passed on every emit, so it is not counted again for each value.
      this.second = ThreadContexts.countElements(context);
      this.third = new SuspendTaskRunner(flow, null, 10);
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (kind) {
         case 0: {
            CoroutineContext context = (CoroutineContext) this.first;
            SuspendTaskRunner runner = (SuspendTaskRunner) this.third;
            Object result = ChannelFlowSupport.withContextUndispatched(context, value, this.second, runner, continuation);
            // A suspension marker is returned unchanged; any other result becomes Unit.
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         }

         case 1: {
            // The && short-circuits: when the emitted value is false, the stored predicate is not
            // called and the state becomes false.
            boolean enabled = (Boolean) value;
            TransitionState transition = (TransitionState) this.second;
            ((SnapshotState) this.first).setValue(enabled && ((Boolean) ((Function2) ((MutableState) this.third).getValue()).invoke(transition.source.current(), transition.target.getValue())).booleanValue());
            return Unit.INSTANCE;
         }

         default: {
            Address2 event = (Address2) value;
            // A list with zero or one entries causes the event to be ignored; with a size of 2,
            // the flag becomes TRUE and event.value is pushed.
            if (((List) ((MutableState) this.first).getValue()).size() > 1) {
               ((MutableState) this.second).setValue(Boolean.TRUE);
               ((ValueState) this.third).update(event.value);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
