package app.claims.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.serializers.ExpectedDocument
import app.ui.compose.ClickableCard
import claims.ClaimViewModel
import components.ConnectionErrorView
import components.ErrorWithRetry
import components.LoadingIndicator
import states.DocumentsState
import theme.Dimens

/** The claim details' documents tab: the documents the claim expects; one opens through itemNavigation. */
@Composable
fun DocumentsTabContent(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    itemNavigation: (ExpectedDocument) -> Unit,
) {
    when (val state = viewModel.documentsState.collectAsState().value) {
        is DocumentsSuccess -> Column(
            modifier = modifier.verticalScroll(rememberScrollState()).padding(Dimens.cardPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing),
        ) {
            state.documents.forEach { document ->
                ClickableCard(modifier = Modifier.fillMaxWidth(), onClick = { itemNavigation(document) }) {
                    Text(document.fileName, modifier = Modifier.padding(Dimens.cardPadding), style = MaterialTheme.typography.bodyLarge)
                }
            }
        }
        DocumentsState.Failed -> ConnectionErrorView(onRetry = viewModel::loadData)
        DocumentsState.Error -> ErrorWithRetry(onRetry = viewModel::loadData)
        else -> LoadingIndicator()
    }
}
