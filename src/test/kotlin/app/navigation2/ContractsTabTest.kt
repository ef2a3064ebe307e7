package app.navigation2

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.client.HttpClientHolder
import contract.detail.navigation.ContractDetailRoute
import lu.pelralio.localmarket.R
import lu.pelralio.localmarket.appModule
import lu.pelralio.localmarket.navigation.TopLevelDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import stubs.BackendServer

@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class ContractsTabTest {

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

    private fun waitForText(text: String) =
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun behindThePassedGateTheContractsTabListsTheContractsAndOneOpensItsDetails() {
        lateinit var navController: NavHostController
        composeRule.setContent {
            navController = rememberNavController()
            MainScreen(AppState(navController), true, "0", mutableStateOf(false), {})
        }
        composeRule.onNodeWithText(TopLevelDestination.CONTRACTS.stringValue).performClick()
        waitForText("Habitation Plus")
        composeRule.onNodeWithText("VI-2015-009931").assertExists()

        composeRule.onNodeWithText("Habitation Plus").performClick()
        waitForText(ApplicationProvider.getApplicationContext<Application>().getString(R.string.contracts_details_home_title))
        composeRule.runOnIdle {
            val route = navController.currentBackStackEntry!!.toRoute<ContractDetailRoute>()
            assertEquals(1002L, route.contractId)
        }
    }
}
