/*
 * Turns a tab choice into a navigation call on the held NavHostController, and exposes the tab
 * list for the UI and the destination listener. There are two paths. With shouldSaveState set, it
 * navigates to the tab's route with no options. Otherwise it builds single-top options, optionally
 * clears the stack, and sends HOME through NavigationHelpers. Every call is wrapped in a system
 * trace section named after the tab.
 */
package app.navigation2

import android.os.Trace
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import app.payload.ClaimRoute
import app.nav.ContractsRoute
import dashboard.DashboardRoute
import app.navigation.NavigationHelpers
import profile.ProfileRoute
import lu.pelralio.localmarket.navigation.TopLevelDestination

class AppState(
    val navController: NavHostController
) {
    val topLevelDestinations = TopLevelDestination.entries

    fun navigateToTopLevelDestination(
        topLevelDestination: TopLevelDestination,
        shouldSaveState: Boolean = false,
        clearTop: Boolean = false
    ) {
        // The section must be closed on the same thread. The finally block closes it even when
        // navigate throws, for example for a route that is not in the graph.
        Trace.beginSection("Navigation: ${topLevelDestination.name}")
        val nav = navController
        try {
            if (shouldSaveState) {
                // Every route gets the tab's stringValue as its topLevelDestination argument. On
                // this path clearTop has no effect.
                val route = when (topLevelDestination) {
                    TopLevelDestination.HOME -> DashboardRoute(topLevelDestination = topLevelDestination.stringValue)
                    TopLevelDestination.CONTRACTS -> ContractsRoute(topLevelDestination = topLevelDestination.stringValue)
                    TopLevelDestination.CLAIMS -> ClaimRoute(topLevelDestination = topLevelDestination.stringValue)
                    TopLevelDestination.MORE -> ProfileRoute(topLevelDestination = topLevelDestination.stringValue)
                }
                nav.navigate(route)
            } else {
                val topLevelNavOptions = navOptions {
                    // If the target is already on top of the back stack, no second copy is pushed.
                    launchSingleTop = true
                    if (clearTop) {
                        // Pops back stack entries up to and including the destination with id 0
                        // before navigating.
                        popUpTo(0) { inclusive = true }
                    }
                }
                when (topLevelDestination) {
                    TopLevelDestination.HOME -> NavigationHelpers.navigateToTopLevel(
                        nav,
                        topLevelNavOptions,
                        topLevelDestination.stringValue
                    )
                    TopLevelDestination.CONTRACTS -> nav.navigate(ContractsRoute(topLevelDestination = topLevelDestination.stringValue), topLevelNavOptions)
                    TopLevelDestination.CLAIMS -> nav.navigate(ClaimRoute(topLevelDestination = topLevelDestination.stringValue), topLevelNavOptions)
                    TopLevelDestination.MORE -> nav.navigate(ProfileRoute(topLevelDestination = topLevelDestination.stringValue), topLevelNavOptions)
                }
            }
        } finally {
            Trace.endSection()
        }
    }
}
