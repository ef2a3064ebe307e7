/*
 * Exposes the documents list and a loading flag as state flows, which collectInto fills from the
 * repository's documents flow inside viewModelScope.
 */
package documents2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import contract.documents.DocumentsError
import contract.documents.DocumentsFailed
import contract.documents.DocumentsResult
import contract.documents.DocumentsSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import app.client.collectInto
import kotlinx.coroutines.launch

/** The user's documents, loaded at once; documents() loads them again (the screens' retry). */
class DocumentsViewModel(val repository: AdvisorsRepository) : ViewModel() {

    /**
     * Starts as an empty success list, so until the first load ends the screen sees no documents
     * while isLoading is true.
     */
    val uiState: MutableStateFlow<DocumentsResult> = MutableStateFlow(DocumentsSuccess(emptyList<Any>()))
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(true)

    init {
        documents()
    }

    fun documents() {
        viewModelScope.launch {
            repository.documents().collectInto(uiState, isLoading, DocumentsFailed, DocumentsError) { DocumentsSuccess(it) }
        }
    }
}
