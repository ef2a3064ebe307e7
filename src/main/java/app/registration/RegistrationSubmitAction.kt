/*
 * Submits a signup form. When invoked, it checks four boolean states and either raises the error
 * flag or builds a SignupRequest from the field texts. A valid request is passed to the view
 * model's sendVerificationCode inside its viewModelScope.
 */
package app.registration

import account.SignupRequest
import androidx.lifecycle.viewModelScope
import signup.SignupViewModel
import app.ui.lambdas2.BooleanState
import app.ui.lambdas2.MutableState
import androidx.compose.ui.text.input.TextFieldValue as FieldHolder
import kotlinx.coroutines.launch
import lu.pelralio.designsystem.data.model.Country

class RegistrationSubmitAction(
    val clientId: FieldHolder,
    val contractId: FieldHolder,
    val email: FieldHolder,
    val phoneNumber: FieldHolder,
    val marketingOptIn: Boolean,
    val notificationsEnabled: Boolean,
    val scope: SignupViewModel,
    val emailValid: BooleanState<Boolean>,
    val phoneValid: BooleanState<Boolean>,
    val nameValid: BooleanState<Boolean>,
    val termsChecked: BooleanState<Boolean>,
    val countryState: MutableState<Country>,
    val showError: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val isValid =
            emailValid.value && phoneValid.value && nameValid.value && termsChecked.value
        // If any check fails, no request is built or sent; only the error flag is set.
        if (!isValid) {
            // The flag is only set to true here; a later valid submit does not clear it.
            showError.value = true
        } else {
            // The phone number is the selected country's prefix followed by the typed digits, so a
            // prefix of "+352" and "621" gives "+352621".
            val request = SignupRequest(
                clientId = clientId.text,
                contractId = contractId.text,
                email = email.text,
                phoneNumber = countryState.value.phonePrefix + phoneNumber.text,
                paperless = marketingOptIn,
                marketing = notificationsEnabled,
            )
            // The request is sent in a coroutine that is cancelled if the view model is cleared
            // before it finishes.
            scope.viewModelScope.launch {
                scope.sendVerificationCode(request)
            }
        }
    }
}
