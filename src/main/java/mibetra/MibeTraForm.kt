/*
 * Renders the contact request form from whatever radio groups it is given. It keeps three
 * selection states, the message and a missing-input flag in remembered Compose state. On click it
 * passes the selections and the message and flag states to LaunchContactAction.
 */
package mibetra

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.contact.model.MibeTraRadioGroupType
import app.ui.compose.ErrorMessage
import app.ui.compose.PrimaryButton
import app.ui.compose.RadioSection
import lu.pelralio.assistance.mibeTra.data.model.MibeTraRadioGroupSectionType
import lu.pelralio.localmarket.R
import theme.Dimens
import ui.advisors.AdvisorsViewModel
import ui.model.RadioGroupSectionItem

/**
 * The contact form: one radio section per group (who, what, and when if [showWhenSection]), the
 * message, and the button that sends the request. A sole advisor is chosen for the user.
 */
@Composable
fun MibeTraForm(
    advisorsViewModel: AdvisorsViewModel,
    radioGroups: List<MibeTraRadioGroupType<RadioGroupSectionItem>>,
    showWhenSection: Boolean,
) {
    // The three selections are keyed by section type, not by group position. They stay null until
    // the user or the single-advisor rule sets them.
    val advisor = remember { mutableStateOf<RadioGroupSectionItem?>(null) }
    val reason = remember { mutableStateOf<RadioGroupSectionItem?>(null) }
    val slot = remember { mutableStateOf<RadioGroupSectionItem?>(null) }
    val message = remember { mutableStateOf(TextFieldValue()) }
    val missingInput = remember { mutableStateOf(false) }
    // This re-runs whenever a new radioGroups list arrives. It never clears a selection already
    // made.
    LaunchedEffect(radioGroups) {
        // The first group is treated as the advisor group whatever its sectionType is. radioGroups
        // must not be empty, or first() throws NoSuchElementException.
        if (radioGroups.first().sectionItems.size == 1) advisor.value = radioGroups.first().sectionItems.first()
    }
    Column(verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
        // Every group is drawn, so the when section appears whenever a WHEN group is in
        // radioGroups. showWhenSection only reaches the action.
        radioGroups.forEach { group ->
            val selection = when (group.sectionType) {
                MibeTraRadioGroupSectionType.ADVISOR -> advisor
                MibeTraRadioGroupSectionType.WHAT -> reason
                MibeTraRadioGroupSectionType.WHEN -> slot
            }
            RadioSection(
                title = stringResource(group.sectionTitle),
                description = null,
                items = group.sectionItems,
                selected = selection.value,
                onSelect = { selection.value = it },
            )
        }
        // The field edits the remembered message. The action receives this state object, not its
        // text.
        OutlinedTextField(message.value, { message.value = it }, Modifier.fillMaxWidth())
        if (missingInput.value) ErrorMessage(stringResource(R.string.form_validation_error_empty))
        // The flag is cleared first so that each attempt starts without the old error. It is
        // passed as state so the action can set it again.
        PrimaryButton(
            onClick = {
                missingInput.value = false
                LaunchContactAction(showWhenSection, slot.value, reason.value, advisor.value, advisorsViewModel, message, missingInput).invoke()
            },
            text = stringResource(R.string.ok),
        )
    }
}
