package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import theme.ColorTokens
import theme.Dimens

/**
 * A dialog with a title, a message and a confirm button; the dismiss button shows only with
 * both onDismiss and dismissText.
 */
@JvmName("messageDialog")
@Composable
fun messageDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: (() -> Unit)? = null,
    title: String,
    message: String,
    confirmText: String,
    dismissText: String? = null,
    containerColor: Color = AlertDialogDefaults.containerColor,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        modifier = modifier,
        dismissButton = if (onDismiss != null && dismissText != null) {
            { TextButton(onClick = onDismiss) { Text(dismissText) } }
        } else {
            null
        },
        title = { Text(title) },
        text = { Text(message) },
        containerColor = containerColor,
    )
}

/**
 * An error line under a form or a section; nothing shows without a text.
 */
@Composable
fun ErrorMessage(text: String?) {
    if (text != null) {
        Text(text = text, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
fun ErrorMessage(type: ErrorMessageType) {
    ErrorMessage(stringResource(type.titleRes))
}

/**
 * The chevron of a quick-action slider, on a light circle so it stands out on the error and
 * warning backgrounds.
 */
@Composable
fun ChevronRow(modifier: Modifier?) {
    Box(modifier = (modifier ?: Modifier).background(ColorTokens.surface, CircleShape).padding(Dimens.paddingTiny)) {
        ChevronIcon(null)
    }
}

@Composable
fun ChevronIcon(modifier: Modifier?) {
    Icon(
        painterResource(R.drawable.icon_chevron_right),
        contentDescription = null,
        modifier = modifier ?: Modifier,
        tint = ColorTokens.iconTint,
    )
}
