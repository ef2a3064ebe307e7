/*
 * Handles the submit step of a driver-information form. It checks five validity flags, and only
 * when all of them hold does it write the five text inputs and the selected country into the claim
 * request, push a summary route and advance to the next step. If any flag is false it shows the
 * error state and changes nothing else.
 */
package app.claim.form;

import textinput.FieldHolder;

import app.ui.lambdas2.BooleanState;
import app.ui.lambdas2.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimDriverInformationType;
import lu.pelralio.designsystem.data.model.Country;

import synomex.ClaimViewModel;

import formdata.ClaimFormData;

public final class ClaimSubmitAction implements Function0 {
    public final ClaimViewModel viewModel;
    public final ClaimFormData formData;
    public final FieldHolder firstInput;
    public final FieldHolder secondInput;
    public final FieldHolder thirdInput;
    public final FieldHolder fourthInput;
    public final FieldHolder fifthInput;
    public final BooleanState firstValid;
    public final BooleanState secondValid;
    public final BooleanState thirdValid;
    public final BooleanState fourthValid;
    public final BooleanState fifthValid;
    public final MutableState errorShown;
    public final MutableState countryState;
    /**
     * Decides how the inputs are merged into the request, which summary route is shown and which
     * step comes next.
     */
    public final NewClaimDriverInformationType driverInformationType;
    public final Function1 onNext;

    public ClaimSubmitAction(ClaimViewModel claimViewModel, ClaimFormData claimFormData, FieldHolder fieldHolder, FieldHolder fieldHolder2, FieldHolder fieldHolder3, FieldHolder fieldHolder4, FieldHolder fieldHolder5, NewClaimDriverInformationType newClaimDriverInformationType, Function1 function1, BooleanState booleanState, BooleanState booleanState2, BooleanState booleanState3, BooleanState booleanState4, BooleanState booleanState5, MutableState mutableState, MutableState mutableState2) {
        this.viewModel = claimViewModel;
        this.formData = claimFormData;
        this.firstInput = fieldHolder;
        this.secondInput = fieldHolder2;
        this.thirdInput = fieldHolder3;
        this.fourthInput = fieldHolder4;
        this.fifthInput = fieldHolder5;
        this.driverInformationType = newClaimDriverInformationType;
        this.onNext = function1;
        this.firstValid = booleanState;
        this.secondValid = booleanState2;
        this.thirdValid = booleanState3;
        this.fourthValid = booleanState4;
        this.fifthValid = booleanState5;
        this.errorShown = mutableState;
        this.countryState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The flags are grouped in pairs, and && stops at the first false one, so later states are
        // not read once an earlier one fails.
        boolean firstPairValid = ((Boolean) this.firstValid.getValue()).booleanValue() && ((Boolean) this.secondValid.getValue()).booleanValue();
        boolean secondPairValid = ((Boolean) this.thirdValid.getValue()).booleanValue() && ((Boolean) this.fourthValid.getValue()).booleanValue();
        if (firstPairValid && secondPairValid && ((Boolean) this.fifthValid.getValue()).booleanValue()) {
            // The error is cleared before the request changes, so an error shown by an earlier
            // failed submit does not stay visible after a valid one.
            this.errorShown.setValue(Boolean.FALSE);
            ClaimViewModel claimViewModel = this.viewModel;
            // String.valueOf gives the text "null" if the form data is null; the country state is
            // cast to Country, so a value of any other type there throws ClassCastException.
            claimViewModel.setRequest(this.driverInformationType.addResult(claimViewModel.request, String.valueOf(this.formData), this.firstInput.content.text, this.secondInput.content.text, this.thirdInput.content.text, this.fourthInput.content.text, (Country) this.countryState.getValue(), this.fifthInput.content.text));
            // The request is read again after setRequest rather than reused, so the summary is
            // built from what the view model now holds.
            claimViewModel.pushRoute(this.driverInformationType.summary(claimViewModel.request));
            this.onNext.invoke(this.driverInformationType.nextStep());
        }
        else {
            this.errorShown.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
