/*
 * Collects AdvisorsEvent values from a flow and turns each one into a UI state on the owning
 * HeaderModel. Kind 0 feeds headerState and any other kind feeds detailState. Both branches map
 * the error, exception, loading and success events to distinct state objects. On success, a
 * non-null Profile from the event is also stored in the static SharedHelpers.scope before the
 * state update, so that field holds whichever profile either branch assigned last.
 */
package app.ui.screens;

import account.Profile;

import app.client.AdvisorsEvent;
import app.client.ErrorEvent;
import app.client.ErrorException;
import app.client.LoadingState;
import app.client.SuccessEvent;
import app.util2.SharedHelpers;

import flow.collect.FlowCollector;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ActionCollector implements FlowCollector {
    /**
     * Selects the target: 0 updates headerState and every other value updates detailState.
     */
    public final int kind;
    public final HeaderModel owner;

    public ActionCollector(HeaderModel headerModel, int i) {
        this.kind = i;
        this.owner = headerModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.kind;
        HeaderModel headerModel = this.owner;
        switch (i) {
            case 0:
                AdvisorsEvent object = (AdvisorsEvent) obj;
                if (object instanceof ErrorEvent) {
                    // Every branch passes null as the first argument of updateState; only the new
                    // state in the second argument varies.
                    headerModel.headerState.updateState(null, CacheConfig.INSTANCE);
                    return Unit.INSTANCE;
                } else if (object instanceof ErrorException) {
                    headerModel.headerState.updateState(null, Address2.INSTANCE);
                    return Unit.INSTANCE;
                } else if (object instanceof LoadingState) {
                    headerModel.headerState.updateState(null, HeaderLoading.INSTANCE);
                    return Unit.INSTANCE;
                } else if (object instanceof SuccessEvent) {
                    Profile profile = (Profile) ((SuccessEvent) object).data;
                    if (profile != null) {
                        // A null profile leaves the shared scope unchanged but still produces a
                        // BankAccount wrapping null.
                        SharedHelpers.scope = profile;
                    }
                    headerModel.headerState.updateState(null, new BankAccount(profile));
                    return Unit.INSTANCE;
                } else {
                    // Any AdvisorsEvent outside the four handled subtypes ends collection with
                    // NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
            default:
                AdvisorsEvent object2 = (AdvisorsEvent) obj;
                if (object2 instanceof ErrorEvent) {
                    headerModel.detailState.updateState(null, DetailError.INSTANCE);
                    return Unit.INSTANCE;
                } else if (object2 instanceof ErrorException) {
                    headerModel.detailState.updateState(null, CivilLiabilityRiskSerializer.INSTANCE);
                    return Unit.INSTANCE;
                } else if (object2 instanceof LoadingState) {
                    headerModel.detailState.updateState(null, DetailLoading.INSTANCE);
                    return Unit.INSTANCE;
                } else if (object2 instanceof SuccessEvent) {
                    Profile profile2 = (Profile) ((SuccessEvent) object2).data;
                    if (profile2 != null) {
                        SharedHelpers.scope = profile2;
                    }
                    // Unlike the header branch, the detail success state does not carry the
                    // profile; the profile only reaches SharedHelpers.scope.
                    headerModel.detailState.updateState(null, ClaimWhereSerializer.INSTANCE);
                    return Unit.INSTANCE;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
        }
    }
}
