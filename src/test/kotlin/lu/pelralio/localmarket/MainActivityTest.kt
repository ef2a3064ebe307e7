package lu.pelralio.localmarket

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation2.AppState
import app.navigation2.MainScreen
import com.google.firebase.analytics.FirebaseAnalytics
import lu.pelralio.localmarket.navigation.TopLevelDestination
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import x0.FirebaseHolder

// MyPelralioApplication, the manifest's application, is not in the build yet (OidcConfig); the
// test sets the analytics holder it would set.
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class MainActivityTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    // Robolectric's BiometricManager reports biometrics available, and RootBeer finds its test-keys
    // build rooted, so the gate stops at code 11.
    @Test
    fun onAPlainRobolectricDeviceTheGateRefusesWithTheRootCheckCode11() {
        FirebaseHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext<Application>())
        ActivityScenario.launch(MainActivity::class.java).use {
            composeRule.onNodeWithText("Security modal error message 11").assertExists()
            composeRule.onNodeWithText("HOME").assertDoesNotExist()
        }
    }
}

@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class MainScreenTest {

    @get:Rule
    val composeRule = createComposeRule()

    @Test
    fun behindThePassedGateTheDashboardOpensAndEachTabNavigates() {
        lateinit var navController: NavHostController
        composeRule.setContent {
            navController = rememberNavController()
            MainScreen(AppState(navController), true, "0", mutableStateOf(false), {})
        }
        composeRule.runOnIdle {
            assertTrue(navController.currentDestination!!.hasRoute(TopLevelDestination.HOME.route))
        }
        for (destination in TopLevelDestination.entries.reversed()) {
            composeRule.onNodeWithText(destination.stringValue).performClick()
            composeRule.runOnIdle {
                assertTrue(destination.name, navController.currentDestination!!.hasRoute(destination.route))
            }
        }
    }
}
