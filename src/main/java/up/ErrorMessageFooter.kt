package up

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.ErrorMessage
import app.ui.compose.PrimaryButton
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import theme.Dimens

/** The foot of a wizard step: the step's error, when there is one, above its continue button. */
@Composable
fun ErrorMessageFooter(onRetry: () -> Unit, messageType: ErrorMessageType?) {
    Column(verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
        if (messageType != null) {
            ErrorMessage(messageType)
        }
        PrimaryButton(onClick = onRetry, text = stringResource(R.string.claim_step_continue))
    }
}
