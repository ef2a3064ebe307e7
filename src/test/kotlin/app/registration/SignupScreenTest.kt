/*
 * Renders the signup form in Compose under Robolectric, with the view model's repository talking
 * to a local backend. The test fills the form through its labelled text fields, picks a country
 * prefix and submits. It waits for the signup error text to appear on screen. It then checks the
 * one register request the backend recorded: a POST whose JSON body carries the typed client,
 * contract and email values, plus the phone number joined to the chosen prefix.
 */
package app.registration

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.advisors.AdvisorsRepository
import app.client.ClientContext
import app.client.HttpClientHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import lu.pelralio.localmarket.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import signup.SignupViewModel
import stubs.BackendServer
import theme.AppTheme

// MyPelralioApplication, the manifest's application, needs Firebase started, which Robolectric doesn't do.
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class SignupScreenTest {

    @get:Rule
    val composeRule = createAndroidComposeRule<ComponentActivity>()

    /**
     * The server starts when the test instance is built, and stopServer stops it after each test.
     */
    private val server = BackendServer().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Finds the one editable node whose text matches the label string, scrolls it into view and
     * types into it. A text field's label shows up in its text semantics, which is how the label
     * locates the field.
     */
    private fun type(labelRes: Int, text: String) =
        composeRule.onNode(hasSetTextAction() and hasText(context.getString(labelRes))).performScrollTo().performTextInput(text)

    @Test
    fun signUpPostsTheFormAndShowsTheServersErrorForATakenAccount() {
        // Points the shared client at the local backend before the repository takes
        // HttpClientHolder.client.
        HttpClientHolder.baseUrl = server.baseUrl
        val viewModel = SignupViewModel(AdvisorsRepository(ClientContext(HttpClientHolder.client, Dispatchers.IO)))
        composeRule.setContent { AppTheme { SignupContent(onBackClick = {}, onWheretoFindClick = {}, viewModel = viewModel) } }

        type(R.string.signup_client_number_label, "C-100871")
        type(R.string.signup_contract_number_label, "AU-2023-017744")
        // The signed-in seed user's address: already in use.
        type(R.string.signup_email_label, "marie.weber@mail.example")
        type(R.string.signup_phone_label, "691765432")
        // Opens the prefix picker from its "+" button and chooses +352, which the phone number in
        // the body must start with.
        composeRule.onNodeWithText("+").performScrollTo().performClick()
        composeRule.onNodeWithText("+352").performClick()
        composeRule.onNodeWithText(context.getString(R.string.signup_continue_button)).performScrollTo().performClick()

        val error = context.getString(R.string.signup_error)
        // The error text appearing signals that the request has finished; waitUntil fails if it
        // doesn't appear within 20 seconds.
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasText(error)).fetchSemanticsNodes().isNotEmpty() }
        // single fails if the register path was called zero times or more than once.
        val sent = server.received.single { it.path == "/api/v2/authentication/onboarding/register" }
        assertEquals("POST", sent.method)
        val body = Json.parseToJsonElement(sent.body).jsonObject
        // The chosen prefix and the typed digits arrive as one string: +352 followed by 691765432.
        assertEquals(
            listOf("C-100871", "AU-2023-017744", "marie.weber@mail.example", "+352691765432"),
            listOf("clientId", "contractId", "email", "phoneNumber").map { body.getValue(it).jsonPrimitive.content },
        )
    }
}
