/*
 * Shows a claim's detail screen: a top bar, a tab row and a horizontal pager with one page per
 * ClaimDetailsTabs entry, filled for FOLLOW, INFO and DOCUMENTS. ClaimDetailsScreen gets a
 * ClaimViewModel from Koin, built from the navigation arguments, and hands it to
 * ClaimDetailsTabsContent. That composable collects the view model's claim and steps flows and
 * routes them to ClaimItemList and ClaimDetailsBody. The selected tab and the pager page are kept
 * in step both ways: a tab tap animates the pager, and a settled swipe updates the tab.
 * ClaimDetailsBody decodes the claim's risk description JSON into a home or vehicle section,
 * chosen by the risk group.
 */
package app.claims.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.util.fastForEachIndexed
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import claim.details.sections.HomeDescription
import claim.details.sections.VehicleDescription
import contractmodel.PropertyType
import contractmodel.Vehicle
import components.VehicleDetailsSection
import components.ClaimDetailsHeader
import components.DocumentsSection
import components.HomeDetailsSection
import components.ProcessStepsSection
import theme.Dimens
import kotlinx.serialization.json.Json
import lu.pelralio.claim.details.data.model.ClaimDetailsTabs
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus
import lu.pelralio.localmarket.R
import app.claim.ClaimDetails
import app.claim.ClaimStep
import states.ClaimState
import components.TitledDialog as DetailTopBar
import claims.ClaimViewModel
import app.navigation.ItemNavigation

/**
 * Entry point: resolves the view model for one claim and delegates all drawing to
 * ClaimDetailsTabsContent.
 */
@Composable
fun ClaimDetailsScreen(
    modifier: Modifier = Modifier,
    claimNumber: String,
    claimId: Long?,
    count: Int?,
    claimStatus: ClaimStatus,
    navigationCommand: () -> Unit,
    itemNavigation: ItemNavigation,
    onMibeTraClick: () -> Unit,
) {
    // koinViewModel scopes the instance to the current ViewModelStoreOwner, so recomposition
    // reuses the same view model; the four parameters apply only when it is first created.
    val viewModel = koinViewModel<ClaimViewModel>(
        parameters = {
            parametersOf(
                claimNumber,
                claimId,
                count,
                claimStatus
            )
        }
    )
    ClaimDetailsTabsContent(
        modifier = modifier,
        viewModel = viewModel,
        navigationCommand = navigationCommand,
        itemNavigation = itemNavigation,
        onMibeTraClick = onMibeTraClick
    )
}

/**
 * Owns the tab/pager synchronisation and chooses each page's content from the view model's state.
 */
@Composable
fun ClaimDetailsTabsContent(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    navigationCommand: () -> Unit,
    itemNavigation: ItemNavigation,
    onMibeTraClick: () -> Unit,
) {
    // Destructuring yields the current tab and its setter; reading selectedTabs makes this
    // composable recompose and restart the first effect whenever a tab is chosen.
    val (selectedTabs, onTabSelected) = remember {
        mutableStateOf(ClaimDetailsTabs.FOLLOW)
    }
    val items = ClaimDetailsTabs.entries
    // The page count equals the number of tab entries, so page index and enum ordinal match; the
    // branches in the pager and the lookup in the second effect rely on that.
    val tabState = rememberPagerState(pageCount = { items.size })
    val stateClaim = viewModel.claimState.collectAsState()
    val stateSteps = viewModel.stepsState.collectAsState()
    val stateDocs = viewModel.documentsState.collectAsState()
    // Runs whenever the selected tab changes, for example after a tap: tapping DOCUMENTS sets
    // selectedTabs and the pager animates to DOCUMENTS.ordinal.
    LaunchedEffect(selectedTabs) {
        tabState.animateScrollToPage(selectedTabs.ordinal)
    }

    val selectedIndex = tabState.currentPage
    val isTabAnimating = tabState.isScrollInProgress
    // Follow the pager once it has settled on a page
    LaunchedEffect(selectedIndex, isTabAnimating) {
        // During an animated move from FOLLOW (page 0) to DOCUMENTS (page 2), currentPage passes
        // through 1; writing INFO back then would restart the first effect and turn the pager
        // toward INFO, so nothing is written until the scroll stops.
        if (!tabState.isScrollInProgress) {
            onTabSelected(ClaimDetailsTabs.entries[tabState.currentPage])
        }
    }
    Column {
        DetailTopBar(
            title = stringResource(R.string.claim_detail_title),
            navigation = navigationCommand
        )

        // The indicator follows selectedTabs, not the pager, so it moves at once on a tap, before
        // the pager has arrived.
        TabRow(
            selectedTabIndex = selectedTabs.ordinal,
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            divider = {}
        ) {
            items.fastForEachIndexed { itemIndex, item ->
                Tab(
                    selected = selectedTabs.ordinal == itemIndex,
                    onClick = { onTabSelected(item) },
                    text = {
                        Text(
                            text = stringResource(item.title)
                        )
                    }
                )
            }
        }

        HorizontalPager(
            state = tabState,
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            verticalAlignment = Alignment.Top
        ) { page ->

            when (page) {
                // Pages are matched to ordinals; a page that matches no branch draws nothing.
                ClaimDetailsTabs.FOLLOW.ordinal -> {
                    ClaimItemList(
                        modifier = Modifier.fillMaxSize(),
                        items = stateSteps.value.steps
                    )
                }

                // Until the claim state is Success, such as while it is loading or has failed, the
                // INFO page stays blank.
                ClaimDetailsTabs.INFO.ordinal -> {
                    (stateClaim.value as? ClaimState.Success)?.let { success ->
                        ClaimDetailsBody(
                            modifier = Modifier.fillMaxSize(),
                            claimDetails = success.claim
                        )
                    }
                }

                ClaimDetailsTabs.DOCUMENTS.ordinal -> {
                    DocumentsTabContent(
                        modifier = Modifier.fillMaxSize(),
                        viewModel = viewModel,
                        itemNavigation = itemNavigation,
                        onMibeTraClick = onMibeTraClick,
                    )
                }
            }
        }
    }
}

/**
 * Scrollable claim info: header, an optional home or vehicle section, and the affected guarantee
 * labels.
 */
@Composable
fun ClaimDetailsBody(
    modifier: Modifier,
    claimDetails: ClaimDetails,
) {
    val documentsDetails = claimDetails.affectedGuaranteesLabels
    val responseDescription = claimDetails.riskDescription

    // Background and scrolling are applied first, and the caller's modifier is chained after them.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing)
        ) {
            ClaimDetailsHeader(claimDetails)
            // Details that cannot be parsed are not shown
            when (claimDetails.riskGroup) {
                is PropertyType -> {
                    val home = try {
                        // A null description becomes an empty string, which is not valid JSON, so
                        // decoding throws and the catch yields null; a JSON literal null also
                        // decodes to null. Either way no home section is drawn.
                        Json.decodeFromString<HomeDescription?>(responseDescription ?: "")
                    } catch (e: Exception) {
                        null
                    }
                    home?.let { homeValue ->
                        HomeDetailsSection(
                            home = homeValue,
                        )
                    }
                }

                is Vehicle -> {
                    val home = try {
                        // Same rule as the home branch: a missing or unparsable description shows
                        // no vehicle section.
                        Json.decodeFromString<VehicleDescription?>(responseDescription ?: "")
                    } catch (e: Exception) {
                        null
                    }
                    home?.let { addressValue ->
                        VehicleDetailsSection(
                            vehicle = addressValue,
                        )
                    }
                }

                else -> Unit
            }

            // No guarantee labels show no section rather than an empty one.
            if (documentsDetails.isNotEmpty()) {
                // The affected guarantee labels are what this section lists as documents.
                DocumentsSection(
                    documents = documentsDetails,
                )
            }
        }
    }
}

/**
 * Scrollable list of the claim's process steps, drawn by ProcessStepsSection.
 */
@Composable
fun ClaimItemList(
    modifier: Modifier,
    items: List<ClaimStep>,
) {
    // The steps keep their order. (A step carries no HTML text in the API's model.)
    val processSteps = items
    val isEmpty = processSteps.isEmpty()
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .then(modifier)
    ) {
        // An empty list renders nothing at all.
        if (!isEmpty) {
            ProcessStepsSection(items = processSteps)
        }
    }
}
