/*
 * Shows the newsletter consent page from PaperlessViewModel: a top bar above a connection error, a
 * generic error, a loading indicator or, once the profile loads, an opt-in card. The card's
 * checked value is read from the loaded profile and toggling it calls updateMarketingOptin, so the
 * switch follows what the view model publishes, not a local flag. Two flows work together: uiState
 * picks the body, and updateState adds a second loading indicator while an update runs.
 */
package app.records

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import colors.NewsletterAccentColor
import colors.NewsletterContainerColor
import colors.NewsletterIconContainerColor
import components.ConnectionErrorView
import components.ErrorWithRetry
import components.LoadingIndicator
import components.OptinCard
import components.TopBar
import lu.pelralio.localmarket.R
import lu.pelralio.more.paperless.presentation.ui.PaperlessUiState
import lu.pelralio.more.paperless.presentation.ui.PaperlessUpdating
import lu.pelralio.more.paperless.presentation.ui.PaperlessViewModel
import org.koin.androidx.compose.koinViewModel
import theme.Dimens

/**
 * The newsletter page (the graph's NewsletterRoute; NavContentLambda kind 4 calls its body, which is
 * in no file): the newsletter consent card on the profile's marketingOptin, saved as a preference
 * the way the paperless switch saves its own; the card shows what the server answers.
 */
@Composable
fun NewsletterScreen(onBack: () -> Unit, viewModel: PaperlessViewModel = koinViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val updateState by viewModel.updateState.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize()) {
        TopBar(stringResource(R.string.more_parameters_newsletter_title), onBack)
        // The local val allows the smart cast to Success that state.profile needs.
        when (val state = uiState) {
            // Both error views retry by calling profile, which reloads the whole page state.
            PaperlessUiState.NoConnection -> ConnectionErrorView(viewModel::profile)
            PaperlessUiState.Error -> ErrorWithRetry(viewModel::profile)
            PaperlessUiState.Loading -> LoadingIndicator()
            is PaperlessUiState.Success -> Box(Modifier.padding(Dimens.large)) {
                // Only the Success branch draws the card; checked comes from the latest Success
                // profile, so it changes with uiState.
                OptinCard(
                    checked = state.profile.marketingOptin,
                    containerColor = NewsletterContainerColor,
                    iconContainerColor = NewsletterIconContainerColor,
                    accentColor = NewsletterAccentColor,
                    iconRes = R.drawable.icon_optin_alert,
                    title = stringResource(R.string.signup_newsletter_title),
                    description = stringResource(R.string.signup_newsletter_description),
                    buttonText = stringResource(R.string.signup_newsletter_button),
                    htmlDescription = stringResource(R.string.newsletter_html_description),
                    onCheckedChange = viewModel::updateMarketingOptin,
                )
            }
        }
    }
    // Holds only while updateState equals the PaperlessUpdating object; every other update state
    // adds nothing.
    if (updateState == PaperlessUpdating) {
        LoadingIndicator()
    }
}
