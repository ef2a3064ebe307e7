package synomex

import app.claim.flow.DoneSignal
import app.claim.flow.ErrorRoute
import app.claim.flow.ExceptionRoute
import app.claim.flow.ExceptionSignal
import app.claim.flow.LoadingRoute
import app.claim.flow.LoadingSignal
import app.claim.flow.StartRoute
import app.client.AdvisorsEvent
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.session.Session
import account.Profile as User
import claim.model.ClaimRequestResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [AdvisorsEvent]s and forwards them to the state and event flows of [ClaimViewModel].
 *
 * Built with a [CoroutineScope], it handles the result of a claim request load;
 * otherwise it stores the received user and emits a matching signal.
 */
class EventCollector private constructor(claimViewModel: ClaimViewModel, private val kind: Int) : FlowCollector<AdvisorsEvent<*>> {

    /**
     * Set by each secondary constructor, because the primary one does not store claimViewModel.
     */
    private lateinit var viewModel: ClaimViewModel

    constructor(claimViewModel: ClaimViewModel) : this(claimViewModel, 0) {
        viewModel = claimViewModel
    }

    /**
     * The scope only selects kind 1, the claim request handling; it is not kept.
     */
    constructor(claimViewModel: ClaimViewModel, @Suppress("UNUSED_PARAMETER") coroutineScope: CoroutineScope) :
        this(claimViewModel, 1) {
            viewModel = claimViewModel
        }

    override suspend fun emit(value: AdvisorsEvent<*>) {
        when (kind) {
            1 -> {
                // Process the specific claim request response
                when (value) {
                    is ErrorException -> viewModel.screenState.emit(ExceptionRoute)
                    is ErrorEvent -> viewModel.screenState.emit(ErrorRoute)
                    is LoadingState -> viewModel.screenState.emit(LoadingRoute)
                    is SuccessEvent -> {
                        // A SuccessEvent without a payload is treated as a failed load and leads
                        // to ErrorRoute.
                        val claimRequestResponse = value.value as ClaimRequestResponse?

                        if (claimRequestResponse != null) {
                            // The request is stored before StartRoute is emitted, so the start
                            // screen reads the loaded request.
                            viewModel.setRequest(claimRequestResponse.value)
                            viewModel.screenState.emit(StartRoute)
                        } else {
                            viewModel.screenState.emit(ErrorRoute)
                        }
                    }
                }
            }
            else -> {
                // Keep the received user globally and in the view model
                val user = value.value as User?
                Session.user = user
                // Session.user is set first, so it already holds the new user when userFlow
                // collectors run.
                viewModel.userFlow.emit(user)

                // Map API events to signals
                val route = when (value) {
                    is ErrorException -> ExceptionSignal
                    is ErrorEvent -> DoneSignal
                    is LoadingState -> LoadingSignal
                    is SuccessEvent -> DoneSignal
                }

                viewModel.apply {
                    events.emit(route)
                }
            }
        }
    }
}
