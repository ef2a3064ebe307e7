package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.advisors.AdvisorsRepository
import app.claim.Claim
import app.claims2.ClaimsError
import app.claims2.ClaimsFailed
import app.claims2.ClaimsSuccess
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent

class LoadingStateViewModel(val advisorsRepository: AdvisorsRepository) : ViewModel() {

    /**
     * Typed Any so it can hold the initial empty ClaimsSuccess and the failure states.
     */
    val items = MutableStateFlow<Any>(ClaimsSuccess(emptyList()))
    val isLoading = MutableStateFlow(true)

    fun reload() {
        viewModelScope.launch {
            // Every event but loading ends the loading; no connection and an error status each have their own state.
            advisorsRepository.claims().collect { event ->
                when (event) {
                    is LoadingState -> isLoading.value = true
                    is SuccessEvent<*> -> items.value = ClaimsSuccess((event.data as List<*>?).orEmpty().filterIsInstance<Claim>())
                    is ErrorEvent -> items.value = ClaimsFailed
                    is ErrorException -> items.value = ClaimsError
                }
                if (event !is LoadingState) isLoading.value = false
            }
        }
    }
}
