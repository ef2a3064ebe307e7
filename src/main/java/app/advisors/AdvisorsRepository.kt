package app.advisors

import account.SignupRequest
import app.advisors2.AdvisorListFetcher
import app.agency.Advisor
import app.claims.ClaimRequestLambda
import app.claims.CreateClaimInteractionCollector
import app.claim.CreateClaimInteractionRequest
import app.claims.ClaimsFetchLambda
import app.client.SuccessEvent
import app.client.AdvisorsEvent
import app.claims.RemoveDocumentFlow
import app.claims.UploadDocumentFlow
import app.contracts.BankAccount
import app.contracts.ContractDetailsCollector
import app.contracts.ContractDetailsFetcher
import app.contracts.ContractDetailsFetcher3
import app.contracts.ContractDetailsFlow
import app.contracts.VehicleContractFlow
import app.contracts.fetchContractDetails
import contractmodel.ContractType
import contractmodel.PropertyType
import contractmodel.Savings
import contractmodel.Vehicle
import lu.pelralio.domain.entities.contract.FamilySubType
import app.claims.expectedDocumentsFlow
import app.models.MibeTraRequest
import app.onboarding.OnboardingCompletion
import app.signup.SignupRequestFlow
import app.client.ClientContext
import app.dashboard.model.NewsItemId
import app.dashboard2.HomeFlowProducer
import app.dashboard2.acknowledgeNotification
import app.dashboard2.notificationFetchFlow
import contracts.fetch.EstimateFetchLambda
import app.profile.ProfileFetcher
import app.remote.ClaimDetailsLoader
import app.remote.claimSteps
import contracts.fetch.ContractsFetchFlow
import documents.documentFetchFlow
import documents.fetchPendingSignatures
import documents.fetchDocumentFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOn
import address.fetch.AddressFetchLambda
import address.fetch.BankAccountFetchCoroutine
import address.fetch.PreferenceFetchLambda
import request.AddressRequest
import request.BankAccountRequest
import request.PreferenceRequest

/**
 * The API repository the view models call: each member is a cold flow of the events of one
 * request, run on the context's dispatcher.
 */
class AdvisorsRepository(val clientContext: ClientContext) {

    /** The signed-in user's profile. */
    fun load(): Flow<Any> = flow { ProfileFetcher(clientContext).fetch(this) }.flowOn(clientContext.defaultDispatcher)

    /** The user's contracts. */
    fun contracts(): Flow<Any> = flow { ContractsFetchFlow(clientContext)(this) }.flowOn(clientContext.defaultDispatcher)

    /** The user's advisors. */
    fun advisors(): Flow<Any?> = flow { with(AdvisorListFetcher(clientContext)) { fetch() } }.flowOn(clientContext.defaultDispatcher)

    /** Sends the user's request to be contacted by an advisor. */
    fun contact(request: MibeTraRequest): Flow<Any> = flow { with(ContactSubmitter(clientContext, request)) { submit() } }.flowOn(clientContext.defaultDispatcher)

    /** The user's documents. */
    fun documents(): Flow<Any?> = documentFetchFlow(clientContext).flowOn(clientContext.defaultDispatcher)

    /** The documents waiting for the user's signature. */
    fun pendingSignatures(): Flow<Any> = flow { clientContext.fetchPendingSignatures(this) }.flowOn(clientContext.defaultDispatcher)

    /** The file of the document with this id. */
    fun documentFile(documentId: String, isClaim: Boolean): Flow<Any> = flow { clientContext.fetchDocumentFile(documentId, isClaim, this) }.flowOn(clientContext.defaultDispatcher)

    /** The user's claims. */
    fun claims(): Flow<Any?> = flow { ClaimsFetchLambda(clientContext).invoke(this) }.flowOn(clientContext.defaultDispatcher)

    /** The claim with this number. */
    fun claim(claimNumber: String): Flow<Any?> = flow { ClaimDetailsLoader(clientContext, claimNumber).load(this) }.flowOn(clientContext.defaultDispatcher)

    /** The follow-up steps of the claim with this number. */
    fun claimSteps(claimNumber: String): Flow<Any?> = flow { claimSteps(clientContext, claimNumber) }.flowOn(clientContext.defaultDispatcher)

    /** The documents still expected for the claim with this id. */
    fun claimDocuments(claimId: Long): Flow<Any?> = expectedDocumentsFlow(clientContext, claimId.toString()).flowOn(clientContext.defaultDispatcher)

    /** The dashboard: the user's contracts, claims, advisors and quotes. */
    fun homepage(): Flow<Any?> = flow { HomeFlowProducer(clientContext).produce(this) }.flowOn(clientContext.defaultDispatcher)

    /** The quotes the user was sent. */
    fun quotes(): Flow<Any?> = EstimateFetchLambda(clientContext).fetch().flowOn(clientContext.defaultDispatcher)

    /** The user's notifications. */
    fun notifications(): Flow<Any> = notificationFetchFlow(clientContext).flowOn(clientContext.defaultDispatcher)

    /** Marks these notifications seen. */
    fun acknowledge(ids: List<NewsItemId>): Flow<Any> = flow { emitAll(clientContext.acknowledgeNotification(ids)) }.flowOn(clientContext.defaultDispatcher)
    /**
     * The details of the contract with this id, from its type's endpoint: vehicle, home,
     * civil-liability, travel, other, besafe or life.
     */
    fun contractDetails(contractType: ContractType, contractId: Long): Flow<Any?> = flow<Any?> {
        val kind = contractKind(contractType)
        val path = "/mobile/contracts/$kind/$contractId"
        when (kind) {
            "vehicle" -> VehicleContractFlow(clientContext, path)
            "home" -> ContractDetailsCollector(clientContext, path)(this)
            "civil-liability" -> emitAll(fetchContractDetails(clientContext, path))
            "travel" -> ContractDetailsFetcher3(clientContext, path)(this)
            "besafe" -> emitAll(ContractDetailsFetcher(clientContext, path)())
            "life" -> ContractDetailsFlow(clientContext, path)(this)
            else -> BankAccount(clientContext, path).collect(this)
        }
    }.flowOn(clientContext.defaultDispatcher)

    private fun contractKind(contractType: ContractType): String = when (contractType) {
        is Vehicle -> "vehicle"
        is PropertyType -> "home"
        is Savings -> "life"
        else -> when (contractType.subContractType) {
            FamilySubType.CIVIL_LIABILITY -> "civil-liability"
            FamilySubType.TRAVEL -> "travel"
            FamilySubType.BE_SAFE -> "besafe"
            else -> "other"
        }
    }

    /** The advisor with this id, once the advisors have loaded (null when none has it). */
    fun advisor(advisorId: Long): Flow<Advisor?> = advisors().filterIsInstance<SuccessEvent<*>>()
        .map { event -> (event.data as List<*>?).orEmpty().filterIsInstance<Advisor>().firstOrNull { it.advisorId == advisorId } }

    /** Saves the user's address; the server answers with the updated profile. */
    fun updateAddress(request: AddressRequest): Flow<Any> = flow { AddressFetchLambda(clientContext, request).invoke(this) }.flowOn(clientContext.defaultDispatcher)

    /** Saves the user's bank account; the server answers with the updated profile. */
    fun updateBankAccount(request: BankAccountRequest): Flow<Any> = flow { BankAccountFetchCoroutine(clientContext, request)(this) }.flowOn(clientContext.defaultDispatcher)

    /** Saves the user's preferences (paperless, marketing, e-mail); the server answers with the updated profile. */
    fun updatePreference(request: PreferenceRequest): Flow<Any> = flow { PreferenceFetchLambda(clientContext, request)(this) }.flowOn(clientContext.defaultDispatcher)

    /** Registers a customer from the sign-up form. */
    fun signUp(request: SignupRequest): Flow<Any> = flow { SignupRequestFlow(clientContext, request) }.flowOn(clientContext.defaultDispatcher)

    /** Marks the signed-in user's onboarding as done. */
    fun completeOnboarding(): Flow<Any> = flow { OnboardingCompletion(clientContext).complete(this) }.flowOn(clientContext.defaultDispatcher)

    /** The new-claim draft with this id. */
    fun loadClaimRequest(claimRequestId: Long): Flow<Any?> = flow { ClaimRequestLambda(clientContext, "/claims/load-claim-request/$claimRequestId").run(this) }.flowOn(clientContext.defaultDispatcher)

    /** Sends a task with files to the claim's handlers. */
    fun createClaimInteraction(request: CreateClaimInteractionRequest): Flow<Any?> = flow { with(CreateClaimInteractionCollector(clientContext, request)) { collect() } }.flowOn(clientContext.defaultDispatcher)

    /** Sends a new claim's file into its group; success carries the file's id (FileResponse). */
    fun uploadDocument(fileName: String, fileGroupId: String, contentType: String, bytes: ByteArray): Flow<Any?> = flow { UploadDocumentFlow(clientContext, fileName, fileGroupId, contentType, bytes)(this) }.flowOn(clientContext.defaultDispatcher)

    /** Removes a file (an expected document or a new claim's file) by its id. */
    fun removeDocument(documentId: Int): Flow<AdvisorsEvent<*>> = flow<Any> { RemoveDocumentFlow(clientContext, documentId)(this) }.filterIsInstance<AdvisorsEvent<*>>().flowOn(clientContext.defaultDispatcher)
}
