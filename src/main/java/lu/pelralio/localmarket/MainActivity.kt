/*
 * Entry activity that keeps the app behind a chain of device and install checks before MainScreen
 * shows anything. onCreate installs the splash screen, creates the Play update manager, blocks
 * screen capture and then composes renderContent; both lateinit fields must be set before
 * setContent, because renderContent and checkForAppUpdate read them. renderContent runs
 * performSecurityCheck once, holding the splash until it returns, and passes the pass/fail result
 * and the errorCode it wrote to MainScreen. MainScreen can start checkForAppUpdate, which shares
 * the showingDialog and permissionRequested flags with the update launcher's result callback.
 */
package lu.pelralio.localmarket

import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.provider.Settings

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.core.splashscreen.SplashScreen
import app.activity.ActivityCallback
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.compose.rememberNavController

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.scottyab.rootbeer.RootBeer

import app.core.BaseActivity
import app.install.InstallValidity
import app.navigation2.AppState
import app.navigation2.MainScreen
import x0.FirebaseHolder
import xl.LocaleHolder
import theme.AppTheme

class MainActivity : BaseActivity() {

    /**
     * Assigned in onCreate; read in renderContent's LaunchedEffect, so any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var splashScreen: SplashScreen
    lateinit var appUpdateManager: AppUpdateManager
    val state = 1
    // State, so that the error drawn follows the check that failed, also after a recreation.
    var errorCode by mutableStateOf("0")


    companion object {
        // Asks Play for update info and starts an immediate update flow only when an update is
        // available and the immediate type is allowed. When no update applies, the query fails or
        // it is cancelled, it ends with showingDialog false and permissionRequested true; once a
        // started flow returns, the launcher callback in renderContent sets both to false instead.
        fun checkForAppUpdate(
            context: MainActivity,
            launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
            permissionRequested: MutableState<Boolean>,
            showingDialog: MutableState<Boolean>,
        ) {
            // Shared by the no-update, failure and cancel paths, so each leaves the two flags in
            // the same state.
            val onUpdateCheckFinished = {
                showingDialog.value = false
                permissionRequested.value = true
            }

            // Returns a task that tells whether an update is available.
            val appUpdateInfoTask = context.appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    // Set before the flow starts; cleared by launcherUpdate's callback when the
                    // flow returns.
                    showingDialog.value = true
                    context.appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        launcher,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                    )
                } else {
                    onUpdateCheckFinished()
                }
            }

            appUpdateInfoTask.addOnFailureListener { onUpdateCheckFinished() }
            appUpdateInfoTask.addOnCanceledListener { onUpdateCheckFinished() }
        }
    }

    @Composable
    fun renderContent() {
        val navController = rememberNavController()
        // Keyed on navController, so AppState is rebuilt only if the controller instance changes.
        val appState = remember(navController) { AppState(navController) }


        // rememberSaveable keeps these flags across activity recreation.
        val permissionRequested = rememberSaveable { mutableStateOf(false) }
        val showingDialog = rememberSaveable { mutableStateOf(false) }
        // Null until the LaunchedEffect result arrives: MainScreen shows neither the app nor the
        // error before then.
        val securityPassed = rememberSaveable { mutableStateOf<Boolean?>(null) }
        // The ActivityResult is not inspected: every outcome of the update flow resets both flags
        // to false.
        val launcherUpdate = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            permissionRequested.value = false
            showingDialog.value = false
        }


        // Keyed on Unit, so it runs once each time renderContent enters composition, not on
        // recomposition; after a recreation the check runs again.
        LaunchedEffect(Unit) {
            // The splash screen stays until the security check has a result.
            splashScreen.setKeepOnScreenCondition(ActivityCallback(securityPassed))
            // isValid is true only when every check in performSecurityCheck passed.
            securityPassed.value = performSecurityCheck().isValid
        }
        AppTheme {
            MainScreen(
                appState = appState,
                securityPassed = securityPassed.value,
                errorCode = errorCode,
                showingDialog = showingDialog,
                onCheckForUpdate = {
                    checkForAppUpdate(this@MainActivity, launcherUpdate, permissionRequested, showingDialog)
                },
            )
        }
    }


    /**
     * Runs the checks in a fixed order and stops at the first failure: biometrics "14", root "11",
     * installer "13", debuggable "30", debugger "10", emulator "12". Each failure logs a
     * "security_error" analytics event, writes the code to errorCode and returns false with a
     * reason. Example: a rooted device with no usable biometrics reports "14", because biometrics
     * is checked first.
     */
    @Suppress("DEPRECATION")
    fun performSecurityCheck(): InstallValidity {
        // Any result other than BIOMETRIC_SUCCESS fails, such as missing hardware or nothing
        // enrolled.
        if (BiometricManager.from(this).canAuthenticate() != BiometricManager.BIOMETRIC_SUCCESS) {
            val bundle2 = Bundle().apply { putString("error", "14") }
            FirebaseHolder.firebaseAnalytics.logEvent("security_error", bundle2)
            errorCode = "14"
            return InstallValidity("noBiometry", false)
        }

        if (RootBeer(this).isRooted) {
            val bundle2 = Bundle().apply { putString("error", "11") }
            FirebaseHolder.firebaseAnalytics.logEvent("security_error", bundle2)
            errorCode = "11"
            return InstallValidity("isRooted", false)
        }

        // API 30 and above reads the installer from getInstallSourceInfo; older versions use the
        // deprecated getInstallerPackageName.
        val installingPackageName = if (Build.VERSION.SDK_INT >= 30) {
            packageManager.getInstallSourceInfo(packageName).installingPackageName
        } else {
            packageManager.getInstallerPackageName(packageName)
        }
        // Only installs coming from the Play Store are accepted
        if (!(installingPackageName != null && installingPackageName.contains("com.android.vending"))) {
            // Also reached when no installer is recorded and the name is null.
            val bundle = Bundle().apply { putString("error", "13") }
            FirebaseHolder.firebaseAnalytics.logEvent("security_error", bundle)
            errorCode = "13"
            return InstallValidity("invalidInstall", false)
        }

        // The returns inside this inline lambda leave performSecurityCheck itself, not just the
        // run block.
        run {
            // FLAG_DEBUGGABLE is set when the app is built as debuggable.
            if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                val bundle2 = Bundle().apply { putString("error", "30") }
                FirebaseHolder.firebaseAnalytics.logEvent("security_error", bundle2)
                errorCode = "30"
                return InstallValidity("isDebuggable", false)
            }
            val isDebuggerConnected = Debug.isDebuggerConnected()
            if (isDebuggerConnected) {
                val bundle2 = Bundle().apply { putString("error", "10") }
                FirebaseHolder.firebaseAnalytics.logEvent("security_error", bundle2)
                errorCode = "10"
                return InstallValidity("isDebuggerConnected", false)
            }
            val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            // Counts as an emulator when any of these holds: a product starting with "sdk",
            // goldfish or ranchu hardware, or a null ANDROID_ID.
            val isEmulator = (
                    Build.PRODUCT.startsWith("sdk") || Build.HARDWARE.startsWith("goldfish") || Build.HARDWARE.startsWith("ranchu") || androidId == null
                    )
            if (isEmulator) {
                val bundle = Bundle().apply { putString("error", "12") }
                FirebaseHolder.firebaseAnalytics.logEvent("security_error", bundle)
                errorCode = "12"
                return InstallValidity("isEmulator", false)
            }
        }
        // The reason is empty only on success.
        return InstallValidity("", true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The active language is read, but the default one is always applied
        val language = resources.configuration.locales[0].language
        LocaleHolder.current = LocaleHolder.en
        // Tablets get free rotation; on other devices requestedOrientation is left unchanged.
        if (resources.getBoolean(R.bool.isTablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        // Must run before setContent; the handle is kept for the keep-on-screen condition set in
        // renderContent.
        splashScreen = installSplashScreen()

        enableEdgeToEdge()

        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)

        // FLAG_SECURE keeps the window out of screenshots, screen recording and non-secure
        // displays.
        window.setFlags(
            android.view.WindowManager.LayoutParams.FLAG_SECURE,
            android.view.WindowManager.LayoutParams.FLAG_SECURE
        )

        setContent {
            renderContent()
        }
    }
}
