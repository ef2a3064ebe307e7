/*
 * DRIVER is the single step of the mobility claim flow that checks, fills and summarizes the
 * insured driver fields held in a request's claimVehicleRequest. addResult writes the form values
 * into that nested object in place and returns the same request. isValid then reads back six of
 * those fields, nextStep always routes to the immobilized-vehicle question, and summary joins
 * name, phone and email into one text. When claimVehicleRequest is null, addResult changes nothing
 * and isValid returns false.
 */
package lu.pelralio.claim.newclaim.mobility.data.model

import claim.model.ClaimRequest
import claim.model.Condition
import claim.model.SummaryItem
import lu.pelralio.claim.newclaim.data.model.NewClaimQuestionType
import lu.pelralio.designsystem.data.model.Country
import lu.pelralio.localmarket.R
import newclaim.navigation.QuestionRoute
import app.newclaim.navigation.NewClaimDriverInformationRoute

enum class NewClaimDriverInformationType {
    DRIVER
    ;

    /**
     * Each of the six fields must be non-null and non-empty, while the license number is not
     * checked at all and so stays optional.
     */
    fun isValid(request: ClaimRequest): Boolean {
        return when (this) {
            DRIVER ->
                !request.claimVehicleRequest?.insuredDriverId.isNullOrEmpty() &&
                        !request.claimVehicleRequest?.insuredDriverLicenseDate.isNullOrEmpty() &&
                        !request.claimVehicleRequest?.insuredEmail.isNullOrEmpty() &&
                        !request.claimVehicleRequest?.insuredFirstname.isNullOrEmpty() &&
                        !request.claimVehicleRequest?.insuredLastname.isNullOrEmpty() &&
                        !request.claimVehicleRequest?.insuredPhoneNumber.isNullOrEmpty()
        }
    }

    fun addResult(
        request: ClaimRequest,
        licenseDate: String,
        licenseNumber: String,
        mail: String,
        firstName: String,
        lastName: String,
        country: Country,
        phone: String
    ): ClaimRequest {
        return when (this) {
            DRIVER -> request.also {
                it.claimVehicleRequest?.run {

                    // The constant "0" is what lets the insuredDriverId check in isValid pass once
                    // this form has been applied.
                    insuredDriverId = "0"
                    insuredDriverLicenseDate = licenseDate
                    // An empty license number leaves any value already stored untouched instead of
                    // clearing it.
                    if (licenseNumber.isNotEmpty())
                        insuredDriverLicenseNumber = licenseNumber
                    insuredEmail = mail
                    insuredFirstname = firstName
                    insuredLastname = lastName
                    // Prefix and number are joined with no separator, so a prefix "+352" and phone
                    // "661000" give "+352661000".
                    insuredPhoneNumber = country.phonePrefix + phone
                }
            }
        }
    }

    fun nextStep(): Condition {
        return when (this) {
            DRIVER -> QuestionRoute(NewClaimQuestionType.MOBILITY_IMMOBILIZED_VEHICLE)
        }
    }

    fun summary(request: ClaimRequest): SummaryItem {
        return when (this) {
            DRIVER -> {
                val line1 = request.claimVehicleRequest?.insuredFirstname
                val line2 = request.claimVehicleRequest?.insuredLastname

                val line3 = request.claimVehicleRequest?.insuredPhoneNumber
                val line4 = request.claimVehicleRequest?.insuredEmail

                SummaryItem(
                    NewClaimDriverInformationRoute.INSTANCE,
                    R.string.claim_vehicle_driver_info_title,
                    buildString {
                        // The four values are separated by line breaks, with no trailing newline
                        // after the email.
                        append(line1)
                        appendLine()
                        append(line2)
                        appendLine()
                        append(line3)
                        appendLine()
                        append(line4)
                    },
                    null
                )
            }
        }
    }

}
