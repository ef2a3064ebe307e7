/*
 * Shared Compose helpers for onboarding buttons, the contracts list screen and two navigation
 * shortcuts. ContractsRoute reads the view model's UI state and loading flag as lifecycle-aware
 * state and passes both to ContractsContent. ContractsContent picks a no-connection view, an error
 * view or a searchable, filterable list, depending on the state. The search text and the selected
 * type id survive recreation through rememberSaveable, and the contracts are filtered again
 * against both on every recomposition. The navigation helpers build a route object and navigate to
 * it without options.
 */
package app.util2

import app.document.navigation.PendingDocumentsRoute
import newclaim.navigation.NewClaimRoute
import android.content.Context
import android.os.Looper
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.navigation.ContractClickAction
import app.navigation.EstimatesAction
import app.ui.AppColors
import app.theme.Dimens
import app.ui.compose.ButtonConfiguration
import app.ui.compose.EmptyViewConfiguration
import components.ErrorWithRetry as ErrorView
import app.ui.compose.FilterConfiguration
import ui.model.FilterItem
import components.LoadingIndicator
import components.ConnectionErrorView as NoConnectionView
import app.ui.compose.PrimaryButton
import app.ui.compose.SearchConfiguration
import app.ui.compose.HeaderSection as SearchableListScreen
import app.ui.compose.SecondaryButton
import app.ui.compose.TitledDialog as TopBar
import text.normalizeForSearch
import contractmodel.ContractType
import contractstate.ContractList
import contractstate.ContractsError
import contractstate.ContractsNoConnection
import contractstate.ContractsState
import contractstate.ContractsViewModel
import contractstate.SuccessResult
import io.ktor.http.ParametersBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writer
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lu.pelralio.dashboard.data.model.SectionType
import lu.pelralio.localmarket.R
import okhttp3.TlsVersion
import org.koin.androidx.compose.koinViewModel
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Collections
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.math.abs
import kotlin.math.floor

abstract class SharedHelpers {
    companion object {
        /**
         * Mutable flag shared by every caller, exposed to Java as a plain static field;
         * ContractsContent reads it to decide which empty view to show.
         */
        @JvmField
        var isPreview: Boolean = false

        @JvmStatic
        fun wrapModifier(modifier: Modifier): Modifier {
            // Adds a semantics node that does not merge its children's semantics and sets no
            // properties of its own, so each child keeps its own accessibility node.
            return modifier.semantics(mergeDescendants = false) { }
        }

        @Composable
        @JvmStatic
        fun ContinueButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
            // Label comes from a string resource, so it follows the device locale; the button
            // itself is the shared primary style.
            val text = stringResource(R.string.onBoarding_continue_button)
            PrimaryButton(onClick = onClick, modifier = modifier, text = text)
        }

        @Composable
        @JvmStatic
        fun ContractsContent(
            state: ContractsState,
            isLoading: Boolean,
            modifier: Modifier,
            onDocumentItemClick: ContractClickAction,
            onEstimatesClicked: EstimatesAction,
            onRefresh: () -> Unit,
        ) {
            // The loading indicator is emitted after this Column, not inside it, so it can be
            // drawn on top of any of the three state branches.
            Column(modifier = modifier.fillMaxSize()) {
                TopBar(title = stringResource(R.string.dashboard_contracts_section_title))
                when (state) {
                    // Both failure branches take the same refresh callback, so retrying from
                    // either view asks the view model to load the contracts again.
                    ContractsNoConnection -> NoConnectionView(onRetry = onRefresh)
                    ContractsError -> ErrorView(onRetry = onRefresh)
                    is SuccessResult -> {
                        val contracts = state.contracts
                        val filterTypes = ContractType.allTypes
                        // Null means no type filter is active; a filter chip's click writes its id
                        // here, or null, which turns the type filter off.
                        val selectedTypeId = rememberSaveable { mutableStateOf<Int?>(null) }
                        // The TextFieldValue saver keeps both text and selection across
                        // configuration changes, so the search box comes back as it was.
                        val searchQuery = rememberSaveable(stateSaver = TextFieldValue.Saver) {
                            mutableStateOf(TextFieldValue(""))
                        }
                        // Stays null when the list itself is null. A contract is kept only if it
                        // passes the type filter and at least one text field contains the
                        // normalized query.
                        val filteredContracts = contracts?.filter { contract ->
                            val selectedId = selectedTypeId.value
                            // With selected id 2, a contract whose type reports index 2 passes. A
                            // contract with no type fails, because null never equals 2.
                            val matchesSelectedType = if (selectedId != null) {
                                contract.contractType?.findIndex() == selectedId
                            } else {
                                true
                            }
                            val input = searchQuery.value.text
                            // Resources are needed because the type and category are matched by
                            // their localized titles, not by their ids.
                            val resources = LocalContext.current.resources
                            val type = contract.contractType
                            val normalizedInput = normalizeForSearch(input)
                            val name = contract.description
                            // Each text check is false when its field is null, so a contract with
                            // no description, number or type never matches any text.
                            val matchesName = name != null && normalizeForSearch(name).contains(normalizedInput)
                            val number = contract.number
                            val matchesNumber = number != null && normalizeForSearch(number).contains(normalizedInput)
                            val matchesTypeTitle = type != null &&
                                normalizeForSearch(resources.getString(type.labelRes)).contains(normalizedInput)
                            val category = type?.subContractType
                            val matchesCategory = category != null &&
                                normalizeForSearch(resources.getString(category.titleRes)).contains(normalizedInput)
                            // For example, type 2 is selected and the query is "home". A type-2
                            // contract whose description contains "home" after normalization is
                            // kept. A type-3 contract with the same description is dropped.
                            matchesSelectedType && (matchesName || matchesNumber || matchesTypeTitle || matchesCategory)
                        }
                        // A non-null config replaces the list with an empty-state view. Null lets
                        // the list through.
                        val emptyView = if (!isPreview && !contracts.isNullOrEmpty()) {
                            // There are contracts, but the search or filter removed every one, so
                            // the no-result message is shown instead of the empty list.
                            if (filteredContracts.isNullOrEmpty()) {
                                EmptyViewConfiguration(
                                    stringResource(R.string.contracts_no_result_title),
                                    stringResource(R.string.contracts_no_result_description),
                                )
                            } else {
                                null
                            }
                        } else {
                            // Reached when there are no contracts at all, or in preview mode. This
                            // view adds a button wired to the estimates action.
                            val emptyTitle = stringResource(R.string.contracts_details_no_contracts_title)
                            val emptyDescription = stringResource(R.string.contracts_details_no_contracts_title)
                            val buttonText = stringResource(R.string.contracts_details_no_contracts_button_estimates)
                            EmptyViewConfiguration(
                                emptyTitle,
                                emptyDescription,
                                ButtonConfiguration(buttonText, onEstimatesClicked, false),
                            )
                        }
                        val title = stringResource(R.string.dashboard_contracts_section_title)
                        val searchPlaceholder = stringResource(R.string.contracts_search_placeholder)
                        // Controlled field: the current query is passed in, and each edit writes
                        // back to the saved state, which triggers the refiltering above.
                        val search = SearchConfiguration(
                            searchPlaceholder,
                            searchQuery.value,
                            { value: TextFieldValue -> searchQuery.value = value },
                            null,
                        )
                        val filterTitle = stringResource(R.string.contracts_filter_title)
                        // One chip per contract type. A chip is marked selected when its index
                        // equals the saved selection, so at most the chips sharing that index
                        // appear selected.
                        val filterItems = filterTypes.map { contractType ->
                            FilterItem(
                                stringResource(contractType.labelRes),
                                contractType.findIndex(),
                                selectedTypeId.value == contractType.findIndex(),
                            )
                        }
                        // The header screen gets the search and filter configs, the optional empty
                        // view and a background image. The trailing lambda supplies the list
                        // content.
                        SearchableListScreen(
                            modifier,
                            title,
                            search,
                            FilterConfiguration(filterTitle, filterItems) { id: Int? -> selectedTypeId.value = id },
                            emptyView,
                            R.drawable.img_contract_bg,
                        ) {
                            // The filtered result goes in here, not the full list, so the search
                            // and chips decide what rows appear.
                            ContractList(filteredContracts, onDocumentItemClick)
                        }
                    }
                }
            }
            if (isLoading) {
                LoadingIndicator()
            }
        }

        @Composable
        @JvmStatic
        fun ContractsRoute(
            modifier: Modifier = Modifier,
            onItemClick: ContractClickAction,
            onEstimatesClicked: EstimatesAction,
            viewModel: ContractsViewModel = koinViewModel(),
        ) {
            // These values are collected only while the lifecycle is at least started, and each
            // new emission recomposes the content below.
            val state = viewModel.uiState.collectAsStateWithLifecycle()
            val isLoading = viewModel.isLoading.collectAsStateWithLifecycle()
            ContractsContent(
                state.value,
                isLoading.value,
                modifier,
                onItemClick,
                onEstimatesClicked,
                viewModel::contracts,
            )
        }

        @Composable
        @JvmStatic
        fun GetNotifiedButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
            // Same primary style as the continue button; only the resource label differs.
            val text = stringResource(R.string.onBoarding_getNotified_button)
            PrimaryButton(onClick = onClick, modifier = modifier, text = text)
        }

        @Composable
        @JvmStatic
        fun LaterButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
            // Secondary style, so this option is visually weaker than the primary buttons next to
            // it.
            val text = stringResource(R.string.onBoarding_later_button)
            SecondaryButton(onClick = onClick, modifier = modifier, text = text)
        }

        @JvmStatic
        fun <T> Array<out T>.asListOf(): List<T> {
            // Returns a list view backed by the same array rather than a copy, so later writes to
            // the array show through the list.
            return asList()
        }
        /** Starts a new claim under topLevelDestination, or resumes the draft claimRequestId. */
        @JvmStatic
        fun navigateTopLevelWithId(nav: NavController, topLevelDestination: String, claimRequestId: Long? = null) {
            // The route is created empty and filled in before navigating. A null claim id, the
            // default, leaves claimRequestId unset in the route.
            val route = NewClaimRoute()
            route.topLevelDestination = topLevelDestination
            route.claimRequestId = claimRequestId
            // No navigation options are passed, so the default back-stack behavior applies and the
            // destination is pushed on top.
            nav.navigate(route, navOptions = null)
        }

        /** Opens the documents waiting for a signature under topLevelDestination. */
        @JvmStatic
        fun navigateTopLevelDestination(nav: NavController, topLevelDestination: String) {
            // The destination string goes straight into the route's constructor and is navigated
            // to with default options.
            nav.navigate(PendingDocumentsRoute(topLevelDestination), navOptions = null)
        }
    }
}
