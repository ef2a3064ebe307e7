package app.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.SuccessResult
import app.auth.TokenSet
import app.biometric.KeyAliasHolder
import app.contact.LoginCompleted
import app.contact.LoginIdle
import app.contact.LoginLoading
import app.contact.LoginState
import authclient.AuthClient
import http.HeaderMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import token.DeviceSecret
import token.TokenProvider
import token.TokenStore

/** The login screen's sign-in: a stored sign-in is used as it is, otherwise the browser sign-in runs and its tokens are stored. */
class LoginViewModel(private val authClient: AuthClient) : ViewModel() {

    private val state = MutableStateFlow<LoginState>(LoginIdle)
    val loginState: StateFlow<LoginState> get() = state

    fun onLogin(context: Context) {
        viewModelScope.launch {
            state.value = LoginLoading
            if (TokenProvider.store.load()?.accessToken() != null) {
                state.value = LoginCompleted
                return@launch
            }
            val result = authClient.login(context, AuthClient.REDIRECT_URI, HeaderMap.empty, null)
            if (result is SuccessResult) {
                val secret = TokenStore.deviceSecret ?: DeviceSecret(KeyAliasHolder.keyAlias)
                TokenProvider.store.save(TokenProvider(result.value as TokenSet, HeaderMap.empty, secret))
                state.value = LoginCompleted
            } else {
                // A failed or abandoned sign-in returns to the login screen's buttons.
                state.value = LoginIdle
            }
        }
    }
}
