package news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import app.dashboard2.EstimateQuotesFlow
import app.dashboard2.HomeFlowProducer
import app.dashboard2.PendingDocumentsFetcher
import app.ui3.DashboardData
import app.ui3.LoadingState
import common.FontWeightItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * Both loads read repository.clientContext for their sources and their dispatcher; nothing in this
 * class writes either state flow.
 */
class NewsViewModel(
    private val repository: AdvisorsRepository
) : ViewModel() {

    /**
     * Starts as a loading state around an empty DashboardData, so collectors have a value before
     * any load finishes.
     */
    private val _newsState = MutableStateFlow<DashboardData>(LoadingState<DashboardData>(DashboardData()))
    private val _isRefreshing = MutableStateFlow<Boolean>(false)

    // Pairs up both sources and hands every pair to the collector.
    private suspend fun loadNews() {
        // zip pairs the n-th value of each source and ends when either source completes; both
        // sources run on the repository dispatcher.
        flow(
            EstimateQuotesFlow(repository.clientContext, null)
        ).flowOn(repository.clientContext.dispatcher).zip(
            flow(
                HomeFlowProducer(repository.clientContext, null)
            ).flowOn(repository.clientContext.dispatcher),
            FontWeightItem(3, null, 1)
        ).collect(TimeoutConfig(this@NewsViewModel, 0))
    }

    private suspend fun collectNews() {
        flow(
            PendingDocumentsFetcher(repository.clientContext, null)
        ).flowOn(repository.clientContext.dispatcher).collect(TimeoutConfig(this@NewsViewModel, 1))
    }

    public fun refresh() {
        viewModelScope.launch {
            // Two child coroutines let both loads run at once; as children of one plain launch, a
            // failure in either cancels the other.
            launch { loadNews() }
            launch { collectNews() }
        }
    }

}
