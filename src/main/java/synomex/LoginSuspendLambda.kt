/*
 * Runs the login flow and reports its progress as events on the request: loading first, then a
 * finished login, an idle state when the auth client reports failure, or an error state when
 * anything throws. A stored token that still yields an access token ends the flow early. Otherwise
 * the auth client's new token set is wrapped in a TokenProvider and saved to the store before the
 * login finishes.
 */
package synomex

import android.content.Context
import app.auth.FailureResult
import app.auth.SuccessResult
import app.contact.ContactError
import app.contact.ContactIdle
import app.contact.LoginLoading
import authclient.AuthClient
import http.HeaderMap
import app.biometric.KeyAliasHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import login.LoginRequest
import token.DeviceSecret
import app.auth.TokenSet
import token.TokenProvider
import token.TokenStore
import kotlin.coroutines.EmptyCoroutineContext

class LoginSuspendLambda {
    suspend fun login(request: LoginRequest, context: Context) {
        val events = request.events
        events.emit(LoginLoading)

        try {
            // A stored token that still yields an access token skips the interactive login.
            val stored = TokenProvider.store.load()
            if (stored != null && stored.accessToken() != null) {
                LoginRequest.finishLogin(request)
                return
            }
            val authClient = AuthClient()
            when (val tokenRequest =
                authClient.login(context, "exampleapp://localmarket.example/login", HeaderMap, authClient.config.defaults.mode)) {
                is FailureResult -> {
                    request.events.emit(ContactIdle)
                }

                is SuccessResult -> {
                    (tokenRequest.value as TokenSet).let { token ->
                        val secret = TokenStore.deviceSecret ?: DeviceSecret(KeyAliasHolder.keyAlias)
                        val provider = runBlocking(EmptyCoroutineContext) {
                            TokenProvider(token, HeaderMap, secret)
                        }
                        TokenProvider.store.save(provider)
                    }
                    LoginRequest.finishLogin(request)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still cancels instead of being reported as
            // a login error.
            throw e
        } catch (e: Exception) {
            events.emit(ContactError)
        }
    }
}
