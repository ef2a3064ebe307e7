/*
 * Stacks an optional error message above a primary button, spaced by Dimens.itemSpacing; the
 * caller gives the click action and may replace the default continue label.
 */
package buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.compose.ErrorMessage
import app.ui.compose.PrimaryButton
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import theme.Dimens

/** A wizard step's continue button, with the step's error (when there is one) above it. */
@Composable
fun ContinueButton(
    modifier: Modifier = Modifier,
    errorType: ErrorMessageType?,
    onClick: () -> Unit,
    text: String = stringResource(R.string.claim_step_continue),
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
        // A null errorType shows no message, leaving the button alone in the column.
        errorType?.let { ErrorMessage(it) }
        PrimaryButton(onClick = onClick, text = text)
    }
}
