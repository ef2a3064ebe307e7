package contractstate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.advisors.AdvisorsRepository
import app.dispatch.StatefulSuspendLambda

import mj.i0_2

import flow.collect.b1
import flow.collect.t0_2

class ContractsViewModel(val contractRepository: AdvisorsRepository) : ViewModel() {

    /**
     * Starts from an empty contract list with loading set to true, before the init block launches
     * loading.
     */
    val contractsState: b1 = t0_2.b(SuccessResult(listOf()))
    val loadingState: b1 = t0_2.b(true)

    init {
        // Starts loading the contracts in the view model scope
        i0_2.p(viewModelScope, null, null, StatefulSuspendLambda(this, null, 24), 3)
    }

}
