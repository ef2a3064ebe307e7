/*
 * Renders the advisors route with AdvisorsViewModel under Robolectric against the backend
 * replacement. The tests check the listed advisors, the empty-list message, retry after a failed
 * call, and the dial and mail intents started from an advisor's contacts. Loading runs on
 * Dispatchers.IO and finishes after setContent, so each test waits for its text to appear.
 */
package ui.advisors

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.advisors.AdvisorsRepository
import app.client.ClientContext
import app.client.HttpClientHolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import lu.pelralio.localmarket.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.BackendServer
import theme.AppTheme

// MyPelralioApplication, the manifest's application, needs Firebase started, which Robolectric doesn't do.
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class AdvisorsScreenTest {

    @get:Rule
    val composeRule = createAndroidComposeRule<ComponentActivity>()

    /**
     * A var, so that withNoAdvisorsTheScreenSaysSo can swap in a server started from another seed;
     * stopServer stops whichever server is current.
     */
    private var server = BackendServer().start()
    private val repository = AdvisorsRepository(ClientContext(HttpClientHolder.client, Dispatchers.IO))

    @After
    fun stopServer() {
        server.stop()
    }

    private fun showAdvisors() {
        // The base URL is global in HttpClientHolder, so it is set before the view model starts
        // loading.
        HttpClientHolder.baseUrl = server.baseUrl
        val viewModel = AdvisorsViewModel(repository)
        composeRule.setContent {
            AppTheme { AdvisorsRoute(topLevelDestination = "AGENCY", navigation = {}, content = { _, _, _ -> }, viewModel = viewModel) }
        }
    }

    /**
     * Polls for up to 20 seconds until any node carries the text, since the request may still be
     * pending when this is called.
     */
    private fun waitForText(text: String) =
        composeRule.waitUntil(20_000) { composeRule.onAllNodesWithTextCount(text) > 0 }

    /**
     * Counts the matching nodes, so the wait can run while there are none yet.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size

    @Test
    fun theScreenShowsEachAdvisorFromTheServer() {
        showAdvisors()

        waitForText("Paul Schmit - Agence Centre")
        composeRule.onNodeWithText("Lea Muller - Agence Nord").assertExists()
        assertEquals("GET /api/v2/mobile/advisors", server.received.last().let { "${it.method} ${it.path}" })
    }

    @Test
    fun withNoAdvisorsTheScreenSaysSo() {
        // The default server is stopped first and replaced by one whose seed is the seed file with
        // an empty advisors array.
        server.stop()
        val seed = Json.parseToJsonElement(File("stubs/seed.json").readText()).jsonObject
        server = BackendServer(JsonObject(seed + ("advisors" to JsonArray(emptyList()))).toString()).start()
        showAdvisors()

        waitForText(composeRule.activity.getString(R.string.agency_empty_title))
    }

    @Test
    fun aFailedCallShowsRetryAndRetryLoadsTheAdvisors() {
        // A port nothing listens on: the call fails (not a missing host).
        HttpClientHolder.baseUrl = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
        val viewModel = AdvisorsViewModel(repository)
        composeRule.setContent {
            AppTheme { AdvisorsRoute(topLevelDestination = "AGENCY", navigation = {}, content = { _, _, _ -> }, viewModel = viewModel) }
        }
        // The generic API error text is what the failed screen shows and clicks to retry.
        val retry = composeRule.activity.getString(R.string.api_error_generic)
        waitForText(retry)

        // Pointing at the live server only now means that the retry, not the first load, is the
        // call that succeeds.
        HttpClientHolder.baseUrl = server.baseUrl
        composeRule.onNodeWithText(retry).performClick()
        waitForText("Paul Schmit - Agence Centre")
    }

    @Test
    fun theAdvisorsPhoneAndMailStartACallAndAMail() {
        showAdvisors()
        waitForText("+352 44 55 66")

        // performScrollTo brings the contact on screen first, since a click needs the node to be
        // visible.
        composeRule.onNodeWithText("+352 44 55 66").performScrollTo().performClick()
        // Robolectric records started activities instead of launching them; nextStartedActivity
        // returns the intent from this click.
        val call = shadowOf(composeRule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:+352 44 55 66", call.action to call.data.toString())

        composeRule.onNodeWithText("paul.schmit@agency.example").performScrollTo().performClick()
        val mail = shadowOf(composeRule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "mailto:paul.schmit@agency.example", mail.action to mail.data.toString())
    }
}
