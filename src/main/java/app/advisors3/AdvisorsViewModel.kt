/*
 * Keeps the advisors screen state in three MutableStateFlows and fills them by collecting the
 * repository's advisor flow through an AdvisorsCollector in STATE mode. Loading starts on
 * construction, and clearError resets errorState to null.
 */
package app.advisors3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorListLambda
import app.advisors.AdvisorsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class AdvisorsViewModel<T : Any>(private val repository: AdvisorsRepository<T>) : ViewModel() {
    val advisorsState: MutableStateFlow<AdvisorsState> = MutableStateFlow(AdvisorsSuccess<T>(emptyList()))
    /**
     * Starts true because init calls load at once, before any event arrives.
     */
    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val errorState: MutableStateFlow<Any?> = MutableStateFlow(null)

    init {
        load()
    }

    @Suppress("OPT_IN_USAGE")
    fun load() {
        viewModelScope.launch {
            with(repository) {
                // flowOn moves the upstream work onto the client's defaultDispatcher, while
                // collection and state updates stay in viewModelScope's context.
                flow(AdvisorListLambda(client))
                    .flowOn(client.defaultDispatcher)
                    .collect(AdvisorsCollector(this@AdvisorsViewModel, AdvisorsCollector.Kind.STATE))
            }
        }
    }

    fun clearError() {
        viewModelScope.launch {
            errorState.emit(null)
        }
    }
}
