package contracts.viewmodel

import androidx.lifecycle.ViewModel
import app.contracts.ModelHolder
import contractmodel.ContractType
import kotlinx.coroutines.flow.MutableStateFlow
import uistate.CardState

class ContractUiViewModel(
    val timeoutMs: Long,
    val contractSource: ContractType,
    val dataSource: ModelHolder,
) : ViewModel() {
    /**
     * Every instance starts in Loading. Nothing in this class changes it.
     */
    val uiState = MutableStateFlow<CardState>(
        CardState.Loading,
    )
}
