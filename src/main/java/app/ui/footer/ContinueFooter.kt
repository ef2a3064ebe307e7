package app.ui.footer

import androidx.compose.runtime.Composable
import buttons.ContinueButton
import lu.pelralio.designsystem.data.model.ErrorMessageType

/** The foot of a list step: the step's error, when there is one, above its continue button. */
@Composable
fun ContinueFooter(errorType: ErrorMessageType?, onContinue: () -> Unit) {
    ContinueButton(errorType = errorType, onClick = onContinue)
}
