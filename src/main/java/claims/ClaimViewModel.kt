/*
 * Holds three separate loading states for one claim and fills them from the repository. The init
 * block runs loadData, which launches three coroutines in viewModelScope so steps, claim details
 * and documents load at the same time. Each flow is collected by a ClaimDataCollector given this
 * view model and a distinct int tag.
 */
package claims

import app.advisors.AdvisorsRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus
import states.ClaimState
import states.DocumentsState
import app.claims.ui.DocumentsSuccess
import states.StepsState

class ClaimViewModel(
    val claimNumber: String,
    val claimId: Long?,
    val totalMonths: Int?,
    val claimStatus: ClaimStatus,
    val repository: AdvisorsRepository
) : ViewModel() {
    /**
     * All three states start as Loading until a launched collector replaces them.
     */
    val claimState = MutableStateFlow<ClaimState>(ClaimState.Loading)
    val stepsState = MutableStateFlow<StepsState>(StepsState.Loading)
    val documentsState = MutableStateFlow<DocumentsState>(DocumentsState.Loading)
    init {
        loadData()
    }
    fun loadData() {
        viewModelScope.launch {
            repository.claimSteps(claimNumber)
                .collect(ClaimDataCollector(this@ClaimViewModel, 1))
        }
        viewModelScope.launch {
            repository.claim(claimNumber)
                .collect(ClaimDataCollector(this@ClaimViewModel, 2))
        }
        viewModelScope.launch {
            when (claimId) {
                // Without a claim id there is nothing to query, so documents resolve at once to an
                // empty success instead of staying Loading.
                null -> {
                    documentsState.value = DocumentsSuccess(emptyList())
                }

                else -> {
                    repository.claimDocuments(claimId)
                        .collect(ClaimDataCollector(this@ClaimViewModel, 0))
                }
            }

        }
    }
}
