/*
 * Steps through the fixed list of onboarding pages and reports when onboarding is complete.
 * pageState holds the index and page taken from OnBoardingPageState.entries. nextPage and
 * previousPage move that index one place, stopping at either end, and copy the new page into
 * currentPage. completeOnboarding collects the repository flow and writes Loading or Other into
 * uiState.
 */
package app.onboarding2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import app.client.LoadingState
import app.onboarding.state.Address2
import app.onboarding.state.PageState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lu.pelralio.onboarding.presentation.ui.OnBoardingPageState

class OnBoardingViewModel(val repository: AdvisorsRepository) : ViewModel() {

    var currentPage: OnBoardingPageState = OnBoardingPageState.entries.first()
    val pageCount = OnBoardingPageState.entries.size
    val uiState: MutableStateFlow<Address2> = MutableStateFlow(Address2.Empty)
    val pageState: MutableStateFlow<PageState> = MutableStateFlow(PageState(0, currentPage))

    fun nextPage() {
        // At the last entry nothing changes; with four entries, index 3 stays 3.
        if (pageState.value.index != OnBoardingPageState.entries.lastIndex) {
            pageState.update {
                val next = it.index.inc()
                val page = OnBoardingPageState.entries[next]
                // update may run this lambda more than once under contention, so currentPage ends
                // with the page from the run that was stored.
                currentPage = page
                PageState(next, page)
            }
        }
    }

    fun previousPage() {
        // At index 0 the call does nothing, so the page never goes below the first entry.
        if (pageState.value.index != 0) {
            pageState.update {
                val previous = it.index.dec()
                val page = OnBoardingPageState.entries[previous]
                currentPage = page
                PageState(previous, page)
            }
        }

    }

    /**
     * Tells the backend onboarding is done, then [onDone] moves on: after any answer, an error
     * included, as the last page leaves onboarding either way.
     */
    fun completeOnboarding(onDone: () -> Unit) {
        // The collection is bound to viewModelScope, so if the ViewModel is cleared first, onDone
        // is never called.
        viewModelScope.launch {
            repository.completeOnboarding().collect { event ->
                if (event is LoadingState) uiState.emit(Address2.Loading)
                else { uiState.emit(Address2.Other); onDone() }
            }
        }
    }

}
