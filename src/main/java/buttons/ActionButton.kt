package buttons

import androidx.compose.runtime.Composable
import lu.pelralio.designsystem.data.model.ErrorMessageType

/** A form's confirm button, with the form's error (when there is one) above it. */
@Composable
fun ActionButton(message: ErrorMessageType?, onClick: () -> Unit, text: String) {
    ContinueButton(errorType = message, onClick = onClick, text = text)
}
