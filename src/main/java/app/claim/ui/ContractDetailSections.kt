/*
 * Builds the contract details screen in Compose. A route gets a ContractUiViewModel from Koin,
 * collects its state and passes it to a tabbed layout. That layout has a top bar, a Lottie header
 * that shrinks as pages scroll, a tab row and a horizontal pager. Each page shows a spinner, an
 * error with retry, or loaded content. The INFO page renders the snapshot's first risk through a
 * type dispatch to one composable per risk kind, CLAIMS shows a list or an empty state, and
 * DOCUMENTS delegates to ContractDocuments. The risk composables share one card sequence fed by
 * buildFormulaMap, and alias edits go from local field state to setCustomLabel on the flow
 * ViewModel.
 */
package app.claim.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.agency.Advisor
import app.claim.Claim
import app.serializers.Document
import components.ErrorWithRetry
import components.LoadingIndicator
import contracts.documents.ContractDocuments
import app.contract.details.BeSafeRisk
import app.contract.details.CivilLiabilityRisk
import app.contract.details.Formula
import app.contract.details.HomeRisk
import app.contract.details.LifeRisk
import app.contract.details.OtherRisk
import app.contract.details.SnapshotSource
import app.contract.details.TravelRisk
import app.contract.details.VehicleRisk
import contracts.viewmodel.ContractFlowViewModel
import contracts.viewmodel.ContractUiViewModel
import contracts.viewmodel.setCustomLabel
import app.labels.LabelMaps
import app.ui.actions.ContractNameField
import app.ui.actions.FormulaCard
import app.ui.actions.FormulaDetails
import app.ui.actions.GuarantyCard
import app.ui.actions.PremiumRow
import app.ui.actions.SuspendedContractNotice
import app.ui.compose.ClickableCard
import app.ui.compose.IconButtonRow
import components.TopBar
import theme.ColorTokens
import ui.advisors.AdvisorDetails
import app.ui.scroll.HeaderScrollConnection
import theme.Dimens
import app.util2.formatAmount
import app.util5.DateTexts.formatDate
import app.util2.putIfNotNull
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import contractmodel.ContractType
import contractmodel.Savings
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.min
import lu.pelralio.contract.data.model.PremiumType
import lu.pelralio.contract.detail.data.model.ContractDetailsTab
import lu.pelralio.localmarket.R

/**
 * Renders a BeSafeRisk as a premium row, a suspension notice, the formula details and a guaranty
 * card, in that order. onMibeTraClick is shared by the notice and the guaranty card. Any
 * displayMode other than 2L and 3L passes contract.amount through unchanged, so mode 1 shows the
 * amount while mode 2 hands PremiumRow a null.
 */
@Composable
fun showVariableContractContent(
    color: Color,
    contract: BeSafeRisk,
    onMibeTraClick: () -> Unit,
) {
    // Built before anything is emitted, because whether it is empty decides if FormulaDetails
    // appears further down.
    val formulaMap = buildFormulaMap(formulas = contract.formulas)
    val displayMode = contract.displayMode
    // No premium is shown for display modes 2 and 3
    val amount = if (displayMode != 2L && displayMode != 3L) contract.amount else null
    PremiumRow(Modifier, color, PremiumType.VARIABLE, amount)
    SuspendedContractNotice(
        Modifier,
        contract.suspended,
        contract.suspensionDate,
        onMibeTraClick,
    )
    // A formula with no subscribed guaranties still yields an entry with an empty list, so the map
    // is empty only when contract.formulas is.
    if (formulaMap.isNotEmpty()) {
        FormulaDetails(Modifier, formulaMap)
    }
    GuarantyCard(onClick = onMibeTraClick)
}

/**
 * Renders a CivilLiabilityRisk. The premium is always passed as details.amount, with no
 * display-mode check. The holder card appears only when a third party of type "taker" exists;
 * without one, the suspension notice, formulas and guaranty card still render.
 */
@Composable
fun showInsuredContractContent(
    color: Color,
    details: CivilLiabilityRisk,
    onMibeTraClick: () -> Unit,
) {
    val thirdParties = details.thirdParties
    val formulaMap = buildFormulaMap(details.formulas)

    PremiumRow(Modifier, color, PremiumType.VARIABLE, details.amount)

    // Only the first "taker" is used; any further takers are ignored.
    thirdParties
        .firstOrNull { it.type == "taker" }
        ?.let { policyTaker ->
            val birthDate = policyTaker.birthDate
            val firstName = policyTaker.firstName
            val lastName = policyTaker.lastName
            // Joins the name parts with one space: "Ana" and "Li" give "Ana Li", only "Li" gives
            // "Li", and both null give null.
            val name = firstName?.let { it + (lastName?.let { last -> " $last" } ?: "") } ?: lastName
            // The holder counts as insured only when some "insured" party has the same first name,
            // last name and birth date. Kotlin == treats two nulls as equal, so missing values on
            // both sides still match.
            val isInsured = thirdParties
                .filter { it.type == "insured" }
                .any { firstName == it.firstName && lastName == it.lastName && birthDate == it.birthDate }
            // stringResource can be called inside this block because buildMap is inline and runs
            // during composition. The map keeps insertion order, so the birth date row comes
            // before the insured row.
            val items =
                buildMap<String, String> {
                    // This row is always added, with whatever formatDate returns for birthDate.
                    // The same second argument, 3, is passed to formatDate throughout the file.
                    put(stringResource(R.string.contracts_details_birthdate), formatDate(birthDate, 3))
                    put(
                        stringResource(R.string.contract_detail_insured),
                        if (isInsured) stringResource(R.string.contracts_details_isdriver_yes) else stringResource(R.string.contracts_details_isdriver_no),
                    )
                }
            // The empty last map means this holder card carries no bonus/penalty figures.
            FormulaCard(
                Modifier,
                stringResource(id = R.string.contracts_details_holder),
                name,
                items,
                emptyMap(),
            )
        }
    // In this layout the suspension notice follows the holder card. The driver layout places it
    // before the holder card.
    SuspendedContractNotice(
        Modifier,
        details.suspended,
        details.suspensionDate,
        onMibeTraClick,
    )
    if (formulaMap.isNotEmpty()) {
        FormulaDetails(Modifier, formulaMap)
    }
    GuarantyCard(onClick = onMibeTraClick)
}

/**
 * Chooses between the empty state and the list. Only the empty state receives the caller's
 * modifier.
 */
@Composable
fun showClaimsSection(
    modifier: Modifier,
    claims: List<Claim>,
    onNewClaimClick: () -> Unit,
    onCardClick: (Claim) -> Unit,
) {
    if (claims.isEmpty()) {
        showClaimsEmptyState(
            modifier,
            onNewClaimClick,
        )
    } else {
        showClaimsList(claims, onNewClaimClick, onCardClick)
    }
}

/**
 * Stacks the lazy claim list and a new-claim button in a Box. Because the button is declared
 * second, it is drawn over the list at the bottom centre.
 */
@Composable
private fun showClaimsList(
    claims: List<Claim>,
    onNewClaimClick: () -> Unit,
    onCardClick: (Claim) -> Unit,
) {
    Box {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding =
                PaddingValues(
                    start = Dimens.paddingMedium,
                    top = Dimens.paddingMedium,
                    end = Dimens.paddingMedium,
                ),
            verticalArrangement = Arrangement.spacedBy(Dimens.paddingMedium),
        ) {
            // Items are keyed by position. A claim without a number shows an empty text, but its
            // card is still clickable and reports the claim.
            items(claims) { claim ->
                ClickableCard(onClick = { onCardClick(claim) }) {
                    Text(claim.claimNumber ?: "")
                }
            }
        }

        // Outer padding keeps the button off the screen edges while it floats over the list.
        IconButtonRow(
            onClick = onNewClaimClick,
            modifier =
                Modifier
                    .padding(Dimens.paddingLarge)
                    .align(Alignment.BottomCenter),
            text = stringResource(R.string.contracts_details_claims_button),
            icon = R.drawable.icon_lighting_white,
        )
    }
}

/**
 * Shows a centred title and description above a full-width new-claim button. The whole block is
 * scrollable, so it stays reachable on short screens.
 */
@Composable
fun showClaimsEmptyState(
    modifier: Modifier,
    onNewClaimClick: () -> Unit,
) {
    // The caller's modifier is chained after verticalScroll and the top padding. Its effects
    // therefore apply to the scrolled content, not to the viewport.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState(), true)
                .padding(top = Dimens.paddingLarge)
                .then(modifier),
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.paddingMedium),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingLarge),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    stringResource(R.string.contracts_details_claims_empty_title),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Text(
                    stringResource(R.string.contracts_details_claims_empty_description),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            IconButtonRow(
                onClick = onNewClaimClick,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.contracts_details_claims_button),
                icon = R.drawable.icon_lighting_white,
            )
        }
    }
}

/**
 * Dispatches on the runtime type of details, which is typed Any. A value matching none of the
 * seven branches renders no risk content, but the agency section below is still evaluated. Every
 * branch passes contractType.titleKey as the color argument.
 */
@Composable
fun showContractDetailsBody(
    advisor: Advisor?,
    details: Any,
    contractType: ContractType,
    onMibeTraClick: () -> Unit,
    modifier: Modifier,
    onAliasChanged: ((String) -> Unit)?,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // As in the empty claims state, the modifier comes after verticalScroll, and the bottom
        // padding is added last inside the scrolled content.
        Column(
            modifier =
                Modifier
                    .verticalScroll(rememberScrollState(), true)
                    .then(modifier)
                    .padding(bottom = Dimens.paddingLarge),
            verticalArrangement = Arrangement.spacedBy(Dimens.paddingMedium),
        ) {
            // Vehicle and home risks get an alias callback. When the caller passes null, a
            // remembered no-op lambda is substituted, so those composables always receive a
            // non-null callback that stays stable across recompositions.
            when (details) {
                is VehicleRisk ->
                    showDriverContractContent(
                        contractType.titleKey,
                        details,
                        onMibeTraClick,
                        onAliasChanged ?: remember { { _: String -> } },
                    )

                is HomeRisk ->
                    showHomeContractContent(
                        contractType.titleKey,
                        details,
                        onMibeTraClick,
                        onAliasChanged ?: remember { { _: String -> } },
                    )

                is CivilLiabilityRisk ->
                    showInsuredContractContent(contractType.titleKey, details, onMibeTraClick)

                is TravelRisk ->
                    showVehicleContractContent(contractType.titleKey, details, onMibeTraClick)

                is BeSafeRisk ->
                    showVariableContractContent(contractType.titleKey, details, onMibeTraClick)

                is OtherRisk ->
                    showProductContractContent(contractType.titleKey, details, onMibeTraClick)

                is LifeRisk ->
                    showFinanceContractContent(contractType.titleKey, details, onMibeTraClick)
            }
            // The agency block appears only when there is an advisor and that advisor has a mail.
            // AdvisorDetails gets a two-argument callback that ignores both arguments.
            advisor?.mail?.let { mail ->
                Column(verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)) {
                    Text(
                        stringResource(R.string.contracts_details_my_agency),
                        style =
                            MaterialTheme.typography.headlineSmall.copy(
                                color = MaterialTheme.colorScheme.onBackground,
                            ),
                    )
                    AdvisorDetails(advisor, LocalContext.current) { _, _ -> }
                }
            }
        }
    }
}

/**
 * Gets a ContractFlowViewModel keyed by the snapshot's advisor id, collects its state as the
 * advisor and renders the first risk through showContractDetailsBody.
 */
@Composable
fun showContractDetailsScreen(
    modifier: Modifier,
    contractType: ContractType,
    details: SnapshotSource,
    onMibeTraClick: () -> Unit,
) {
    // The parameters are used only when the ViewModel is first created for this owner. A later call with
    // different details reuses the existing instance.
    val viewModel =
        koinViewModel<ContractFlowViewModel> { parametersOf(details.advisorId) }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Its
    // current value is passed unchanged as the advisor.
    val advisor by viewModel.uiState.collectAsStateWithLifecycle()

    // Only the first risk is rendered. With no risks nothing is shown, not even the advisor card.
    // Alias editing is offered only for VehicleRisk and HomeRisk; other risks get null.
    details.risks.firstOrNull()?.let { risk ->
        val onAliasChanged: ((String) -> Unit)? =
            when (risk) {
                is VehicleRisk -> { alias -> viewModel.viewModelScope.launch { viewModel.setCustomLabel(risk.id, alias) } }
                is HomeRisk -> { alias -> viewModel.viewModelScope.launch { viewModel.setCustomLabel(risk.id, alias) } }
                else -> null
            }
        // Each alias callback captures the risk's id and launches setCustomLabel in
        // viewModelScope, so a save continues after this composable leaves composition. Every text
        // change launches its own coroutine, one per keystroke.
        showContractDetailsBody(
            advisor,
            risk,
            contractType,
            onMibeTraClick,
            modifier,
            onAliasChanged,
        )
    }
}

/**
 * Lays out the top bar, the animated header, the tab row and the pager. It keeps the selected tab
 * and the pager page in step, and shrinks the header through a nested scroll connection. Every
 * page receives the same uiState.
 */
@Composable
private fun showContractDetailsTabs(
    uiState: DetailsState,
    modifier: Modifier = Modifier,
    contractType: ContractType,
    onBackClick: () -> Unit,
    onNewClaimClick: () -> Unit,
    onClaimClick: (Claim) -> Unit,
    onMibeTraClick: () -> Unit,
    onOpenDocument: (Document) -> Unit,
    onReload: () -> Unit,
) {
    val density = LocalDensity.current
    // This is the full display width in pixels from the display metrics, not the width measured
    // for this composable.
    val screenWidth = LocalContext.current.resources.displayMetrics.widthPixels
    val maxHeaderHeight = 300.dp
    // The header keeps the animation's 390:188 ratio, capped at maxHeaderHeight
    val headerHeightPx =
        min(
            with(LocalDensity.current) { maxHeaderHeight.toPx() }.toInt(),
            (screenWidth / 390f * 188f).toInt(),
        )
    // Worked example: a 1080 px wide screen gives 1080 / 390 * 188 ≈ 520 px, and at density 3 the
    // 300 dp cap is 900 px, so the header is 520 px. The connection is recreated when that height
    // changes.
    val nestedScrollConnection = remember(headerHeightPx) { HeaderScrollConnection(headerHeightPx) }
    // Sums the full header height and the connection's headerOffset and converts the result to dp.
    // derivedStateOf recomputes whenever snapshot state it reads changes. For example, 520 px with
    // an offset of -200 gives 320 px, about 106.7 dp at density 3.
    val headerHeight by remember(density) {
        derivedStateOf {
            with(density) { (headerHeightPx + nestedScrollConnection.headerOffset).toDp() }
        }
    }
    // INFO is the starting tab. Plain remember keeps the choice across recompositions but not
    // across a configuration change.
    val (selectedTab, setSelectedTab) = remember { mutableStateOf(ContractDetailsTab.INFO) }
    // Savings is detected by type check. Every other contract type gets all ContractDetailsTab
    // entries in their declared order.
    val tabs =
        if (contractType is Savings) {
            listOf(
                ContractDetailsTab.INFO,
                ContractDetailsTab.DOCUMENTS,
            )
        } else {
            ContractDetailsTab.entries
        }
    // Animates the selected tab's content color between two tokens; only DOCUMENTS uses the
    // documents color.
    val tabColor by animateColorAsState(
        if (selectedTab == ContractDetailsTab.DOCUMENTS) ColorTokens.documentsTab else ColorTokens.defaultTab,
    )
    // Loads the Lottie composition from the contract type's raw resource.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(contractType.animationRes))
    // The page count is read from tabs: 2 for Savings, every entry otherwise.
    val pagerState = rememberPagerState { tabs.size }

    // Reloads once when this composable enters composition. The Unit key keeps recompositions from
    // reloading again.
    LaunchedEffect(Unit) { onReload() }
    // The page index is the tab's position in tabs (savings contracts have no claims tab).
    LaunchedEffect(selectedTab) { pagerState.animateScrollToPage(tabs.indexOf(selectedTab)) }
    // Keeps the selected tab in sync with the page the user swiped to
    LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
        // The selected tab is updated only after the pager settles; updating it mid-swipe would
        // retrigger the animateScrollToPage effect while the user drags. For a savings contract,
        // tapping DOCUMENTS scrolls to index 1, and once scrolling stops tabs[1] is DOCUMENTS
        // again, so the state does not change and the loop ends.
        if (!pagerState.isScrollInProgress) {
            // currentPage always lies within tabs, because the pager's page count is tabs.size.
            setSelectedTab(tabs[pagerState.currentPage])
        }
    }

    // The nested scroll connection sees scroll events from the pages, so it can change
    // headerOffset and with it the header height.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection),
    ) {
        // zIndex 1 draws the top bar above the wider header animation, which has zIndex 0.
        Box(modifier = Modifier.zIndex(1f)) {
            TopBar(
                title = stringResource(contractType.labelRes),
                onBackClick = onBackClick,
            )
        }
        // requiredWidth overrides the column's width constraint, and CenterHorizontally centres
        // the result so it overflows equally on both sides. The height follows headerHeight but
        // never exceeds maxHeaderHeight, and FillHeight scales the animation to that height.
        LottieAnimation(
            composition = composition,
            modifier =
                Modifier
                    .heightIn(max = maxHeaderHeight)
                    .height(headerHeight)
                    .requiredWidth(622.34045f.dp)
                    .zIndex(0f)
                    .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.FillHeight,
            asyncUpdates = AsyncUpdates.ENABLED,
        )
        // The index comes from the position in tabs, which matches the pager's page numbering.
        TabRow(
            selectedTabIndex = tabs.indexOf(selectedTab),
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            divider = {},
        ) {
            tabs.forEach { tab ->
                Tab(
                    selected = tab == selectedTab,
                    onClick = { setSelectedTab(tab) },
                    selectedContentColor = tabColor,
                    text = { Text(stringResource(tab.title)) },
                )
            }
        }
        // Only the pager receives the caller's modifier. Each page composes
        // ContractDetailsTabContent with the same uiState, so loading and error appear on every
        // page alike.
        HorizontalPager(
            state = pagerState,
            modifier =
                modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background),
        ) { page ->
            ContractDetailsTabContent(
                tab = tabs[page],
                uiState = uiState,
                contractType = contractType,
                onReload = onReload,
                onMibeTraClick = onMibeTraClick,
                onNewClaimClick = onNewClaimClick,
                onOpenDocument = onOpenDocument,
                onClaimClick = onClaimClick,
            )
        }
    }
}

/**
 * One page of the details pager: the loading spinner, the error with its retry, or, once loaded,
 * the tab's content (the contract, its claims, its documents). Empty details show nothing.
 */
@Composable
private fun ContractDetailsTabContent(
    tab: ContractDetailsTab,
    uiState: DetailsState,
    contractType: ContractType,
    onReload: () -> Unit,
    onMibeTraClick: () -> Unit,
    onNewClaimClick: () -> Unit,
    onOpenDocument: (Document) -> Unit,
    onClaimClick: (Claim) -> Unit,
) {
    // Shared vertical padding, passed to each tab body as its modifier.
    val modifier = Modifier.padding(vertical = Dimens.contentPadding)
    when (uiState) {
        DetailsLoading -> LoadingIndicator()
        DetailsError -> ErrorWithRetry(onReload)
        DetailsEmpty -> Unit
        is DetailsLoaded -> {
            // A loaded state whose details are null returns early and renders nothing on any tab.
            val details = uiState.details ?: return
            when (tab) {
                ContractDetailsTab.INFO -> showContractDetailsScreen(modifier, contractType, details, onMibeTraClick)
                // filterIsInstance keeps only Claim elements; others in details.claims are dropped
                // without notice.
                ContractDetailsTab.CLAIMS ->
                    showClaimsSection(
                        modifier,
                        details.claims.filterIsInstance<Claim>(),
                        onNewClaimClick,
                        onClaimClick,
                    )
                // Documents are filtered to Document in the same way before being handed to
                // ContractDocuments.
                ContractDetailsTab.DOCUMENTS ->
                    ContractDocuments.documentsContent(
                        details.documents.filterIsInstance<Document>(),
                        onMibeTraClick,
                        onOpenDocument,
                        modifier,
                    )
            }
        }
    }
}

/**
 * Entry point for the screen. It gets the ViewModel for the contract id and type, collects its
 * state with lifecycle awareness, and forwards everything to the tabbed layout.
 */
@Composable
fun showContractDetailsRoute(
    modifier: Modifier = Modifier,
    contractId: Long,
    contractType: ContractType,
    onBackClick: () -> Unit,
    onNewClaimClick: () -> Unit,
    onClaimClick: (Claim) -> Unit,
    onMibeTraClick: () -> Unit,
    onOpenDocument: (Document) -> Unit,
) {
    // The parameters are used only on first creation, so a later contractType or contractId for the same
    // owner reuses the existing ViewModel.
    val viewModel =
        koinViewModel<ContractUiViewModel> { parametersOf(contractId, contractType) }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // viewModel::reload is the onReload callback. It runs once on first composition and again
    // whenever the error view's retry is used.
    showContractDetailsTabs(
        uiState,
        modifier,
        contractType,
        onBackClick,
        onNewClaimClick,
        onClaimClick,
        onMibeTraClick,
        onOpenDocument,
        viewModel::reload,
    )
}

/**
 * Renders a HomeRisk: an editable contract name, the yearly premium, a holder card, the suspension
 * notice, formulas, the guaranty card and a building card. The premium and building card both
 * depend on habitation. Without it the premium row gets null and the building card is skipped.
 */
@Composable
fun showHomeContractContent(
    color: Color,
    home: HomeRisk,
    onMibeTraClick: () -> Unit,
    onAlias: (String) -> Unit,
) {
    val building = home.habitation
    val formulaMap = buildFormulaMap(formulas = home.formulas)
    val amount = building?.yearlyPremium
    // Seeded once from home.customLabel. Because remember has no key, a later customLabel does not
    // overwrite the text while this stays composed. Local state is set before onAlias so the field
    // shows the input at once.
    var alias by remember { mutableStateOf(home.customLabel ?: "") }
    ContractNameField(Modifier, alias) {
        alias = it
        onAlias(it)
    }
    PremiumRow(Modifier, color, PremiumType.YEARLY, amount)
    // The holder card appears only when thirdParty is set. Its name is built from common with the
    // same space join as the other layouts.
    home.thirdParty?.let { thirdParty ->
        val person = thirdParty.common
        val name =
            person?.firstName?.let { it + (person?.lastName?.let { last -> " $last" } ?: "") } ?: person?.lastName
        val title = stringResource(R.string.contracts_details_holder)
        val items =
            buildMap<String, String> {
                putIfNotNull(
                    stringResource(R.string.contracts_details_birthdate),
                    person?.birthDate?.let { formatDate(it, 3) },
                )
                putIfNotNull(
                    stringResource(R.string.contracts_details_number_habitant),
                    thirdParty.householdPersonNumber?.toString(),
                )
            }
        // The Bonus / Malus label is a literal string rather than a resource. The entry appears
        // only when bonusPenalty is non-null.
        val info = buildMap<String, Long> { putIfNotNull("Bonus / Malus :", thirdParty.bonusPenalty) }
        FormulaCard(Modifier, title, name, items, info)
    }
    SuspendedContractNotice(
        Modifier,
        home.suspended,
        home.suspensionDate,
        onMibeTraClick,
    )
    if (formulaMap.isNotEmpty()) {
        FormulaDetails(Modifier, formulaMap)
    }
    GuarantyCard(onClick = onMibeTraClick)
    if (building != null) {
        // Street, number, zip code and city are appended in that order. For example, "Main", "5",
        // "1234", "Town" gives "Main, 5, 1234 Town". A null part is skipped, and trim removes only
        // the surrounding whitespace.
        val address =
            building.address?.let { address ->
                var text = address.streetName?.let { "$it, " } ?: ""
                address.streetNumber?.let { text = "$text$it, " }
                address.zipCode?.let { text = "$text$it " }
                address.city?.let { text += it }
                text.trim()
            }
        val title = stringResource(R.string.contracts_details_home_title)
        val items =
            buildMap<String, String> {
                // LabelMaps.map lookups return null for codes that have no label entry.
                putIfNotNull(stringResource(R.string.contract_detail_type), LabelMaps.map[building.type])
                putIfNotNull(stringResource(R.string.claim_detail_home_address), address)
                putIfNotNull(stringResource(R.string.contract_detail_quality), LabelMaps.map[building.ownerTenantQuality])
            }
        FormulaCard(
            Modifier,
            title,
            null,
            items,
            emptyMap(),
        )
    }
}

/**
 * Renders a LifeRisk as a premium row, one card of dates, frequency and capital amounts, and the
 * guaranty card. It has no suspension notice and no formula details.
 */
@Composable
fun showFinanceContractContent(
    color: Color,
    finance: LifeRisk,
    onMibeTraClick: () -> Unit,
) {
    val displayMode = finance.displayMode
    // No premium is shown for display modes 2 and 3
    val amount = if (displayMode != 2L && displayMode != 3L) finance.amount else null
    PremiumRow(Modifier, color, PremiumType.VARIABLE, amount)
    val title = stringResource(R.string.contracts_type_finance)
    val name = finance.name
    val items =
        buildMap<String, String> {
            putIfNotNull(
                stringResource(R.string.contract_detail_effective_date),
                finance.effectiveDate?.let { formatDate(it, 3) },
            )
            putIfNotNull(
                stringResource(R.string.contract_detail_due_date),
                finance.termDate?.let { formatDate(it, 3) },
            )
            putIfNotNull(
                stringResource(R.string.contract_detail_bonus_frequency),
                LabelMaps.map[finance.periodicFrequency],
            )
            // Unlike the other rows, death capital is always shown, with "-" when deathValue is
            // null.
            val deathCapital = finance.deathValue?.let { formatAmount(it) } ?: "-"
            put(stringResource(R.string.contract_detail_death_capital_paid), deathCapital)
            putIfNotNull(
                stringResource(R.string.contract_detail_captial_paid_ending),
                finance.lifeAtTerm?.let { formatAmount(it) },
            )
        }
    FormulaCard(Modifier, title, name, items, emptyMap())
    GuarantyCard(onClick = onMibeTraClick)
}

/**
 * Renders an OtherRisk: the premium amount as-is, the suspension notice, formulas when present and
 * the guaranty card.
 */
@Composable
fun showProductContractContent(
    color: Color,
    product: OtherRisk,
    onMibeTraClick: () -> Unit,
) {
    val formulaMap = buildFormulaMap(formulas = product.formulas)
    PremiumRow(Modifier, color, PremiumType.VARIABLE, product.amount)
    SuspendedContractNotice(
        Modifier,
        product.suspended,
        product.suspensionDate,
        onMibeTraClick,
    )
    if (formulaMap.isNotEmpty()) {
        FormulaDetails(Modifier, formulaMap)
    }
    GuarantyCard(onClick = onMibeTraClick)
}

/**
 * Renders a TravelRisk. It uses the same holder-card logic as the civil liability layout, then
 * adds a card listing licence plates.
 */
@Composable
fun showVehicleContractContent(
    color: Color,
    vehicle: TravelRisk,
    onMibeTraClick: () -> Unit,
) {
    val thirdParties = vehicle.thirdParties
    val formulaMap = buildFormulaMap(formulas = vehicle.formulas)
    PremiumRow(Modifier, color, PremiumType.VARIABLE, vehicle.amount)

    thirdParties
        .firstOrNull { it.type == "taker" }
        ?.let { policyTaker ->
            val birthDate = policyTaker.birthDate
            val firstName = policyTaker.firstName
            val lastName = policyTaker.lastName
            val name = firstName?.let { it + (lastName?.let { last -> " $last" } ?: "") } ?: lastName
            val isInsured = thirdParties
                .filter { it.type == "insured" }
                .any { firstName == it.firstName && lastName == it.lastName && birthDate == it.birthDate }
            val items =
                buildMap<String, String> {
                    put(stringResource(R.string.contracts_details_birthdate), formatDate(birthDate, 3))
                    put(
                        stringResource(R.string.contract_detail_insured),
                        if (isInsured) stringResource(R.string.contracts_details_isdriver_yes) else stringResource(R.string.contracts_details_isdriver_no),
                    )
                }
            FormulaCard(
                Modifier,
                stringResource(id = R.string.contracts_details_holder),
                name,
                items,
                emptyMap(),
            )
        }
    SuspendedContractNotice(
        Modifier,
        vehicle.suspended,
        vehicle.suspensionDate,
        onMibeTraClick,
    )
    if (formulaMap.isNotEmpty()) {
        FormulaDetails(Modifier, formulaMap)
    }
    GuarantyCard(onClick = onMibeTraClick)
    val title = stringResource(R.string.contract_detail_insured_vehicle)
    val items =
        buildMap<String, String> {
            // All plates share one row: vehicles "AB1" and "CD2" give "AB1, CD2". Vehicles without
            // a plate are skipped. With no plates the map is empty, but the card is still
            // composed.
            for (plate in vehicle.vehicles.mapNotNull { it.licencePlateNumber }) {
                // The key is resolved on every loop pass. Reading this[key] lets each plate append
                // to the value built so far.
                val key = stringResource(R.string.contact_detail_plate_number)
                put(key, this[key]?.let { "$it, $plate" } ?: plate)
            }
        }
    FormulaCard(
        Modifier,
        title,
        null,
        items,
        emptyMap(),
    )
}

/**
 * Renders a VehicleRisk: an editable name, the yearly premium from vehicle, the suspension notice,
 * a holder card with bonus figures, formulas, the guaranty card and a vehicle card. Third parties
 * are matched on thpType and their names are read through common.
 */
@Composable
fun showDriverContractContent(
    color: Color,
    driver: VehicleRisk,
    onMibeTraClick: () -> Unit,
    onAliasChanged: (String) -> Unit,
) {
    val thirdParties = driver.thirdParties
    val vehicle = driver.vehicle
    val formulaMap = buildFormulaMap(formulas = driver.formulas)
    val amount = vehicle?.yearlyPremium
    // Seeded once from driver.customLabel. Because remember has no key, a later alias does not replace
    // the edited text while this stays composed.
    var alias by remember { mutableStateOf(driver.customLabel ?: "") }
    ContractNameField(Modifier, alias) {
        alias = it
        onAliasChanged(it)
    }
    PremiumRow(Modifier, color, PremiumType.YEARLY, amount)
    SuspendedContractNotice(
        Modifier,
        driver.suspended,
        driver.suspensionDate,
        onMibeTraClick,
    )
    thirdParties
        .firstOrNull { it.thpType == "taker" }
        ?.let { policyTaker ->
            val person = policyTaker.common
            val name =
                person?.firstName?.let { it + (person?.lastName?.let { last -> " $last" } ?: "") } ?: person?.lastName
            // A driver matches the holder on first name, last name and birth date through common.
            // When common is null on both sides, all three compare equal, so they count as a
            // match.
            val isDriver = thirdParties
                .filter { it.thpType == "driver" }
                .any {
                    person?.firstName == it.common?.firstName &&
                        person?.lastName == it.common?.lastName &&
                        person?.birthDate == it.common?.birthDate
                }
            val items =
                buildMap<String, String> {
                    putIfNotNull(
                        stringResource(R.string.contracts_details_birthdate),
                        person?.birthDate?.let { formatDate(it, 3) },
                    )
                    // The licence date row is always added, whether or not licenceDate is set.
                    put(
                        stringResource(R.string.contracts_details_licence_date),
                        formatDate(policyTaker.licenceDate, 3),
                    )
                    put(
                        stringResource(R.string.contracts_details_isdriver_title),
                        if (isDriver) stringResource(R.string.contracts_details_isdriver_yes) else stringResource(R.string.contracts_details_isdriver_no),
                    )
                }
            // The civil liability and property damage bonus/penalty values are added only when
            // present.
            val info =
                buildMap<String, Long> {
                    putIfNotNull(
                        stringResource(R.string.contract_detail_mobility_bonus_civiliability),
                        policyTaker.civilLiabilityBonusPenalty,
                    )
                    putIfNotNull(
                        stringResource(R.string.contract_detail_mobility_bonus_damage),
                        policyTaker.propertyDamageBonusPenalty,
                    )
                }
            FormulaCard(
                Modifier,
                stringResource(id = R.string.contracts_details_holder),
                name,
                items,
                info,
            )
        }
    if (formulaMap.isNotEmpty()) {
        FormulaDetails(Modifier, formulaMap)
    }
    GuarantyCard(onClick = onMibeTraClick)
    // The vehicle card is built only when vehicle is set. Its type and usage codes are shown
    // through LabelMaps.
    if (vehicle != null) {
        val items =
            buildMap<String, String> {
                putIfNotNull(stringResource(R.string.contract_detail_type), LabelMaps.map[vehicle.type])
                putIfNotNull(stringResource(R.string.claim_detail_infos_vehicle_model), vehicle.model)
                putIfNotNull(stringResource(R.string.contact_detail_plate_number), vehicle.licencePlateNumber)
                putIfNotNull(stringResource(R.string.contract_detail_usage), LabelMaps.map[vehicle.usageType])
                putIfNotNull(stringResource(R.string.contract_detail_chassis_number), vehicle.vehicleIdentificationNumber)
                // The first registration row is always added, unlike the optional rows above it.
                put(stringResource(R.string.contract_detail_first_release), formatDate(vehicle.firstRegistrationDate, 3))
            }
        FormulaCard(
            Modifier,
            stringResource(R.string.contracts_details_vehicle_title),
            null,
            items,
            emptyMap(),
        )
    }
}

/**
 * Keys each formula by its label in LabelMaps, which is null for an unknown name. The value lists
 * the names of subscribed guaranties, with null names dropped. associateBy keeps the last formula
 * for a repeated key, so two formulas with the same label, or two unlabelled ones, collapse into
 * one entry. For example, "A" with subscribed "X" and unsubscribed "Y" maps label(A) to ["X"].
 */
private fun buildFormulaMap(formulas: List<Formula>) =
    formulas.associateBy(
        { LabelMaps.map[it.name] },
        { formula ->
            formula.guaranties.filter { it.subscribed }.mapNotNull { it.name }
        },
    )
