/*
 * Holds the wizard step that asks whether another insurance covers the travel claim and, on yes,
 * its name. addResult and cleanRequest change claimTravelRequest on the shared ClaimRequest in
 * place and return the same request. isValid checks only that the yes/no answer is set, not the
 * name. summary turns the stored answer into localized text. nextStep always leads to the
 * habitation description route.
 */
package lu.pelralio.claim.newclaim.data.model

import android.content.Context
import claim.model.ClaimRequest
import claim.model.Condition
import claim.model.SummaryItem
import newclaim.navigation.DescriptionRoute
import newclaim.navigation.NewClaimInsuranceRoute
import lu.pelralio.localmarket.R

enum class NewClaimInsuranceType {
    INSURANCE;

    fun titleRes() = when (this) {
        INSURANCE -> R.string.claim_travel_other_insurance_title
    }

    fun cleanRequest(request: ClaimRequest) = when (this) {
        INSURANCE -> request.also { req ->
            req.claimTravelRequest?.haveOtherInsurance = null
            req.claimTravelRequest?.otherInsuranceName = null
        }
    }

    fun addResult(request: ClaimRequest, haveOtherInsurance: Boolean, name: String) = when (this) {
        INSURANCE -> request.also { req ->
            req.claimTravelRequest?.haveOtherInsurance = haveOtherInsurance
            // The name is written only on a yes answer. Otherwise the name argument is ignored and
            // the stored name is cleared.
            if (haveOtherInsurance) {
                req.claimTravelRequest?.otherInsuranceName = name
            } else {
                req.claimTravelRequest?.otherInsuranceName = null
            }
        }
    }

    fun isValid(request: ClaimRequest) = when (this) {
        INSURANCE -> request.claimTravelRequest?.haveOtherInsurance != null
    }

    fun nextStep(): Condition = when (this) {
        INSURANCE -> DescriptionRoute(NewClaimDescriptionType.HABITATION_DESCRIPTION)
    }

    fun summary(request: ClaimRequest, context: Context) = when (this) {
        INSURANCE -> {
            // A null answer or a missing travel request is shown as no.
            val yes = request.claimTravelRequest?.haveOtherInsurance == true
            val insurance = request.claimTravelRequest?.otherInsuranceName
            // On yes the value is the localized yes, then the name on the next line. A null name
            // prints as the text null through the string template.
            SummaryItem(
                route = NewClaimInsuranceRoute(this),
                title = titleRes(),
                value = if (yes) {
                    "${context.getString(R.string.claim_form_yes)}\n$insurance"
                } else {
                    context.getString(R.string.claim_form_no)
                },
                null,
            )
        }
    }
}
