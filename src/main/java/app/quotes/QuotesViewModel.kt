/*
 * Holds the quotes screen state, which starts as an empty Success with isLoading true. loadQuotes,
 * also run from init, launches a viewModelScope coroutine that collects repository.quotes() into
 * state and isLoading. The results are mapped to Success holding only the Estimate items.
 */
package app.quotes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import app.client.collectInto
import estimate.Estimate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class QuotesViewModel(private val repository: AdvisorsRepository) : ViewModel() {
    val state = MutableStateFlow<QuotesState>(
        app.quotes.Success(emptyList()))
    val isLoading = MutableStateFlow(true)

    init {
        loadQuotes()
    }

    fun loadQuotes() {
        viewModelScope.launch {
            repository.quotes().collectInto(state, isLoading, QuotesFailed, QuotesError) { Success(it.filterIsInstance<Estimate>()) }
        }
    }
}
