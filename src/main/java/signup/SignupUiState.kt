package signup

import lu.pelralio.login.signup.presentation.viewmodel.UiErrorType

/**
 * What the sign-up screen shows: the form (Idle), the request under way, the account made, no
 * connection, or the server's refusal.
 */
sealed interface SignupUiState {
    data object Idle : SignupUiState
    data object Loading : SignupUiState
    data object Success : SignupUiState
    data object Failed : SignupUiState
    data class Error(val errorType: UiErrorType) : SignupUiState
}
