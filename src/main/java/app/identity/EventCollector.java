/*
 * Turns each AdvisorsEvent that a flow emits into a screen state on the owning ProfileViewModel.
 * Kind 0 publishes ProfileLoadState values on its events holder, and every other kind publishes
 * ProfileSaveState values on its state holder. Both branches test the event against ErrorEvent,
 * ErrorException, LoadingState and SuccessEvent in that order. A success carrying a non-null
 * profile also overwrites the static ProfileCache.profile, which both kinds share. emit finishes
 * without suspending and returns Unit.
 */
package app.identity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import account.Profile;

import app.client.AdvisorsEvent;
import app.client.ErrorEvent;
import app.client.ErrorException;
import app.client.LoadingState;
import app.client.SuccessEvent;

import app.cache.ProfileCache;

public final class EventCollector implements FlowCollector {
    public final ProfileViewModel owner;
    /**
     * Picks the branch in emit and is fixed at construction: 0 maps events to load states, and any
     * other value maps them to save states.
     */
    public final int kind;

    public EventCollector(ProfileViewModel claimHomeDeviceRequestCompanion, int i) {
        this.kind = i;
        this.owner = claimHomeDeviceRequestCompanion;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast throws ClassCastException if the flow emits anything that is not an
        // AdvisorsEvent.
        AdvisorsEvent value = (AdvisorsEvent) obj;
        switch (this.kind) {
            case 0:
                boolean isError = value instanceof ErrorEvent;
                ProfileViewModel claimHomeDeviceRequestCompanion = this.owner;
                if (isError) {
                    claimHomeDeviceRequestCompanion.events.setValue(ProfileLoadState.NoConnection.INSTANCE);
                } else if (value instanceof ErrorException) {
                    claimHomeDeviceRequestCompanion.events.setValue(ProfileLoadState.Error.INSTANCE);
                } else if (value instanceof LoadingState) {
                    claimHomeDeviceRequestCompanion.events.setValue(ProfileLoadState.Loading.INSTANCE);
                } else {
                    // An event that is none of the four checked subtypes ends here, because the
                    // chain has no default state to fall back on.
                    if (!(value instanceof SuccessEvent)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // A null profile leaves the shared holder unchanged. It is still wrapped in
                    // Loaded, so the events holder can receive a null profile.
                    Profile profile = (Profile) ((SuccessEvent) value).data;
                    // a loaded profile is kept in the shared holder
                    if (profile != null) {
                        ProfileCache.profile = profile;
                    }
                    claimHomeDeviceRequestCompanion.events.setValue(new ProfileLoadState.Loaded(profile));
                }
                return Unit.INSTANCE;
            default:
                // Same test order as kind 0, but the results go to the state holder, and
                // LoadingState maps to Saving instead of Loading.
                boolean isError2 = value instanceof ErrorEvent;
                ProfileViewModel claimHomeDeviceRequestCompanion2 = this.owner;
                if (isError2) {
                    claimHomeDeviceRequestCompanion2.state.setValue(ProfileSaveState.NoConnection.INSTANCE);
                } else if (value instanceof ErrorException) {
                    claimHomeDeviceRequestCompanion2.state.setValue(ProfileSaveState.Error.INSTANCE);
                } else if (value instanceof LoadingState) {
                    claimHomeDeviceRequestCompanion2.state.setValue(ProfileSaveState.Saving.INSTANCE);
                } else {
                    if (!(value instanceof SuccessEvent)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // As in kind 0, a non-null profile replaces the shared holder. Here the
                    // success state carries no profile, so consumers have to read it from
                    // ProfileCache.
                    Profile profile2 = (Profile) ((SuccessEvent) value).data;
                    if (profile2 != null) {
                        ProfileCache.profile = profile2;
                    }
                    claimHomeDeviceRequestCompanion2.state.setValue(ProfileSaveState.Saved.INSTANCE);
                }
                return Unit.INSTANCE;
        }
    }
}
