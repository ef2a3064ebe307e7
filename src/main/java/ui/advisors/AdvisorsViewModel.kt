package ui.advisors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import app.agency.Advisor
import app.models.MibeTraRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import app.client.LoadingState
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

    /**
     * The last contact request's outcome: its SuccessEvent, ErrorEvent (no connection) or
     * ErrorException; null before one is sent and once cleared.
     */
    val errorState = MutableStateFlow<Any?>(null)

    /** Sends a contact request to an advisor; isLoading holds while it is sent. */
    fun contact(request: MibeTraRequest) {
        viewModelScope.launch {
            advisorsRepository.contact(request).collect { event ->
                isLoading.value = event is LoadingState
                if (event !is LoadingState) errorState.value = event
            }
        }
    }

    fun clearError() {
        errorState.value = null
    }
}
