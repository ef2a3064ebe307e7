/*
 * Turns each AdvisorsEvent collected from a flow into updates of a view model's shared
 * MutableStateFlows. The Kind given at construction picks the target: ERROR writes error markers
 * into errorState, and STATE writes list or status values into advisorsState. In both modes
 * loadingState becomes true on a loading event and false on every other handled event.
 */
package app.advisors3

import app.client.AdvisorsEvent
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState as LoadingEvent
import app.client.SuccessEvent
import kotlinx.coroutines.flow.FlowCollector

class AdvisorsCollector<T : Any>(
    private val viewModel: AdvisorsViewModel<T>,
    private val kind: Kind
) : FlowCollector<AdvisorsEvent<T>> {

    // ERROR reports events into the error flow, STATE into the advisors flow
    enum class Kind { ERROR, STATE }

    /**
     * Runs once per collected value, in flow order, so the last event received decides the final
     * values of the flows.
     */
    override suspend fun emit(value: AdvisorsEvent<T>) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: AdvisorsEvent<T>) {
        when (kind) {
            Kind.ERROR -> when (event) {
                is SuccessEvent<T> -> {
                    viewModel.loadingState.emit(false)
                    viewModel.errorState.emit(IdleState)
                }
                is LoadingEvent -> viewModel.loadingState.emit(true)
                is ErrorEvent -> {
                    viewModel.loadingState.emit(false)
                    viewModel.errorState.emit(ErrorState)
                }
                is ErrorException -> {
                    viewModel.loadingState.emit(false)
                    viewModel.errorState.emit(ClearErrorState)
                }
            }
            Kind.STATE -> when (event) {
                is SuccessEvent<T> -> {
                    viewModel.loadingState.emit(false)
                    // A null advisors list becomes an empty list, so this branch never emits a
                    // null payload.
                    viewModel.advisorsState.emit(
                        AdvisorsSuccess(event.advisors ?: emptyList())
                    )
                }
                is LoadingEvent -> viewModel.loadingState.emit(true)
                is ErrorEvent -> {
                    viewModel.loadingState.emit(false)
                    // LoadingState here means this package's state type, because the client's
                    // LoadingState is imported only under the alias LoadingEvent.
                    viewModel.advisorsState.emit(LoadingState)
                }
                is ErrorException -> {
                    viewModel.loadingState.emit(false)
                    viewModel.advisorsState.emit(LoadedState)
                }
            }
        }
    }
}
