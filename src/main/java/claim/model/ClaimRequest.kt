/*
 * Holds one claim request as a serializable data class in which every property is mutable,
 * nullable and defaults to null, so an instance can be built empty and filled in step by step, or
 * decoded from input that carries any subset of fields. Nested request objects and the stolen-item
 * list are kept as their own types rather than flattened into this class.
 */
package claim.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimRequest(var claimRequestId: Long? = null, var autreGroupId: String? = null,
                         var bisClaimId: String? = null, var bisClaimNumber: String? = null,
                         var bisTaskId: String? = null, var claimCircumstanceHeaderTranslationKey: String? = null, var claimCircumstanceOther: String? = null,
                         var claimCircumstanceTranslationKey: String? = null, var claimDamagedComponents: List<String>? = null,
                         var claimDamageDescription: String? = null, var claimDate: String? = null, var claimDeclarationDate: String? = null,
                         var claimDescription: String? = null, var claimHomeRequest: ClaimHomeRequest? = null, var claimLiabilityRequest: ClaimLiabilityRequest? = null,
                         var claimNatureTranslationKey: String? = null, var claimRequestStatusTranslationKey: String? = null,
                         var claimStolenItems: List<ClaimStolenItem>? = null, var claimTravelRequest: ClaimTravelRequest? = null,
                         var claimValidationDate: String? = null, var claimVehicleRequest: ClaimVehicleRequest? = null, var constatGroupId: String? = null,
                         var deathCertificateGroupId: String? = null, var devisGroupId: String? = null, var factureAchatGroupId: String? = null,
                         var factureGroupId: String? = null, var isValidated: Boolean? = null, var medicalReportGroupId: String? = null,
                         var paymentProofGroupId: String? = null, var photoGroupId: String? = null, var photoIdentiteGroupId: String? = null,
                         var procesVerbalGroupId: String? = null, var riskGroupTranslationKey: String? = null, var riskId: Long? = null) {
    companion object {
    }

    // Returns null when claimDamagedComponents is null, otherwise a new list without empty
    // strings: ["door", "", "hood"] gives ["door", "hood"], a list of only empty strings gives an
    // empty list rather than null, and a blank " " is kept because only the length is checked.
    fun nonEmptyDamagedComponents(): List<String>? {
        return claimDamagedComponents?.filter { it.isNotEmpty() }
    }
}
