package contracts.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class ContractFlowViewModel(val advisorId: Long, val source: AdvisorsRepository) : ViewModel() {
    /**
     * The contract's advisor. Loading stays alive for 5000 ms after the last collector leaves, so
     * short gaps do not restart it. The state is null until the first emission.
     */
    val uiState =
        flow {
            // advisor is called only once the shared flow starts.
            emitAll(source.advisor(advisorId))
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),  // approx 5 seconds
                initialValue = null,
            )
}
