/*
 * Exposes dashboard state built from the homepage and quote sources, plus a flag saying whether
 * any signatures are pending. Nothing loads until refresh is called. refresh starts two sibling
 * coroutines in viewModelScope: one zips quotes with the homepage and maps each pair onto a
 * DashboardUiState, and the other watches pending signatures. Callers observe uiState and
 * hasNotifications, read-only views over private MutableStateFlows.
 */
package news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import app.agency.Advisor
import app.claim.Claim
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.SuccessEvent
import app.dashboard.GetHomeResponse
import app.ui3.DashboardData
import app.ui3.DashboardUiState
import app.ui3.DashboardUiStateError
import app.ui3.DashboardUiStateLoading
import app.ui3.DashboardUiStateNoConnection
import app.ui3.DashboardUiStateSuccess
import contractmodel.Contract
import estimate.Estimate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * Both loads read repository.clientContext for their sources and their dispatcher; uiState follows
 * the homepage (with the quotes), hasNotifications says whether documents wait for a signature.
 */
class NewsViewModel(
    private val repository: AdvisorsRepository
) : ViewModel() {

    private val _newsState = MutableStateFlow<DashboardUiState>(DashboardUiStateLoading(DashboardData()))
    private val _isRefreshing = MutableStateFlow<Boolean>(false)
    private val _hasNotifications = MutableStateFlow(false)

    val uiState: StateFlow<DashboardUiState> get() = _newsState
    val hasNotifications: StateFlow<Boolean> get() = _hasNotifications

    // Pairs up both sources and hands every pair to the collector.
    private suspend fun loadNews() {
        // zip emits only once both flows have emitted, matching them by position, and stops when
        // either completes. The homepage event alone picks the state; a quotes event that is not a
        // success just leaves the quote list empty.
        repository.quotes().zip(repository.homepage()) { quotes, home -> quotes to home }.collect { (quotes, home) ->
            _newsState.value = when (home) {
                is SuccessEvent<*> -> {
                    // A success whose data is not a GetHomeResponse throws ClassCastException
                    // here.
                    val data = home.data as GetHomeResponse
                    DashboardUiStateSuccess(
                        DashboardData(
                            contracts = data.contracts.orEmpty().filterIsInstance<Contract>(),
                            claims = data.claims.orEmpty().filterIsInstance<Claim>(),
                            advisors = data.advisors.orEmpty().filterIsInstance<Advisor>(),
                            quotes = ((quotes as? SuccessEvent<*>)?.data as List<*>?).orEmpty().filterIsInstance<Estimate>(),
                        )
                    )
                }
                is ErrorEvent -> DashboardUiStateNoConnection
                is ErrorException -> DashboardUiStateError
                // Loading keeps the data shown so far under the loading state.
                else -> DashboardUiStateLoading((_newsState.value as? DashboardUiStateSuccess)?.data ?: DashboardData())
            }
        }
    }

    /**
     * Only success events change the flag: a non-empty list sets it true and an empty or null list
     * sets it false. Errors and loading leave the last value in place.
     */
    private suspend fun collectNews() {
        repository.pendingSignatures().collect { event ->
            if (event is SuccessEvent<*>) _hasNotifications.value = (event.data as List<*>?).orEmpty().isNotEmpty()
        }
    }

    public fun refresh() {
        viewModelScope.launch {
            // The two loads run concurrently as children of one coroutine, so a slow homepage does
            // not delay the signature flag.
            launch { loadNews() }
            launch { collectNews() }
        }
    }

}
