package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.ui.compose.messageDialog
import lu.pelralio.localmarket.R
import kotlin.system.exitProcess

/**
 * The app behind the security gate: the update dialog while an update is offered, then the app
 * shell once the device passed, or the security error with [errorCode] once it failed (null:
 * neither yet). Leaving the error dialog ends the app.
 */
@Composable
fun MainScreen(
    appState: AppState,
    securityPassed: Boolean?,
    errorCode: String,
    showingDialog: MutableState<Boolean>,
    onCheckForUpdate: () -> Unit,
) {
    LaunchedEffect(Unit) { onCheckForUpdate() }
    if (showingDialog.value) {
        messageDialog(
            onDismissRequest = {},
            onConfirm = onCheckForUpdate,
            title = stringResource(R.string.force_update_tile),
            message = stringResource(R.string.force_update_description),
            confirmText = stringResource(R.string.force_update_button),
        )
    }
    when (securityPassed) {
        true -> AppUi.AppContent(appState)
        false -> messageDialog(
            onDismissRequest = { exitProcess(0) },
            onConfirm = { exitProcess(0) },
            title = stringResource(R.string.security_modal_error_title),
            message = stringResource(R.string.security_modal_error_message, errorCode),
            confirmText = stringResource(R.string.ok),
        )
        null -> {}
    }
}
