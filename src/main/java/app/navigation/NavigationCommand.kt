/*
 * Maps an integer index to one navigation action on a NavHostController, run when the command is
 * invoked as a no-argument function. Indices push a route, pop the back stack or switch top-level
 * destination, while index 2 clears the saved stacks of four routes and then opens the login
 * route.
 */
package app.navigation

import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import profile.ProfileRoute
import app.payload.ClaimRoute
import app.records.NewsletterRoute
import app.nav.ContractsRoute
import faq.FaqRoute
import lu.pelralio.localmarket.navigation.TopLevelDestination
import dashboard.DashboardRoute
import navigation2.LoginRoute
import app.contact.navigateToTopLevel

class NavigationCommand(
    val scope: NavHostController,
    val index: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (index) {
            0 -> scope.navigate(NewsletterRoute(showBottomBar = true, topLevelDestination = TopLevelDestination.MORE.stringValue), null)
            1 -> scope.navigate(FaqRoute(showBottomBar = true, topLevelDestination = TopLevelDestination.MORE.stringValue), null)
            2 -> {
                // Popping up to the dashboard with inclusive set also removes the dashboard
                // itself, so Back from the login screen can't return to it.
                val options = navOptions { popUpTo(DashboardRoute(topLevelDestination = TopLevelDestination.HOME.stringValue)) { inclusive = true } }
                // All four clearBackStack calls run before navigate, so LoginRoute is pushed only
                // after those routes are cleared.
                scope.clearBackStack<DashboardRoute>()
                scope.clearBackStack<ContractsRoute>()
                scope.clearBackStack<ClaimRoute>()
                scope.clearBackStack<ProfileRoute>()
                scope.navigate(LoginRoute.INSTANCE, options)
            }
            3 -> scope.popBackStack()
            4 -> scope.navigateToTopLevel(TopLevelDestination.MORE.stringValue)
            // Index 3 and indices 5 to 10 all behave the same: a single pop of the back stack.
            5, 6, 7, 8, 9, 10 -> scope.popBackStack()
            11 -> scope.navigateToTopLevel(TopLevelDestination.HOME.stringValue)
            else -> NavigationHelpers.navigateToTopLevelRestore(scope, TopLevelDestination.HOME.stringValue)
        }
        // The when runs only for its side effects, so callers always get Unit.
        return Unit
    }
}
