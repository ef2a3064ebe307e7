package ui.advisors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import app.agency.Advisor
import app.models.MibeTraRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import app.client.collectInto
import kotlinx.coroutines.launch

@HiltViewModel
class AdvisorsViewModel @Inject constructor(private val advisorsRepository: AdvisorsRepository) : ViewModel() {
    /**
     * Starts as an empty success, so the empty text shows under the loading indicator until the
     * first load.
     */
    val advisors: MutableStateFlow<BankAccount> =
        MutableStateFlow(AdvisorsSuccess(emptyList()))
    val isLoading = MutableStateFlow(true)

    /**
     * Runs once per ViewModel instance, not again on recomposition.
     */
    init {
        getAdvisors()
    }

    /** Loads the advisors again; no connection and an error status each have their own state. */
    fun getAdvisors() {
        viewModelScope.launch {
            advisorsRepository.advisors().collectInto(advisors, isLoading, AdvisorsConnectionError, AdvisorsError) {
                AdvisorsSuccess(it.filterIsInstance<Advisor>())
            }
        }
    }

    /** Sends a contact request to an advisor. */
    fun contact(request: MibeTraRequest) {
        viewModelScope.launch { advisorsRepository.contact(request).collect() }
    }
}
