/*
 * Tests the app from its launch and from its main screen under Robolectric. MainActivityTest
 * launches MainActivity through ProvidersFirstTestRunner, checks that the security gate stops the
 * app, and checks what the application's start set up. Its @After waits for Firebase's session
 * logging and undoes the global state that start left behind. MainScreenTest composes MainScreen
 * over a BackendServer, with Koin started and HttpClientHolder.baseUrl pointed at that server
 * before each test. It taps through tabs, notifications, searches, profile edits, sign-out and
 * sign-in, pickers and claim flows, checking the text shown, the navigation back stack and the
 * requests the server received. Failure paths point baseUrl at an address nothing answers, expect
 * the error text, then restore the server's URL and retry.
 */
package lu.pelralio.localmarket

import android.app.Application
import android.content.Intent
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.FileProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.client.HttpClientHolder
import app.navigation.NavigationCommand
import app.navigation.TopLevelNavigation
import app.navigation.whereToFind.WhereToFindListRoute
import app.navigation2.AppState
import app.navigation2.MainScreen
import app.document.navigation.DocumentViewerRoute
import lu.pelralio.domain.entities.document.DocumentType
import contract.detail.navigation.ContractDetailRoute
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.navigation.TopLevelDestination
import navigation.AgencyRoute
import navigation2.LoginRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import newclaim.navigation.NewClaimRoute
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.annotation.Config
import stubs.BackendServer
import android.app.NotificationManager
import app.auth.OidcConfig
import biometricprompt.BiometricPromptHolder
import com.google.firebase.FirebaseApp
import org.koin.core.context.GlobalContext
import app.client.ClientContext
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.espresso.Espresso
import app.model.payload.EstimatesRoute
import app.cache.ProfileCache
import app.util2.SharedHelpers
import claim.details.navigation.ClaimDetailsRoute
import org.junit.Assert.assertNull
import android.net.Uri
import authclient.AuthClient
import authclient.LoginRedirectActivity
import java.net.HttpURLConnection
import java.net.URI
import onboarding.navigation.OnBoardingRoute
import org.robolectric.Robolectric
import stubs.SignInServer
import token.TokenProvider
import token.TokenStore

// The app starts as on a device: the manifest's FirebaseInitProvider starts Firebase, then
// MyPelralioApplication.onCreate the rest.
@RunWith(ProvidersFirstTestRunner::class)
class MainActivityTest {

    /**
     * An empty rule: the launched activity sets its own content, and the rule is only used to find
     * nodes in it.
     */
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @After
    fun stopApp() {
        // Firebase logs the session's start on its own threads, after its settings and installation
        // requests fail (surefire sends https to a closed local port). Waiting for it keeps that
        // work from running on into a later test, which would report it as uncaught.
        val end = System.currentTimeMillis() + 20_000
        // Polls every 20 ms until either log line appears under the tag. After 20 seconds it goes
        // on regardless.
        while (System.currentTimeMillis() < end && ShadowLog.getLogsForTag("SessionFirelogPublisher")
                .none { it.msg.startsWith("Successfully logged") || it.msg.startsWith("Error logging") }) Thread.sleep(20)
        // startKoin fails when Koin is already running, so it is stopped here. The OIDC config and
        // Firebase instances are also cleared, so the next launch's application start builds them
        // again.
        stopKoin()
        OidcConfig.cachedInstance = null
        FirebaseApp.clearInstancesForTest()
        // The application's start installs Crashlytics' handler as the JVM's default, and it ends
        // the JVM on any later uncaught exception, such as another test's stray background one.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    // Robolectric's BiometricManager reports biometrics available, and RootBeer finds su on the
    // host's path, so the gate stops at code 11.
    @Test
    fun theAppStartsThroughItsApplicationAndTheGateRefusesWithTheRootCheckCode11() {
        // use closes the scenario, and with it the activity, at the end of the block. The
        // application-level checks below run after that.
        ActivityScenario.launch(MainActivity::class.java).use {
            composeRule.onNodeWithText("Security modal error message 11").assertExists()
            composeRule.onNodeWithText("HOME").assertDoesNotExist()
        }
        // No @Config swaps the application class here, unlike MainScreenTest. The manifest's
        // MyPelralioApplication is expected, along with the Koin binding, notification channel,
        // prompt info and OIDC config its start left behind.
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is MyPelralioApplication)
        assertTrue(GlobalContext.get().getOrNull<ClientContext>() != null)
        assertTrue(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("GENERAL") != null)
        assertTrue(BiometricPromptHolder.promptInfo != null)
        assertTrue(OidcConfig.cachedInstance != null)
    }

    @Test
    fun afterARecreationTheSecurityErrorKeepsItsCode() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            composeRule.onNodeWithText("Security modal error message 11").assertExists()
            // recreate destroys the activity and builds it again; the message must come back with
            // the same code.
            scenario.recreate()
            composeRule.onNodeWithText("Security modal error message 11").assertExists()
        }
    }
}

/**
 * A plain Application replaces the app's own class, so its onCreate does not run. startApp below
 * does the parts these tests need.
 */
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class MainScreenTest {

    @get:Rule
    val composeRule = createComposeRule()

    // What MyPelralioApplication starts: the Koin module; the API base URL points at the backend
    // replacement.
    private var server = BackendServer().start()

    // The sign-in stand-in, for the tests that sign in.
    private val signIn = lazy { SignInServer().start() }

    @Before
    fun startApp() {
        // ProfileCache.profile is global, so it is cleared both before and after each test;
        // otherwise another test's profile could show.
        ProfileCache.profile = null
        // Set before any content is composed, so the very first homepage call goes to this test's
        // server.
        HttpClientHolder.baseUrl = server.baseUrl
        startKoin { modules(appModule) }
    }

    @After
    fun stopApp() {
        // The sign-in server is lazy and is stopped only if a test touched it. Calling
        // signIn.value here unconditionally would start a server just to stop it.
        stopKoin()
        server.stop()
        ProfileCache.profile = null
        if (signIn.isInitialized()) signIn.value.stop()
        // The token store is the app's one: no sign-in is left for other tests.
        TokenStore::class.java.getDeclaredField("current").apply { isAccessible = true }.set(TokenProvider.store, null)
    }

    /** The pickers answer at once with a PDF of the app cache, as a content URI (as in AddDocumentsStepTest). */
    private val pickers = object : ActivityResultRegistryOwner {
        // onLaunch ignores the contract and the input, so every launch, whatever picker it stands
        // for, is answered at once with the same file's content URI.
        override val activityResultRegistry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                val context = ApplicationProvider.getApplicationContext<Application>()
                // The file is written again on each launch, so it exists even when a test picks
                // more than once.
                val picked = File(context.cacheDir, "constat-signe.pdf").apply { writeBytes("%PDF-1.4 constat".toByteArray()) }
                (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
                // dispatchResult hands the URI to the launcher registered under requestCode before
                // onLaunch returns, so the picker's callback runs at once. FileProvider's sCache
                // above is a static map, read with get(null); it is emptied just before this so
                // that no entry made in an earlier test is kept.
                dispatchResult(requestCode, FileProvider.getUriForFile(context, context.packageName + ".provider", picked))
            }
        }
    }

    private fun showMainScreen(): NavHostController {
        // Assigned during composition. The tests read it only inside runOnIdle or after a wait,
        // once the content has composed.
        lateinit var navController: NavHostController
        composeRule.setContent {
            navController = rememberNavController()
            CompositionLocalProvider(LocalActivityResultRegistryOwner provides pickers) {
                MainScreen(AppState(navController), true, "0", mutableStateOf(false), {})
            }
        }
        return navController
    }

    private fun waitForText(text: String) =
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun behindThePassedGateTheDashboardOpensAndEachTabNavigates() {
        val navController = showMainScreen()
        composeRule.runOnIdle {
            assertTrue(navController.currentDestination!!.hasRoute(TopLevelDestination.HOME.route))
        }
        // Taps every tab label in reverse declaration order. After each tap, the current
        // destination must match that tab's route; the destination's name is the assertion
        // message, so a failure names the tab.
        for (destination in TopLevelDestination.entries.reversed()) {
            composeRule.onNodeWithText(destination.stringValue).performClick()
            composeRule.runOnIdle {
                assertTrue(destination.name, navController.currentDestination!!.hasRoute(destination.route))
            }
        }
    }

    @Test
    fun theDashboardShowsTheHomepagesContractsAndClaimsAndTheSignButton() {
        showMainScreen()

        waitForText("AU-2021-004512")
        composeRule.onNodeWithText("SIN-2024-000731").assertExists()
        composeRule.onNodeWithText("Devis Auto - Tesla Model 3").assertExists()
        // The numbers above come from the server's seed; the homepage GET must appear among the
        // requests it received.
        assertTrue(server.received.any { it.method == "GET" && it.path == "/api/v2/mobile/homepage" })
        // Two documents wait for a signature in the seed.
        waitForText("Documents sign button")
    }

    @Test
    fun aFailedHomepageCallShowsRetryAndRetryLoadsTheDashboard() {
        // A port nothing listens on: the call fails (not a missing host).
        HttpClientHolder.baseUrl = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
        showMainScreen()
        waitForText("Api error generic")

        HttpClientHolder.baseUrl = server.baseUrl
        // Tapping the error text retries. With baseUrl restored, the retry is expected to load the
        // dashboard.
        composeRule.onNodeWithText("Api error generic").performClick()
        waitForText("AU-2021-004512")
    }

    /** Serves the seed with one notification, of this redirection type, in place of its own, and shows the main screen. */
    private fun showMainScreenWithNotification(type: String, label: String, objectType: Int = 1): NavHostController {
        // The default server is stopped and replaced. Because server is reassigned, @After stops
        // the new one.
        server.stop()
        // The seed file is read relative to the working directory.
        val seed = Json.parseToJsonElement(File("stubs/seed.json").readText()).jsonObject
        // The notification is built by string template, so a type or label containing a quote
        // would break the JSON. The claim and contract tests pass the object's id as objectType;
        // others use the default 1.
        val notification = """{"id": 9003, "objectType": $objectType, "type": "$type", "labelTranslation": "$label", "creationDate": "2025-01-11", "readDate": null}"""
        // Adding the pair replaces the seed's own "notifications" entry, so the list holds only
        // this one notification.
        server = BackendServer(JsonObject(seed + ("notifications" to JsonArray(listOf(Json.parseToJsonElement(notification))))).toString()).start()
        HttpClientHolder.baseUrl = server.baseUrl
        val navController = showMainScreen()
        waitForText("AU-2021-004512")

        // The notifications entry has no text, only a content description, so it is found by that.
        composeRule.onNodeWithContentDescription("More parameters notifications title").performClick()
        waitForText(label)
        composeRule.onNodeWithText(label).performClick()
        return navController
    }

    @Test
    fun aNotificationToAListOpensItsTab() {
        // A CLAIM_LIST notification is expected to land on the CLAIMS tab's route.
        val navController = showMainScreenWithNotification("CLAIM_LIST", "Vos sinistres")
        composeRule.runOnIdle {
            assertTrue(navController.currentDestination!!.hasRoute(TopLevelDestination.CLAIMS.route))
        }
    }

    @Test
    fun theContractsTabListsTheServersContractsAndOneOpensItsDetails() {
        val navController = showMainScreen()
        composeRule.onNodeWithText(TopLevelDestination.CONTRACTS.stringValue).performClick()
        waitForText("Habitation Plus")
        composeRule.onNodeWithText("VI-2015-009931").assertExists()

        composeRule.onNodeWithText("Habitation Plus").performClick()
        waitForText(ApplicationProvider.getApplicationContext<Application>().getString(R.string.contracts_details_home_title))
        composeRule.runOnIdle {
            // toRoute rebuilds the typed route from the entry's arguments; the tapped contract
            // must carry id 1002.
            assertEquals(1002L, navController.currentBackStackEntry!!.toRoute<ContractDetailRoute>().contractId)
        }
    }

    @Test
    fun theContractsSearchFiltersTheListAndSaysWhenNothingMatches() {
        showMainScreen()
        composeRule.onNodeWithText(TopLevelDestination.CONTRACTS.stringValue).performClick()
        waitForText("Habitation Plus")

        // Lowercase "habitation" still finds "Habitation Plus", so names are matched regardless of
        // case, while other contracts drop out.
        composeRule.onNode(hasSetTextAction()).performTextInput("habitation")
        composeRule.waitForIdle()
        composeRule.onNodeWithText("Habitation Plus").assertExists()
        composeRule.onNodeWithText("Epargne pension").assertDoesNotExist()

        // A number typed as shown finds its contract: the number is compared in the query's case.
        composeRule.onNode(hasSetTextAction()).performTextReplacement("HA-2019-118830")
        composeRule.waitForIdle()
        composeRule.onNodeWithText("Habitation Plus").assertExists()
        composeRule.onNodeWithText("Auto Confort").assertDoesNotExist()

        // A query that matches nothing must replace the list with the no-result title.
        composeRule.onNode(hasSetTextAction()).performTextReplacement("zzz")
        waitForText(ApplicationProvider.getApplicationContext<Application>().getString(R.string.contracts_no_result_title))
        composeRule.onNodeWithText("Habitation Plus").assertDoesNotExist()
    }

    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Application>().getString(id)

    // Signing out (NavigationCommand 2) is how the program reaches the login; its sign-up link
    // opens the sign-up form.
    @Test
    fun signingOutOpensTheLoginAndItsSignUpLinkOpensSignUp() {
        val navController = showMainScreen()
        // Runs on the main thread once Compose is idle, so the navigation happens outside a
        // composition pass.
        composeRule.runOnIdle { NavigationCommand(navController, 2).invoke() }
        waitForText(string(R.string.login_title))
        composeRule.runOnIdle { assertTrue(navController.currentDestination!!.hasRoute(LoginRoute::class)) }

        composeRule.onNodeWithText(string(R.string.login_signup_button)).performClick()
        waitForText(string(R.string.signup_navigation_title))
        // The sign-up link is expected to land on WhereToFindListRoute.
        composeRule.runOnIdle { assertTrue(navController.currentDestination!!.hasRoute(WhereToFindListRoute::class)) }
    }

    // Signing out opens the login; its sign-in button opens the sign-in stand-in's page, which
    // signs the seed's user in at once.
    private fun signOutAndIn(): NavHostController {
        // AuthClient.issuer is global. Reading signIn.value here starts the sign-in server the
        // first time.
        AuthClient.issuer = signIn.value.issuer
        val navController = showMainScreen()
        composeRule.runOnIdle { NavigationCommand(navController, 2).invoke() }
        composeRule.onNodeWithText(string(R.string.login_signin_button)).performScrollTo().performClick()
        var page: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // page the moment it appears. waitForIdle runs before each poll, to let the click's work
        // finish.
        composeRule.waitUntil(20_000) { composeRule.waitForIdle(); shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity?.also { page = it } != null }
        // Plays the browser's part: the sign-in page is requested with redirects off, and its
        // Location header is read. Reading the header is what sends the request.
        val browser = URI(page!!.dataString!!).toURL().openConnection() as HttpURLConnection
        browser.instanceFollowRedirects = false
        // The redirect target is delivered to LoginRedirectActivity as a VIEW intent; create()
        // runs only its onCreate, which is expected to finish the sign-in.
        Robolectric.buildActivity(LoginRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(browser.getHeaderField("Location")))).create()
        return navController
    }

    // Home opens with nothing under it: back leaves the app.
    private fun waitForHomeAlone(navController: NavHostController) {
        waitForText("AU-2021-004512")
        composeRule.runOnIdle {
            assertTrue(navController.currentDestination!!.hasRoute(TopLevelDestination.HOME.route))
            assertNull(navController.previousBackStackEntry)
        }
    }

    @Test
    fun signingInAsAnOnboardedUserOpensHomeWithNothingUnderIt() {
        // The user finished onboarding in an earlier session.
        (URI("${server.baseUrl}/api/v2/mobile/users/complete-onboarding").toURL().openConnection() as HttpURLConnection).apply { requestMethod = "POST" }.responseCode
        waitForHomeAlone(signOutAndIn())
    }

    @Test
    fun signingInAsAUserNotYetOnboardedOpensOnboardingAndFinishingItLeavesHomeAlone() {
        val navController = signOutAndIn()
        waitForText(string(R.string.onBoarding_continue_button))
        composeRule.runOnIdle { assertTrue(navController.currentDestination!!.hasRoute(OnBoardingRoute::class)) }
        // Three Continue taps, then "later", finish onboarding; home must then be alone on the
        // stack.
        repeat(3) { composeRule.onNodeWithText(string(R.string.onBoarding_continue_button)).performClick() }
        composeRule.onNodeWithText(string(R.string.onBoarding_later_button)).performClick()
        waitForHomeAlone(navController)
    }

    // The MORE tab's information card, the nearby agencies (TopLevelNavigation 16), opens the
    // advisors, loaded from the server.
    @Test
    fun theNearbyAgenciesEntryOpensTheAdvisors() {
        val navController = openMoreTab()
        composeRule.onNodeWithText(string(R.string.more_parameters_information_title)).performScrollTo().performClick()
        waitForText("Paul Schmit - Agence Centre")
        composeRule.runOnIdle {
            // The advisors route remembers the MORE tab as its top-level destination.
            assertEquals(TopLevelDestination.MORE.stringValue, navController.currentBackStackEntry!!.toRoute<AgencyRoute>().topLevelDestination)
        }
        // The advisors come from the server, so their GET must have been received.
        assertTrue(server.received.any { it.method == "GET" && it.path == "/api/v2/mobile/advisors" })
    }

    @Test
    fun theDocumentsNotificationListsTheServersDocuments() {
        showMainScreenWithNotification("DOCUMENT_LIST", "Vos documents")
        waitForText("Conditions particulieres Auto")
        for (name in listOf("Carte verte 2025", "Photo de la facade", "Avis d'echeance Habitation 2025")) {
            // All four seed documents must show, including ones from different contracts.
            composeRule.onNodeWithText(name).assertExists()
        }
    }

    @Test
    fun theSignButtonListsThePendingSignaturesAndOneOpensItsSigningPage() {
        showMainScreen()
        waitForText("Documents sign button")
        composeRule.onNodeWithText("Documents sign button").performScrollTo().performClick()
        waitForText("Avenant Habitation - ajout veranda")

        // Tapping a pending signature starts a VIEW intent synchronously; nextStartedActivity is
        // read right after the click with no wait.
        composeRule.onNodeWithText("Mandat SEPA").performClick()
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://sign.insurer.example/envelopes/ENV-8802", opened.dataString)
    }

    // The search lowers the query's case, so the number is compared the same way.
    @Test
    fun theDocumentsSearchFindsAPolicyNumberTypedAsShown() {
        showMainScreenWithNotification("DOCUMENT_LIST", "Vos documents")
        waitForText("Photo de la facade")

        composeRule.onNode(hasSetTextAction()).performTextInput("HA-2019-118830")
        composeRule.waitForIdle()
        composeRule.onNodeWithText("Photo de la facade").assertExists()
        // The policy number finds both documents of that contract and leaves out another
        // contract's document.
        composeRule.onNodeWithText("Avis d'echeance Habitation 2025").assertExists()
        composeRule.onNodeWithText("Carte verte 2025").assertDoesNotExist()
    }

    @Test
    fun aContractsImageDocumentOpensInTheViewerAndAMissingFileShowsTheError() {
        val navController = showMainScreen()
        composeRule.onNodeWithText(TopLevelDestination.CONTRACTS.stringValue).performClick()
        waitForText("Habitation Plus")
        composeRule.onNodeWithText("Habitation Plus").performClick()
        val context = ApplicationProvider.getApplicationContext<Application>()
        waitForText(context.getString(R.string.contracts_details_documents_tabs))
        composeRule.onNodeWithText(context.getString(R.string.contracts_details_documents_tabs)).performClick()
        waitForText("Photo de la facade")
        composeRule.onNodeWithText("Photo de la facade").performScrollTo().performClick()
        composeRule.waitUntil(20_000) {
            // The image viewer is recognised by a node whose content description is the document's
            // name.
            composeRule.onAllNodes(hasContentDescription("Photo de la facade")).fetchSemanticsNodes().isNotEmpty()
        }
        composeRule.runOnIdle {
            assertEquals("DOC-5003", navController.currentBackStackEntry!!.toRoute<DocumentViewerRoute>().documentId)
        }

        composeRule.runOnIdle {
            // Navigates straight to a viewer route for an id the server is expected not to have,
            // so the load fails and the generic error shows.
            navController.navigate(DocumentViewerRoute("application/pdf", "DOC-9999", DocumentType.PDF, "Absent", false, TopLevelDestination.HOME.stringValue))
        }
        waitForText("Api error generic")
    }

    @Test
    fun aContractsNewClaimButtonOpensTheWizardOnTheContractChoice() {
        val navController = showMainScreen()
        val context = ApplicationProvider.getApplicationContext<Application>()
        composeRule.onNodeWithText(TopLevelDestination.CONTRACTS.stringValue).performClick()
        waitForText("Habitation Plus")
        composeRule.onNodeWithText("Habitation Plus").performClick()
        waitForText(context.getString(R.string.contracts_details_claims_tab))
        composeRule.onNodeWithText(context.getString(R.string.contracts_details_claims_tab)).performClick()
        waitForText(context.getString(R.string.contracts_details_claims_button))
        composeRule.onNodeWithText(context.getString(R.string.contracts_details_claims_button)).performClick()

        waitForText("Maison, 12 Rue des Jardins")
        // The wizard must open on its contract-choice step, not on a later step.
        composeRule.onNodeWithText(context.getString(R.string.claim_select_contract_instruction)).assertExists()
        composeRule.runOnIdle {
            assertTrue(navController.currentDestination!!.hasRoute(NewClaimRoute::class))
        }
    }

    // The claims tab and the claim details.
    private fun showClaimsTab(): NavHostController {
        val navController = showMainScreen()
        composeRule.onNodeWithText(TopLevelDestination.CLAIMS.stringValue).performClick()
        waitForText("SIN-2024-000731")
        return navController
    }


    @Test
    fun theClaimsTabListsTheServersClaimsAndTheStatusFilterNarrowsThem() {
        showClaimsTab()
        composeRule.onNodeWithText("SIN-2023-004120").assertExists()

        // The filter button is the last clickable node without a text, after the search's clear button.
        composeRule.onAllNodes(hasClickAction() and SemanticsMatcher("has no text") {
            it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() && SemanticsProperties.EditableText !in it.config
        }).onLast().performClick()
        // With CLOSED picked, only the 2023 claim is left in the list.
        composeRule.onNodeWithText("CLOSED").performClick()
        composeRule.waitForIdle()
        composeRule.onNodeWithText("SIN-2023-004120").assertExists()
        composeRule.onNodeWithText("SIN-2024-000731").assertDoesNotExist()
    }

    @Test
    fun aClaimOpensItsDetailsWithItsStepsItsGuaranteesAndItsDocumentsWhichOpenInTheViewer() {
        val navController = showClaimsTab()
        composeRule.onNodeWithText("SIN-2024-000731").performClick()
        waitForText(string(R.string.claim_step_10_3))
        composeRule.onNodeWithText(string(R.string.claim_step_10_1)).assertExists()
        composeRule.runOnIdle {
            // The tapped claim's route must carry claimRequestId 4001.
            assertEquals(4001L, navController.currentBackStackEntry!!.toRoute<ClaimDetailsRoute>().claimRequestId)
        }

        // The information tab shows the claim's guarantees.
        composeRule.onNodeWithText(string(R.string.claim_detail_tab_infos)).performClick()
        waitForText("Responsabilite civile")

        composeRule.onNodeWithText(string(R.string.claim_detail_tab_documents)).performClick()
        waitForText("constat-amiable.pdf")
        // An expected document opens in the viewer (ItemNavigation 11), which shows its own file.
        composeRule.onNodeWithText("photo-avant.png").performClick()
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasContentDescription("photo-avant.png")).fetchSemanticsNodes().isNotEmpty() }
        composeRule.runOnIdle {
            val route = navController.currentBackStackEntry!!.toRoute<DocumentViewerRoute>()
            // A Triple checks the three route fields in one assertion.
            assertEquals(Triple("7002", true, "image/png"), Triple(route.documentId, route.isClaim, route.mimeType))
        }
        // Opening the expected document must POST its id, 7002, in the request body.
        assertTrue(server.received.any { it.method == "POST" && it.path == "/api/documents/get-document-expected" && "7002" in it.body })
    }

    // A draft opens the wizard as ItemNavigation 4 opens it; its request loads from the server and
    // the wizard passes over the steps the draft answers.
    @Test
    fun aDraftResumesInTheWizardPastItsAnsweredSteps() {
        val navController = showClaimsTab()
        // Opens claim 4002 the way the claims list does, with the CLAIMS tab as the top-level
        // destination.
        composeRule.runOnIdle { SharedHelpers.navigateTopLevelWithId(navController, TopLevelDestination.CLAIMS.stringValue, 4002) }
        // Its contract, claim type, date and description are answered: the wizard opens on the
        // first question the draft leaves open.
        waitForText(string(R.string.claim_vehicle_mechanic_appointment_title))
        assertTrue(server.received.any { it.method == "GET" && it.path == "/api/v2/claims/load-claim-request/4002" })
        // The contract-choice instruction must not appear, since the draft has already answered
        // it.
        composeRule.onNodeWithText(string(R.string.claim_select_contract_instruction)).assertDoesNotExist()
    }

    @Test
    fun aDraftWhoseLoadFailsShowsTheErrorAndTappingItLoadsAgain() {
        val navController = showClaimsTab()
        // A host under .invalid never resolves, so loading the draft fails with the OFFLINE error.
        HttpClientHolder.baseUrl = "http://api.invalid"
        composeRule.runOnIdle { SharedHelpers.navigateTopLevelWithId(navController, TopLevelDestination.CLAIMS.stringValue, 4002) }
        waitForText(string(ErrorMessageType.OFFLINE.titleRes))

        HttpClientHolder.baseUrl = server.baseUrl
        // Tapping the error loads the draft again, now from the restored server.
        composeRule.onNodeWithText(string(ErrorMessageType.OFFLINE.titleRes)).performClick()
        waitForText(string(R.string.claim_vehicle_mechanic_appointment_title))
    }

    // The MORE tab: the profile, its pages and logout.
    private fun openMoreTab(): NavHostController {
        val navController = showMainScreen()
        composeRule.onNodeWithText(TopLevelDestination.MORE.stringValue).performClick()
        // Waits for the seed profile's name, which shows once the profile has loaded.
        waitForText("Marie Weber")
        return navController
    }


    /**
     * The method and path must match exactly, and the body only needs to contain the given text.
     * Bodies are compared as raw text, so they must be compact JSON with no space after the colon.
     */
    private fun waitForRequest(request: String, body: String) = composeRule.waitUntil(20_000) {
        server.received.any { "${it.method} ${it.path}" == request && it.body.contains(body) }
    }

    @Test
    fun theMoreTabShowsTheServersProfile() {
        openMoreTab()
        composeRule.onNodeWithText("+352 621 123 456").assertExists()
        composeRule.onNodeWithText("marie.weber@mail.example").assertExists()
        composeRule.onNodeWithText("12 Rue des Jardins").assertExists()
        // Phone, mail, street and IBAN all come from the server's profile.
        composeRule.onNodeWithText("LU28 0019 4006 4475 0000").assertExists()
    }

    @Test
    fun editingTheAddressSavesItOnTheServerAndTheProfileShowsIt() {
        openMoreTab()
        composeRule.onNodeWithText("Personal information address title").performScrollTo().performClick()
        // Several fields on the form take input, so the street field is picked by the text it
        // currently holds.
        composeRule.onNode(hasSetTextAction() and hasText("Rue des Jardins")).performTextReplacement("Avenue de la Gare")
        composeRule.onNodeWithText("Personal information save button").performScrollTo().performClick()

        waitForText("Personal information validation title")
        waitForRequest("PUT /api/v2/mobile/users/address", "\"streetName\":\"Avenue de la Gare\"")
        // The validation page's continue returns to the profile, which must then show the new
        // street after the unchanged number.
        composeRule.onNodeWithText("Signup continue button").performClick()
        waitForText("12 Avenue de la Gare")
        composeRule.onNodeWithText("12 Rue des Jardins").assertDoesNotExist()
    }

    @Test
    fun editingTheBankAccountSavesItOnTheServerAndTheProfileShowsIt() {
        openMoreTab()
        composeRule.onNodeWithText("Bank account title").performScrollTo().performClick()
        // The IBAN field is likewise picked by its current value.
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
        // onNode needs a single toggleable node on the tab. The click is expected to post
        // paperless true, so the switch starts off.
        composeRule.onNode(isToggleable()).performScrollTo().performClick()
        waitForRequest("POST /api/v2/mobile/users/preference", "\"paperless\":true")
    }

    @Test
    fun logoutLeavesTheTabsForTheLoginScreenAlone() {
        val navController = openMoreTab()
        composeRule.onNodeWithText("More logout button").performScrollTo().performClick()
        // "Login title" is the literal text the screen shows for the login title resource.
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
        // The entry starts a browser intent at once; its URL must carry the profile's mail as the
        // username.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(
            "https://identity.insurer.example/Identity/Account/Manage/PersonalData?client_id=YOUR_CLIENT_ID&username=marie.weber@mail.example",
            opened.dataString,
        )
    }

    /**
     * Taps the see button of the quote at [index] and waits for the viewer. Robolectric's PdfRenderer
     * can't open a file, so the server is out of reach by then and the viewer shows the error.
     */
    private fun seeQuote(navController: NavHostController, index: Int): String {
        // ServerSocket(0) binds a free port and use closes it again, so the URL points at a port
        // where nothing listens.
        HttpClientHolder.baseUrl = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
        // index counts the see buttons in tree order across the whole screen.
        composeRule.onAllNodesWithText(string(R.string.estimate_see_button))[index].performScrollTo().performClick()
        waitForText("Api error generic")
        // runOnIdle returns the block's value, here the id of the document the viewer opened.
        return composeRule.runOnIdle { navController.currentBackStackEntry!!.toRoute<DocumentViewerRoute>().documentId }
    }

    // System back on the claims tab (TopLevelNavigation 5) lists the quotes; a quote's see button
    // opens its PDF in the viewer (NavigationCallback 2).
    @Test
    fun backOnTheClaimsTabListsTheQuotesAndOneOpensInTheViewer() {
        val navController = showClaimsTab()
        // System back on the claims tab is expected to open the quotes list on EstimatesRoute.
        Espresso.pressBack()
        waitForText("Devis Habitation - appartement")
        composeRule.runOnIdle { assertTrue(navController.currentDestination!!.hasRoute(EstimatesRoute::class)) }
        // The second see button (index 1) opens DOC-6002.
        assertEquals("DOC-6002", seeQuote(navController, 1))
    }

    // A dashboard quote opens as ItemNavigation 1 opens it.
    @Test
    fun aDashboardQuoteOpensInTheViewer() {
        val navController = showMainScreen()
        waitForText("Devis Auto - Tesla Model 3")
        // The dashboard's first see button (index 0) opens DOC-6001.
        assertEquals("DOC-6001", seeQuote(navController, 0))
    }

    // A claim's and a contract's notification open the details of the one its objectType names
    // (ItemNavigation 0, NavigationCallback 0).
    @Test
    fun aClaimNotificationOpensTheClaimsDetails() {
        val navController = showMainScreenWithNotification("CLAIM_DETAIL", "Votre sinistre avance", 3001)
        waitForText(string(R.string.claim_step_10_3))
        // Notification object 3001 is expected to open the details of claim request 4001.
        composeRule.runOnIdle { assertEquals(4001L, navController.currentBackStackEntry!!.toRoute<ClaimDetailsRoute>().claimRequestId) }
    }

    @Test
    fun aContractNotificationOpensTheContractsDetails() {
        val navController = showMainScreenWithNotification("CONTRACT_DETAIL", "Votre contrat change", 1002)
        waitForText(string(R.string.contracts_details_home_title))
        // Contract notification 1002 opens the details of contract 1002.
        composeRule.runOnIdle { assertEquals(1002L, navController.currentBackStackEntry!!.toRoute<ContractDetailRoute>().contractId) }
    }

    // The parameters' newsletter entry (NavigationCommand 0) opens the newsletter page, whose card
    // saves the consent as the profile's marketingOptin preference.
    @Test
    fun theNewsletterPageSavesTheConsent() {
        openMoreTab()
        composeRule.onNodeWithText(string(R.string.more_parameters_newsletter_title)).performScrollTo().performClick()
        waitForText(string(R.string.signup_newsletter_button))
        composeRule.onNodeWithText(string(R.string.signup_newsletter_button)).performClick()
        // The newsletter card's button must post marketingOptin true to the preference endpoint.
        waitForRequest("POST /api/v2/mobile/users/preference", "\"marketingOptin\":true")
    }

    // Contact an advisor, and the links of contract details, claim details and advisors.
    private fun openContract(name: String): NavHostController {
        val navController = showMainScreen()
        composeRule.onNodeWithText(TopLevelDestination.CONTRACTS.stringValue).performClick()
        waitForText(name)
        composeRule.onNodeWithText(name).performClick()
        // Waits for the claims tab label, which shows once the contract's details have loaded.
        waitForText(string(R.string.contracts_details_claims_tab))
        return navController
    }

    // A send the server can't take shows the error, whose retry shows the form again; a sent
    // request shows the finish texts.
    @Test
    fun aContractsMiBeTraOpensTheContactFormWhichSendsTheRequest() {
        openContract("Auto Confort")
        waitForText(string(R.string.action_guaranty_title))
        composeRule.onNodeWithText(string(R.string.action_guaranty_title)).performScrollTo().performClick()
        waitForText("Paul Schmit - Agence Centre")
        // Picks, in order, the advisor, the claims subject and the morning slot before the message
        // is typed.
        for (choice in listOf("Paul Schmit - Agence Centre", string(R.string.contact_agent_what_claims_button_title), string(R.string.contact_agent_when_morning_button_title))) {
            composeRule.onNodeWithText(choice).performScrollTo().performClick()
        }
        composeRule.onNode(hasSetTextAction()).performTextInput("Rappelez-moi")
        HttpClientHolder.baseUrl = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
        // Sent to a port nothing listens on, so the form is expected to show the generic error.
        composeRule.onNodeWithText(string(R.string.ok)).performScrollTo().performClick()
        waitForText("Api error generic")

        HttpClientHolder.baseUrl = server.baseUrl
        composeRule.onNodeWithText("Api error generic").performClick()
        waitForText("Paul Schmit - Agence Centre")
        // After the retry, the three choices are tapped again before sending; the message is not
        // typed a second time.
        for (choice in listOf("Paul Schmit - Agence Centre", string(R.string.contact_agent_what_claims_button_title), string(R.string.contact_agent_when_morning_button_title))) {
            composeRule.onNodeWithText(choice).performScrollTo().performClick()
        }
        composeRule.onNodeWithText(string(R.string.ok)).performScrollTo().performClick()
        waitForText(string(R.string.contact_agent_finish_title))
        composeRule.onNodeWithText(string(R.string.contact_agent_finish_description)).assertExists()
        // The successful send must carry advisorId 501 in its body.
        waitForRequest("POST /api/v2/mobile/users/contact", "\"advisorId\":501")
    }

    @Test
    fun aContractsClaimOpensItsDetailsUnderContracts() {
        val navController = openContract("Auto Confort")
        composeRule.onNodeWithText(string(R.string.contracts_details_claims_tab)).performClick()
        waitForText("SIN-2024-000731")
        composeRule.onNodeWithText("SIN-2024-000731").performClick()
        waitForText(string(R.string.claim_step_10_3))
        composeRule.runOnIdle {
            val route = navController.currentBackStackEntry!!.toRoute<ClaimDetailsRoute>()
            assertEquals(4001L, route.claimRequestId)
            // Opened from the contract, the claim's route keeps CONTRACTS as its top-level
            // destination.
            assertEquals(TopLevelDestination.CONTRACTS.stringValue, route.topLevelDestination)
        }
    }

    @Test
    fun anAdvisorsContractNumberOpensItsContract() {
        val navController = showMainScreen()
        // Invoked directly instead of through the MORE card; the advisors list shows the contract
        // number as a tappable link.
        composeRule.runOnIdle { TopLevelNavigation(navController, 16).invoke() }
        waitForText("HA-2019-118830")
        composeRule.onNodeWithText("HA-2019-118830").performScrollTo().performClick()
        waitForText(string(R.string.contracts_details_home_title))
        composeRule.runOnIdle {
            assertEquals(1002L, navController.currentBackStackEntry!!.toRoute<ContractDetailRoute>().contractId)
        }
    }

    @Test
    fun aRiskWithNoLabelShowsTheEmptyAliasTextWhichOpensTheRenameDialog() {
        openContract("Auto Confort")
        waitForText(string(R.string.contracts_details_alias_empty))
        composeRule.onNodeWithText(string(R.string.contracts_details_alias_empty)).performClick()
        // The rename dialog is recognised by its text field.
        composeRule.onNode(hasSetTextAction()).assertExists()
    }

    // A claim's documents, and the claims search.
    @Test
    fun theClaimsSearchFindsAClaimNumberTypedAsShown() {
        showClaimsTab()
        // The prefix "SIN-2024" matches the 2024 claim and leaves out the 2023 one.
        composeRule.onNode(hasSetTextAction()).performTextInput("SIN-2024")
        composeRule.waitForIdle()
        composeRule.onNodeWithText("SIN-2024-000731").assertExists()
        composeRule.onNodeWithText("SIN-2023-004120").assertDoesNotExist()
    }

    private fun openClaimDocuments(number: String) {
        composeRule.onNodeWithText(number).performScrollTo().performClick()
        // Waits for the documents tab label, which shows once the claim's details have loaded.
        waitForText(string(R.string.claim_detail_tab_documents))
        composeRule.onNodeWithText(string(R.string.claim_detail_tab_documents)).performClick()
    }

    // A closed claim offers no add; a search that finds nothing offers the contact form.
    @Test
    fun aClosedClaimsDocumentsAreSearchedAndTheEmptyStateOpensTheContactForm() {
        showClaimsTab()
        openClaimDocuments("SIN-2023-004120")
        waitForText("facture-plombier.pdf")
        // The closed claim's documents load, but no add button is offered.
        composeRule.onNodeWithText(string(R.string.claim_detail_document_add_cta)).assertDoesNotExist()

        composeRule.onNode(hasSetTextAction()).performTextInput("zzz")
        waitForText(string(R.string.contracts_details_documents_empty_title))
        composeRule.onNodeWithText("facture-plombier.pdf").assertDoesNotExist()
        // The empty-state contact link opens the contact form, recognised by its who section.
        composeRule.onNodeWithText(string(R.string.contact_agent_screen_title)).performClick()
        waitForText(string(R.string.contact_agent_who_section))
    }

    // No category is refused; a send the server can't take shows the form's error; a sent
    // document closes the form and reloads the tab.
    @Test
    fun anOpenClaimsAddedDocumentIsSentWithItsCategoryFileAndComment() {
        showClaimsTab()
        openClaimDocuments("SIN-2024-000731")
        waitForText(string(R.string.claim_detail_document_add_cta))
        composeRule.onNodeWithText(string(R.string.claim_detail_document_add_cta)).performClick()
        composeRule.onNodeWithText(string(R.string.claim_vehicle_add_picture)).performScrollTo().performClick()
        // The PDF choice launches a picker that the pickers registry answers at once with the
        // cached file.
        composeRule.onNodeWithText(string(R.string.claim_take_pdf_file_cta)).performClick()
        waitForText("constat-signe.pdf")
        // The comment field is the last text field on the form.
        composeRule.onAllNodes(hasSetTextAction()).onLast().performTextInput("Constat signe")
        composeRule.onNodeWithText(string(R.string.upload_document_validation_title)).performScrollTo().performClick()
        // Validating before any category is picked must show the empty-field error.
        composeRule.onNodeWithText(string(R.string.form_validation_error_empty)).assertExists()

        composeRule.onNodeWithText("CONS").performScrollTo().performClick()
        HttpClientHolder.baseUrl = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
        composeRule.onNodeWithText(string(R.string.upload_document_validation_title)).performScrollTo().performClick()
        // The category is now set, but the send goes to a dead port, so the form shows the generic
        // error.
        waitForText(string(R.string.api_error_generic))

        HttpClientHolder.baseUrl = server.baseUrl
        // Counts the claim's reloads so far, so the wait at the end can tell that a new reload
        // happened after the send.
        val loads = server.received.count { it.path.endsWith("/api/4001") }
        composeRule.onNodeWithText(string(R.string.upload_document_validation_title)).performScrollTo().performClick()
        // The category key must map to an array of objects in the body, and the last such request
        // must also carry the comment.
        waitForRequest("POST /api/v2/mobile/claims/create-claim-interaction-task", "\"CONS\":[{")
        assertTrue(server.received.last { it.path.endsWith("create-claim-interaction-task") }.body.contains("Constat signe"))
        // The form has closed once no node shows the category text. The tab must then load the
        // claim again, so the count rises above its earlier value.
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasText("CONS")).fetchSemanticsNodes().isEmpty() }
        composeRule.waitUntil(20_000) { server.received.count { it.path.endsWith("/api/4001") } > loads }
    }
}
