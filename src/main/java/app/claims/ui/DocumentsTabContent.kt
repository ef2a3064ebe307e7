/*
 * Chooses the documents tab's view from the view model's documents state and recomposes whenever
 * that state changes. Both error views and the list's added-document callback reload through
 * loadData.
 */
package app.claims.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.navigation.ItemNavigation
import claims.ClaimViewModel
import components.ConnectionErrorView
import components.ErrorWithRetry
import components.LoadingIndicator
import contractmodel.ContractType
import states.DocumentsState

/**
 * The claim details' documents tab: once loaded, DocumentsList for the claim's risk; an added
 * document reloads the claim.
 */
@Composable
fun DocumentsTabContent(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    itemNavigation: ItemNavigation,
    onMibeTraClick: () -> Unit,
) {
    // If ContractType.findByRawValue finds no match for totalMonths, the return leaves the tab
    // empty even though documents loaded. Loading and any other state show the indicator.
    when (val state = viewModel.documentsState.collectAsState().value) {
        is DocumentsSuccess -> DocumentsList(
            modifier = modifier,
            contractType = ContractType.findByRawValue(viewModel.totalMonths) ?: return,
            claimNumber = viewModel.claimNumber,
            data = state.documents,
            claimStatus = viewModel.claimStatus,
            itemNavigation = itemNavigation,
            onMibeTraClick = onMibeTraClick,
            onDocumentAdded = viewModel::loadData,
        )
        DocumentsState.Failed -> ConnectionErrorView(onRetry = viewModel::loadData)
        DocumentsState.Error -> ErrorWithRetry(onRetry = viewModel::loadData)
        else -> LoadingIndicator()
    }
}
