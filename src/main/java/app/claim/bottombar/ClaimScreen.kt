/*
 * Renders the claims list from LoadingStateViewModel. items picks the connection-failure, error or
 * success branch, and isLoading separately adds the indicator. On entering composition with a view
 * model, the screen asks it to reload once. In the success branch, status and search are saveable
 * state that feed ClaimListFilter, which returns the claims to show or null. The same state feeds
 * HeaderSection, whose chips and search box write it back.
 */
package app.claim.bottombar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.claim.Claim
import app.claim.flow.ClaimListFilter
import app.claims2.ClaimsError
import app.claims2.ClaimsFailed
import app.claims2.ClaimsSuccess
import theme.Dimens
import app.ui.compose.ButtonConfiguration
import app.ui.compose.ClickableCard
import app.ui.compose.EmptyViewConfiguration
import app.ui.compose.FilterConfiguration
import app.ui.compose.HeaderSection
import app.ui.compose.SearchConfiguration
import app.util5.DateTexts
import app.viewmodel.LoadingStateViewModel
import components.ConnectionErrorView
import components.ErrorWithRetry
import components.LoadingIndicator
import java.text.DateFormat
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus
import lu.pelralio.localmarket.R
import org.koin.androidx.compose.koinViewModel
import ui.model.FilterItem

/**
 * The claims tab: the user's claims, filtered by status and search text, newest declaration first
 * (ClaimListFilter); a claim opens through onClaimClick, back goes through onBackClick.
 */
@Composable
fun ClaimScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onClaimClick: (Claim) -> Unit,
    onNewClaimClick: () -> Unit,
    viewModel: LoadingStateViewModel = koinViewModel(),
) {
    val state by viewModel.items.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    // The effect is keyed on the view model, so reload runs on first composition and again only if
    // a different view model is passed, not on every recomposition.
    LaunchedEffect(viewModel) { viewModel.reload() }
    // BackHandler intercepts the system back while this screen is composed, replacing the default
    // back handling with onBackClick.
    BackHandler(onBack = onBackClick)
    Column(modifier = modifier.fillMaxSize()) {
        when (val current = state) {
            // Both failure views retry through the same reload used on entry.
            ClaimsFailed -> ConnectionErrorView(onRetry = viewModel::reload)
            ClaimsError -> ErrorWithRetry(onRetry = viewModel::reload)
            is ClaimsSuccess -> {
                // A null status means no status filter. ClaimStatus is an enum, so
                // rememberSaveable can store it without a custom saver.
                val status = rememberSaveable { mutableStateOf<ClaimStatus?>(null) }
                val search = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
                // The filter is invoked with the status state, the search value and the resources.
                // Its result is cast to List<Claim>?, and null is the no-result case tested below.
                @Suppress("UNCHECKED_CAST")
                val claims = ClaimListFilter(current.claims, status, search.value, LocalContext.current.resources, 1)() as List<Claim>?
                // No claims at all offers a new claim; claims that don't match say so.
                val emptyView = when {
                    // This is checked before the filter result, so an empty list from the server
                    // always offers the new-claim button rather than the no-result texts.
                    current.claims.isEmpty() -> EmptyViewConfiguration(
                        stringResource(R.string.contracts_details_claims_empty_title),
                        stringResource(R.string.contracts_details_claims_empty_description),
                        ButtonConfiguration(stringResource(R.string.claims_new_button), onNewClaimClick, false),
                    )
                    // Only a null filter result selects the no-result texts.
                    claims == null -> EmptyViewConfiguration(
                        stringResource(R.string.contracts_no_result_title),
                        stringResource(R.string.contracts_no_result_description),
                    )
                    else -> null
                }
                // The same section title serves both as the header and as the filter's title.
                val title = stringResource(R.string.dashboard_claims_section_title)
                // The screen's modifier stays on the Column, and a fresh Modifier is passed here.
                // Chips come from ClaimStatus.entries, with the name as label and the ordinal as
                // id. The callback maps an id back through entries[id], and a null id clears the
                // status. For example, the second status has id 1, and selecting it stores
                // entries[1].
                HeaderSection(
                    Modifier,
                    title,
                    SearchConfiguration(stringResource(R.string.contracts_search_placeholder), search.value, { search.value = it }, null),
                    FilterConfiguration(title, ClaimStatus.entries.map { FilterItem(it.name, it.ordinal, status.value == it) }) { id ->
                        status.value = id?.let { ClaimStatus.entries[it] }
                    },
                    emptyView,
                    R.drawable.img_contract_bg,
                ) {
                    // With a null filter result, no rows are drawn.
                    claims?.forEach { claim -> ClaimRow(claim, onClaimClick) }
                }
            }
        }
    }
    // This is checked regardless of state, so the indicator also shows over a failure view while a
    // retry loads.
    if (isLoading) {
        LoadingIndicator()
    }
}

/** One claim: its type, number and declaration date. */
@Composable
private fun ClaimRow(claim: Claim, onClick: (Claim) -> Unit) {
    // The whole card is clickable and reports the claim itself to onClick.
    ClickableCard(modifier = Modifier.fillMaxWidth(), onClick = { onClick(claim) }) {
        Column(modifier = Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(Dimens.textSpacing)) {
            // A claim without a type omits the title line. A null claim number shows as an empty
            // line.
            claim.claimType?.let { Text(stringResource(it.titleRes), style = MaterialTheme.typography.bodyLarge) }
            Text(claim.claimNumber.orEmpty(), style = MaterialTheme.typography.bodyLarge)
            // The declaration date is formatted by DateTexts in DateFormat.MEDIUM style.
            Text(DateTexts.formatDate(claim.declarationDate, DateFormat.MEDIUM), style = MaterialTheme.typography.bodySmall)
        }
    }
}
