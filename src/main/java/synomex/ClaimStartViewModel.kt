/*
 * Holds the start-of-claim screen state, which on creation loads the risks through RiskLoader on
 * the client context's default dispatcher and maps each event to a state value: a success gives
 * RiskListSuccess with the risks, an error event gives RiskListFailed and an exception gives
 * RiskListError.
 */
package synomex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.claim.Risk
import app.claim.flow.NoneState
import app.claim.flow.RiskListError
import app.claim.flow.RiskListFailed
import app.claim.flow.RiskListSuccess
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.SuccessEvent
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import risks.RiskLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.advisors.AdvisorsRepository

class ClaimStartViewModel(val api: AdvisorsRepository) : ViewModel() {

    /**
     * Starts as NoneState and is typed Any so it can hold any of the outcomes; every call of
     * startLoading overwrites it as events arrive.
     */
    val state = MutableStateFlow<Any>(NoneState)


    init {
        startLoading()
    }


    fun startLoading() {
        // Runs in viewModelScope, so the load is cancelled with the view model; a null success
        // payload becomes an empty list and elements that are not Risk are dropped.
        viewModelScope.launch {
            // The risks the user may declare a claim on; loading leaves the current state in place.
            flow { RiskLoader(api.clientContext).load(this) }.flowOn(api.clientContext.defaultDispatcher).collect { event ->
                when (event) {
                    is SuccessEvent<*> -> state.value = RiskListSuccess((event.data as List<*>?).orEmpty().filterIsInstance<Risk>())
                    is ErrorEvent -> state.value = RiskListFailed
                    is ErrorException -> state.value = RiskListError
                }
            }
        }
    }


}
