package errorui

import androidx.compose.runtime.Composable
import buttons.ContinueButton
import lu.pelralio.designsystem.data.model.ErrorMessageType

/** A wizard step's continue button under the step's error, when there is one. */
@Composable
fun ErrorMessageByType(type: ErrorMessageType?, onClick: () -> Unit) {
    ContinueButton(errorType = type, onClick = onClick)
}
