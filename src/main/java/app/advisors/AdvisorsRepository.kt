package app.advisors

import app.client.ClientContext
import app.profile.ProfileFetcher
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
}
