/*
 * Shows a Material3 alert dialog with the chosen claim type's title and its covered items one per
 * line; OK runs onConfirm, while Cancel and dismissing outside both run onDismiss.
 */
package claimtype

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.Dimens

/** Asks to confirm the claim type chosen (its title, then the items it covers). */
@Composable
fun ClaimTypeConfirmationDialog(titleRes: Int, items: List<String>, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // titleRes is a string resource id resolved in the title slot, while items are shown as given.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(titleRes)) },
        text = { Column(verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) { items.forEach { Text(it) } } },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
    )
}
