/*
 * Runs MainActivity.checkForAppUpdate against Play Core's FakeAppUpdateManager and reads the two
 * state flags the check is handed. The helper builds an activity, replaces its appUpdateManager
 * with the fake, and starts the check from a LaunchedEffect with a launcher made in the
 * composition. With no update available, the check is expected to set permissionRequested and
 * leave showingDialog and the immediate flow off. With an immediate update, it is expected to set
 * showingDialog and open the fake's immediate flow, and leave permissionRequested false.
 */
package lu.pelralio.localmarket

import android.app.Application
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

// The update check against the library's own stand-in of the store side (FakeAppUpdateManager).
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class AppUpdateCheckTest {

    @get:Rule
    val composeRule = createComposeRule()

    /**
     * One fake per test instance; each test sets its update state before starting the check.
     */
    private val store = FakeAppUpdateManager(ApplicationProvider.getApplicationContext())
    /**
     * These are Compose state objects written by the check, and waitUntil polls them to know when
     * it has acted.
     */
    private val permissionRequested = mutableStateOf(false)
    private val showingDialog = mutableStateOf(false)

    private fun checkForAppUpdate() {
        // buildActivity(...).get() returns the activity without running its lifecycle. The fake is
        // assigned before the check reads the manager.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        activity.appUpdateManager = store
        composeRule.setContent {
            // A result launcher can only be created inside a composition, which is why the check
            // runs under setContent. Its callback is empty because no test looks at the result.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}
            // LaunchedEffect(Unit) runs the check once, when the content first composes.
            LaunchedEffect(Unit) { MainActivity.checkForAppUpdate(activity, launcher, permissionRequested, showingDialog) }
        }
    }

    @Test
    fun withNoUpdateTheCheckFinishes() {
        store.setUpdateNotAvailable()
        checkForAppUpdate()
        composeRule.waitUntil(5_000) { permissionRequested.value }
        assertFalse(showingDialog.value)
        assertFalse(store.isImmediateFlowVisible)
    }

    @Test
    fun anImmediateUpdateOpensTheStoresUpdateFlow() {
        // Offers version code 2 as an immediate update.
        store.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        checkForAppUpdate()
        composeRule.waitUntil(5_000) { showingDialog.value }
        assertTrue(store.isImmediateFlowVisible)
        assertFalse(permissionRequested.value)
    }
}
