/*
 * Turns each emitted AdvisorsEvent into a state marker on a RiskViewModel, writing either its
 * profileState or its actionState as collectorId selects. Loading, error and exception events
 * become the matching fixed marker. A success event caches its non-null Profile in
 * SharedHelpers.currentProfile and then reports either ProfileLoaded with that profile or
 * ActionDone. Because both branches write the same static profile, the action path also refreshes
 * the cached profile.
 */
package app.flow;

import account.Profile;

import app.client.AdvisorsEvent;
import app.client.ErrorEvent;
import app.client.ErrorException;
import app.client.LoadingState;
import app.client.SuccessEvent;
import app.util2.SharedHelpers;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import flow.collect.b1;

public final class NatureEventCollector implements pj.j {
    // 0 updates the profile state, any other value the action state.
    public final int collectorId;
    public final RiskViewModel viewModel;

    public NatureEventCollector(RiskViewModel viewModel, int collectorId) {
        this.collectorId = collectorId;
        this.viewModel = viewModel;
    }

    /**
     * Handles one value and returns Unit without suspending; the continuation is not used. A value
     * that is not an AdvisorsEvent fails the cast with ClassCastException.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.collectorId) {
            case 0: {
                AdvisorsEvent event = (AdvisorsEvent) value;
                if (event instanceof LoadingState) {
                    viewModel.profileState.i(null, ProfileLoading.INSTANCE);
                } else if (event instanceof ErrorEvent) {
                    viewModel.profileState.i(null, ProfileError.INSTANCE);
                } else if (event instanceof ErrorException) {
                    viewModel.profileState.i(null, ProfileException.INSTANCE);
                } else {
                    if (!(event instanceof SuccessEvent)) {
                        // An AdvisorsEvent subtype outside the four handled ones is rejected with
                        // this exception rather than ignored.
                        throw new NoWhenBranchMatchedException();
                    }
                    Profile profile = (Profile) ((SuccessEvent) event).data;
                    // A null profile leaves the cached one untouched, yet it is still reported as
                    // ProfileLoaded(null).
                    if (profile != null) {
                        SharedHelpers.currentProfile = profile;
                    }
                    b1 profileState = viewModel.profileState;
                    ProfileLoaded loaded = new ProfileLoaded(profile);
                    profileState.i(null, loaded);
                }
                return Unit.INSTANCE;
            }
            default: {
                AdvisorsEvent event = (AdvisorsEvent) value;
                b1 actionState = viewModel.actionState;
                if (event instanceof LoadingState) {
                    actionState.i(null, ActionLoading.INSTANCE);
                } else if (event instanceof ErrorEvent) {
                    actionState.i(null, ActionError.INSTANCE);
                } else if (event instanceof ErrorException) {
                    actionState.i(null, ActionException.INSTANCE);
                } else {
                    if (!(event instanceof SuccessEvent)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Profile profile = (Profile) ((SuccessEvent) event).data;
                    if (profile != null) {
                        SharedHelpers.currentProfile = profile;
                    }
                    // Success here only refreshes the cached profile; the action state gets
                    // ActionDone, not the profile.
                    actionState.i(null, ActionDone.INSTANCE);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
