/*
 * Shows the contact-an-advisor bottom sheet and the outcome of the request.
 * AdvisorsViewModel.errorState chooses what the sheet holds: the form while it is null, and
 * otherwise the result or error of the last send. clearError returns the sheet to the form.
 */
package mibetra

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.client.ErrorEvent
import app.client.SuccessEvent
import app.ui.compose.InfoBottomSheet
import app.ui.compose.PrimaryButton
import components.ConnectionErrorView
import components.ErrorWithRetry
import lu.pelralio.localmarket.R
import org.koin.androidx.compose.koinViewModel
import theme.Dimens
import ui.advisors.AdvisorsViewModel

/** The contact-an-advisor panel and the result it shows once a request is sent. */
object SliderAnimations {
    /**
     * While [visible], the contact form (with its when section) in a bottom sheet; once sent, the
     * finish texts or the error, whose retry shows the form again. Closing clears the outcome.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun AdvisorPanel(visible: Boolean, onClose: () -> Unit, viewModel: AdvisorsViewModel = koinViewModel()) {
        // Nothing is composed while hidden, so the sheet state is created fresh each time the
        // panel opens.
        if (!visible) return
        // The outcome is cleared before the caller's onClose. This way the next opening starts on
        // the form instead of the last result.
        val close = { viewModel.clearError(); onClose() }
        InfoBottomSheet(
            Modifier.verticalScroll(rememberScrollState()),
            stringResource(R.string.contact_agent_screen_title),
            rememberModalBottomSheetState(skipPartiallyExpanded = true),
            close,
        ) {
            // An ErrorEvent gets the connection view. Any other non-null, non-success value gets
            // the generic retry view. Both retries only clear the outcome.
            when (viewModel.errorState.collectAsState().value) {
                // Passing true here makes the form include the when section. The advisors list is
                // collected as Compose state.
                null -> MibeTraModalContent(viewModel, true, viewModel.advisors.collectAsState())
                is SuccessEvent<*> -> {
                    showResult(
                        stringResource(R.string.contact_agent_finish_title),
                        stringResource(R.string.contact_agent_finish_description),
                        painterResource(R.drawable.icon_green_checked),
                    )
                    // The OK button uses the same close as dismissing the sheet, so it also clears
                    // the outcome.
                    PrimaryButton(onClick = close, text = stringResource(R.string.ok))
                }
                is ErrorEvent -> ConnectionErrorView(viewModel::clearError)
                else -> ErrorWithRetry(viewModel::clearError)
            }
        }
    }

    /** The icon over the title and the description, centred. */
    @Composable
    fun showResult(title: String, description: String, painter: Painter) {
        // The arguments are positional: modifier, vertical arrangement, then horizontal alignment.
        Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(Dimens.itemSpacing), Alignment.CenterHorizontally) {
            // The icon gets a null content description, so accessibility services skip it.
            Image(painter, null)
            Text(title, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
            Text(description, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        }
    }
}
