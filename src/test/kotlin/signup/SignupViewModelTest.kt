/*
 * Signs up with a phone number other than the one on record for the client and expects the
 * register request to end in SignupUiState.Error with PHONE_ERROR.
 */
package signup

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lu.pelralio.designsystem.data.model.Country
import lu.pelralio.login.signup.presentation.viewmodel.UiErrorType
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.ViewModelTest

class SignupViewModelTest : ViewModelTest() {

    @Test
    fun aPhoneNumberOtherThanTheClientsIsThePhoneError() {
        val viewModel = SignupViewModel(repository)

        viewModel.signUp("C-100871", "AU-2023-017744", "new.client@mail.example", "621000999", Country.LUXEMBOURG, paperless = false, newsletter = true)

        // uiState may pass through other states first, so the first Error state is awaited, for at
        // most 20 seconds.
        val state = runBlocking { withTimeout(20_000) { viewModel.uiState.first { it is SignupUiState.Error } } }
        assertEquals(SignupUiState.Error(UiErrorType.PHONE_ERROR), state)
        assertEquals("POST /api/v2/authentication/onboarding/register", lastRequest())
    }
}
