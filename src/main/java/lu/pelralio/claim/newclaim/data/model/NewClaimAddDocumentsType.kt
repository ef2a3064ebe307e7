/*
 * Each value is a document-upload step in the new-claim flow, and all of its methods read or
 * mutate one ClaimRequest. documentTypeList picks the DocumentType slots the step shows, and
 * addResult copies the group ids of uploaded DocumentGroups into the request. isValid checks the
 * step's required id, loadData picks back the step's groups, and cleanRequest nulls its ids.
 * summary builds a recap entry routing back to the step, and nextStep chooses the following route.
 * Steps share request fields, so setting or clearing one can affect another.
 */
package lu.pelralio.claim.newclaim.data.model

import androidx.annotation.StringRes
import app.claim.ClaimDisplayInfo
import claim.model.ClaimRequest
import claim.model.Condition
import claim.model.DocumentGroup
import claim.model.SummaryItem
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionQuoteType
import lu.pelralio.domain.entities.claim.FamilyClaimType
import lu.pelralio.domain.entities.claim.HabitationClaimType
import lu.pelralio.domain.entities.claim.VehicleClaimType
import lu.pelralio.localmarket.R
import newclaim.navigation.DescriptionRoute
import newclaim.navigation.NewClaimAddDocumentsRoute
import newclaim.navigation.NewClaimCancelDatesRoute
import newclaim.navigation.RecapRoute

enum class NewClaimAddDocumentsType {

    INVOICE_DOCUMENT,
    QUOTE_DOCUMENT,
    MOBILITY_DOCUMENTS,
    HABITATION_DOCUMENTS,
    DEATH_CERTIFICATE,
    MEDICAL_CERTIFICATE,
    TRAVEL_INVOICE,
    EXPENSES,

    ;

    /**
     * Every step uses the same title through the else branch, so the nullable return never yields
     * null.
     */
    @StringRes
    fun titleRes(): Int? = when (this) {
        else -> R.string.claim_vehicle_add_pictures_documents
    }

    /**
     * The fixed steps return a single slot, while the mobility and habitation lists depend on
     * answers already stored in the request.
     */
    fun documentTypeList(request: ClaimRequest, claimType: ClaimDisplayInfo?): List<DocumentType> {
        return when (this) {
            INVOICE_DOCUMENT -> listOf(DocumentType.INVOICE)
            QUOTE_DOCUMENT -> listOf(DocumentType.QUOTE)
            MOBILITY_DOCUMENTS -> buildList {
                // claimVehicleRequest may be null, in which case both checks fail and only VEHICLE
                // is listed. With reportInsurance true and policePresence false, the result is
                // AMICABLE_REPORT then VEHICLE.
                with(request.claimVehicleRequest) {
                    if (this?.reportInsurance == true) {
                        add(DocumentType.AMICABLE_REPORT)
                    }
                    if (this?.policePresence == true) {
                        add(DocumentType.TRIAL)
                    }
                }
                add(DocumentType.VEHICLE)
            }

            HABITATION_DOCUMENTS -> buildList {
                with(request.claimHomeRequest) {
                    // The quote-or-bill answer adds at most one of QUOTE or INVOICE, and a null
                    // home request or any other key adds neither.
                    if (this?.quoteOrBillTranslationKey == QuestionQuoteType.QUOTE.id()) {
                        add(DocumentType.QUOTE)
                    } else if (this?.quoteOrBillTranslationKey == QuestionQuoteType.BILL.id()) {
                        add(DocumentType.INVOICE)
                    }
                }

                // Damage photos are always offered, and the purchase invoice is added only for an
                // ELECTRICAL habitation claim, so that case yields up to three slots.
                add(DocumentType.DEVICE_DAMAGE)
                if (claimType is HabitationClaimType && claimType == HabitationClaimType.ELECTRICAL) {
                    add(DocumentType.DEVICE_INVOICE)
                }
            }

            DEATH_CERTIFICATE -> listOf(DocumentType.DEATH_CERTIFICATE)
            MEDICAL_CERTIFICATE -> listOf(DocumentType.MEDICAL_CERTIFICATE)
            TRAVEL_INVOICE -> listOf(DocumentType.TRAVEL_INVOICE)
            EXPENSES -> listOf(DocumentType.EXPENSES)
        }
    }

    /**
     * Only one field per step is checked. For mobility and habitation that field is photoGroupId,
     * so the optional report, quote and invoice slots never block the step.
     */
    fun isValid(request: ClaimRequest): Boolean {
        return when (this) {

            INVOICE_DOCUMENT -> request.factureGroupId != null

            QUOTE_DOCUMENT -> request.devisGroupId != null

            MOBILITY_DOCUMENTS -> request.photoGroupId != null

            HABITATION_DOCUMENTS -> request.photoGroupId != null

            DEATH_CERTIFICATE -> request.deathCertificateGroupId != null

            MEDICAL_CERTIFICATE -> request.medicalReportGroupId != null

            TRAVEL_INVOICE -> request.factureGroupId != null

            EXPENSES -> request.paymentProofGroupId != null
        }
    }

    /**
     * Every branch builds the same route back to this step, the subtitle is an empty string, and
     * the given groups are passed through unchanged.
     */
    fun summary(result: List<DocumentGroup>): SummaryItem {
        val route = when (this) {
            INVOICE_DOCUMENT -> NewClaimAddDocumentsRoute(this)
            QUOTE_DOCUMENT -> NewClaimAddDocumentsRoute(this)
            MOBILITY_DOCUMENTS -> NewClaimAddDocumentsRoute(this)
            HABITATION_DOCUMENTS -> NewClaimAddDocumentsRoute(this)
            DEATH_CERTIFICATE -> NewClaimAddDocumentsRoute(this)
            MEDICAL_CERTIFICATE -> NewClaimAddDocumentsRoute(this)
            TRAVEL_INVOICE -> NewClaimAddDocumentsRoute(this)
            EXPENSES -> NewClaimAddDocumentsRoute(this)
        }
        return SummaryItem(route, titleRes(), "", result)
    }

    /**
     * Keeps only groups whose groupId equals one of the request fields read by the step.
     * INVOICE_DOCUMENT and TRAVEL_INVOICE both match factureGroupId.
     */
    fun loadData(request: ClaimRequest, result: List<DocumentGroup>): List<DocumentGroup> {
        return result.filter {
            when (this) {
                INVOICE_DOCUMENT -> it.groupId == request.factureGroupId
                QUOTE_DOCUMENT -> it.groupId == request.devisGroupId
                MOBILITY_DOCUMENTS -> it.groupId == request.constatGroupId ||
                        it.groupId == request.photoGroupId ||
                        it.groupId == request.procesVerbalGroupId
                HABITATION_DOCUMENTS -> it.groupId == request.photoGroupId ||
                        it.groupId == request.factureAchatGroupId ||
                        it.groupId == request.devisGroupId ||
                        it.groupId == request.factureGroupId

                DEATH_CERTIFICATE -> it.groupId == request.deathCertificateGroupId
                MEDICAL_CERTIFICATE -> it.groupId == request.medicalReportGroupId
                TRAVEL_INVOICE -> it.groupId == request.factureGroupId
                EXPENSES -> it.groupId == request.paymentProofGroupId
            }
        }
    }

    /**
     * Mutates the given request in place and returns that same instance, because forEach yields
     * Unit, which let discards. Only each group's own DocumentType is consulted, not the receiver
     * step. When several groups carry the same type, the last one wins.
     */
    fun addResult(request: ClaimRequest, value: List<DocumentGroup>): ClaimRequest {
        return value.forEach { documentType ->
            when (documentType.documentType) {
                DocumentType.QUOTE -> request.devisGroupId = documentType.groupId
                DocumentType.INVOICE -> request.factureGroupId = documentType.groupId
                DocumentType.AMICABLE_REPORT -> request.constatGroupId = documentType.groupId
                DocumentType.TRIAL -> request.procesVerbalGroupId = documentType.groupId
                DocumentType.VEHICLE -> request.photoGroupId = documentType.groupId
                DocumentType.DEVICE_DAMAGE -> request.photoGroupId = documentType.groupId
                DocumentType.DEVICE_INVOICE -> request.factureAchatGroupId = documentType.groupId
                DocumentType.MEDICAL_CERTIFICATE -> request.medicalReportGroupId =
                    documentType.groupId

                DocumentType.DEATH_CERTIFICATE -> request.deathCertificateGroupId =
                    documentType.groupId

                DocumentType.TRAVEL_INVOICE -> request.factureGroupId = documentType.groupId
                DocumentType.EXPENSES -> request.paymentProofGroupId = documentType.groupId
            }
        }.let { request }
    }

    /**
     * Invoice and quote steps lead to the vehicle document step for a VehicleClaimType, and to the
     * habitation step for any other or null claim kind.
     */
    fun nextStep(familyClaimType: ClaimDisplayInfo?): Condition {
        return when (this) {
            INVOICE_DOCUMENT, QUOTE_DOCUMENT -> {
                if (familyClaimType is VehicleClaimType) {
                    NewClaimAddDocumentsRoute(MOBILITY_DOCUMENTS)
                } else {
                    NewClaimAddDocumentsRoute(HABITATION_DOCUMENTS)
                }
            }

            MOBILITY_DOCUMENTS -> RecapRoute
            HABITATION_DOCUMENTS -> RecapRoute
            // Both certificate steps go to the cancel-dates screen only for an EARLY_RETURN family
            // claim. Every other case, including null, goes to the habitation description.
            MEDICAL_CERTIFICATE, DEATH_CERTIFICATE ->
                if (familyClaimType is FamilyClaimType && familyClaimType == FamilyClaimType.EARLY_RETURN) {
                    NewClaimCancelDatesRoute(NewClaimCancelDatesType.CANCEL_DATES)
                } else {
                    DescriptionRoute(NewClaimDescriptionType.HABITATION_DESCRIPTION)
                }

            TRAVEL_INVOICE -> NewClaimAddDocumentsRoute(EXPENSES)

            EXPENSES -> RecapRoute
        }
    }

    /**
     * Nulls the step's fields in place and returns the same instance. Because fields are shared,
     * clearing INVOICE_DOCUMENT also clears what TRAVEL_INVOICE stored.
     */
    fun cleanRequest(request: ClaimRequest): ClaimRequest {
        when (this) {
            INVOICE_DOCUMENT -> request.factureGroupId = null

            QUOTE_DOCUMENT -> request.devisGroupId = null

            MOBILITY_DOCUMENTS -> {
                request.constatGroupId = null
                request.procesVerbalGroupId = null
                request.photoGroupId = null
            }

            // Leaves devisGroupId and factureGroupId as they are; only QUOTE_DOCUMENT,
            // INVOICE_DOCUMENT and TRAVEL_INVOICE clear those.
            HABITATION_DOCUMENTS -> {
                request.factureAchatGroupId = null
                request.photoGroupId = null
            }

            DEATH_CERTIFICATE -> request.deathCertificateGroupId = null

            MEDICAL_CERTIFICATE -> request.medicalReportGroupId = null

            TRAVEL_INVOICE -> request.factureGroupId = null

            EXPENSES -> request.paymentProofGroupId = null
        }
        return request
    }
}
