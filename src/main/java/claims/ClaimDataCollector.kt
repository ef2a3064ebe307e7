/*
 * Acts as a FlowCollector that maps each emitted request event onto one of three state holders of
 * the ClaimViewModel, chosen once by kind. Every emission replaces that holder's value:
 * SuccessEvent gives a success state built from its data, ErrorEvent gives Failed, ErrorException
 * gives Error, and anything else gives Loading.
 */
package claims

import app.claim.ClaimDetails
import app.claim.ClaimStep
import app.claims.ui.DocumentsSuccess
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.serializers.ExpectedDocument
import kotlinx.coroutines.flow.FlowCollector
import states.ClaimState
import states.DocumentsState
import states.StepsState

/** Puts the events of one claim request into [viewModel]'s state: kind 0 documents, 1 steps, 2 the claim. */
class ClaimDataCollector(private val viewModel: ClaimViewModel, private val kind: Int) : FlowCollector<Any?> {

    /**
     * The casts of value.data are unchecked, so the element type is taken on trust from kind and
     * not verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Every kind other than 0 and 1, not only 2, updates claimState.
        when (kind) {
            // A null document list becomes an empty one, so DocumentsSuccess never holds null.
            0 -> viewModel.documentsState.value = when (value) {
                is SuccessEvent<*> -> DocumentsSuccess((value.data as List<ExpectedDocument>?).orEmpty())
                is ErrorEvent -> DocumentsState.Failed
                is ErrorException -> DocumentsState.Error
                else -> DocumentsState.Loading
            }
            1 -> viewModel.stepsState.value = when (value) {
                is SuccessEvent<*> -> StepsState.Success((value.data as List<ClaimStep>?).orEmpty())
                is ErrorEvent -> StepsState.Failed
                is ErrorException -> StepsState.Error
                else -> StepsState.Loading
            }
            else -> viewModel.claimState.value = when (value) {
                is SuccessEvent<*> -> (value.data as ClaimDetails?)?.let { ClaimState.Success(it) } ?: ClaimState.Error
                is ErrorEvent -> ClaimState.Failed
                is ErrorException -> ClaimState.Error
                else -> ClaimState.Loading
            }
        }
    }
}
