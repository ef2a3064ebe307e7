package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.document.navigation.DocumentsRoute
import app.model.payload.EstimatesRoute
import dashboard.DashboardRoute

object NavigationHelpers {
    /** Opens the dashboard (HOME tab) with the given options. */
    fun navigateToTopLevel(nav: NavController, navOptions: NavOptions, topLevelDestination: String) {
        nav.navigate(DashboardRoute(topLevelDestination = topLevelDestination), navOptions)
    }

    /**
     * Opens the documents list under topLevelDestination. Always shows the bottom bar and stores
     * topLevelDestination on the route. The transition builders compare an argument of that name
     * between entries.
     */
    @JvmStatic
    fun navigateToTopLevel(nav: NavController, topLevelDestination: String) {
        nav.navigate(DocumentsRoute(showBottomBar = true, topLevelDestination = topLevelDestination), null)
    }

    /** Opens the estimates list under topLevelDestination, with the bottom bar. */
    @JvmStatic
    fun navigateToTopLevelRestore(nav: NavController, topLevelDestination: String) {
        nav.navigate(EstimatesRoute(showBottomBar = true, topLevelDestination = topLevelDestination), null)
    }
}
