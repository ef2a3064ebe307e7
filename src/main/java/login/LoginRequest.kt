package login

import app.contact.LoginCompleted
import app.contact.LoginState
import kotlinx.coroutines.flow.MutableStateFlow

/** One sign-in from the login screen: [events] take the states it goes through. */
class LoginRequest(val events: MutableStateFlow<LoginState>) {

    companion object {
        /** The user is signed in: the login screen goes back. */
        suspend fun finishLogin(request: LoginRequest) = request.events.emit(LoginCompleted)
    }
}
