/*
 * A dialog that adds or edits one stolen object of a claim. Its three fields start from the object
 * being edited, or empty, and live only while the dialog is composed. They are checked when the
 * add button is pressed. On success, a new ClaimStolenItem carrying the edited object's ids goes
 * to onSave; cancel and taps outside go to onDismiss.
 */
package app.claim.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.compose.ErrorMessage
import app.ui.compose.MyPelralioTextFieldConfiguration
import app.util5.DateTexts
import buttons.ContinueButton
import claim.model.ClaimStolenItem
import components.DatePickerField
import components.TextInputField
import kotlinx.datetime.Instant
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import theme.Dimens

/**
 * The form of one stolen object: what it is (required), when it was bought and its price (a whole
 * number, when given). It starts from [claimObject] when one is edited; the purchase can't be later
 * than [minDate], the claim's date, when there is one. Adding hands the object to [onSave].
 */
@Composable
fun ClaimObjectSheet(
    claimObject: ClaimStolenItem?,
    minDate: Instant?,
    onDismiss: () -> Unit,
    onSave: (ClaimStolenItem) -> Unit,
) {
    // Plain remember, so anything typed is lost if the dialog leaves composition.
    var name by remember { mutableStateOf(TextFieldValue(claimObject?.itemDescription.orEmpty())) }
    // With no object, or no stored purchase date, the picker starts empty.
    var date by remember { mutableStateOf(claimObject?.purchasingDate?.let { DateTexts.parseIsoDateTime(it) }) }
    // A stored price is shown as its whole number, for example 150 for a stored 150.
    var price by remember { mutableStateOf(TextFieldValue(claimObject?.purchasingPrice?.toString().orEmpty())) }
    var showError by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(Dimens.fieldSpacing)) {
                TextInputField(
                    field = MyPelralioTextFieldConfiguration(
                        name,
                        stringResource(R.string.claim_add_stolen_object_buying_name),
                        stringResource(R.string.claim_add_stolen_object_name),
                        false,
                    ),
                    onValueChange = { name = it },
                )
                DatePickerField(
                    label = stringResource(R.string.claim_add_stolen_object_date),
                    value = date,
                    maxDate = minDate,
                    onValueChange = { date = it },
                )
                TextInputField(
                    field = MyPelralioTextFieldConfiguration(
                        price,
                        "0",
                        stringResource(R.string.claim_add_expense_price),
                        true,
                        keyboardType = KeyboardType.Number,
                    ),
                    onValueChange = { price = it },
                )
            }
        },
        confirmButton = {
            ContinueButton(
                errorType = if (showError) ErrorMessageType.GENERIC else null,
                text = stringResource(R.string.claim_add_cta),
                onClick = {
                    val amount = price.text.trim().toLongOrNull()
                    if (name.text.isBlank() || (price.text.isNotBlank() && amount == null)) {
                        // Reached for a blank name, or for a price that is not a whole number,
                        // such as "12.5" or "abc". An empty price passes and is saved as null,
                        // because toLongOrNull of "" is null.
                        showError = true
                    } else {
                        onSave(ClaimStolenItem().apply {
                            // Carrying over both ids lets an edited object keep its identity; for
                            // a new object both stay null.
                            claimRequestId = claimObject?.claimRequestId
                            claimStolenItemId = claimObject?.claimStolenItemId
                            itemDescription = name.text
                            // Instant.toString writes an ISO-8601 UTC date-time, or null when no
                            // date was picked.
                            purchasingDate = date?.toString()
                            purchasingPrice = amount
                        })
                    }
                },
            )
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
    )
}
