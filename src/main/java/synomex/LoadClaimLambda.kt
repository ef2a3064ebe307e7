package synomex

import app.claim.flow.LoadingRoute
import app.client.AdvisorsEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Creates the coroutine body that shows the loading state, requests the claim request
 * with [claimId] and hands every result to an [EventCollector].
 */
fun loadClaimLambda(viewModel: ClaimViewModel, claimId: Long): suspend CoroutineScope.() -> Unit = {
    viewModel.screenState.emit(LoadingRoute)
    val flow = viewModel.repository.loadClaimRequest(claimId)
    val collector = EventCollector(viewModel, this)
    flow.collect { collector.emit(it as AdvisorsEvent<*>) }
}
