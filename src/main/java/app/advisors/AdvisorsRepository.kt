package app.advisors

import app.advisors2.AdvisorListFetcher
import app.claims.ClaimRequestLambda
import app.claims.ClaimsFetchLambda
import app.claims.expectedDocumentsFlow
import app.models.MibeTraRequest
import app.client.ClientContext
import app.profile.ProfileFetcher
import app.remote.ClaimDetailsLoader
import app.remote.claimSteps
import contracts.fetch.ContractsFetchFlow
import documents.documentFetchFlow
import documents.fetchPendingSignatures
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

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

    /** The user's claims. */
    fun claims(): Flow<Any?> = flow { ClaimsFetchLambda(clientContext).invoke(this) }.flowOn(clientContext.defaultDispatcher)

    /** The claim with this number. */
    fun claim(claimNumber: String): Flow<Any?> = flow { ClaimDetailsLoader(clientContext, claimNumber).load(this) }.flowOn(clientContext.defaultDispatcher)

    /** The follow-up steps of the claim with this number. */
    fun claimSteps(claimNumber: String): Flow<Any?> = flow { claimSteps(clientContext, claimNumber) }.flowOn(clientContext.defaultDispatcher)

    /** The documents still expected for the claim with this id. */
    fun claimDocuments(claimId: Long): Flow<Any?> = expectedDocumentsFlow(clientContext, claimId.toString()).flowOn(clientContext.defaultDispatcher)

    /** The new-claim draft with this id. */
    fun loadClaimRequest(claimRequestId: Long): Flow<Any?> = flow { ClaimRequestLambda(clientContext, "/claims/load-claim-request/$claimRequestId").run(this) }.flowOn(clientContext.defaultDispatcher)
}
