/*
 * Keeps two observable states for a screen and starts a task in the view model's scope on creation
 * and on each refresh.
 */
package app.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import app.ui.SuspendTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RiskViewModel(
        val sourceFlow: AdvisorsRepository,
        val targetFlow: AdvisorsRepository,
    ) : ViewModel() {
    val uiState = MutableStateFlow<UiState<*>>(UiState.Loading)

    val uiState2 = MutableStateFlow<String?>(null)

    fun refresh() {
        // Each call starts a new task and does not cancel earlier ones, which keep running until
        // the scope is cleared.
        viewModelScope.launch(block = SuspendTask(this, null, 2))
    }

    init { refresh() }
}
