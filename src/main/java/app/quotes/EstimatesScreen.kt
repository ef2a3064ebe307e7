/*
 * Shows the quotes list: a top bar above an error view with retry or a scrolling column of
 * estimate cards, chosen from the view model's state. Both view model flows are read with
 * collectAsStateWithLifecycle, so collection pauses while the lifecycle is below started.
 * EstimateCard only lays out one estimate's name and its two buttons, and takes every action from
 * the screen's callbacks.
 */
package app.quotes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.compose.PrimaryButton
import app.ui.compose.SecondaryButton
import components.ConnectionErrorView
import components.ErrorWithRetry
import components.LoadingIndicator
import components.TopBar
import estimate.Estimate
import lu.pelralio.localmarket.R
import org.koin.androidx.compose.koinViewModel
import theme.Dimens

/**
 * The quotes list (the graph's EstimatesRoute, DocumentsNavContent kind 2): the quotes the server
 * sends (EstimateFetchLambda), each an estimate card; the loading indicator is drawn over it.
 */
@Composable
fun EstimatesScreen(
    onBackClick: () -> Unit,
    onEstimateClick: (Estimate) -> Unit,
    onNewContractClick: () -> Unit,
    viewModel: QuotesViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize()) {
        TopBar(stringResource(R.string.dashboard_estimates_section_title), onBackClick)
        // Binding state to a local val lets the Success branch smart-cast it; a delegated property
        // cannot be smart-cast.
        when (val current = state) {
            // Both error branches retry through loadQuotes; only the view differs, a connection
            // view for QuotesFailed and a generic one for QuotesError.
            QuotesFailed -> ConnectionErrorView(viewModel::loadQuotes)
            QuotesError -> ErrorWithRetry(viewModel::loadQuotes)
            is Success -> Column(
                Modifier.verticalScroll(rememberScrollState()).padding(Dimens.large),
                verticalArrangement = Arrangement.spacedBy(Dimens.small),
            ) {
                // Each card gets a lambda that captures its own estimate, while the new-contract
                // callback is shared by all cards and receives no estimate.
                current.quotes.forEach { EstimateCard(it, { onEstimateClick(it) }, onNewContractClick) }
            }
        }
    }
    // Sits outside the Column, so the indicator is emitted beside the list in the caller's layout
    // rather than inside it.
    if (isLoading) {
        LoadingIndicator()
    }
}

/** An estimate card (app/ui2/ComposeContent.kt cases 2 and 3): its name, the see and new-contract buttons. */
@Composable
fun EstimateCard(estimate: Estimate, onSeeClick: () -> Unit, onNewContractClick: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(Dimens.small)) {
        // A null documentName shows as an empty text line; the text is not hidden.
        Text(estimate.documentName ?: "", style = MaterialTheme.typography.bodyLarge)
        SecondaryButton(onClick = onSeeClick, text = stringResource(R.string.estimate_see_button))
        PrimaryButton(onClick = onNewContractClick, text = stringResource(R.string.estimate_new_contract_button))
    }
}
