package login

import account.Profile
import app.advisors.AdvisorsRepository
import app.cache.ProfileCache
import app.client.ClientContext
import app.client.HttpClientHolder
import app.client.SuccessEvent
import app.contact.LoginCompleted
import app.contact.LoginState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.last

/** One sign-in from the login screen: [events] take the states it goes through. */
class LoginRequest(val events: MutableStateFlow<LoginState>) {

    companion object {
        /**
         * The user is signed in: the session (the profile the API gives for the token, none when it
         * can't be loaded) is kept for the navigation that follows, then the login screen goes back.
         */
        suspend fun finishLogin(request: LoginRequest) {
            val event = AdvisorsRepository(ClientContext(HttpClientHolder.client, Dispatchers.Default)).load().last()
            ProfileCache.profile = (event as? SuccessEvent<*>)?.data as Profile?
            request.events.emit(LoginCompleted)
        }
    }
}
