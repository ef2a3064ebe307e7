/*
 * Runs a navigation action that takes no arguments, picked by kind. Many kinds just pop the back
 * stack, others open a top-level tab through SharedHelpers, NavigationHelpers or the
 * navigateToTopLevel extension, and the rest push a screen route. Kind 11 leaves login and picks
 * onboarding or home from the cached profile, and kind 13 leaves onboarding for home. Any kind
 * without a branch, negative values and values above 28 included, opens the profile screen.
 */
package app.navigation

import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import app.cache.ProfileCache
import app.contact.navigateToTopLevel
import app.navigation.whereToFind.WhereToFindListRoute as WhereToFind
import app.util2.SharedHelpers
import bankaccount.navigation.BankAccountRoute
import lu.pelralio.localmarket.navigation.TopLevelDestination
import navigation.AgencyRoute as NearbyAgencyList
import navigation2.LoginRoute
import offers.OffersRoute
import onboarding.navigation.OnBoardingRoute
import profile.ProfileRoute as MyProfile
import report.ReportRoute
import support.SupportRoute as ContactUs

/** Navigation action without arguments, selected by [kind]. */
class TopLevelNavigation(val navController: NavHostController, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kinds 0, 3, 4, 7, 8, 10, 14, 20 to 23 and 25 all just pop the back stack, so for
            // them the kind number adds nothing.
            0 -> navController.popBackStack()
            // This helper takes only the destination string; kind 2 below uses a different helper
            // for the same tab.
            1 -> SharedHelpers.navigateTopLevelDestination(navController, TopLevelDestination.HOME.stringValue)
            // Called without an id argument, as in kinds 24 and 27 for CONTRACTS and CLAIMS.
            2 -> SharedHelpers.navigateTopLevelWithId(navController, TopLevelDestination.HOME.stringValue)
            3 -> navController.popBackStack()
            4 -> navController.popBackStack()
            // Kinds 5, 9 and 18 use the restore variant, for HOME, CONTRACTS and MORE.
            5 -> NavigationHelpers.navigateToTopLevelRestore(navController, TopLevelDestination.HOME.stringValue)
            6 -> navController.navigateToTopLevel(TopLevelDestination.MORE.stringValue)
            7 -> navController.popBackStack()
            8 -> navController.popBackStack()
            9 -> NavigationHelpers.navigateToTopLevelRestore(navController, TopLevelDestination.CONTRACTS.stringValue)
            10 -> navController.popBackStack()
            11 -> {
                // Pops up to and including the login route, so going back from the next screen
                // does not return to login.
                val navOptions = navOptions { popUpTo(LoginRoute.INSTANCE) { inclusive = true } }
                val session = ProfileCache.profile
                // A known profile not onboarded yet goes to onboarding; otherwise to home.
                if (session != null && !session.isOnboarded) {
                    navController.navigate(
                        OnBoardingRoute,
                        navOptions,
                    )
                } else {
                    // Uses the same login-popping options, so login is cleared from the back stack
                    // on both paths.
                    NavigationHelpers.navigateToTopLevel(
                        navController,
                        navOptions,
                        TopLevelDestination.HOME.stringValue,
                    )
                }
            }
            // Unlike the other screens navigated to here, this one gets no bottom-bar arguments.
            12 -> navController.navigate(
                WhereToFind,
                null,
            )
            // Unlike kind 11, this always targets HOME, with no session check. Onboarding is left
            // with it: kind 11 has already taken the login off.
            13 -> NavigationHelpers.navigateToTopLevel(
                navController,
                navOptions { popUpTo(OnBoardingRoute) { inclusive = true } },
                TopLevelDestination.HOME.stringValue,
            )
            14 -> navController.popBackStack()
            // Screens opened from here pass showBottomBar = true and MORE as
            // topLevelDestination, as kinds 16, 19, 26, 28 and the fallback do. Keep new entries
            // in step.
            15 -> navController.navigate(
                OffersRoute(showBottomBar = true, topLevelDestination = TopLevelDestination.MORE.stringValue),
                null,
            )
            16 -> navController.navigate(
                NearbyAgencyList(showBottomBar = true, topLevelDestination = TopLevelDestination.MORE.stringValue),
                null,
            )
            // Reaches MORE through NavigationHelpers.navigateToTopLevel with no options, while
            // kind 6 uses the NavHostController extension.
            17 -> NavigationHelpers.navigateToTopLevel(navController, TopLevelDestination.MORE.stringValue)
            18 -> NavigationHelpers.navigateToTopLevelRestore(navController, TopLevelDestination.MORE.stringValue)
            19 -> navController.navigate(
                ReportRoute(showBottomBar = true, topLevelDestination = TopLevelDestination.MORE.stringValue),
                null,
            )
            20 -> navController.popBackStack()
            21 -> navController.popBackStack()
            22 -> navController.popBackStack()
            23 -> navController.popBackStack()
            // Same call without an id as kind 2, aimed at CONTRACTS.
            24 -> SharedHelpers.navigateTopLevelWithId(navController, TopLevelDestination.CONTRACTS.stringValue)
            25 -> navController.popBackStack()
            26 -> navController.navigate(
                ContactUs(showBottomBar = true, topLevelDestination = TopLevelDestination.MORE.stringValue),
                null,
            )
            27 -> SharedHelpers.navigateTopLevelWithId(navController, TopLevelDestination.CLAIMS.stringValue)
            28 -> navController.navigate(
                BankAccountRoute(showBottomBar = true, topLevelDestination = TopLevelDestination.MORE.stringValue),
                null,
            )
            else -> navController.navigate(
                MyProfile(showBottomBar = true, topLevelDestination = TopLevelDestination.MORE.stringValue),
                null,
            )
        }
    }
}
