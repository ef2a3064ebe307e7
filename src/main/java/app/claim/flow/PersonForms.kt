package app.claim.flow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.compose.MyPelralioTextFieldConfiguration
import buttons.ContinueButton
import claim.model.ClaimHomeThirdPersonRequest
import claim.model.ParticipantInfo
import components.TextInputField
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import theme.Dimens

/**
 * The third person form of the home claim's person list: last name, first name, email and phone,
 * all required. Saving with one of them blank keeps the dialog with the form's error.
 */
@Composable
fun ThirdPersonDialog(
    modifier: Modifier?,
    participant: ClaimHomeThirdPersonRequest?,
    onDismiss: () -> Unit,
    onSave: (ClaimHomeThirdPersonRequest) -> Unit,
) {
    var lastName by remember { mutableStateOf(TextFieldValue(participant?.lastName.orEmpty())) }
    var firstName by remember { mutableStateOf(TextFieldValue(participant?.firstName.orEmpty())) }
    var email by remember { mutableStateOf(TextFieldValue(participant?.email.orEmpty())) }
    var phone by remember { mutableStateOf(TextFieldValue(participant?.phoneNumber.orEmpty())) }
    var showError by remember { mutableStateOf(false) }
    AlertDialog(onDismissRequest = onDismiss, modifier = modifier ?: Modifier, title = { Text(stringResource(R.string.claim_add_person_title)) }, confirmButton = {}, text = {
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.fieldSpacing)) {
            TextInputField(MyPelralioTextFieldConfiguration(lastName, stringResource(R.string.lastname_placeholder), stringResource(R.string.personal_information_last_name_label), false, isValid = !(showError && lastName.text.isBlank()))) { lastName = it }
            TextInputField(MyPelralioTextFieldConfiguration(firstName, stringResource(R.string.firstname_placeholder), stringResource(R.string.personal_information_first_name_label), false, isValid = !(showError && firstName.text.isBlank()))) { firstName = it }
            TextInputField(MyPelralioTextFieldConfiguration(email, stringResource(R.string.signup_email_placeholder), stringResource(R.string.claim_vehicle_driver_email), false, isValid = !(showError && email.text.isBlank()), keyboardType = KeyboardType.Email)) { email = it }
            TextInputField(MyPelralioTextFieldConfiguration(phone, stringResource(R.string.signup_phone_placeholder), stringResource(R.string.claim_vehicle_driver_phone_number), true, isValid = !(showError && phone.text.isBlank()), keyboardType = KeyboardType.Phone)) { phone = it }
            ContinueButton(errorType = if (showError) ErrorMessageType.GENERIC else null, text = stringResource(R.string.claim_add_cta), onClick = {
                showError = listOf(lastName, firstName, email, phone).any { it.text.isBlank() }
                if (!showError) {
                    onSave(ClaimHomeThirdPersonRequest().apply {
                        claimHomeThirdPersonRequestId = participant?.claimHomeThirdPersonRequestId
                        this.lastName = lastName.text
                        this.firstName = firstName.text
                        this.email = email.text
                        phoneNumber = phone.text
                    })
                }
            })
        }
    })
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
    var firstName by remember { mutableStateOf(TextFieldValue(existingParticipant?.firstName.orEmpty())) }
    var lastName by remember { mutableStateOf(TextFieldValue(existingParticipant?.lastName.orEmpty())) }
    var showError by remember { mutableStateOf(false) }
    AlertDialog(onDismissRequest = onDismiss, title = { Text(stringResource(R.string.claim_add_person)) }, confirmButton = {}, text = {
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.fieldSpacing)) {
            TextInputField(MyPelralioTextFieldConfiguration(firstName, stringResource(R.string.firstname_placeholder), stringResource(R.string.personal_information_first_name_label), false, isValid = !(showError && firstName.text.isBlank()))) { firstName = it }
            TextInputField(MyPelralioTextFieldConfiguration(lastName, stringResource(R.string.lastname_placeholder), stringResource(R.string.personal_information_last_name_label), true, isValid = !(showError && lastName.text.isBlank()))) { lastName = it }
            ContinueButton(errorType = if (showError) ErrorMessageType.GENERIC else null, text = stringResource(R.string.claim_add_cta), onClick = {
                showError = firstName.text.isBlank() || lastName.text.isBlank()
                if (!showError) onSave(ParticipantInfo(firstName.text, lastName.text))
            })
        }
    })
}
