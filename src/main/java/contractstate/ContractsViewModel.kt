package contractstate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.advisors.AdvisorsRepository
import contractmodel.Contract
import kotlinx.coroutines.flow.MutableStateFlow
import app.client.collectInto
import kotlinx.coroutines.launch

class ContractsViewModel(val contractRepository: AdvisorsRepository) : ViewModel() {

    /**
     * Starts from an empty contract list with loading set to true, before the init block launches
     * loading.
     */
    val uiState: MutableStateFlow<ContractsState> = MutableStateFlow(SuccessResult(listOf()))
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(true)

    init {
        // Starts loading the contracts in the view model scope
        contracts()
    }

    /** Loads the contracts again; no connection and an error status each have their own state. */
    fun contracts() {
        viewModelScope.launch {
            contractRepository.contracts().collectInto(uiState, isLoading, ContractsNoConnection, ContractsError) {
                SuccessResult(it.filterIsInstance<Contract>())
            }
        }
    }

}
