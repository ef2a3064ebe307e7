/*
 * Loads the pending signatures as soon as the view model is created and turns each repository
 * event into a PendingDocumentsState for the screen to collect.
 */
package app.document.viewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.document.ui.PendingDocumentsError
import app.document.ui.PendingDocumentsFailed
import app.document.ui.PendingDocumentsLoading
import app.document.ui.PendingDocumentsState
import app.document.ui.PendingDocumentsSuccess
import app.serializers.PendingDocument
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The documents waiting for the user's signature, loaded at once. */
class PendingDocumentsViewModel(val repository: AdvisorsRepository) : ViewModel() {

    /**
     * Starts as loading, so the screen shows the indicator before the first event arrives.
     */
    val state: MutableStateFlow<PendingDocumentsState> = MutableStateFlow(PendingDocumentsLoading)

    init {
        viewModelScope.launch {
            // A null list yields an empty success, and elements that are not PendingDocument are
            // dropped. Any other event type keeps the current state. Collection stops when
            // viewModelScope is cancelled on clear.
            repository.pendingSignatures().collect { event ->
                state.value = when (event) {
                    is LoadingState -> PendingDocumentsLoading
                    is SuccessEvent<*> -> PendingDocumentsSuccess((event.data as List<*>?).orEmpty().filterIsInstance<PendingDocument>())
                    is ErrorEvent -> PendingDocumentsFailed
                    is ErrorException -> PendingDocumentsError
                    else -> state.value
                }
            }
        }
    }
}
