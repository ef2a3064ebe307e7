/*
 * Builds a SignupRequest from the form fields and sends it through the repository in
 * viewModelScope. The repository's flow drives one shared state value: LoadingState gives Loading,
 * SuccessEvent gives Success, ErrorEvent gives Failed, and ErrorException gives Error with a phone
 * or generic type. Each event overwrites the previous value, so the flow's last event decides what
 * the screen keeps showing.
 */
package signup

import account.SignupRequest
import account.SignupResponse
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import lu.pelralio.designsystem.data.model.Country
import lu.pelralio.login.signup.presentation.viewmodel.UiErrorType

/** Sends the sign-up form to the backend and keeps what the screen shows. */
class SignupViewModel(private val repository: AdvisorsRepository) : ViewModel() {

    /**
     * Starts at Idle and is public and mutable. Each event collected by sendVerificationCode
     * replaces the whole value.
     */
    val state = MutableStateFlow<SignupUiState>(SignupUiState.Idle)
    /**
     * The screen reads the same flow through this read-only view.
     */
    val uiState: StateFlow<SignupUiState> get() = state

    fun signUp(
        clientNumber: String,
        contractNumber: String,
        email: String,
        phone: String,
        country: Country?,
        paperless: Boolean,
        newsletter: Boolean,
    ) {
        // With no country, the number is sent without a prefix. A prefix "+33" and phone
        // "612345678" give "+33612345678".
        val request = SignupRequest(clientNumber, contractNumber, email, (country?.phonePrefix ?: "") + phone, paperless, newsletter)
        // Returns at once, and the request runs in viewModelScope until the flow ends or the view
        // model is cleared. Each call starts its own collection, so two quick calls both write to
        // state.
        viewModelScope.launch { sendVerificationCode(request) }
    }

    /**
     * Suspends until the repository's flow completes. It is public, so a prepared request can be
     * sent without going through signUp.
     */
    suspend fun sendVerificationCode(request: SignupRequest) {
        // ErrorException's value is cast to SignupResponse?. A null value or a null status also
        // ends in GENERIC_ERROR.
        repository.signUp(request).collect { event ->
            when (event) {
                is ErrorEvent -> state.value = SignupUiState.Failed
                // Only the status "phoneNumberDifferent" is the phone error; any other refusal is the generic one.
                is ErrorException -> state.value = SignupUiState.Error(
                    if ((event.value as SignupResponse?)?.status == "phoneNumberDifferent") UiErrorType.PHONE_ERROR else UiErrorType.GENERIC_ERROR
                )
                is LoadingState -> state.value = SignupUiState.Loading
                is SuccessEvent<*> -> state.value = SignupUiState.Success
            }
        }
    }
}
