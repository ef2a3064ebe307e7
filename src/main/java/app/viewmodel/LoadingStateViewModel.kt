/*
 * reload launches a viewModelScope coroutine that passes items, isLoading and the failure values
 * ClaimsFailed and ClaimsError to collectInto, mapping successful results to ClaimsSuccess.
 */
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
import app.client.collectInto

class LoadingStateViewModel(val advisorsRepository: AdvisorsRepository) : ViewModel() {

    /**
     * Typed Any so it can hold the initial empty ClaimsSuccess and the failure states.
     */
    val items = MutableStateFlow<Any>(ClaimsSuccess(emptyList()))
    /**
     * True before any reload runs.
     */
    val isLoading = MutableStateFlow(true)

    fun reload() {
        viewModelScope.launch {
            // filterIsInstance drops every element that is not a Claim.
            advisorsRepository.claims().collectInto(items, isLoading, ClaimsFailed, ClaimsError) { claims ->
                ClaimsSuccess(claims.filterIsInstance<Claim>())
            }
        }
    }
}
