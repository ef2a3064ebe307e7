package lu.pelralio.more.paperless.presentation.ui

import account.Profile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import app.cache.ProfileCache
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import request.PreferenceRequest

/**
 * The paperless and newsletter pages: [uiState] holds the profile's load state; [updateState] is
 * PaperlessUpdating while the switch's choice is being sent.
 */
class PaperlessViewModel(private val repository: AdvisorsRepository) : ViewModel() {

    val uiState = MutableStateFlow<PaperlessUiState>(PaperlessUiState.Loading)
    val updateState = MutableStateFlow<Any?>(null)

    init {
        profile()
    }

    fun profile() {
        viewModelScope.launch { show(repository.load()) }
    }

    /** Posts the paperless preference; the server's updated profile is shown. */
    fun updatePaperless(enabled: Boolean) = updatePreference(PreferenceRequest(paperless = enabled))

    /** Posts the newsletter consent (marketingOptin) the same way. */
    fun updateMarketingOptin(enabled: Boolean) = updatePreference(PreferenceRequest(marketingOptin = enabled))

    private fun updatePreference(request: PreferenceRequest) {
        viewModelScope.launch {
            updateState.value = PaperlessUpdating
            show(repository.updatePreference(request))
            updateState.value = null
        }
    }

    private suspend fun show(events: Flow<Any>) {
        events.collect { event ->
            when (event) {
                is LoadingState -> if (uiState.value !is PaperlessUiState.Success) uiState.value = PaperlessUiState.Loading
                is SuccessEvent<*> -> (event.data as Profile?)?.let {
                    ProfileCache.profile = it
                    uiState.value = PaperlessUiState.Success(it)
                }
                is ErrorEvent -> uiState.value = PaperlessUiState.NoConnection
                is ErrorException -> uiState.value = PaperlessUiState.Error
            }
        }
    }
}

sealed interface PaperlessUiState {
    object NoConnection : PaperlessUiState
    object Error : PaperlessUiState
    object Loading : PaperlessUiState
    data class Success(val profile: Profile) : PaperlessUiState
}

/** The update state while a preference is being sent. */
object PaperlessUpdating
