/*
 * Runs the app's browser sign-in end to end under Robolectric, against a local backend and a local
 * sign-in server. The first test starts the login and catches the browser intent that Robolectric
 * records. It then requests the sign-in page itself to get the redirect, and feeds that redirect
 * to LoginRedirectActivity as a browser would. It polls until the state reaches LoginCompleted,
 * then checks that the last API call and the token store hold the one issued access token. The
 * second test calls the login flow directly against an issuer with nothing listening on it.
 */
package app.login

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.client.HttpClientHolder
import app.contact.ContactIdle
import app.contact.LoginCompleted
import app.contact.LoginState
import authclient.AuthClient
import authclient.LoginRedirectActivity
import java.net.HttpURLConnection
import java.net.URI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.BackendServer
import stubs.MainDispatcherRule
import stubs.SignInServer
import login.LoginRequest
import synomex.LoginSuspendLambda
import token.TokenProvider
import token.TokenStore

// MyPelralioApplication, the manifest's application, needs Firebase started, which Robolectric doesn't do.
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class LoginViewModelTest {

    @get:Rule
    val mainDispatcher = MainDispatcherRule()

    /**
     * Each test instance starts its own pair of servers when it is built, and stopServers stops
     * both after the test. This means recorded requests and issued tokens don't carry over from
     * one test to the next.
     */
    private val server = BackendServer().start()
    private val signIn = SignInServer().start()

    @After
    fun stopServers() {
        server.stop()
        signIn.stop()
    }

    /**
     * Polls the condition every 20 ms and fails with "timed out" once 20 seconds have passed. The
     * deadline is checked only while the condition is false, so a condition that is already true
     * returns at once.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    @Test
    fun aSignedInUsersTokenReachesTheApiCalls() {
        // Points the shared HTTP client and the auth client at this test's servers before the
        // login starts.
        HttpClientHolder.baseUrl = server.baseUrl
        AuthClient.issuer = signIn.issuer
        val application = ApplicationProvider.getApplicationContext<Application>()
        val viewModel = LoginViewModel()

        viewModel.onLogin(application)

        // The browser opens the sign-in page; the stand-in signs the seed user in at once.
        var page: Intent? = null
        // nextStartedActivity takes the intent off Robolectric's queue. The also call keeps it in
        // page before the null check lets the loop end.
        waitFor { shadowOf(application).nextStartedActivity?.also { page = it } != null }
        assertEquals(Intent.ACTION_VIEW, page!!.action)
        assertTrue(page!!.dataString!!.startsWith("${signIn.issuer}/authorize?client_id=${AuthClient.CLIENT_ID}"))
        // The code can be redeemed only with the app's PKCE verifier, which never leaves it.
        assertEquals("S256", page!!.data!!.getQueryParameter("code_challenge_method"))
        val browser = URI(page!!.dataString!!).toURL().openConnection() as HttpURLConnection
        // With redirects off, the sign-in server's reply is read as it stands. Its Location header
        // carries the redirect URI with the code.
        browser.instanceFollowRedirects = false
        val redirect = browser.getHeaderField("Location")
        Robolectric.buildActivity(LoginRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create()

        // Completing the sign-in loads the user's profile with the new token.
        waitFor { viewModel.loginState.value == LoginCompleted }
        // The profile call is the last request the backend got, so it must carry the single access
        // token the sign-in server issued.
        val call = server.received.last()
        assertEquals("GET /api/v2/mobile/users/profile", "${call.method} ${call.path}")
        assertEquals("Bearer ${signIn.accessTokens.single()}", call.authorization)
        assertEquals(signIn.accessTokens.single(), TokenProvider.store.load()?.accessToken())
    }

    @Test
    fun aSignInThatFailsReturnsToTheButtonsWithNoTokenKept() {
        // Clears the token store's private current field by reflection, so a token left by an
        // earlier test can't pass for one kept by this sign-in.
        TokenStore::class.java.getDeclaredField("current").apply { isAccessible = true }.set(TokenProvider.store, null)
        // The sign-in service doesn't answer.
        AuthClient.issuer = SignInServer().start().also { it.stop() }.issuer
        // The state starts at LoginCompleted, so ending at ContactIdle shows that the failed login
        // reset it.
        val states = MutableStateFlow<LoginState>(LoginCompleted)

        runBlocking { LoginSuspendLambda().login(LoginRequest(states), ApplicationProvider.getApplicationContext()) }

        assertEquals(ContactIdle, states.value)
        assertNull(TokenProvider.store.load())
    }
}
