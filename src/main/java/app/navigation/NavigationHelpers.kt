package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import dashboard.DashboardRoute

object NavigationHelpers {
    /** Opens the dashboard (HOME tab) with the given options. */
    fun navigateToTopLevel(nav: NavController, navOptions: NavOptions, topLevelDestination: String) {
        nav.navigate(DashboardRoute(topLevelDestination = topLevelDestination), navOptions)
    }
}
