package lu.pelralio.localmarket

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.cache.ProfileCache
import app.client.HttpClientHolder
import app.navigation2.AppState
import app.navigation2.MainScreen
import lu.pelralio.localmarket.navigation.TopLevelDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import navigation2.LoginRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.BackendServer

// The MORE tab behind a passed gate, against the backend replacement (as MainScreenTest).
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class ProfileTabTest {

    @get:Rule
    val composeRule = createComposeRule()

    private val server = BackendServer().start()

    @Before
    fun startApp() {
        ProfileCache.profile = null
        HttpClientHolder.baseUrl = server.baseUrl
        startKoin { modules(appModule) }
    }

    @After
    fun stopApp() {
        stopKoin()
        server.stop()
        ProfileCache.profile = null
    }

    private fun openMoreTab(): NavHostController {
        lateinit var navController: NavHostController
        composeRule.setContent {
            navController = rememberNavController()
            MainScreen(AppState(navController), true, "0", mutableStateOf(false), {})
        }
        composeRule.onNodeWithText(TopLevelDestination.MORE.stringValue).performClick()
        waitForText("Marie Weber")
        return navController
    }

    private fun waitForText(text: String) =
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForRequest(request: String, body: String) = composeRule.waitUntil(20_000) {
        server.received.any { "${it.method} ${it.path}" == request && it.body.contains(body) }
    }

    @Test
    fun theMoreTabShowsTheServersProfile() {
        openMoreTab()
        composeRule.onNodeWithText("+352 621 123 456").assertExists()
        composeRule.onNodeWithText("marie.weber@mail.example").assertExists()
        composeRule.onNodeWithText("12 Rue des Jardins").assertExists()
        composeRule.onNodeWithText("LU28 0019 4006 4475 0000").assertExists()
    }

    @Test
    fun editingTheAddressSavesItOnTheServerAndTheProfileShowsIt() {
        openMoreTab()
        composeRule.onNodeWithText("Personal information address title").performScrollTo().performClick()
        composeRule.onNode(hasSetTextAction() and hasText("Rue des Jardins")).performTextReplacement("Avenue de la Gare")
        composeRule.onNodeWithText("Personal information save button").performScrollTo().performClick()

        waitForText("Personal information validation title")
        waitForRequest("PUT /api/v2/mobile/users/address", "\"streetName\":\"Avenue de la Gare\"")
        composeRule.onNodeWithText("Signup continue button").performClick()
        waitForText("12 Avenue de la Gare")
        composeRule.onNodeWithText("12 Rue des Jardins").assertDoesNotExist()
    }

    @Test
    fun editingTheBankAccountSavesItOnTheServerAndTheProfileShowsIt() {
        openMoreTab()
        composeRule.onNodeWithText("Bank account title").performScrollTo().performClick()
        composeRule.onNode(hasSetTextAction() and hasText("LU28 0019 4006 4475 0000")).performTextReplacement("LU12 0010 0012 3456 7891")
        composeRule.onNodeWithText("Personal information save button").performClick()

        waitForText("Personal information validation title")
        waitForRequest("POST /api/v2/mobile/users/bank-account", "\"iban\":\"LU12 0010 0012 3456 7891\"")
        composeRule.onNodeWithText("Signup continue button").performClick()
        waitForText("LU12 0010 0012 3456 7891")
    }

    @Test
    fun switchingPaperlessPostsThePreference() {
        openMoreTab()
        composeRule.onNode(isToggleable()).performScrollTo().performClick()
        waitForRequest("POST /api/v2/mobile/users/preference", "\"paperless\":true")
    }

    @Test
    fun logoutLeavesTheTabsForTheLoginScreenAlone() {
        val navController = openMoreTab()
        composeRule.onNodeWithText("More logout button").performScrollTo().performClick()
        waitForText("Login title")
        composeRule.runOnIdle {
            assertTrue(navController.currentDestination!!.hasRoute(LoginRoute::class))
            // Nothing is left under it: back leaves the app.
            assertNull(navController.previousBackStackEntry)
        }
    }

    @Test
    fun theSettingsPersonalDataEntryOpensTheIdentityPageForTheUsersMail() {
        openMoreTab()
        composeRule.onNodeWithText("More settings title").performScrollTo().performClick()
        composeRule.onNodeWithText("More parameters personal data title").performClick()
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(
            "https://identity.insurer.example/Identity/Account/Manage/PersonalData?client_id=YOUR_CLIENT_ID&username=marie.weber@mail.example",
            opened.dataString,
        )
    }
}
