/*
 * Drives the onboarding screen under Robolectric against the backend replacement. The continue
 * button moves through the pages, each showing only its own texts. The last page's later button
 * must then send exactly one complete-onboarding request and call the navigation lambda exactly
 * once.
 */
package onboarding.ui

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.advisors.AdvisorsRepository
import app.client.ClientContext
import app.client.HttpClientHolder
import app.onboarding2.OnBoardingViewModel
import kotlinx.coroutines.Dispatchers
import lu.pelralio.localmarket.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.MainDispatcherRule
import stubs.BackendServer
import theme.AppTheme

// MyPelralioApplication, the manifest's application, needs Firebase started.
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class OnBoardingScreenTest {

    @get:Rule
    val composeRule = createAndroidComposeRule<ComponentActivity>()

    /**
     * The view model's main-dispatcher coroutines run on this rule's test dispatcher while the
     * test runs.
     */
    @get:Rule
    val mainDispatcher = MainDispatcherRule()

    /**
     * Started when the test instance is built, so before the rules and the test body run;
     * stopServer ends it after each test.
     */
    private val server = BackendServer().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun theLastPagesLaterButtonCompletesOnboardingOnceAndMovesOn() {
        // HttpClientHolder's base URL is global, so it is set before the view model and its client
        // context are built and used.
        HttpClientHolder.baseUrl = server.baseUrl
        val viewModel = OnBoardingViewModel(AdvisorsRepository(ClientContext(HttpClientHolder.client, Dispatchers.IO)))
        // Counts calls to the navigation lambda; a second call would show up as 2 in the assertion
        // below.
        var moves = 0
        composeRule.setContent { AppTheme { OnBoardingScreen(viewModel = viewModel, navController = { moves++ }) } }

        // Each page's card shows its own title and description.
        composeRule.onNodeWithText(context.getString(R.string.onBoarding_first_title)).assertIsDisplayed()
        composeRule.onNodeWithText(context.getString(R.string.onBoarding_first_description)).assertIsDisplayed()
        composeRule.onNodeWithText(context.getString(R.string.onBoarding_continue_button)).performClick()
        composeRule.onNodeWithText(context.getString(R.string.onBoarding_second_title)).assertIsDisplayed()
        composeRule.onNodeWithText(context.getString(R.string.onBoarding_second_description)).assertIsDisplayed()
        composeRule.onNodeWithText(context.getString(R.string.onBoarding_first_title)).assertDoesNotExist()

        // Three pages with a continue button, then the notifications page.
        repeat(2) { composeRule.onNodeWithText(context.getString(R.string.onBoarding_continue_button)).performClick() }
        // Starting from index 1 after the first click, two more clicks give index 3, the fourth
        // page, which has the later button instead of continue.
        assertEquals(3, viewModel.pageState.value.index)
        composeRule.onNodeWithText(context.getString(R.string.onBoarding_later_button)).performClick()

        // Completion may end asynchronously, so the test waits for the first move and then lets
        // pending work settle, so that a duplicate move would be counted.
        composeRule.waitUntil(20_000) { moves > 0 }
        composeRule.waitForIdle()
        assertEquals(1, moves)
        // The whole request log must be this single entry; a repeated completion would add a
        // second one.
        assertEquals(listOf("POST /api/v2/mobile/users/complete-onboarding"), server.received.map { "${it.method} ${it.path}" })
    }
}
