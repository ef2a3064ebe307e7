/*
 * Turns each AdvisorsEvent emitted by a flow into a new value pushed into the owning PriceItem's
 * state, and also writes Profiles into the static SharedHelpers.scope. The kind set at
 * construction picks one of two mappings. Kind 0 folds both error types into a ProfileState with
 * no profile, while any other kind keeps ErrorEvent and ErrorException apart as ErrorState and
 * ExceptionState. Each emit pushes the new state and returns Unit without suspending, or throws
 * for an event of unknown type.
 */
package app.flow2;

import account.Profile;

import app.client.AdvisorsEvent;
import app.client.ErrorEvent;
import app.client.ErrorException;
import app.client.LoadingState;
import app.client.SuccessEvent;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import flow.collect.b1;

import app.util2.SharedHelpers;

public final class StateCollector implements pj.j {

    public final int kind;
    public final PriceItem owner;

    public StateCollector(PriceItem owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int kind = this.kind;
        // Idle is the starting result and is left in place for loading events in both branches.
        Object object = Idle.INSTANCE;
        PriceItem owner = this.owner;
        switch (kind) {
            case 0:
                AdvisorsEvent advisorsEvent = (AdvisorsEvent) value;
                // This runs before the event type is checked, so in kind 0 every event overwrites
                // the shared profile with its data. That includes errors, loading events and null
                // data, and the data must be a Profile or null for the cast to succeed.
                SharedHelpers.scope = (Profile) advisorsEvent.data;
                b1 stateFlow = owner.state;
                if (!(advisorsEvent instanceof ErrorException) && !(advisorsEvent instanceof ErrorEvent)) {
                    if (!(advisorsEvent instanceof LoadingState)) {
                        if (!(advisorsEvent instanceof SuccessEvent)) {
                            // An event of no known subtype throws instead of producing a state.
                            throw new NoWhenBranchMatchedException();
                        }
                        object = new ProfileState((Profile) ((SuccessEvent) advisorsEvent).data);
                    }
                } else {
                    // Kind 0 treats both error types alike and shows a ProfileState with no
                    // profile.
                    object = new ProfileState(null);
                }
                stateFlow.getClass();
                // getClass throws if the flow is null, before i receives null and the chosen
                // state.
                stateFlow.i(null, object);

                Unit unit = Unit.INSTANCE;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return unit;
            default:
                AdvisorsEvent advisorsEvent2 = (AdvisorsEvent) value;
                b1 flowState = owner.state;
                // In this branch each error type maps to its own state object, so the two errors
                // stay distinguishable downstream.
                if (advisorsEvent2 instanceof ErrorEvent) {
                    flowState.getClass();
                    flowState.i(null, ErrorState.INSTANCE);
                    unit = Unit.INSTANCE;
                    suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                } else if (advisorsEvent2 instanceof ErrorException) {
                    flowState.getClass();
                    flowState.i(null, ExceptionState.INSTANCE);
                    unit = Unit.INSTANCE;
                    suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                } else if (advisorsEvent2 instanceof LoadingState) {
                    flowState.getClass();
                    flowState.i(null, object);
                    unit = Unit.INSTANCE;
                    suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                } else if (advisorsEvent2 instanceof SuccessEvent) {
                    Profile profile = (Profile) ((SuccessEvent) advisorsEvent2).data;
                    // Unlike kind 0, a success with no profile leaves the shared profile
                    // untouched, yet it still emits a ProfileState holding null.
                    if (profile != null) {
                        SharedHelpers.scope = profile;
                    }
                    ProfileState profileState = new ProfileState(profile);
                    flowState.getClass();
                    flowState.i(null, profileState);
                    unit = Unit.INSTANCE;
                    suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
        }
    }
}
