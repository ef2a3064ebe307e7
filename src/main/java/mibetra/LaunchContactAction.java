package mibetra;

import app.advisors3.AdvisorsViewModel;

import androidx.lifecycle.x0_2;

import h3.v_2;

import app.ui.lambdas2.g1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mj.i0_2;

import ui.model.RadioGroupSectionItem;

import app.models.MibeTraRequest;

import app.flow2.SuspendTaskRunner;

/**
 * Sends a contact-agent request when the required selections exist; otherwise it only sets
 * loadingState.
 */
public final class LaunchContactAction implements Function0 {
    public final g1_2 loadingState;
    public final boolean needValidate;
    public final RadioGroupSectionItem periodFrom;
    public final RadioGroupSectionItem periodTo;
    public final RadioGroupSectionItem reference;
    public final g1_2 sectionState;
    public final AdvisorsViewModel viewModel;

    public LaunchContactAction(boolean needValidate, RadioGroupSectionItem periodFrom, RadioGroupSectionItem periodTo, RadioGroupSectionItem reference, AdvisorsViewModel viewModel, g1_2 sectionState, g1_2 loadingState) {
        this.needValidate = needValidate;
        this.periodFrom = periodFrom;
        this.periodTo = periodTo;
        this.reference = reference;
        this.viewModel = viewModel;
        this.sectionState = sectionState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke() {
        // When validation is required the start period must be selected
        boolean periodValid = !(this.needValidate && this.periodFrom == null);
        RadioGroupSectionItem radioGroupSectionItem = this.periodFrom;
        RadioGroupSectionItem radioGroupSectionItem2 = this.periodTo;
        RadioGroupSectionItem referenceItem = this.reference;
        // periodTo and reference are always required, and periodFrom only when needValidate is
        // true. If any is missing, loadingState becomes true and no request is built.
        if (radioGroupSectionItem2 == null || !periodValid || referenceItem == null) {
            this.loadingState.setValue(Boolean.TRUE);
        } else {
            long referenceId = referenceItem.id;
            // A reference id of 0 is sent as null. periodFrom may be null when validation is off.
            // The last argument is 2 when needValidate is true and 1 otherwise.
            MibeTraRequest mibeTraRequest = new MibeTraRequest(referenceId != 0L ? Long.valueOf(referenceId) : null, radioGroupSectionItem2.id, radioGroupSectionItem != null ? Long.valueOf(radioGroupSectionItem.id) : null, ((v_2) this.sectionState.getValue()).a.s, this.needValidate ? 2 : 1);
            AdvisorsViewModel advisorsViewModel = this.viewModel;
            // The request goes to SuspendTaskRunner together with the view model; invoke() returns
            // Unit on both paths.
            i0_2.p(x0_2.h(advisorsViewModel), null, null, new SuspendTaskRunner(advisorsViewModel, mibeTraRequest, null, 24), 3);
        }
        return Unit.a;
    }
}
