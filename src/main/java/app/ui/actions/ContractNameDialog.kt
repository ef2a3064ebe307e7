/*
 * Shows a rename dialog that keeps the typed text locally and reports it only on confirm.
 */
package app.ui.actions

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import lu.pelralio.localmarket.R

/** Edits the contract's name: confirming hands the text to onContractNameChanged, then closes. */
@Composable
fun ContractNameDialog(modifier: Modifier, name: String, onContractNameChanged: (String) -> Unit, onDismiss: () -> Unit) {
    // remember has no key, so it keeps the first name it saw; a new name passed in does not reset
    // the text while the dialog stays composed.
    var text by remember { mutableStateOf(name) }
    // Cancel and an outside tap both call onDismiss without reporting the text, so those edits are
    // dropped.
    AlertDialog(
        modifier = modifier,
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.contracts_details_alias_edit)) },
        text = { OutlinedTextField(value = text, onValueChange = { text = it }) },
        confirmButton = {
            TextButton(onClick = {
                onContractNameChanged(text)
                onDismiss()
            }) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}
