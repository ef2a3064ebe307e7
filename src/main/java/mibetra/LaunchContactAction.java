/*
 * Zero-argument action that checks the chosen radio-group items and either sets the loading state
 * or builds a MibeTraRequest for the advisors view model. The end period and the reference are
 * always required, and the start period only when needValidate is set. If any of these is missing,
 * loadingState is set to true and nothing is sent. The text of the TextFieldValue held in
 * sectionState is passed as a request field.
 */
package mibetra;

import ui.advisors.AdvisorsViewModel;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.model.RadioGroupSectionItem;

import app.models.MibeTraRequest;

public final class LaunchContactAction implements Function0 {
    public final MutableState loadingState;
    public final boolean needValidate;
    public final RadioGroupSectionItem periodFrom;
    public final RadioGroupSectionItem periodTo;
    public final RadioGroupSectionItem reference;
    public final MutableState sectionState;
    public final AdvisorsViewModel viewModel;

    public LaunchContactAction(boolean needValidate, RadioGroupSectionItem periodFrom, RadioGroupSectionItem periodTo, RadioGroupSectionItem reference, AdvisorsViewModel viewModel, MutableState sectionState, MutableState loadingState) {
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
        // Example: with needValidate false, periodFrom null and both periodTo and reference set,
        // periodValid is true and the request is sent with a null start period.
        if (radioGroupSectionItem2 == null || !periodValid || referenceItem == null) {
            this.loadingState.setValue(Boolean.TRUE);
        } else {
            long referenceId = referenceItem.getId();
            // A reference id of 0 is sent as null, and the last argument is 2 when validation was
            // required and 1 otherwise.
            MibeTraRequest mibeTraRequest = new MibeTraRequest(referenceId != 0L ? Long.valueOf(referenceId) : null, radioGroupSectionItem2.getId(), radioGroupSectionItem != null ? Long.valueOf(radioGroupSectionItem.getId()) : null, ((TextFieldValue) this.sectionState.getValue()).getText(), this.needValidate ? 2 : 1);
            AdvisorsViewModel advisorsViewModel = this.viewModel;
            // The view model sends the request in its scope; invoke() returns Unit on both paths.
            advisorsViewModel.contact(mibeTraRequest);
        }
        return Unit.INSTANCE;
    }
}
