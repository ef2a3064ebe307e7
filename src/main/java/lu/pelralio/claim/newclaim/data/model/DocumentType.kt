/*
 * Document categories that can be attached to a claim. Each is tied to a title string resource and
 * to the ClaimRequest group-id field under which its uploads are stored.
 */
package lu.pelralio.claim.newclaim.data.model

import java.util.UUID

import androidx.annotation.StringRes

import claim.model.ClaimRequest

import lu.pelralio.localmarket.R

enum class DocumentType(@StringRes val titleId: Int) {
    QUOTE(R.string.claim_vehicle_add_repair_quote_title),
    INVOICE(R.string.claim_vehicle_add_invoice_title),
    AMICABLE_REPORT(R.string.claim_vehicle_add_amicable_report),
    TRIAL(R.string.claim_vehicle_add_police_report),
    VEHICLE(R.string.claim_vehicle_add_damage_pictures),
    DEVICE_DAMAGE(R.string.claim_add_damage_home_photos),
    DEVICE_INVOICE(R.string.claim_document_add_invoice),
    MEDICAL_CERTIFICATE(R.string.claim_travel_medical_certificate_title),
    DEATH_CERTIFICATE(R.string.claim_travel_death_certificate_title),
    TRAVEL_INVOICE(R.string.claim_travel_invoices_title),
    EXPENSES(R.string.claim_travel_expense_proof_title);

    /**
     * Returns the stored group id for this category, or a fresh random UUID when that field is
     * null. The new UUID is not written back, so two calls on an unset field give different
     * values. VEHICLE and DEVICE_DAMAGE share photoGroupId, and INVOICE and TRAVEL_INVOICE share
     * factureGroupId.
     */
    fun uuid(request: ClaimRequest) = when (this) {
        QUOTE -> request.devisGroupId
        INVOICE -> request.factureGroupId
        AMICABLE_REPORT -> request.constatGroupId
        TRIAL -> request.procesVerbalGroupId
        VEHICLE -> request.photoGroupId
        DEVICE_DAMAGE -> request.photoGroupId
        DEVICE_INVOICE -> request.factureAchatGroupId
        MEDICAL_CERTIFICATE -> request.medicalReportGroupId
        DEATH_CERTIFICATE -> request.deathCertificateGroupId
        TRAVEL_INVOICE -> request.factureGroupId
        EXPENSES -> request.paymentProofGroupId
    } ?: UUID.randomUUID().toString()
}
