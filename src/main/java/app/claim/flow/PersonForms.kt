/*
 * Two dialog forms for claim participants, neither of which closes itself after a save; closing is
 * left to onDismiss or to the caller. ThirdPersonDialog keeps each field in local state, splits a
 * stored phone number into a country and a local part, and rejoins them on save. When the form
 * asks for a country, it opens a second dialog with CountryList. Its ClaimFormContent receives the
 * save action, the field setters and per-field error states. ParticipantFormSheet has two name
 * fields and a ContinueButton that validates them and reports a ParticipantInfo.
 */
package app.claim.flow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.attachments.ClaimFormContent
import app.ui.compose.MyPelralioTextFieldConfiguration
import buttons.ContinueButton
import claim.model.ClaimHomeThirdPersonRequest
import claim.model.ParticipantInfo
import components.CountryList
import components.TextInputField
import lu.pelralio.designsystem.data.model.Country
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import theme.Dimens

/**
 * The third person form of the home claim's person list (the contact form of ClaimFormContent):
 * last name, first name, email and phone with its country, all required. Saving with one of them
 * blank keeps the dialog with the form's error; the phone is kept with its country's prefix, if one is chosen.
 */
@Composable
fun ThirdPersonDialog(
    modifier: Modifier?,
    participant: ClaimHomeThirdPersonRequest?,
    onDismiss: () -> Unit,
    onSave: (ClaimHomeThirdPersonRequest) -> Unit,
) {
    // The stored country is the first Country entry, in entries order, whose prefix starts the
    // saved number. If one prefix begins another, the earlier entry wins. For example, with prefix
    // "+35" and number "+35123", the country is found and the field shows "123".
    val storedCountry = Country.entries.firstOrNull { participant?.phoneNumber?.startsWith(it.phonePrefix) == true }
    var lastName by remember { mutableStateOf(TextFieldValue(participant?.lastName.orEmpty())) }
    var firstName by remember { mutableStateOf(TextFieldValue(participant?.firstName.orEmpty())) }
    var email by remember { mutableStateOf(TextFieldValue(participant?.email.orEmpty())) }
    // The prefix is stripped only when a country was found; otherwise the full stored number is
    // shown.
    var phone by remember { mutableStateOf(TextFieldValue(participant?.phoneNumber.orEmpty().removePrefix(storedCountry?.phonePrefix.orEmpty()))) }
    val selectedCountry = remember { mutableStateOf(storedCountry) }
    val showCountrySheet = remember { mutableStateOf(false) }
    val showError = remember { mutableStateOf(false) }
    // Each call wraps one field in derivedStateOf, which is true only after a save attempt and
    // while that field is blank. The field is captured at this composition, so a new derived state
    // is built on each recomposition.
    val blank = { field: TextFieldValue -> derivedStateOf { showError.value && field.text.isBlank() } }
    // Every save recomputes showError from all four fields, so filling them clears the error on
    // the next save. Only a complete form reaches onSave.
    val save = {
        showError.value = listOf(lastName, firstName, email, phone).any { it.text.isBlank() }
        if (!showError.value) {
            onSave(ClaimHomeThirdPersonRequest().apply {
                // Copying the id keeps an edit tied to the existing person. A new person keeps a
                // null id.
                claimHomeThirdPersonRequestId = participant?.claimHomeThirdPersonRequestId
                this.lastName = lastName.text
                this.firstName = firstName.text
                this.email = email.text
                // With no country chosen, the phone is stored as typed, without a prefix.
                phoneNumber = selectedCountry.value?.phonePrefix.orEmpty() + phone.text
            })
        }
    }
    // confirmButton is empty; saving is triggered from inside ClaimFormContent through save.
    AlertDialog(onDismissRequest = onDismiss, modifier = modifier ?: Modifier, title = { Text(stringResource(R.string.claim_add_person_title)) }, confirmButton = {}, text = {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            ClaimFormContent(
                save, lastName, { lastName = it }, firstName, { firstName = it }, email, { email = it }, phone, { phone = it },
                showCountrySheet, blank(lastName), blank(firstName), blank(email), selectedCountry, blank(phone), showError,
            )(this)
        }
    })
    // The country picker is a second dialog over the form. Choosing a country stores it and closes
    // the picker, while dismissing the picker keeps the previous country.
    if (showCountrySheet.value) {
        AlertDialog(onDismissRequest = { showCountrySheet.value = false }, confirmButton = {}, title = { Text(stringResource(R.string.signup_phone_code_title)) }, text = {
            CountryList { country ->
                selectedCountry.value = country
                showCountrySheet.value = false
            }
        })
    }
}

/**
 * The form of a travel participant: first and last name, both required. Saving with one of them
 * blank keeps the sheet with the form's error.
 */
@Composable
fun ParticipantFormSheet(
    existingParticipant: ParticipantInfo?,
    onDismiss: () -> Unit,
    onSave: (ParticipantInfo) -> Unit,
) {
    // Both fields are remembered without a key, so existingParticipant seeds them only once.
    var firstName by remember { mutableStateOf(TextFieldValue(existingParticipant?.firstName.orEmpty())) }
    var lastName by remember { mutableStateOf(TextFieldValue(existingParticipant?.lastName.orEmpty())) }
    var showError by remember { mutableStateOf(false) }
    AlertDialog(onDismissRequest = onDismiss, title = { Text(stringResource(R.string.claim_add_person)) }, confirmButton = {}, text = {
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.fieldSpacing)) {
            // A field is marked invalid only after a failed save and while it is still blank.
            TextInputField(MyPelralioTextFieldConfiguration(firstName, stringResource(R.string.firstname_placeholder), stringResource(R.string.personal_information_first_name_label), false, isValid = !(showError && firstName.text.isBlank()))) { firstName = it }
            TextInputField(MyPelralioTextFieldConfiguration(lastName, stringResource(R.string.lastname_placeholder), stringResource(R.string.personal_information_last_name_label), true, isValid = !(showError && lastName.text.isBlank()))) { lastName = it }
            // The generic error shows while showError is set, and each press recomputes it. Only
            // with both names present is a ParticipantInfo built, with the first name before the
            // last.
            ContinueButton(errorType = if (showError) ErrorMessageType.GENERIC else null, text = stringResource(R.string.claim_add_cta), onClick = {
                showError = firstName.text.isBlank() || lastName.text.isBlank()
                if (!showError) onSave(ParticipantInfo(firstName.text, lastName.text))
            })
        }
    })
}
