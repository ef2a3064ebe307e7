/*
 * Drives sign-in from the login screen end to end. The button starts an activity whose data points
 * at SignInServer's authorize page. The test fetches that page over HTTP without following
 * redirects and hands the Location it answers with to LoginRedirectActivity as a VIEW intent. The
 * screen must then call onBack exactly once, even after it recomposes. The token store's current
 * value is cleared at the start of the test and after it, so no sign-in carries over to other
 * tests.
 */
package app.contact

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.login.LoginViewModel
import authclient.AuthClient
import authclient.LoginRedirectActivity
import java.net.HttpURLConnection
import java.net.URI
import lu.pelralio.localmarket.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.MainDispatcherRule
import stubs.SignInServer
import theme.AppTheme
import token.TokenProvider
import token.TokenStore

// MyPelralioApplication, the manifest's application, needs Firebase started.
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class LoginScreenTest {

    @get:Rule
    val composeRule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val mainDispatcher = MainDispatcherRule()

    /**
     * Started per test instance and stopped in stopServer.
     */
    private val signIn = SignInServer().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stopServer() {
        signIn.stop()
        forgetSignIn()
    }

    // The token store is the app's one: no sign-in is left for (or by) other tests.
    private fun forgetSignIn() =
        TokenStore::class.java.getDeclaredField("current").apply { isAccessible = true }.set(TokenProvider.store, null)

    @Test
    fun theSignInButtonStartsSignInAndTheScreenLeavesOnceWhenItCompletes() {
        // Points the auth client at the local server before the view model is built and the screen
        // shown.
        AuthClient.issuer = signIn.issuer
        forgetSignIn()
        var backs = 0
        val viewModel = LoginViewModel()
        composeRule.setContent { AppTheme { showLoginScreen(onBack = { backs++ }, onSignup = {}, viewModel = viewModel) } }

        composeRule.onNodeWithText(context.getString(R.string.login_signin_button)).performScrollTo().performClick()

        // The browser opens the sign-in page; the stand-in signs the seed user in at once.
        val application = ApplicationProvider.getApplicationContext<Application>()
        var page: Intent? = null
        // nextStartedActivity hands out each started intent once, so the first non-null one is
        // kept as the sign-in page.
        composeRule.waitUntil(20_000) { shadowOf(application).nextStartedActivity?.also { page = it } != null }
        assertTrue(page!!.dataString!!.startsWith("${signIn.issuer}/authorize"))
        val browser = URI(page!!.dataString!!).toURL().openConnection() as HttpURLConnection
        // Redirects are not followed, so that the Location header of the server's answer can be
        // read and passed to the redirect activity.
        browser.instanceFollowRedirects = false
        Robolectric.buildActivity(LoginRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(browser.getHeaderField("Location")))).create()
        // Waits for the completed sign-in to make the screen call onBack.
        composeRule.waitUntil(20_000) { backs > 0 }

        // Opening the help recomposes the screen; it does not leave again.
        composeRule.onNodeWithText(context.getString(R.string.login_help_button)).performScrollTo().performClick()
        composeRule.onNodeWithText(context.getString(R.string.login_help_modal_office_name)).assertExists()
        // Still one: the recomposition after opening help must not call onBack a second time.
        assertEquals(1, backs)
    }
}
