/*
 * Builds the app's Compose navigation graph and handles dashboard redirections, in one callable
 * whose behaviour is fixed by which constructor made it. Invoked with a NavGraphBuilder, it
 * registers one type-safe composable destination per route class. Each destination wraps a screen
 * lambda together with navigation helpers, and all of those helpers hold the same
 * NavHostController. Invoked with a Redirection, it navigates either through the AppState or
 * directly on the controller. The graph-building instance creates a redirection instance for the
 * dashboard screen, so both share one controller and one AppState.
 */
package app.navigation

import about.AboutRoute
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.core.DefaultsProvider
import app.dashboard.DashboardContentLambda
import dashboard.DashboardRoute
import app.document.navigation.DocumentViewerRoute
import app.document.navigation.DocumentsNavContent
import app.document.navigation.DocumentsRoute
import app.document.navigation.NavContentLambda
import app.document.navigation.PendingDocumentsRoute
import app.model.ModelRoute
import app.model.payload.EstimatesRoute
import app.nav.ComposableRouteAdapter
import app.nav.ContractsRoute
import app.navigation2.AppState
import app.navigation.whereToFind.WhereToFindDetailRoute
import app.navigation.whereToFind.WhereToFindListRoute
import app.navigation.whereToFind.WhereToFindRoute
import app.payload.ClaimRoute
import app.payload.ClaimRouteLambda
import app.records.NewsletterRoute
import app.schema.SchemaRoute
import app.support.AppUtils
import app.util2.SharedHelpers
import bankaccount.navigation.BankAccountRoute
import contract.detail.navigation.ContractDetailLambda
import contract.detail.navigation.ContractDetailRoute
import faq.FaqRoute
import lu.pelralio.domain.entities.dashboard.Redirection
import lu.pelralio.localmarket.navigation.TopLevelDestination
import newclaim.navigation.NewClaimRoute
import navigation.AgencyRoute
import navigation2.LoginRoute
import offers.OffersContentLambda
import offers.OffersRoute
import profile.ProfileRoute
import report.ReportRoute
import settings.SettingsRoute
import shared.NavControllerCallback
import support.SupportRoute

/**
 * As a Function1<Any?, Unit> it can be passed wherever a one-argument callback is expected. invoke
 * takes Any? and casts it according to mode, so an argument of the wrong kind for the mode throws
 * ClassCastException.
 */
public class AppNavHost : Function1<Any?, Unit> {

    // 0 builds the navigation graph, 1 handles a dashboard redirection.
    private val mode: Int
    /**
     * Mode 0 passes it to every navigation helper it builds, and redirections 3 and 4 use it
     * directly.
     */
    private val navController: NavHostController
    /**
     * Mode 1 calls it only for redirections 0 to 2. In mode 0 it is only handed on to the
     * dashboard's two Address2 helpers and to the nested AppNavHost.
     */
    private val onRedirect: AppState

    /**
     * Argument order is the only thing that tells the two constructors apart: AppState first gives
     * mode 1, the redirection handler. Swapping the arguments at a call site silently selects the
     * other mode.
     */
    public constructor(
        onRedirect: AppState,
        navController: NavHostController,
    ) {
        this.mode = 1
        this.onRedirect = onRedirect
        this.navController = navController
    }

    /**
     * NavHostController first gives mode 0, the graph builder.
     */
    public constructor(
        navController: NavHostController,
        onRedirect: AppState,
    ) {
        this.mode = 0
        this.navController = navController
        this.onRedirect = onRedirect
    }

    override operator fun invoke(value: Any?) {
        // Only the constructors set mode, so it is always 0 or 1, and every value other than 0
        // falls into the redirection branch.
        when (mode) {
            0 -> {
                // Each call below adds one destination keyed by its route class, with an empty
                // deep-link list. The helper objects are created fresh on every invocation, and
                // each pairs navController with a numeric argument.
                val navGraphBuilder = value as NavGraphBuilder
                // composableLambdaInstance wraps the screen lambda as a tracked composable under a
                // fixed key, and each destination in the graph uses a different key.
                navGraphBuilder.composable<NewClaimRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(-798763143, true,
                        NavContentLambda(TopLevelNavigation(navController, 0), 9)
                    )
                )
                // ClaimRoute is the only destination given a DefaultsProvider. TopLevelNavigation
                // indices run from 0 to 29 across the graph, and 27 appears here, out of sequence,
                // between OffersRoute's 26 and 28.
                navGraphBuilder.composable<ClaimRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(28349950, true,
                        ClaimRouteLambda(
                            TopLevelNavigation(navController, 5),
                            ItemNavigation(navController, 4),
                            DefaultsProvider(13),
                            TopLevelNavigation(navController, 27),
                            0
                        )
                    )
                )
                // ProfileRoute reuses DocumentsNavContent, the class that also backs
                // DocumentsRoute and EstimatesRoute. The three are built with trailing numbers 1,
                // 0 and 2.
                navGraphBuilder.composable<ProfileRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(1910720899, true,
                        DocumentsNavContent(
                            NavigationCommand(navController, 8),
                            ItemNavigation(navController, 11),
                            ItemNavigation(navController, 10),
                            1
                        )
                    )
                )
                // The dashboard is the only destination that receives onRedirect. It gets it
                // through two Address2 helpers and through AppNavHost(onRedirect, navController),
                // whose argument order makes a mode 1 instance. Redirections raised by the
                // dashboard therefore come back into the else branch below.
                navGraphBuilder.composable<DashboardRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(692114624, true,
                        DashboardContentLambda(
                            NavigationCommand(navController, 11),
                            NavigationCommand(navController, 12),
                            Address2(onRedirect, 0),
                            Address2(onRedirect, 1),
                            TopLevelNavigation(navController, 1),
                            NavigationCallback(navController, 0),
                            TopLevelNavigation(navController, 2),
                            ItemNavigation(navController, 0),
                            ItemNavigation(navController, 1),
                            AppNavHost(onRedirect, navController)
                        )
                    )
                )
                // NavContentLambda serves eleven single-helper routes, each with a different
                // trailing number (11 for settings, 9 for new claims, 0 for the document viewer,
                // and so on).
                navGraphBuilder.composable<SettingsRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(2084289972, true,
                        NavContentLambda(TopLevelNavigation(navController, 3), 11)
                    )
                )
                // ItemNavigation indices 0 to 11 are each used exactly once across the graph.
                // Index 2 is used here, between two TopLevelNavigation helpers.
                navGraphBuilder.composable<DocumentsRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(711451445, true,
                        DocumentsNavContent(
                            TopLevelNavigation(navController, 4),
                            ItemNavigation(navController, 2),
                            TopLevelNavigation(navController, 6),
                            0
                        )
                    )
                )
                navGraphBuilder.composable<DocumentViewerRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(-1840510682, true,
                        NavContentLambda(TopLevelNavigation(navController, 7), 0)
                    )
                )
                navGraphBuilder.composable<PendingDocumentsRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(123869365, true,
                        NavContentLambda(TopLevelNavigation(navController, 8), 1)
                    )
                )
                // ComposableRouteAdapter backs six routes with trailing numbers 0 to 5, each used
                // once: contracts 0, support 1, agency 2, login 3, where-to-find list 4 and
                // where-to-find 5. NavigationCallback indices 0, 1 and 2 go to the dashboard, here
                // and EstimatesRoute.
                navGraphBuilder.composable<ContractsRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(-1966758112, true,
                        ComposableRouteAdapter(
                            NavigationCallback(navController, 1),
                            TopLevelNavigation(navController, 9),
                            0
                        )
                    )
                )
                navGraphBuilder.composable<EstimatesRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(-176226398, true,
                        DocumentsNavContent(
                            TopLevelNavigation(navController, 10),
                            ItemNavigation(navController, 3),
                            NavigationCallback(navController, 2),
                            2
                        )
                    )
                )
                navGraphBuilder.composable<LoginRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(-459730096, true,
                        ComposableRouteAdapter(
                            TopLevelNavigation(navController, 11),
                            TopLevelNavigation(navController, 12),
                            3
                        )
                    )
                )
                navGraphBuilder.composable<ReportRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(181858826, true,
                        NavContentLambda(TopLevelNavigation(navController, 13), 10)
                    )
                )
                navGraphBuilder.composable<WhereToFindListRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(-526105019, true,
                        ComposableRouteAdapter(
                            TopLevelNavigation(navController, 14),
                            ItemNavigation(navController, 5),
                            4
                        )
                    )
                )
                // ContractDetailLambda also backs ModelRoute, with trailing number 2 and five
                // TopLevelNavigation helpers. ContractDetailRoute passes 0 and mixes in three
                // ItemNavigation helpers.
                navGraphBuilder.composable<ModelRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(1653460576, true,
                        ContractDetailLambda(
                            TopLevelNavigation(navController, 15),
                            TopLevelNavigation(navController, 16),
                            TopLevelNavigation(navController, 17),
                            TopLevelNavigation(navController, 18),
                            TopLevelNavigation(navController, 19),
                            2
                        )
                    )
                )
                navGraphBuilder.composable<SchemaRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(-628220413, true,
                        NavContentLambda(TopLevelNavigation(navController, 20), 2)
                    )
                )
                navGraphBuilder.composable<WhereToFindRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(366895719, true,
                        ComposableRouteAdapter(
                            TopLevelNavigation(navController, 21),
                            ItemNavigation(navController, 6),
                            5
                        )
                    )
                )
                navGraphBuilder.composable<WhereToFindDetailRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(1284571770, true,
                        NavContentLambda(TopLevelNavigation(navController, 22), 12)
                    )
                )
                navGraphBuilder.composable<ContractDetailRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(-2114789095, true,
                        ContractDetailLambda(
                            TopLevelNavigation(navController, 23),
                            TopLevelNavigation(navController, 24),
                            ItemNavigation(navController, 7),
                            ItemNavigation(navController, 8),
                            ItemNavigation(navController, 9),
                            0
                        )
                    )
                )
                // Offers takes seven helpers, four TopLevelNavigation and three NavigationCommand
                // (0 to 2).
                navGraphBuilder.composable<OffersRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(1024906979, true,
                        OffersContentLambda(
                            TopLevelNavigation(navController, 25),
                            TopLevelNavigation(navController, 26),
                            TopLevelNavigation(navController, 28),
                            TopLevelNavigation(navController, 29),
                            NavigationCommand(navController, 0),
                            NavigationCommand(navController, 1),
                            NavigationCommand(navController, 2)
                        )
                    )
                )
                // The remaining routes use NavigationCommand indices 3 to 10, except 8, which
                // ProfileRoute uses.
                navGraphBuilder.composable<SupportRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(-582882288, true,
                        ComposableRouteAdapter(
                            NavigationCommand(navController, 3),
                            NavigationCommand(navController, 4),
                            1
                        )
                    )
                )
                navGraphBuilder.composable<BankAccountRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(706661055, true,
                        NavContentLambda(NavigationCommand(navController, 5), 3)
                    )
                )
                navGraphBuilder.composable<AboutRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(1049611115, true,
                        NavContentLambda(NavigationCommand(navController, 6), 7)
                    )
                )
                navGraphBuilder.composable<NewsletterRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(-350702037, true,
                        NavContentLambda(NavigationCommand(navController, 7), 4)
                    )
                )
                navGraphBuilder.composable<FaqRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(-640438040, true,
                        NavContentLambda(NavigationCommand(navController, 9), 6)
                    )
                )
                // The agency screen pairs NavigationCommand 10 with a NavControllerCallback, the
                // only use of that class in the graph.
                navGraphBuilder.composable<AgencyRoute>(
                    deepLinks = listOf(),
                    content = composableLambdaInstance(-1014424719, true,
                        ComposableRouteAdapter(
                            NavigationCommand(navController, 10),
                            NavControllerCallback(navController, 8),
                            2
                        )
                    )
                )
            }
            else -> {
                // A non-Redirection argument throws ClassCastException here.
                val redirection = value as Redirection
                // Redirections are told apart by their declaration order.
                when (redirection.ordinal) {
                    // Ordinals 0 to 2 go through AppState with CONTRACTS, CLAIMS and MORE, with
                    // both flags false. For example, a Redirection whose ordinal is 1 ends up as
                    // navigateToTopLevelDestination(CLAIMS, false, false). Reordering the
                    // Redirection constants changes which screen each one opens.
                    0 -> onRedirect.navigateToTopLevelDestination(TopLevelDestination.CONTRACTS, false, false)
                    1 -> onRedirect.navigateToTopLevelDestination(TopLevelDestination.CLAIMS, false, false)
                    2 -> onRedirect.navigateToTopLevelDestination(TopLevelDestination.MORE, false, false)
                    // Ordinals 3 and 4 both target HOME by its stringValue but bypass AppState:
                    // they go straight to navController, through AppUtils and SharedHelpers
                    // respectively. Any ordinal from 5 on does nothing.
                    3 -> AppUtils.navigateToTopLevel(navController, TopLevelDestination.HOME.stringValue)
                    4 -> SharedHelpers.navigateTopLevelDestination(navController, TopLevelDestination.HOME.stringValue)
                    else -> {}
                }
            }
        }
    }
}
