/*
 * Builds the initial state objects for a claim form's insured-person and travel fields, one per
 * index, from the view model's current request. Each call to invoke reads the request afresh, so
 * the result reflects the request at the time of the call. Text fields fall back to an empty
 * string when the sub-request or its field is null, and each value is wrapped through
 * ComposerUtils.stateOf.
 */
package app.claim.form;

import textinput.FieldHolder;

import app.ui.lambdas2.ComposerUtils;

import claim.model.ClaimTravelRequest;
import claimdata.ClaimVehicleRequest;

import kotlin.jvm.functions.Function0;

import lu.pelralio.designsystem.data.model.Country;

import synomex.ClaimViewModel;
import ui.filecard.CountryCompanion;

/**
 * The index chosen at construction selects which field's state invoke builds, so one class serves
 * eight fields.
 */
public final class ClaimFieldSupplier implements Function0 {
    public final int index;
    public final ClaimViewModel viewModel;

    public ClaimFieldSupplier(ClaimViewModel claimViewModel, int i) {
        this.index = i;
        this.viewModel = claimViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 to 6 each pick one field, and every other value, including 7 and negatives,
        // falls to the default branch.
        switch (this.index) {
            case 0: {
                CountryCompanion countryCompanion = Country.Companion;
                ClaimVehicleRequest claimVehicleRequest = this.viewModel.request.claimVehicleRequest;
                // A missing vehicle request yields null, which is passed to getByCode unchanged;
                // the phone number string is the lookup argument here.
                String insuredPhoneNumber = claimVehicleRequest != null ? claimVehicleRequest.insuredPhoneNumber : null;
                return ComposerUtils.stateOf(countryCompanion.getByCode(insuredPhoneNumber));
            }
            case 1: {
                ClaimVehicleRequest claimVehicleRequest2 = this.viewModel.request.claimVehicleRequest;
                String insuredFirstname;
                // The assignment inside the condition runs only when the vehicle request exists,
                // so one test covers both a null request and a null first name.
                if (claimVehicleRequest2 == null || (insuredFirstname = claimVehicleRequest2.insuredFirstname) == null) {
                    insuredFirstname = "";
                }
                return ComposerUtils.stateOf(new FieldHolder(insuredFirstname, 6, 0L));
            }
            case 2: {
                ClaimVehicleRequest claimVehicleRequest3 = this.viewModel.request.claimVehicleRequest;
                String insuredLastname;
                if (claimVehicleRequest3 == null || (insuredLastname = claimVehicleRequest3.insuredLastname) == null) {
                    insuredLastname = "";
                }
                return ComposerUtils.stateOf(new FieldHolder(insuredLastname, 6, 0L));
            }
            case 3: {
                ClaimVehicleRequest claimVehicleRequest4 = this.viewModel.request.claimVehicleRequest;
                String insuredEmail;
                if (claimVehicleRequest4 == null || (insuredEmail = claimVehicleRequest4.insuredEmail) == null) {
                    insuredEmail = "";
                }
                return ComposerUtils.stateOf(new FieldHolder(insuredEmail, 6, 0L));
            }
            case 4: {
                ClaimVehicleRequest claimVehicleRequest5 = this.viewModel.request.claimVehicleRequest;
                String insuredDriverLicenseNumber;
                if (claimVehicleRequest5 == null || (insuredDriverLicenseNumber = claimVehicleRequest5.insuredDriverLicenseNumber) == null) {
                    insuredDriverLicenseNumber = "";
                }
                return ComposerUtils.stateOf(new FieldHolder(insuredDriverLicenseNumber, 6, 0L));
            }
            case 5: {
                ClaimVehicleRequest claimVehicleRequest6 = this.viewModel.request.claimVehicleRequest;
                // As in case 0 the phone number is the lookup argument, but here the country name
                // is wanted, and a null name becomes an empty field.
                String insuredPhoneNumber = claimVehicleRequest6 != null ? claimVehicleRequest6.insuredPhoneNumber : null;
                String name = Country.Companion.getName(insuredPhoneNumber);
                if (name == null) {
                    name = "";
                }
                return ComposerUtils.stateOf(new FieldHolder(name, 6, 0L));
            }
            case 6: {
                ClaimTravelRequest claimTravelRequest = this.viewModel.request.claimTravelRequest;
                String details;
                if (claimTravelRequest == null || (details = claimTravelRequest.details) == null) {
                    details = "";
                }
                return ComposerUtils.stateOf(new FieldHolder(details, 6, 0L));
            }
            // Reached for index 7 and for any index outside 0 to 6, and gives the travel
            // delay-reason field.
            default: {
                ClaimTravelRequest claimTravelRequest2 = this.viewModel.request.claimTravelRequest;
                String delayReason;
                if (claimTravelRequest2 == null || (delayReason = claimTravelRequest2.delayReason) == null) {
                    delayReason = "";
                }
                return ComposerUtils.stateOf(new FieldHolder(delayReason, 6, 0L));
            }
        }
    }
}
