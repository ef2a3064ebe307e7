package ui.advisors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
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
        viewModelScope.launch {
            getAdvisors()
        }
    }
}
