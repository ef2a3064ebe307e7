package news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import app.task2.CoroutineTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HomeViewModel: ViewModel {

    private val repository: AdvisorsRepository

    private val _state = MutableStateFlow<ProfileUiState>(ProfileSerializer.initialState)

    constructor(
        repository: AdvisorsRepository,
    ) : super() {
        // Assigned before loadInitial, because the launched task receives this view model and
        // viewModelScope may start it before the constructor returns.
        this.repository = repository
        this.loadInitial()
    }

    private fun loadInitial() {
        viewModelScope.launch(block = CoroutineTask(this@HomeViewModel, null, 3))
    }

}
