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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.util.fastForEachIndexed
import androidx.hilt.navigation.compose.hiltViewModel
import claimdata.AddressDetails
import claimdata.HomeDetails
import claimtype.AddressClaimType
import claimtype.HomeClaimType
import com.google.android.gms.internal.measurement.j4_2
import components.AddressDetailsSection
import components.ClaimDetailsHeader
import components.DocumentsSection
import components.HomeDetailsSection
import components.HtmlStepSection
import components.ProcessStepsSection
import dimens.Dimens
import kotlinx.serialization.json.Json
import lu.pelralio.claim.details.data.model.ClaimDetailsTabs
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus
import lu.pelralio.localmarket.R
import model.ClaimDetails
import app.claim.ClaimStep
import app.navigation.ItemNavigation
import app.navigation.NavigationCommand
import tokens.ClaimTabTokens
import states.ClaimState
import topbar.DetailTopBar
import claims.ClaimViewModel
import animation.core.w0_2

@Composable
fun ClaimDetailsScreen(
    modifier: Modifier = Modifier,
    claimNumber: String,
    claimId: Long?,
    count: Int?,
    claimStatus: ClaimStatus,
    navigationCommand: NavigationCommand,
    itemNavigation: ItemNavigation,
    onMibeTraClick: () -> Unit,
) {
    val viewModel = hiltViewModel<ClaimViewModel, ClaimViewModel.Factory>(
        creationCallback = { factory ->
            factory.create(
                claimNumber,
                claimId,
                count,
                claimStatus
            )
        }
    )
    ClaimDetailsTabsContent(
        modifier = Modifier,
        viewModel = viewModel,
        navigationCommand = navigationCommand,
        itemNavigation = itemNavigation,
        onMibeTraClick = onMibeTraClick
    )
}

@Composable
fun ClaimDetailsTabsContent(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    navigationCommand: NavigationCommand,
    itemNavigation: ItemNavigation,
    onMibeTraClick: () -> Unit,
) {
    // Selection starts on FOLLOW and is the single source for both the tab row and the pager
    // position.
    val (selectedTabs, onTabSelected) = remember {
        mutableStateOf(ClaimDetailsTabs.FOLLOW)
    }
    val currentId = if (selectedTabs == ClaimDetailsTabs.DOCUMENTS) ClaimTabTokens.documentsSelected else ClaimTabTokens.followSelected
    val pagerState = w0_2.a(currentId, null)
    val items = ClaimDetailsTabs.entries
    val tabState = rememberPagerState(pageCount = { items.size })
    val stateClaim = j4_2.l(viewModel.claimState)
    val stateSteps = j4_2.l(viewModel.stepsState)
    val stateDocs = j4_2.l(viewModel.documentsState)
    // A tab click only changes the selection; this effect then scrolls the pager to that entry's
    // ordinal, so entry order must match page order.
    LaunchedEffect(selectedTabs) {
        tabState.animateScrollToPage(selectedTabs.ordinal)
    }

    val selectedIndex = tabState.k()
    val isTabAnimating = tabState.k.b()
    // Follow the pager once it has settled on a page
    LaunchedEffect(selectedIndex, isTabAnimating) {
        if (!tabState.k.b()) {
            // The page index is always a valid entry index because the page count is the number of
            // ClaimDetailsTabs entries.
            onTabSelected(ClaimDetailsTabs.entries[tabState.k()])
        }
    }
    Column {
        DetailTopBar(
            title = stringResource(R.string.claim_detail_title),
            navigation = navigationCommand
        )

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
                            text = item.label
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
                // Pages map to tabs by ordinal, so a new ClaimDetailsTabs entry without a branch
                // here renders an empty page.
                ClaimDetailsTabs.FOLLOW.ordinal -> {
                    ClaimItemList(
                        modifier = Modifier.fillMaxSize(),
                        items = stateSteps.value.steps
                    )
                }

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
                        itemNavigation = itemNavigation
                    )
                }
            }
        }
    }
}

@Composable
fun ClaimDetailsBody(
    modifier: Modifier,
    claimDetails: ClaimDetails,
) {
    val documentsDetails = claimDetails.documents
    val responseDescription = claimDetails.responseDescription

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
            when (claimDetails.claimType) {
                is HomeClaimType -> {
                    val home = try {
                        // A null description becomes an empty string, which fails to parse, so the
                        // catch hides the section just as it does for malformed JSON; a JSON null
                        // also yields no section.
                        Json.decodeFromString<HomeDetails?>(responseDescription ?: "")
                    } catch (e: Exception) {
                        null
                    }
                    home?.let { homeValue ->
                        HomeDetailsSection(
                            home = homeValue,
                        )
                    }
                }

                is AddressClaimType -> {
                    val home = try {
                        // Same rule as the home branch: a missing or unparsable description shows
                        // no address section.
                        Json.decodeFromString<AddressDetails?>(responseDescription ?: "")
                    } catch (e: Exception) {
                        null
                    }
                    home?.let { addressValue ->
                        AddressDetailsSection(
                            address = addressValue,
                        )
                    }
                }

                else -> Unit
            }

            // An empty document list shows no documents section rather than an empty one.
            if (documentsDetails.isNotEmpty()) {
                DocumentsSection(
                    documents = documentsDetails,
                )
            }
        }
    }
}

@Composable
fun ClaimItemList(
    modifier: Modifier,
    items: List<ClaimStep>,
) {
    // Non-HTML steps keep their original order; only the first HTML step is shown and any later
    // ones are dropped.
    val processSteps = items.filter { !it.isHtml }
    val isEmpty = processSteps.isEmpty()
    val htmlStep = items.firstOrNull { it.isHtml }
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .then(modifier)
    ) {
        // The steps section is skipped when every step is HTML or the list is empty; an empty list
        // renders nothing at all.
        if (!isEmpty) {
            ProcessStepsSection(items = processSteps)
        }
        htmlStep?.let {
            HtmlStepSection(
                step = it,
                isTextOnly = isEmpty
            )
        }
    }
}
