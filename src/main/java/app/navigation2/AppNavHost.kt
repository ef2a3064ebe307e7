package app.navigation2

import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.claim.ui.showContractDetailsRoute
import app.nav.ContractsRoute
import app.payload.ClaimRoute
import app.util.UiHelpers
import app.util2.SharedHelpers
import contract.detail.navigation.ContractDetailRoute
import contractmodel.ContractType
import dashboard.DashboardRoute
import lu.pelralio.domain.entities.dashboard.Redirection
import lu.pelralio.localmarket.navigation.TopLevelDestination
import newclaim.navigation.NewClaimRoute
import profile.ProfileRoute

/**
 * The nav host, starting on the dashboard. The graph (app.navigation.AppNavHost) holds the
 * destinations; it joins when its screens build, and until then only the tabs' routes are here.
 */
@Composable
fun AppNavHost(appState: AppState, modifier: Modifier = Modifier) {
    NavHost(
        appState.navController,
        startDestination = DashboardRoute(topLevelDestination = TopLevelDestination.HOME.stringValue),
        modifier = modifier,
    ) {
        composable<DashboardRoute> {
            // The pending documents destination joins with the graph; the redirections go where
            // app.navigation.AppNavHost's mode 1 sends them.
            UiHelpers.DashboardScreen(Modifier, onQuickActionClick = {}, onRedirection = { redirection ->
                when (redirection) {
                    Redirection.CONTRACT_LIST -> appState.navigateToTopLevelDestination(TopLevelDestination.CONTRACTS)
                    Redirection.CLAIM_LIST -> appState.navigateToTopLevelDestination(TopLevelDestination.CLAIMS)
                    Redirection.MORE -> appState.navigateToTopLevelDestination(TopLevelDestination.MORE)
                    Redirection.DOCUMENT_LIST, Redirection.PENDING_DOCUMENT_LIST -> appState.navigateToTopLevelDestination(TopLevelDestination.HOME)
                    else -> {}
                }
            })
        }
        composable<ContractsRoute> {
            // A contract opens its details; the estimates button goes where the graph's
            // TopLevelNavigation 9 sends it.
            SharedHelpers.ContractsRoute(
                onItemClick = { contract ->
                    contract.contractType?.let { type ->
                        appState.navController.navigate(
                            ContractDetailRoute(contract.contractId, type.rawTypeValue, TopLevelDestination.CONTRACTS.stringValue)
                        )
                    }
                },
                onEstimatesClicked = { appState.navigateToTopLevelDestination(TopLevelDestination.CONTRACTS) },
            )
        }
        composable<ContractDetailRoute> { backStackEntry ->
            val route = backStackEntry.toRoute<ContractDetailRoute>()
            val contractType = ContractType.findByRawValue(route.rawTypeValue) ?: return@composable
            // The claim, claim-step, document and MiBeTra destinations join with the graph.
            showContractDetailsRoute(
                contractId = route.contractId,
                contractType = contractType,
                onBackClick = { appState.navController.popBackStack() },
                onNewClaimClick = {
                    appState.navController.navigate(NewClaimRoute().apply { topLevelDestination = TopLevelDestination.CONTRACTS.stringValue })
                },
                onClaimClick = {},
                onMibeTraClick = {},
                onOpenDocument = {},
            )
        }
        composable<ClaimRoute> {}
        composable<NewClaimRoute> {
            // The wizard starts with the contract choice; closing it (or sending the claim) goes back.
            NewClaimWizard(onClose = { appState.navController.popBackStack() })
        }
        composable<ProfileRoute> {}
    }
}

/** The bottom bar: one item per top-level destination, the selected one marked. */
@Composable
fun ToolbarContent(
    appState: AppState,
    selectedDestination: MutableState<TopLevelDestination?>,
    modifier: Modifier = Modifier,
) {
    NavigationBar(modifier) {
        appState.topLevelDestinations.forEach { destination ->
            NavigationBarItem(
                selected = selectedDestination.value == destination,
                onClick = { appState.navigateToTopLevelDestination(destination) },
                icon = {},
                label = { Text(destination.stringValue) },
            )
        }
    }
}
