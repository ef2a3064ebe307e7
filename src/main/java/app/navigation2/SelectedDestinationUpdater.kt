/*
 * Listens for destination changes and writes the matching tab into the MutableState that
 * AppScaffold creates and the toolbar reads. The hierarchy holds the destination and its parent
 * graphs, so a screen nested under a tab's graph still selects that tab. With no match the
 * previous value stays. With several matches the last one in entries order wins.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import lu.pelralio.localmarket.navigation.TopLevelDestination

class SelectedDestinationUpdater(
    private val appState: AppState,
    private val selectedDestination: MutableState<TopLevelDestination?>
) : NavController.OnDestinationChangedListener {
    // Every top-level destination whose route is in the new destination's hierarchy is selected in turn
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        appState.topLevelDestinations.forEach { topLevelDestination ->
            val route = topLevelDestination.route
            if (destination.hierarchy.any {
                    it.hasRoute(route)
                }) {
                selectedDestination.value = topLevelDestination
            }
        }
    }
}
