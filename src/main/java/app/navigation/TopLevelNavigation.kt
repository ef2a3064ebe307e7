package app.navigation

import agencies.NearbyAgencyList
import app.contact.navigateToTopLevel
import app.navigation.wheretofind.WhereToFind
import app.support.AppUtils
import app.util2.SharedHelpers
import app.util4.ParcelAndComposeHelpers
import bankaccount.BankAccount
import callbacks.OptionCallbacks
import com.google.android.gms.internal.measurement.z3_2
import contactus.ContactUs
import lu.pelralio.localmarket.navigation.TopLevelDestination
import overrides.Override
import profile.MyProfile
import publicparser.PublicParser
import results.Results
import v5.a0_2
import v5.n_2

/** Navigation action without arguments, selected by [kind]. */
class TopLevelNavigation(val navController: a0_2, val kind: Int) : () -> Unit {
    /**
     * The action is fixed by kind. Kinds 0, 3, 4, 7, 8, 10, 14, 20-23 and 25 all run the same
     * call. Any kind not listed, whether negative or above 28, opens MyProfile.
     */
    override fun invoke() {
        when (kind) {
            0 -> navController.c()
            1 -> SharedHelpers.navigateTopLevelDestination(navController, TopLevelDestination.HOME.getStringValue())
            2 -> SharedHelpers.navigateTopLevelWithId(navController, TopLevelDestination.HOME.getStringValue())
            3 -> navController.c()
            4 -> navController.c()
            5 -> AppUtils.navigateToTopLevelRestore(navController, TopLevelDestination.HOME.getStringValue())
            6 -> navigateToTopLevel(navController, TopLevelDestination.MORE.getStringValue())
            7 -> navController.c()
            8 -> navController.c()
            9 -> AppUtils.navigateToTopLevelRestore(navController, TopLevelDestination.CONTRACTS.getStringValue())
            10 -> navController.c()
            11 -> {
                // Both branches use these options; the session check only changes the target.
                val navOptions = z3_2.I(OptionCallbacks(26))
                // The session is read when the action runs, not when it is built, so a change
                // after construction is seen.
                val session = SharedHelpers.session
                // An active, unflagged session goes to its own route; otherwise back to home.
                if (session != null && !session.isFlagged) {
                    n_2.b(
                        navController,
                        Override,
                        navOptions,
                        4
                    )
                } else {
                    ParcelAndComposeHelpers.navigateToTopLevel(
                        navController,
                        navOptions,
                        TopLevelDestination.HOME.getStringValue(),
                    )
                }
            }
            // Unlike the other n_2.b screens here, this one gets no bottom-bar arguments.
            12 -> n_2.b(
                navController,
                WhereToFind,
                null,
                4
            )
            // Unlike kind 11, this builds its options from UiCallbacks(0) and always targets HOME,
            // with no session check.
            13 -> ParcelAndComposeHelpers.navigateToTopLevel(
                navController,
                z3_2.I(UiCallbacks(0)),
                TopLevelDestination.HOME.getStringValue(),
            )
            14 -> navController.c()
            // Screens opened from here pass navigationBottomBar = true and MORE as
            // bottomBarDestination, as kinds 16, 19, 26, 28 and the fallback do. Keep new entries
            // in step.
            15 -> n_2.b(
                navController,
                PublicParser(navigationBottomBar = true, bottomBarDestination = TopLevelDestination.MORE.getStringValue()),
                null,
                4
            )
            16 -> n_2.b(
                navController,
                NearbyAgencyList(navigationBottomBar = true, bottomBarDestination = TopLevelDestination.MORE.getStringValue()),
                null,
                4
            )
            17 -> AppUtils.navigateToTopLevel(navController, TopLevelDestination.MORE.getStringValue())
            18 -> AppUtils.navigateToTopLevelRestore(navController, TopLevelDestination.MORE.getStringValue())
            19 -> n_2.b(
                navController,
                Results(navigationBottomBar = true, bottomBarDestination = TopLevelDestination.MORE.getStringValue()),
                null,
                4
            )
            20 -> navController.c()
            21 -> navController.c()
            22 -> navController.c()
            23 -> navController.c()
            24 -> SharedHelpers.navigateTopLevelWithId(navController, TopLevelDestination.CONTRACTS.getStringValue())
            25 -> navController.c()
            26 -> n_2.b(
                navController,
                ContactUs(navigationBottomBar = true, bottomBarDestination = TopLevelDestination.MORE.getStringValue()),
                null,
                4
            )
            27 -> SharedHelpers.navigateTopLevelWithId(navController, TopLevelDestination.CLAIMS.getStringValue())
            28 -> n_2.b(
                navController,
                BankAccount(navigationBottomBar = true, bottomBarDestination = TopLevelDestination.MORE.getStringValue()),
                null,
                4
            )
            else -> n_2.b(
                navController,
                MyProfile(navigationBottomBar = true, bottomBarDestination = TopLevelDestination.MORE.getStringValue()),
                null,
                4
            )
        }
    }
}
