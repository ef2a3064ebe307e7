/*
 * Keeps the edited address in local state until the user confirms. Cancel and a tap outside both
 * go to onDismiss without reporting the text.
 */
package address

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** Asks for an address, starting from the current one; confirming hands it back and closes. */
@Composable
fun AddressSearchDialog(value: String, onDismiss: () -> Unit, onAddressSelected: (String) -> Unit) {
    // remember has no key, so value seeds the field only on first composition. If value changes
    // while the dialog stays shown, the field keeps the earlier text.
    var text by remember { mutableStateOf(value) }
    // Confirm reports the text before dismissing, so the caller has the address before the dialog
    // leaves. The button labels are the platform's ok and cancel strings.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { OutlinedTextField(value = text, onValueChange = { text = it }) },
        confirmButton = {
            TextButton(onClick = {
                onAddressSelected(text)
                onDismiss()
            }) { Text(androidx.compose.ui.res.stringResource(android.R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(androidx.compose.ui.res.stringResource(android.R.string.cancel)) } },
    )
}
