package app.identity

import account.Profile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import app.cache.ProfileCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import request.AddressRequest
import request.BankAccountRequest

/**
 * The profile screens' view model: [events] holds the profile's load state, [state] the state of
 * the last save (address or bank account); EventCollector fills both.
 */
class ProfileViewModel(@JvmField val repository: AdvisorsRepository) : ViewModel() {

    @JvmField
    val events = MutableStateFlow<ProfileLoadState>(ProfileLoadState.Loading)

    @JvmField
    val state = MutableStateFlow<ProfileSaveState?>(null)

    init {
        load()
    }

    /** Shows the cached profile, or loads it when none is cached. */
    fun load() {
        viewModelScope.launch {
            val cached = ProfileCache.profile
            if (cached != null) events.value = ProfileLoadState.Loaded(cached)
            else repository.load().collect(EventCollector(this@ProfileViewModel, 0))
        }
    }

    fun updateAddress(request: AddressRequest) {
        viewModelScope.launch { repository.updateAddress(request).collect(EventCollector(this@ProfileViewModel, 1)) }
    }

    fun updateBankAccount(request: BankAccountRequest) {
        viewModelScope.launch { repository.updateBankAccount(request).collect(EventCollector(this@ProfileViewModel, 1)) }
    }
}

sealed interface ProfileLoadState {
    object Loading : ProfileLoadState
    object NoConnection : ProfileLoadState
    object Error : ProfileLoadState
    data class Loaded(val profile: Profile?) : ProfileLoadState
}

sealed interface ProfileSaveState {
    object Saving : ProfileSaveState
    object NoConnection : ProfileSaveState
    object Error : ProfileSaveState
    object Saved : ProfileSaveState
}
