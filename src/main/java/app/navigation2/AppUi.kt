/*
 * Builds the root screen. A white Scaffold holds the snackbar host, and inside it a bottom
 * navigation wrapper holds the toolbar and the nav host. The current back stack entry is read as
 * Compose state, so each navigation recomposes the scaffold and recomputes whether the toolbar
 * shows. A destination listener writes the selected tab into remembered state that ToolbarContent
 * reads. AppContent only remembers a snackbar host state and reads the window info before it
 * delegates.
 */
package app.navigation2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.currentBackStackEntryAsState
import app.designsystem.BottomNavigationBar
import lu.pelralio.localmarket.navigation.TopLevelDestination

object AppUi {
    @Composable
    fun AppScaffold(
        appState: AppState,
        snackbarHostState: SnackbarHostState,
        modifier: Modifier = Modifier,
        windowAdaptiveInfo: WindowAdaptiveInfo
    ) {
        val navController = appState.navController
        val currentEntry = navController.currentBackStackEntryAsState().value
        // Only the presence of an argument named showBottomBar counts; its value is never read. A
        // null entry, before any destination exists, gives false.
        val showBottomBar = currentEntry?.destination?.arguments?.containsKey("showBottomBar") == true
        // Null until a destination change matches a tab, so no tab is selected at first.
        val selectedDestination = remember { mutableStateOf<TopLevelDestination?>(null) }

        // Added once per nav controller, removed when the scaffold leaves the composition.
        DisposableEffect(navController) {
            // The listener is created inside the effect, so the instance removed in onDispose is
            // the same one that was added.
            val updater = SelectedDestinationUpdater(appState, selectedDestination)
            navController.addOnDestinationChangedListener(updater)
            onDispose { navController.removeOnDestinationChangedListener(updater) }
        }

        // Zero content insets mean the padding passed to the content holds no system-bar insets.
        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = Color.White,
            contentColor = MaterialTheme.colorScheme.onBackground,
            contentWindowInsets = WindowInsets(0)
        ) { padding ->
            BottomNavigationBar(
                topBar = { ToolbarContent(appState, selectedDestination, modifier) },
                windowAdaptiveInfo = windowAdaptiveInfo,
                showToolbar = showBottomBar
            ) {
                // The caller's modifier goes to both the toolbar and the nav host; only the nav
                // host also gets the scaffold padding.
                AppNavHost(appState, modifier.padding(padding))
            }
        }
    }

    @Composable
    fun AppContent(
        appState: AppState,
        modifier: Modifier = Modifier,
        windowAdaptiveInfo: WindowAdaptiveInfo = currentWindowAdaptiveInfo()
    ) {
        // Remembered, so queued snackbars survive recomposition.
        val snackbarHostState = remember { SnackbarHostState() }
        AppScaffold(appState, snackbarHostState, modifier, windowAdaptiveInfo)
    }
}
