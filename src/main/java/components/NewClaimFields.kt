/*
 * Provides the new-claim form's input pieces built on MyPelralioTextFieldConfiguration: a date
 * picker wrapper, a labelled outlined text field, a tappable read-only field and a coloured card.
 * The text and tappable fields read title, placeholder, validity, keyboard type, line count and
 * enabled state from the configuration and hand edits or taps back through callbacks, so the
 * caller owns the value.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.compose.ClickableCard
import app.ui.compose.DateField
import app.ui.compose.MyPelralioTextFieldConfiguration
import kotlinx.datetime.Instant
import theme.Dimens

/** A date field (and a time with showTime) bounded by minDate and maxDate. */
@Composable
fun DatePickerField(
    label: String,
    value: Instant?,
    showTime: Boolean = false,
    minDate: Instant? = null,
    maxDate: Instant? = null,
    onValueChange: (Instant?) -> Unit,
) {
    // All date logic lives in DateField from app.ui.compose; this wrapper only renames its
    // parameters for form callers.
    DateField(text = label, date = value, enabled = showTime, min = minDate, max = maxDate, onValueChange = onValueChange)
}

/** A labelled text field of the given settings. */
@Composable
fun TextInputField(field: MyPelralioTextFieldConfiguration, onValueChange: (TextFieldValue) -> Unit) {
    // The field shows field.textFieldValue and typing only calls onValueChange, so the text
    // changes only once the caller writes the new value back into the configuration; an invalid
    // configuration shows the error styling.
    OutlinedTextField(
        value = field.textFieldValue,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = field.enabled,
        label = field.title?.let { { Text(it) } },
        placeholder = { Text(field.placeHolder) },
        isError = !field.isValid,
        keyboardOptions = KeyboardOptions(keyboardType = field.keyboardType),
        minLines = field.minLines,
    )
}

/** A field showing value (or its placeholder) that reports a tap instead of taking text. */
@Composable
fun ClickableField(field: MyPelralioTextFieldConfiguration, value: String, onClick: () -> Unit) {
    // The whole column, title included, is the tap target, and no text is entered here.
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), verticalArrangement = Arrangement.spacedBy(Dimens.smallSpacing)) {
        field.title?.let { Text(it, style = MaterialTheme.typography.labelMedium) }
        // An empty value falls back to the placeholder: "" shows the placeholder, while "Paris"
        // shows "Paris".
        Text(value.ifEmpty { field.placeHolder }, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A tappable card in color with an icon, a title, an optional label and value, and a description. */
@Composable
fun SurfaceCard(
    color: Color,
    title: String,
    icon: Painter,
    subtitle: Pair<String, String>?,
    description: String?,
    onClick: () -> Unit,
) {
    ClickableCard(onClick = onClick, containerColor = color) {
        Row(
            modifier = Modifier.padding(Dimens.sectionPadding),
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description; the title beside it names the card.
            Icon(painter = icon, contentDescription = null)
            Column {
                Text(title, style = MaterialTheme.typography.titleMedium)
                // The pair prints as label and value with one space between, so ("Policy", "123")
                // shows "Policy 123"; a null pair omits the line.
                subtitle?.let { (label, value) -> Text("$label $value", style = MaterialTheme.typography.bodySmall) }
                description?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
        }
    }
}
