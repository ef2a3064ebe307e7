package synomex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.claim.flow.NoneState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.advisors.AdvisorsRepository

class ClaimStartViewModel(val api: AdvisorsRepository) : ViewModel() {

    val state = MutableStateFlow<Any>(NoneState)


    /**
     * Loading begins as soon as the view model is created, with state at NoneState.
     */
    init {
        startLoading()
    }


    fun startLoading() {
        viewModelScope.launch {
        }
    }


}
