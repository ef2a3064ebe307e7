/*
 * Holds the contract details screen state and maps each event from the repository's detail stream
 * to a loading, loaded, empty or error state.
 */
package contracts.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import app.claim.ui.DetailsEmpty
import app.claim.ui.DetailsError
import app.claim.ui.DetailsLoaded
import app.claim.ui.DetailsLoading
import app.claim.ui.DetailsState
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.contract.details.SnapshotSource
import contractmodel.ContractType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ContractUiViewModel(
    val contractId: Long,
    val contractSource: ContractType,
    val dataSource: AdvisorsRepository,
) : ViewModel() {
    /**
     * Every instance starts in Loading; reload loads the contract's details from its type's
     * endpoint.
     */
    val uiState = MutableStateFlow<DetailsState>(
        DetailsLoading,
    )

    /** Loads the details again: an error status or no connection shows the error. */
    fun reload() {
        // The collection runs in viewModelScope, so it ends when the view model is cleared.
        viewModelScope.launch {
            // Each reload starts another collector without cancelling earlier ones, so several can
            // write uiState. A success with null data gives DetailsEmpty, and event types not
            // listed leave the state unchanged.
            dataSource.contractDetails(contractSource, contractId).collect { event ->
                when (event) {
                    is LoadingState -> uiState.value = DetailsLoading
                    is SuccessEvent<*> -> uiState.value = (event.data as SnapshotSource?)?.let { DetailsLoaded(it) } ?: DetailsEmpty
                    is ErrorEvent, is ErrorException -> uiState.value = DetailsError
                }
            }
        }
    }
}
