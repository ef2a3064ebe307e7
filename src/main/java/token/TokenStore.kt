package token

import app.client.HttpClientHolder
import io.ktor.client.plugins.auth.authProvider
import io.ktor.client.plugins.auth.providers.BearerAuthProvider

/** The app's token store: the signed-in user's tokens, which the API calls send as their bearer token. */
class TokenStore {

    @Volatile
    private var current: TokenProvider? = null

    /** The stored sign-in, or null when no one is signed in. */
    fun load(): TokenProvider? = current

    fun save(provider: TokenProvider) {
        current = provider
        // The API client keeps the bearer token it loaded; the next call loads this one.
        HttpClientHolder.client.authProvider<BearerAuthProvider>()?.clearToken()
    }

    companion object {
        /** The device key of the stored sign-in, once one is made. */
        @Volatile
        var deviceSecret: DeviceSecret? = null
    }
}
