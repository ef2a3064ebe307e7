package lu.pelralio.localmarket

import app.util2.SharedHelpers
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.client.HttpClientHolder
import app.navigation2.AppState
import app.navigation2.MainScreen
import claim.details.navigation.ClaimDetailsRoute
import lu.pelralio.localmarket.navigation.TopLevelDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import stubs.BackendServer

/** The claims tab and the claim details, in the app shell behind a passed gate, against the backend replacement. */
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class ClaimsTabTest {

    @get:Rule
    val composeRule = createComposeRule()

    private val server = BackendServer().start()

    @Before
    fun startApp() {
        HttpClientHolder.baseUrl = server.baseUrl
        startKoin { modules(appModule) }
    }

    @After
    fun stopApp() {
        stopKoin()
        server.stop()
    }

    private fun showClaimsTab(): NavHostController {
        lateinit var navController: NavHostController
        composeRule.setContent {
            navController = rememberNavController()
            MainScreen(AppState(navController), true, "0", mutableStateOf(false), {})
        }
        composeRule.onNodeWithText(TopLevelDestination.CLAIMS.stringValue).performClick()
        waitForText("SIN-2024-000731")
        return navController
    }

    private fun waitForText(text: String) =
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theClaimsTabListsTheServersClaimsAndTheStatusFilterNarrowsThem() {
        showClaimsTab()
        composeRule.onNodeWithText("SIN-2023-004120").assertExists()

        // The filter button is the last clickable node without a text, after the search's clear button.
        composeRule.onAllNodes(hasClickAction() and SemanticsMatcher("has no text") {
            it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() && SemanticsProperties.EditableText !in it.config
        }).onLast().performClick()
        composeRule.onNodeWithText("CLOSED").performClick()
        composeRule.waitForIdle()
        composeRule.onNodeWithText("SIN-2023-004120").assertExists()
        composeRule.onNodeWithText("SIN-2024-000731").assertDoesNotExist()
    }

    @Test
    fun aClaimOpensItsDetailsWithItsStepsItsGuaranteesAndItsDocuments() {
        val navController = showClaimsTab()
        composeRule.onNodeWithText("SIN-2024-000731").performClick()
        waitForText(string(R.string.claim_step_10_3))
        composeRule.onNodeWithText(string(R.string.claim_step_10_1)).assertExists()
        composeRule.runOnIdle {
            assertEquals(4001L, navController.currentBackStackEntry!!.toRoute<ClaimDetailsRoute>().claimRequestId)
        }

        // The information tab shows the claim's guarantees.
        composeRule.onNodeWithText(string(R.string.claim_detail_tab_infos)).performClick()
        waitForText("Responsabilite civile")

        composeRule.onNodeWithText(string(R.string.claim_detail_tab_documents)).performClick()
        waitForText("constat-amiable.pdf")
        composeRule.onNodeWithText("photo-avant.png").assertExists()
    }

    // A draft opens the wizard as ItemNavigation 4 opens it; its request loads from the server and
    // the wizard passes over the steps the draft answers.
    @Test
    fun aDraftResumesInTheWizardPastItsAnsweredSteps() {
        val navController = showClaimsTab()
        composeRule.runOnIdle { SharedHelpers.navigateTopLevelWithId(navController, TopLevelDestination.CLAIMS.stringValue, 4002) }
        // Its contract, claim type, date and description are answered: the wizard opens on the
        // first question the draft leaves open.
        waitForText(string(R.string.claim_vehicle_mechanic_appointment_title))
        assertTrue(server.received.any { it.method == "GET" && it.path == "/api/v2/claims/load-claim-request/4002" })
        composeRule.onNodeWithText(string(R.string.claim_select_contract_instruction)).assertDoesNotExist()
    }

    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Application>().getString(id)
}
