/*
 * Flow collector that turns each AdvisorsEvent into a UI state on a ContactItem. Kind 0 updates
 * the profile state, and any other kind updates the status state. Error, failure, loading and
 * success events each map to their own state. A success carrying a non-null profile also stores it
 * in SharedHelpers.scope. Any other event type throws, and emit returns Unit without suspending.
 */
package app.flows;

import account.Profile;
import app.client.AdvisorsEvent;
import app.client.ErrorEvent;
import app.client.ErrorException;
import app.client.LoadingState;
import app.client.SuccessEvent;
import app.util2.SharedHelpers;
import flow.collect.FlowCollector;
import flow.collect.MutableStateFlow;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StateCollector implements FlowCollector {
 public final int kind;
 public final ContactItem item;

 public StateCollector(ContactItem item, int kind) {
  this.kind = kind;
  this.item = item;
 }

 @Override
 public final Object emit(Object value, Continuation continuation) {
  ContactItem contact_item = this.item;
  switch (kind) {
    case 0: {
     AdvisorsEvent event = (AdvisorsEvent) value;
     // ErrorEvent is checked before ErrorException, so an event that matched both would take the
     // error state.
     boolean b = event instanceof ErrorEvent;
     MutableStateFlow mutablestateflow = contact_item.profileState;
     if (b) {
      mutablestateflow.i(null, ProfileErrorState.INSTANCE);
      return Unit.INSTANCE;
     } else if (event instanceof ErrorException) {
      mutablestateflow.i(null, ProfileFailureState.INSTANCE);
      return Unit.INSTANCE;
     } else if (event instanceof LoadingState) {
      mutablestateflow.i(null, ProfileLoadingState.INSTANCE);
      return Unit.INSTANCE;
     } else {
      if (!(event instanceof SuccessEvent)) {
       throw new NoWhenBranchMatchedException();
      }
      Profile profile = (Profile) ((SuccessEvent) event).value;
      if (profile != null) {
       // Only a non-null profile overwrites the shared scope; a null success keeps the previous
       // scope but still publishes a loaded state holding null.
       SharedHelpers.scope = profile;
      }
      mutablestateflow.i(null, new ProfileLoadedState(profile));
      return Unit.INSTANCE;
     }
    }
    default: {
     AdvisorsEvent event = (AdvisorsEvent) value;
     boolean b = event instanceof ErrorEvent;
     MutableStateFlow mutablestateflow = contact_item.statusState;
     if (b) {
      mutablestateflow.i(null, StatusErrorState.INSTANCE);
      return Unit.INSTANCE;
     } else if (event instanceof ErrorException) {
      mutablestateflow.i(null, StatusFailureState.INSTANCE);
      return Unit.INSTANCE;
     } else if (event instanceof LoadingState) {
      mutablestateflow.i(null, StatusLoadingState.INSTANCE);
      return Unit.INSTANCE;
     } else {
      if (!(event instanceof SuccessEvent)) {
       throw new NoWhenBranchMatchedException();
      }
      Profile profile = (Profile) ((SuccessEvent) event).value;
      if (profile != null) {
       SharedHelpers.scope = profile;
      }
      // The status branch stores the profile the same way but publishes the done singleton without
      // it.
      mutablestateflow.i(null, StatusDoneState.INSTANCE);
      return Unit.INSTANCE;
     }
    }
  }
 }
}
