package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.compose.MyPelralioTextFieldConfiguration
import dates.DateSelection
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * A form's text field: the keyboard's action on it runs onConfirm, a tap on the country prefix
 * runs onCountryClick, and onFocusChanged runs when the field takes the focus.
 */
@Composable
fun TextField(
    textFieldConfiguration: MyPelralioTextFieldConfiguration,
    onValueChange: (TextFieldValue) -> Unit,
    onConfirm: (() -> Unit)? = null,
    onCountryClick: (() -> Unit)? = null,
    onFocusChanged: (() -> Unit)? = null,
) {
    val field = textFieldConfiguration
    OutlinedTextField(
        value = field.textFieldValue,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().onFocusChanged { if (it.isFocused) onFocusChanged?.invoke() },
        label = field.title?.let { { Text(it) } },
        placeholder = { Text(field.placeHolder) },
        leadingIcon = onCountryClick?.let { { Text(field.selectedCountry?.phonePrefix.orEmpty(), Modifier.clickable(onClick = it)) } },
        suffix = field.selectedCurrency?.let { { Text(it.code) } },
        isError = !field.isValid,
        keyboardOptions = KeyboardOptions(keyboardType = field.keyboardType, imeAction = if (field.isLast || onConfirm != null) ImeAction.Done else ImeAction.Next),
        keyboardActions = KeyboardActions(onDone = { onConfirm?.invoke() }),
        minLines = field.minLines,
    )
}

/** A form field showing text (or its placeholder) that opens a choice when tapped. */
@Composable
fun TextButton(modifier: Modifier?, textFieldConfiguration: MyPelralioTextFieldConfiguration, text: String, onClick: () -> Unit) {
    ClickableField(textFieldConfiguration, text, onClick)
}

/** A form's date field: dateValue is the day shown, none after state can be picked. */
@Composable
fun DateField(label: String, dateValue: DateSelection, state: DateSelection, onDateChange: (DateSelection) -> Unit) {
    DatePickerField(
        label = label,
        value = dateValue?.atStartOfDayIn(TimeZone.UTC),
        maxDate = state?.atStartOfDayIn(TimeZone.UTC),
        onValueChange = { onDateChange(it?.toLocalDateTime(TimeZone.UTC)?.date) },
    )
}
