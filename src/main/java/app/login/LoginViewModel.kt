/*
 * Sign-in state starts at ContactIdle and is exposed read-only. The only place it can change is
 * onLogin, which passes the mutable flow itself, inside a LoginRequest, to LoginSuspendLambda.
 */
package app.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contact.ContactIdle
import app.contact.LoginState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import login.LoginRequest
import synomex.LoginSuspendLambda

/** The login screen's sign-in, run by LoginSuspendLambda; the screen shows [loginState]. */
class LoginViewModel : ViewModel() {

    private val state = MutableStateFlow<LoginState>(ContactIdle)
    val loginState: StateFlow<LoginState> get() = state

    fun onLogin(context: Context) {
        // The login runs in viewModelScope, so it is cancelled when this view model is cleared.
        viewModelScope.launch { LoginSuspendLambda().login(LoginRequest(state), context) }
    }
}
