package app.navigation2

import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.claim.bottombar.ClaimScreen
import app.claims.ui.ClaimDetailsScreen
import claim.details.navigation.ClaimDetailsRoute
import app.claim.ui.showContractDetailsRoute
import app.contact.showLoginScreen
import app.navigation.DocumentOpener
import app.navigation.ItemNavigation
import app.navigation.NavigationHelpers
import app.navigation.NavigationCommand
import app.navigation.TopLevelNavigation
import app.navigation.whereToFind.WhereToFindDetailRoute
import app.navigation.whereToFind.WhereToFindListRoute
import app.navigation.whereToFind.WhereToFindRoute
import app.registration.HelpScreen
import app.registration.SignupContent
import app.registration.TitleBar
import a.DocumentsScreen
import app.document.navigation.DocumentViewerRoute
import app.document.navigation.DocumentsRoute
import app.document.navigation.PendingDocumentsRoute
import app.document.ui.DocumentViewerScreen
import app.document.ui.PendingDocumentsScreen
import app.serializers.Document
import app.nav.ContractsRoute
import app.model.payload.EstimatesRoute
import app.quotes.EstimatesScreen
import app.payload.ClaimRoute
import app.records.NewsletterRoute
import app.records.NewsletterScreen
import app.util.UiHelpers
import app.util2.SharedHelpers
import contract.detail.navigation.ContractDetailRoute
import contractmodel.ContractType
import dashboard.DashboardRoute
import lu.pelralio.domain.entities.dashboard.Redirection
import lu.pelralio.localmarket.navigation.TopLevelDestination
import navigation.AgencyRoute
import navigation2.LoginRoute
import onboarding.navigation.OnBoardingRoute
import onboarding.ui.OnBoardingScreen
import mibetra.SliderAnimations
import newclaim.navigation.NewClaimRoute
import org.koin.androidx.compose.koinViewModel
import app.claim.flow.ErrorRoute
import app.claim.flow.ExceptionRoute
import androidx.compose.runtime.rememberCoroutineScope
import components.ConnectionErrorView
import components.ErrorWithRetry
import components.LoadingIndicator
import kotlinx.coroutines.launch
import synomex.ClaimViewModel
import synomex.loadClaimLambda
import profile.ProfileRoute
import profile.ProfileScreen
import bankaccount.BankAccountScreen
import bankaccount.navigation.BankAccountRoute
import settings.SettingsRoute
import navigatorscreen.NavigatorScreen
import ui.advisors.AdvisorsRoute

/**
 * The nav host, starting on the dashboard. The graph (app.navigation.AppNavHost) holds the
 * destinations; until its destination lambdas build, the built screens are composed here with the
 * callbacks it gives them.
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
            // button opens the pending documents (TopLevelNavigation 1); a notification's contract
            // or claim opens its details (NavigationCallback 0, ItemNavigation 0), a quote its PDF
            // (ItemNavigation 1), and its new-contract button goes where the quotes list's does
            // under HOME (NavigationCommand 11).
            UiHelpers.DashboardScreen(Modifier, onQuickActionClick = TopLevelNavigation(appState.navController, 1), onRedirection = { redirection ->
                when (redirection) {
                    Redirection.CONTRACT_LIST -> appState.navigateToTopLevelDestination(TopLevelDestination.CONTRACTS)
                    Redirection.CLAIM_LIST -> appState.navigateToTopLevelDestination(TopLevelDestination.CLAIMS)
                    Redirection.MORE -> appState.navigateToTopLevelDestination(TopLevelDestination.MORE)
                    Redirection.DOCUMENT_LIST -> NavigationHelpers.navigateToTopLevel(appState.navController, TopLevelDestination.HOME.stringValue)
                    Redirection.PENDING_DOCUMENT_LIST -> SharedHelpers.navigateTopLevelDestination(appState.navController, TopLevelDestination.HOME.stringValue)
                    else -> {}
                }
            }, onContractClick = DocumentOpener(appState.navController, 0), onClaimClick = ItemNavigation(appState.navController, 0),
                onEstimateClick = ItemNavigation(appState.navController, 1), onNewContractClick = NavigationCommand(appState.navController, 11))
        }
        composable<ContractsRoute> {
            // A contract opens its details (the graph's DocumentOpener 1); the estimates button opens
            // the quotes under CONTRACTS (TopLevelNavigation 9).
            val documentOpener = DocumentOpener(appState.navController, 1)
            SharedHelpers.ContractsRoute(
                onItemClick = { contract -> contract.contractType?.let { type -> documentOpener(contract.contractId, type) } },
                onEstimatesClicked = TopLevelNavigation(appState.navController, 9),
            )
        }
        composable<ContractDetailRoute> { backStackEntry ->
            val route = backStackEntry.toRoute<ContractDetailRoute>()
            val contractType = ContractType.findByRawValue(route.rawTypeValue) ?: return@composable
            // A claim opens under CONTRACTS (the graph's ItemNavigation 9); MiBeTra opens the
            // contact panel.
            var contactOpen by remember { mutableStateOf(false) }
            showContractDetailsRoute(
                contractId = route.contractId,
                contractType = contractType,
                onBackClick = TopLevelNavigation(appState.navController, 23),
                onNewClaimClick = TopLevelNavigation(appState.navController, 24),
                onClaimClick = ItemNavigation(appState.navController, 9),
                onMibeTraClick = { contactOpen = true },
                onOpenDocument = ItemNavigation(appState.navController, 7),
            )
            SliderAnimations.AdvisorPanel(contactOpen, onClose = { contactOpen = false })
        }
        composable<ClaimRoute> {
            // The callbacks the graph gives ClaimRouteLambda kind 0: a draft resumes the new-claim
            // flow, another claim opens its details.
            ClaimScreen(
                onBackClick = TopLevelNavigation(appState.navController, 5),
                onClaimClick = ItemNavigation(appState.navController, 4),
                onNewClaimClick = TopLevelNavigation(appState.navController, 27),
            )
        }
        composable<ClaimDetailsRoute> { backStackEntry ->
            val route = backStackEntry.toRoute<ClaimDetailsRoute>()
            // An expected document opens in the viewer (ItemNavigation 11); MiBeTra opens the
            // contact panel.
            var contactOpen by remember { mutableStateOf(false) }
            ClaimDetailsScreen(
                claimNumber = route.claimNumber,
                claimId = route.claimRequestId,
                count = route.riskGroup,
                claimStatus = route.claimStatus,
                navigationCommand = { appState.navController.popBackStack() },
                itemNavigation = ItemNavigation(appState.navController, 11),
                onMibeTraClick = { contactOpen = true },
            )
            SliderAnimations.AdvisorPanel(contactOpen, onClose = { contactOpen = false })
        }
        // Sign-in, sign-up, onboarding, the where-to-find help pages and the advisors, with the
        // callbacks the graph (app.navigation.AppNavHost mode 0) gives them. Signing in goes on
        // to onboarding or home; signing out (NavigationCommand 2) comes back here.
        composable<LoginRoute> {
            showLoginScreen(onBack = TopLevelNavigation(appState.navController, 11), onSignup = TopLevelNavigation(appState.navController, 12))
        }
        composable<WhereToFindListRoute> {
            SignupContent(onBackClick = TopLevelNavigation(appState.navController, 14), onWheretoFindClick = ItemNavigation(appState.navController, 5))
        }
        composable<WhereToFindRoute> { backStackEntry ->
            val itemNavigation = ItemNavigation(appState.navController, 6)
            TitleBar(
                title = backStackEntry.toRoute<WhereToFindRoute>().title,
                onBackClick = TopLevelNavigation(appState.navController, 21),
                onTopicClick = { topic -> itemNavigation(topic.type) },
            )
        }
        composable<WhereToFindDetailRoute> { backStackEntry ->
            val route = backStackEntry.toRoute<WhereToFindDetailRoute>()
            HelpScreen(titleRes = route.title, imageRes = route.imageId, onBackClick = TopLevelNavigation(appState.navController, 22))
        }
        composable<OnBoardingRoute> {
            OnBoardingScreen(navController = TopLevelNavigation(appState.navController, 13))
        }
        composable<AgencyRoute> { backStackEntry ->
            // A contract number opens its contract's details, as the graph's
            // shared.NavControllerCallback 8 (ScreenContentLambda kind 8) does.
            AdvisorsRoute(
                topLevelDestination = backStackEntry.toRoute<AgencyRoute>().topLevelDestination,
                navigation = NavigationCommand(appState.navController, 10),
                content = { contractId, contractType, topLevelDestination ->
                    appState.navController.navigate(ContractDetailRoute(contractId, contractType.rawTypeValue, topLevelDestination))
                },
            )
        }
        composable<ProfileRoute> {
            // The MORE tab: its pages, the nearby agencies (TopLevelNavigation 16) and logout
            // (NavigationCommand 2: the tabs are cleared and the login screen opens alone).
            ProfileScreen(
                onBankAccountClick = TopLevelNavigation(appState.navController, 28),
                onNewsletterClick = { NavigationCommand(appState.navController, 0)() },
                onInformationClick = TopLevelNavigation(appState.navController, 16),
                onSettingsClick = {
                    appState.navController.navigate(SettingsRoute(topLevelDestination = TopLevelDestination.MORE.stringValue))
                },
                onLogout = { NavigationCommand(appState.navController, 2)() },
            )
        }
        composable<BankAccountRoute> { BankAccountScreen(onBack = { appState.navController.popBackStack() }) }
        composable<SettingsRoute> { NavigatorScreen.content(Modifier, onBack = { appState.navController.popBackStack() }) }
        composable<NewsletterRoute> { NewsletterScreen(onBack = { NavigationCommand(appState.navController, 7)() }) }
        composable<EstimatesRoute> { backStackEntry ->
            // The callbacks the graph gives DocumentsNavContent kind 2: back pops, a quote opens its
            // PDF (NavigationCallback 2) and the new-contract button runs ItemNavigation 3, both
            // with the route's top-level destination.
            val topLevelDestination = backStackEntry.toRoute<EstimatesRoute>().topLevelDestination
            val documentOpener = DocumentOpener(appState.navController, 2)
            val itemNavigation = ItemNavigation(appState.navController, 3)
            EstimatesScreen(
                onBackClick = TopLevelNavigation(appState.navController, 10),
                onEstimateClick = { documentOpener(it, topLevelDestination) },
                onNewContractClick = { itemNavigation(topLevelDestination) },
            )
        }
        composable<DocumentsRoute> {
            // The callbacks the graph gives DocumentsNavContent kind 0: back pops, a document
            // opens in the viewer, the empty list's button goes to MORE.
            DocumentsScreen(
                Modifier,
                onBackClick = TopLevelNavigation(appState.navController, 4),
                onDocumentClick = ItemNavigation(appState.navController, 2),
                onEmptyButtonClick = TopLevelNavigation(appState.navController, 6),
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
                route.isClaim,
                onBackClick = TopLevelNavigation(appState.navController, 7),
            )
        }
        composable<PendingDocumentsRoute> {
            PendingDocumentsScreen(Modifier.fillMaxSize(), onBackClick = TopLevelNavigation(appState.navController, 8))
        }
        composable<NewClaimRoute> { backStackEntry ->
            // The wizard starts with the contract choice; closing it (or sending the claim) goes back.
            // A draft (claimRequestId) loads its request first, and the wizard then passes over the
            // steps it answers; while it loads a loader shows, and a failed load its error, tapped to
            // load again.
            val claimRequestId = backStackEntry.toRoute<NewClaimRoute>().claimRequestId
            val viewModel: ClaimViewModel = koinViewModel()
            val scope = rememberCoroutineScope()
            val retry: () -> Unit = { scope.launch(block = loadClaimLambda(viewModel, claimRequestId!!)) }
            LaunchedEffect(claimRequestId) {
                if (claimRequestId != null) {
                    viewModel.isLoading.value = true
                    loadClaimLambda(viewModel, claimRequestId)(this)
                }
            }
            val screenState by viewModel.screenState.collectAsState()
            when {
                claimRequestId == null || viewModel.request.claimRequestId == claimRequestId ->
                    NewClaimWizard(onClose = { appState.navController.popBackStack() }, viewModel)
                screenState == ErrorRoute -> ConnectionErrorView(retry)
                screenState == ExceptionRoute -> ErrorWithRetry(retry)
                else -> LoadingIndicator()
            }
        }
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
