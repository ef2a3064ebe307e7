package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.advisors.AdvisorsRepository
import app.claims2.ClaimsSuccess

class LoadingStateViewModel(val advisorsRepository: AdvisorsRepository) : ViewModel() {

    /**
     * Typed Any so it can hold the initial empty ClaimsSuccess and whatever getAdvisors returns.
     */
    val items = MutableStateFlow<Any>(ClaimsSuccess(emptyList()))
    val isLoading = MutableStateFlow(true)

    fun reload() {
        viewModelScope.launch {
            // Set again so every reload shows loading.
            isLoading.emit(true)
            items.emit(advisorsRepository.getAdvisors())
            isLoading.emit(false)
        }
    }
}
