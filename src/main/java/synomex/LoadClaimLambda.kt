package synomex

import app.claim.flow.LoadingRoute
import kotlinx.coroutines.CoroutineScope

/**
 * Creates the coroutine body that shows the loading state, requests the claim request
 * with [claimId] and hands every result to an [EventCollector].
 */
fun loadClaimLambda(viewModel: ClaimViewModel, claimId: Long): suspend CoroutineScope.() -> Unit = {
    viewModel.screenState.emit(LoadingRoute)
    val flow = viewModel.api.client.request("/claims/load-claim-request/$claimId")
    flow.collect(EventCollector(viewModel, this))
}
