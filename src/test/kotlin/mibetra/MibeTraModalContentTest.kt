/*
 * Drives the contact form in Compose against a stub backend seeded with no advisors. The form
 * shows the default agent, refuses to submit without a reason, and then submits a request that the
 * server stores. The server is started inside the test and stopped after it. The view model
 * reaches the server through HttpClientHolder, whose base URL is set to the server before the view
 * model is built. Screen texts are read from string resources, so the checks follow the app's own
 * wording.
 */
package mibetra

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasText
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
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import lu.pelralio.localmarket.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.BackendServer
import theme.AppTheme
import ui.advisors.AdvisorsViewModel

@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class MibeTraModalContentTest {

    @get:Rule
    val composeRule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Assigned inside the test once the seed has been built.
     */
    private lateinit var server: BackendServer

    @After
    fun stopServer() {
        server.stop()
    }

    private fun text(id: Int) = composeRule.activity.getString(id)

    /**
     * Waits up to 20 seconds until at least one semantics node shows the text.
     */
    private fun waitForText(text: String) =
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    // With no advisors the form offers the default agent alone, chosen for the user: the request
    // goes out without an advisor; a missing reason stops it first.
    @Test
    fun withNoAdvisorsTheDefaultAgentIsChosenAndTheRequestNamesNoAdvisor() {
        val seed = Json.parseToJsonElement(File("stubs/seed.json").readText()).jsonObject
        // Adding the pair to the seed map replaces its advisors entry with an empty array and
        // keeps every other entry.
        server = BackendServer(JsonObject(seed + ("advisors" to JsonArray(emptyList()))).toString()).start()
        HttpClientHolder.baseUrl = server.baseUrl
        val viewModel = AdvisorsViewModel(AdvisorsRepository(ClientContext(HttpClientHolder.client, Dispatchers.IO)))
        composeRule.setContent {
            val state = viewModel.advisors.collectAsState()
            // The vertical scroll gives the form a scrollable parent, which performScrollTo needs
            // to bring buttons below the visible area into view.
            AppTheme { Column(Modifier.verticalScroll(rememberScrollState())) { MibeTraModalContent(viewModel, true, state) } }
        }
        // Waits for the advisors load to finish before looking for the default agent.
        composeRule.waitUntil(20_000) { !viewModel.isLoading.value }
        waitForText(text(R.string.contact_agent_default))

        composeRule.onNodeWithText(text(R.string.contact_agent_when_morning_button_title)).performScrollTo().performClick()
        composeRule.onNodeWithText(text(R.string.ok)).performScrollTo().performClick()
        // Morning is chosen but no reason is, so OK shows the empty-field error instead of
        // sending.
        composeRule.onNodeWithText(text(R.string.form_validation_error_empty)).assertExists()

        composeRule.onNodeWithText(text(R.string.contact_agent_what_claims_button_title)).performScrollTo().performClick()
        composeRule.onNodeWithText(text(R.string.ok)).performScrollTo().performClick()
        composeRule.waitUntil(20_000) { server.state.getValue("contactRequests").jsonArray.isNotEmpty() }
        val request = server.state.getValue("contactRequests").jsonArray.single().jsonObject
        // A missing advisorId key and an explicit null both count as no advisor.
        assertEquals(JsonNull, request["advisorId"] ?: JsonNull)
        // Claims is sent as reason 1 and Morning as when 0.
        assertEquals(Json.parseToJsonElement("1"), request["reason"])
        assertEquals(Json.parseToJsonElement("0"), request["when"])
    }
}
