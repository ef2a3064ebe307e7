package app.util

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dashboard.News
import app.quotes.EstimateCard
import app.ui3.ActionInvoker
import app.ui3.DashboardData
import app.ui3.DashboardUiStateError
import app.ui3.DashboardUiStateLoading
import app.ui3.DashboardUiStateNoConnection
import app.ui3.DashboardUiStateSuccess
import app.ui3.EdgeToEdgeAction
import components.ConnectionErrorView
import components.ErrorWithRetry
import components.LoadingIndicator
import lu.pelralio.dashboard.data.model.SectionType
import lu.pelralio.domain.entities.dashboard.Redirection
import lu.pelralio.localmarket.R
import news.HomeViewModel
import news.NewsSuccess
import news.NewsViewModel
import org.koin.androidx.compose.koinViewModel
import theme.Dimens

/** The dashboard (home) composables. */
object UiHelpers {

    /**
     * A box in the theme's background holding a column: the notifications button first, the
     * content after it.
     */
    @Composable
    fun NotificationBanner(modifier: Modifier, onNotificationClick: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
        Box(modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
            Column {
                IconButton(onClick = onNotificationClick, modifier = Modifier.align(Alignment.End)) {
                    Icon(painterResource(R.drawable.ico_alert), stringResource(R.string.more_parameters_notifications_title))
                }
                content()
            }
        }
    }

    /** The banner with the API error; tapping it loads again. */
    @Composable
    fun RefreshErrorContent(modifier: Modifier, onRefreshClick: () -> Unit) {
        NotificationBanner(modifier, {}) { ErrorWithRetry(onRefreshClick) }
    }

    /** The banner with the no-connection message; tapping it loads again. */
    @Composable
    fun RefreshEmptyContent(modifier: Modifier, onRefreshClick: () -> Unit) {
        NotificationBanner(modifier, {}) { ConnectionErrorView(onRefreshClick) }
    }

    /** The hero image and the greeting above the dashboard's content. */
    @Composable
    fun DashboardHeader(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
        Column(modifier) {
            Image(painterResource(R.drawable.img_hero), null, Modifier.fillMaxWidth(), contentScale = ContentScale.Crop)
            Text(
                stringResource(R.string.dashboard_hello_name),
                Modifier.padding(Dimens.horizontalPadding),
                style = MaterialTheme.typography.titleLarge,
            )
            content()
        }
    }

    /**
     * The dashboard's sections inside the notification banner; the banner's button opens the
     * notifications sheet. [onQuickActionClick] (documents to sign) adds the sign button when set.
     * A quote's card opens it ([onEstimateClick]) or asks for a new contract.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun DashboardSection(
        modifier: Modifier,
        dashboardData: DashboardData,
        onQuickActionClick: (() -> Unit)?,
        onRedirection: (Redirection) -> Unit,
        onContractClick: (Any, Any) -> Unit,
        onClaimClick: (Any) -> Unit,
        onEstimateClick: (Any) -> Unit,
        onNewContractClick: () -> Any,
        newsViewModel: HomeViewModel = koinViewModel(),
    ) {
        var showNotificationSheet by remember { mutableStateOf(false) }
        if (showNotificationSheet) {
            ModalBottomSheet(onDismissRequest = { showNotificationSheet = false }) {
                NotificationsContent(newsViewModel) { redirection, id ->
                    showNotificationSheet = false
                    // As ContentLambda kind 23: a detail redirection opens the dashboard's contract
                    // or claim of that id (none found, or a contract without type, does nothing);
                    // the others go to the app's navigation.
                    when (redirection) {
                        Redirection.CONTRACT_DETAIL -> dashboardData.contracts.firstOrNull { it.contractId == id }
                            ?.let { contract -> contract.contractType?.let { onContractClick(contract.contractId, it) } }
                        Redirection.CLAIM_DETAIL -> dashboardData.claims.firstOrNull { it.claimId == id }?.let(onClaimClick)
                        else -> onRedirection(redirection)
                    }
                }
            }
        }
        NotificationBanner(modifier, { showNotificationSheet = true }) {
            DashboardHeader(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                for (section in SectionType.entries) {
                    DashboardSectionItems(section, dashboardData) {
                        if (section == SectionType.ESTIMATE) {
                            dashboardData.quotes.forEach { EstimateCard(it, { onEstimateClick(it) }, { onNewContractClick() }) }
                        }
                    }
                }
                if (onQuickActionClick != null) {
                    Button(onQuickActionClick, Modifier.padding(Dimens.horizontalPadding)) {
                        Text(stringResource(R.string.documents_sign_button))
                    }
                }
            }
        }
    }

    /** One section: its title, a line per item, then [cards] (the quotes'). */
    @Composable
    private fun DashboardSectionItems(section: SectionType, data: DashboardData, cards: @Composable () -> Unit) {
        val lines = when (section) {
            SectionType.ESTIMATE -> emptyList<String>()
            SectionType.CLAIM -> data.claims.map { it.claimNumber ?: it.claimNature }
            SectionType.CONTRACTS -> data.contracts.map { it.number }
            SectionType.AGENCY -> data.advisors.map { it.name }
        }
        Column(Modifier.padding(Dimens.horizontalPadding), verticalArrangement = Arrangement.spacedBy(Dimens.smallSpacing)) {
            Text(stringResource(section.title), style = MaterialTheme.typography.titleMedium)
            lines.forEach { Text(it ?: "") }
            cards()
        }
    }

    /**
     * The notifications, each opening what it redirects to with the id of its object (objectType,
     * the one field naming it); a failed load offers a retry.
     */
    @Composable
    private fun NotificationsContent(viewModel: HomeViewModel, onClick: (Redirection, Long) -> Unit) {
        val state by viewModel.state.collectAsStateWithLifecycle()
        when (val news = state) {
            is NewsSuccess -> Column(Modifier.padding(Dimens.horizontalPadding)) {
                news.news.filterIsInstance<News>().forEach { item ->
                    val redirection = Redirection.entries.firstOrNull { it.name == item.type } ?: Redirection.NONE
                    Text(item.labelTranslation, Modifier.fillMaxWidth().clickable { onClick(redirection, item.objectType.toLong()) }.padding(Dimens.smallSpacing))
                }
            }
            app.dashboard.NewsLoading -> LoadingIndicator()
            else -> ErrorWithRetry { ActionInvoker(viewModel, 0).invoke() }
        }
    }

    /**
     * Reads the view model's uiState and hasNotifications, sets dark status-bar icons when an
     * Activity window exists, loads, and shows one of four views by state.
     */
    @Composable
    fun DashboardScreen(
        modifier: Modifier,
        onQuickActionClick: () -> Unit,
        onRedirection: (Redirection) -> Unit,
        onContractClick: (Any, Any) -> Unit,
        onClaimClick: (Any) -> Unit,
        onEstimateClick: (Any) -> Unit,
        onNewContractClick: () -> Any,
        viewModel: NewsViewModel = koinViewModel(),
    ) {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val hasNotifications by viewModel.hasNotifications.collectAsStateWithLifecycle()
        val view = LocalView.current
        val window = (view.context as? Activity)?.window
        if (window != null) {
            SideEffect { EdgeToEdgeAction(window, view, 0).invoke() }
        }
        LaunchedEffect(viewModel) { viewModel.refresh() }
        // The quick action is passed only while documents wait for a signature.
        val quickActionClick = if (hasNotifications) onQuickActionClick else null
        when (val state = uiState) {
            DashboardUiStateNoConnection -> RefreshEmptyContent(modifier, viewModel::refresh)
            DashboardUiStateError -> RefreshErrorContent(modifier, viewModel::refresh)
            is DashboardUiStateSuccess -> DashboardSection(modifier, state.data, quickActionClick, onRedirection, onContractClick, onClaimClick, onEstimateClick, onNewContractClick)
            is DashboardUiStateLoading -> {
                DashboardSection(modifier, state.data, quickActionClick, onRedirection, onContractClick, onClaimClick, onEstimateClick, onNewContractClick)
                LoadingIndicator()
            }
        }
    }
}
