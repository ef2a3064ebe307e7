package app.navigation2

import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import a.DocumentsScreen
import app.claim.ui.showContractDetailsRoute
import app.document.navigation.DocumentViewerRoute
import app.document.navigation.DocumentsRoute
import app.document.navigation.PendingDocumentsRoute
import app.document.ui.DocumentViewerScreen
import app.document.ui.PendingDocumentsScreen
import app.serializers.Document
import documents.HttpClientUtils
import lu.pelralio.domain.entities.document.DocumentType
import app.nav.ContractsRoute
import app.payload.ClaimRoute
import app.util.UiHelpers
import app.util2.SharedHelpers
import contract.detail.navigation.ContractDetailRoute
import contractmodel.ContractType
import dashboard.DashboardRoute
import lu.pelralio.domain.entities.dashboard.Redirection
import lu.pelralio.localmarket.navigation.TopLevelDestination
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
            // The redirections go where app.navigation.AppNavHost's mode 1 sends them; the sign
            // button opens the pending documents, as the graph's TopLevelNavigation 1 does.
            UiHelpers.DashboardScreen(Modifier, onQuickActionClick = {
                appState.navController.navigate(PendingDocumentsRoute(TopLevelDestination.HOME.stringValue))
            }, onRedirection = { redirection ->
                when (redirection) {
                    Redirection.CONTRACT_LIST -> appState.navigateToTopLevelDestination(TopLevelDestination.CONTRACTS)
                    Redirection.CLAIM_LIST -> appState.navigateToTopLevelDestination(TopLevelDestination.CLAIMS)
                    Redirection.MORE -> appState.navigateToTopLevelDestination(TopLevelDestination.MORE)
                    Redirection.DOCUMENT_LIST -> appState.navController.navigate(DocumentsRoute(topLevelDestination = TopLevelDestination.HOME.stringValue))
                    Redirection.PENDING_DOCUMENT_LIST -> appState.navController.navigate(PendingDocumentsRoute(TopLevelDestination.HOME.stringValue))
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
                onNewClaimClick = {},
                onClaimClick = {},
                onMibeTraClick = {},
                onOpenDocument = { document -> openDocument(appState, document) },
            )
        }
        composable<ClaimRoute> {}
        composable<ProfileRoute> {}
        composable<DocumentsRoute> {
            // Back pops, a document opens in the viewer, the empty list's button goes to MORE.
            DocumentsScreen(
                Modifier,
                onBackClick = { appState.navController.popBackStack() },
                onDocumentClick = { document -> openDocument(appState, document) },
                onEmptyButtonClick = { appState.navigateToTopLevelDestination(TopLevelDestination.MORE) },
            )
        }
        composable<DocumentViewerRoute> { backStackEntry ->
            val route = backStackEntry.toRoute<DocumentViewerRoute>()
            DocumentViewerScreen(
                Modifier.fillMaxSize(),
                route.mimeType,
                route.documentId,
                route.documentType,
                route.documentName,
                onBackClick = { appState.navController.popBackStack() },
            )
        }
        composable<PendingDocumentsRoute> {
            PendingDocumentsScreen(Modifier.fillMaxSize(), onBackClick = { appState.navController.popBackStack() })
        }
    }
}

/**
 * Opens the document viewer on a document, as the graph's ItemNavigation 2 and 7 do: a document
 * without a type opens as PDF, a missing id or name is empty.
 */
private fun openDocument(appState: AppState, document: Document) {
    HttpClientUtils.openDocument(
        appState.navController,
        document.mimeType,
        document.documentId ?: "",
        document.documentType ?: DocumentType.PDF,
        document.name ?: "",
        false,
        TopLevelDestination.CONTRACTS.stringValue,
    )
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
