package app.navigation

import com.google.android.gms.internal.measurement.z3_2
import app.model.ProfileRoute
import app.payload.ClaimRoute
import app.records.NewsletterRoute
import app.nav.ContractsRoute
import ko.FaqRoute
import app.support.navigateToTopLevelRestore
import lu.pelralio.localmarket.navigation.TopLevelDestination
import app.async.LambdaDispatch
import dashboard.DashboardRoute
import v5.NavigationHelper
import v5.NavigationHost
import navigation2.LoginRoute
import app.contact.navigateToTopLevel

/**
 * Navigation action picked by index. Invoking it always returns Unit, whatever the branch.
 */
class NavigationCommand(
    val scope: NavigationHost,
    val index: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (index) {
            // Indexes 0 and 1 both show the bottom bar and tag the route with the MORE top-level
            // destination.
            0 -> NavigationHelper.navigate(scope, (NewsletterRoute().apply {
                showBottomBar = true
                topLevelDestination = TopLevelDestination.MORE.stringValue
            }), null, 4)
            1 -> NavigationHelper.navigate(scope, (FaqRoute().apply {
                showBottomBar = true
                topLevelDestination = TopLevelDestination.MORE.stringValue
            }), null, 4)
            2 -> {
                val options = z3_2.I(LambdaDispatch(29))
                // All four clearRoute calls run before navigate, so LoginRoute is pushed only
                // after those routes are cleared.
                scope.clearRoute(DashboardRoute::class)
                scope.clearRoute(ContractsRoute::class)
                scope.clearRoute(ClaimRoute::class)
                scope.clearRoute(ProfileRoute::class)
                NavigationHelper.navigate(scope, LoginRoute, options, 4)
            }
            3 -> scope.navigateBack()
            4 -> navigateToTopLevel(scope, TopLevelDestination.MORE.stringValue)
            // Indexes 3 and 5 through 10 only go back. Index 4 goes to MORE and 11 to HOME. Any
            // other index, negative ones too, restores HOME.
            5, 6, 7, 8, 9, 10 -> scope.navigateBack()
            11 -> navigateToTopLevel(scope, TopLevelDestination.HOME.stringValue)
            else -> navigateToTopLevelRestore(scope, TopLevelDestination.HOME.stringValue)
        }
        return Unit
    }
}
