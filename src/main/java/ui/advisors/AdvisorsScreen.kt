/*
 * AdvisorsRoute collects the view model's advisor state and loading flag and passes them to
 * AdvisorsScreen. AdvisorsScreen sets dark status bar icons, draws a titled header and then picks
 * a view by state: a pager of advisor cards with crossfading details, an empty message, or an
 * error view whose retry reloads through the view model. The loading indicator is drawn after that
 * column, so it appears on top of whichever view is shown. formatName joins the parts of an
 * address into one line.
 */
package ui.advisors

import android.app.Activity
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import org.koin.androidx.compose.koinViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.agency.AddressDto
import app.agency.Advisor
import components.ConnectionErrorView
import components.ErrorWithRetry
import components.LoadingIndicator
import components.TitledDialog
import contractmodel.ContractType
import lu.pelralio.localmarket.R
import theme.Dimens

@Composable
fun AdvisorsScreen(
    uiState: BankAccount,
    isLoading: Boolean,
    modifier: Modifier,
    topLevelDestination: String,
    navigation: () -> Any,
    content: (Long, ContractType, String) -> Unit,
    onRefreshClick: () -> Unit,
) {
    // Adjusts the status bar of the hosting window
    val view = LocalView.current
    // If the view's context is not an Activity, the cast yields null and the status bar is left
    // unchanged.
    val activity = view.context as? Activity
    activity?.window?.let { window ->
        SideEffect {
            // SideEffect runs after every successful composition, so the dark icons are set again
            // whenever this screen recomposes.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
        }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        /* Advisors Screen Title */

        TitledDialog(
            title = stringResource(R.string.agency_navigation_title),
            navigation = navigation,
        )

        when (uiState) {
            is AdvisorsSuccess -> {
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                        .verticalScroll(rememberScrollState())
                        .padding(vertical = Dimens.contentPadding),
                    verticalArrangement = Arrangement.Center,
                ) {
                    val advisors = uiState.advisors
                    // AdvisorsList reads advisors[pagerState.currentPage], so it is only reached
                    // when there is at least one advisor.
                    if (advisors.isNotEmpty()) {
                        // If the advisor has no contract with that number, or that contract has a
                        // null type, the tap does nothing.
                        AdvisorsList(
                            advisors = advisors,
                            // The details hand on the tapped contract's number; that contract
                            // opens under this tab.
                            content = { advisor, number ->
                                advisor.contracts?.firstOrNull { it.number == number }?.let { contract ->
                                    contract.contractType?.let { content(contract.contractId, it, topLevelDestination) }
                                }
                            },
                        )
                    } else {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(Dimens.contentPadding),
                            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                        ) {
                            Text(
                                text = stringResource(R.string.agency_empty_title),
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.headlineSmall.copy(
                                    color = MaterialTheme.colorScheme.onBackground,
                                ),
                            )
                        }
                    }
                }
            }

            // Both error views retry through onRefreshClick, which loads the advisors again.
            AdvisorsError -> ErrorWithRetry(onRefreshClick)

            AdvisorsConnectionError -> ConnectionErrorView(onRefreshClick)
        }
    }

    // isLoading starts true in the view model, so the indicator shows during the first load as
    // well as on later reloads.
    if (isLoading) {
        LoadingIndicator()
    }
}

@Composable
fun AdvisorsList(
    advisors: List<Advisor>,
    content: (Advisor, String) -> Unit,
) {
    // The page count is read from advisors.size.
    val pagerState = rememberPagerState { advisors.size }
    // The details below follow the pager's current page, not the page being dragged.
    val currentAdvisor = advisors[pagerState.currentPage]
    val context = LocalContext.current
    val density = LocalDensity.current
    // Tallest card measured so far, shared by all pages
    val (cardHeight, setCardHeight) = remember { mutableStateOf(0.dp) }

    // beyondViewportPageCount equal to the page count composes every page, so each card reports
    // its height even when off screen. For example, if the cards measure 180, 220 and 200 dp,
    // cardHeight rises to 220 and every card gets that minimum. The value only grows and is never
    // reduced.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier,
        contentPadding = PaddingValues(horizontal = Dimens.contentPadding),
        beyondViewportPageCount = pagerState.pageCount,
        pageSpacing = Dimens.pageSpacing,
    ) { page ->
        AdvisorCard(
            advisor = advisors[page],
            isSelected = page == pagerState.currentPage,
            minHeight = cardHeight,
            onHeightChanged = { height ->
                val heightDp = with(density) { height.toDp() }
                if (heightDp > cardHeight) setCardHeight(heightDp)
            },
        )
    }

    // When the current advisor changes, the old details fade into the new ones over 350 ms.
    Crossfade(
        targetState = currentAdvisor,
        animationSpec = tween(durationMillis = 350),
        label = "",
    ) { advisor ->
        AdvisorDetails(
            advisor = advisor,
            context = context,
            onAction = content,
        )
    }
}

@Composable
fun AdvisorsRoute(
    topLevelDestination: String,
    navigation: () -> Any,
    content: (Long, ContractType, String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AdvisorsViewModel = koinViewModel(),
) {
    // Both flows are collected only while the lifecycle is at least STARTED.
    val uiState by viewModel.advisors.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()

    AdvisorsScreen(
        uiState = uiState,
        isLoading = isLoading,
        modifier = modifier,
        topLevelDestination = topLevelDestination,
        navigation = navigation,
        content = content,
        onRefreshClick = viewModel::getAdvisors,
    )
}

/**
 * Joins the street number, street name, zip code and city in that order, skipping any part that is
 * null or empty. A null address gives an empty string. For "12", "Main Street", null and "Town"
 * the result is "12 Main Street Town". If the city is empty, the result ends with a space, for
 * example "12 Main Street 1234 ".
 */
fun formatName(address: AddressDto?): String {
    var formattedPerson = ""
    if (address != null) {
        val city = address.city
        val zipCode = address.zipCode
        val streetName = address.streetName
        val streetNumber = address.streetNumber

        if (!streetNumber.isNullOrEmpty()) {
            formattedPerson += streetNumber + " "
        }
        if (!streetName.isNullOrEmpty()) {
            formattedPerson += streetName + " "
        }
        if (!zipCode.isNullOrEmpty()) {
            formattedPerson += zipCode + " "
        }
        if (!city.isNullOrEmpty()) {
            formattedPerson += city
        }
    }
    return formattedPerson
}
