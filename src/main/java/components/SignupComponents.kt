/*
 * Stateless Compose pieces for the sign-up and help screens. None of them remembers anything. Each
 * draws what its caller passes, through a TextFieldConfiguration or plain parameters, and reports
 * taps through lambdas such as onValueChange, onCountrySelected or onCheckedChange. The caller
 * therefore owns the field text, the chosen country and the consent flag, and must recompose with
 * new values for anything on screen to change. Sizes come from theme.Dimens and a few fixed dp
 * values.
 */
package components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import help.HelpTopic
import lu.pelralio.designsystem.data.model.Country
import theme.Dimens

/** A form field's settings: its text, hint, label, whether it starts with a country's prefix, and whether it is valid. */
data class TextFieldConfiguration(
    val value: TextFieldValue,
    val placeholder: String,
    val label: String,
    val hasCountryCode: Boolean,
    val country: Country? = null,
    val isValid: Boolean = true,
    val keyboardType: KeyboardType = KeyboardType.Text,
)

/** A labelled text field; with a country code, the prefix (or the flag) before it opens the country choice. */
@Composable
fun InputField(configuration: TextFieldConfiguration, onValueChange: (TextFieldValue) -> Unit, onCountryClick: () -> Unit = {}) {
    // Typing only reaches onValueChange, so the caller must store the value and pass it back or
    // the text stays put. With hasCountryCode false the leading slot is null and takes no room;
    // with it true but no country, the button reads "+". isError needs a non-empty text and
    // isValid false: an empty field with isValid false stays plain, while "12a" with isValid false
    // is marked as an error.
    OutlinedTextField(
        value = configuration.value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(configuration.label) },
        placeholder = { Text(configuration.placeholder) },
        leadingIcon = if (configuration.hasCountryCode) {
            { TextButton(onClick = onCountryClick) { Text(configuration.country?.phonePrefix ?: "+") } }
        } else null,
        isError = configuration.value.text.isNotEmpty() && !configuration.isValid,
        keyboardOptions = KeyboardOptions(keyboardType = configuration.keyboardType),
        singleLine = true,
    )
}

/** A text that reads as a link. */
@Composable
fun ActionLink(text: String, onClick: () -> Unit) {
    // The tap target is the Text itself, so it is only as large as the laid-out text.
    Text(text = text, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall, modifier = Modifier.clickable(onClick = onClick))
}

/** A screen title bar whose back arrow runs [onBackClick]. */
@Composable
fun TopBar(title: String, onBackClick: () -> Unit) {
    TitledDialog(title, onBackClick)
}

/** The countries a phone number may belong to, each with its flag and prefix. */
@Composable
fun CountryList(onCountrySelected: (Country) -> Unit) {
    Column {
        // Every Country entry is listed in declaration order, unsorted, in a plain Column, so all
        // rows are composed at once. Because clickable comes before padding, the padded area is
        // tappable too.
        Country.entries.forEach { country ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onCountrySelected(country) }.padding(Dimens.small),
                horizontalArrangement = Arrangement.spacedBy(Dimens.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription marks the flag as decorative, so accessibility
                // services read only the prefix.
                Image(painterResource(country.icon), contentDescription = null, modifier = Modifier.size(24.dp))
                Text(country.phonePrefix)
            }
        }
    }
}

/** A bottom sheet with a title above its content. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalSheet(
    modifier: Modifier,
    title: String,
    sheetState: SheetState,
    containerColor: Color,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The sheet shows while this is composed; onDismissRequest is where the caller must stop
    // composing it.
    ModalBottomSheet(onDismissRequest = onDismissRequest, modifier = modifier, sheetState = sheetState, containerColor = containerColor) {
        Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(Dimens.small))
        // content gets the sheet's ColumnScope as receiver and lays out below the title.
        content()
    }
}

/** A consent card: icon, title, texts, and a button that turns the consent on or off. */
@Composable
fun OptinCard(
    checked: Boolean,
    containerColor: Color,
    iconContainerColor: Color,
    accentColor: Color,
    @DrawableRes iconRes: Int,
    title: String,
    description: String,
    buttonText: String,
    htmlDescription: String,
    onCheckedChange: (Boolean) -> Unit,
) {
    // background comes before padding, so the rounded colour covers the 16dp padding and the
    // children sit inside it.
    Column(
        modifier = Modifier.fillMaxWidth().background(containerColor, RoundedCornerShape(Dimens.cardCornerRadius)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.small),
    ) {
        Box(modifier = Modifier.size(40.dp).background(iconContainerColor, CircleShape), contentAlignment = Alignment.Center) {
            Icon(painterResource(iconRes), contentDescription = null, tint = accentColor)
        }
        Text(title, style = MaterialTheme.typography.titleSmall)
        Text(description, style = MaterialTheme.typography.bodySmall)
        // htmlDescription is parsed as HTML, so its markup shows styled, while description above
        // is plain text.
        Text(AnnotatedString.fromHtml(htmlDescription), style = MaterialTheme.typography.bodySmall)
        // The card keeps no checked state: a tap reports the opposite value and the caller must
        // pass it back. With checked true the button is filled and a tap sends false; with checked
        // false it is outlined with an accent-coloured label and a tap sends true.
        if (checked) {
            Button(onClick = { onCheckedChange(false) }) { Text(buttonText) }
        } else {
            OutlinedButton(onClick = { onCheckedChange(true) }) { Text(buttonText, color = accentColor) }
        }
    }
}

/** A header image under a title, with the screen's content below. */
@Composable
fun HeaderLayout(modifier: Modifier, title: String, @DrawableRes backgroundRes: Int, content: @Composable () -> Unit) {
    Column(modifier = modifier) {
        Box(contentAlignment = Alignment.BottomStart) {
            Image(painterResource(backgroundRes), contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.Crop)
            // Drawn after the cropped, full-width image in the Box, so the title overlays the
            // image's bottom-start corner.
            Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
        }
        content()
    }
}

/** The help topics, one row each. */
@Composable
fun HelpTopicList(topics: List<HelpTopic>, onTopicClick: (HelpTopic) -> Unit) {
    Column {
        // Rows follow the list's order, and each label is its contract type's string resource.
        topics.forEach { topic ->
            Text(
                text = stringResource(topic.type.labelRes),
                modifier = Modifier.fillMaxWidth().clickable { onTopicClick(topic) }.padding(16.dp),
            )
        }
    }
}
