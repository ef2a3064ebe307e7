package app.advisors

import app.claims.ClaimsFetchLambda
import app.claims.expectedDocumentsFlow
import app.client.ClientContext
import app.profile.ProfileFetcher
import app.remote.ClaimDetailsLoader
import app.remote.claimSteps
import contracts.fetch.ContractsFetchFlow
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

    /** The user's claims. */
    fun claims(): Flow<Any?> = flow { ClaimsFetchLambda(clientContext).invoke(this) }.flowOn(clientContext.defaultDispatcher)

    /** The claim with this number. */
    fun claim(claimNumber: String): Flow<Any?> = flow { ClaimDetailsLoader(clientContext, claimNumber).load(this) }.flowOn(clientContext.defaultDispatcher)

    /** The follow-up steps of the claim with this number. */
    fun claimSteps(claimNumber: String): Flow<Any?> = flow { claimSteps(clientContext, claimNumber) }.flowOn(clientContext.defaultDispatcher)

    /** The documents still expected for the claim with this id. */
    fun claimDocuments(claimId: Long): Flow<Any?> = expectedDocumentsFlow(clientContext, claimId.toString()).flowOn(clientContext.defaultDispatcher)
}
