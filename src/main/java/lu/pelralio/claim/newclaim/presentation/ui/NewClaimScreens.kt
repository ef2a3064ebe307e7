/*
 * Compose screens for the steps of a new-claim flow. Most steps share the same cycle: they read
 * their starting values from the ClaimViewModel's request, keep edits in local Compose state,
 * check the input when Continue is tapped, and then pass the values and onContinue to a save
 * method on the view model, which decides where to go next. While the view model's isLoading flag
 * is true, a step's LaunchedEffect calls a resume method, so a saved draft can move past steps
 * that already have answers. Each step shows at most one error: a local validation error first,
 * then offline or API errors taken from screenState. The contract step filters risks by type and
 * by text, and the document step uploads files through fileUploadSection, which starts the
 * gallery, the document picker or the camera and reads the chosen content into bytes.
 */
@file:JvmName("NewClaimScreens")

package lu.pelralio.claim.newclaim.presentation.ui

import address.AddressSearchDialog
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import org.koin.androidx.compose.koinViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import buttons.ContinueButton
import claimtype.ClaimTypeConfirmationDialog
import colors.Palette
import components.ClickableField
import components.DatePickerField
import components.ErrorWithRetry as ErrorScreen
import app.ui.compose.FilterConfiguration as FilterConfig
import app.ui.compose.LinkButton
import components.LoadingIndicator as LoadingOverlay
import components.ConnectionErrorView as OfflineScreen
import app.ui.compose.RadioSection as RadioGroup
import app.ui.compose.FilterSection as SearchBarWithFilter
import app.ui.compose.SearchConfiguration as SearchConfig
import components.SurfaceCard
import app.ui.compose.MyPelralioTextFieldConfiguration as TextFieldConfig
import components.TextInputField
import app.claim.Risk
import contractmodel.ContractType
import app.util5.DateTexts.parseIsoDateTime as parseInstant
import dimens.Spacing
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import lu.pelralio.claim.newclaim.data.model.NewClaimCancelDatesType
import lu.pelralio.claim.newclaim.data.model.NewClaimConcernedPersonType
import lu.pelralio.claim.newclaim.data.model.NewClaimDescriptionType
import lu.pelralio.claim.newclaim.data.model.NewClaimInsuranceType
import lu.pelralio.claim.newclaim.data.model.NewClaimQuestionType
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionGarageChoiceType
import lu.pelralio.claim.newclaim.data.model.NewClaimTravelDatesType
import lu.pelralio.claim.newclaim.data.model.NewClaimWhenType
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import navigation.NextClaimStep
import ui.model.FilterItem as FilterOption
import ui.model.RadioGroupSectionItem as SelectableItem
import summary.SummaryList
import synomex.ClaimStartViewModel
import synomex.ClaimViewModel
import app.claim.flow.ErrorRoute as OfflineError
import app.claim.flow.ExceptionRoute as ApiError
import app.claim.flow.NoneState
import app.claim.flow.RiskListError
import app.claim.flow.RiskListFailed
import app.claim.flow.RiskListSuccess
import app.attachments.AttachmentListView
import app.attachments.AttachmentRowView
import app.ui.compose.InfoBottomSheet
import components.UploadSourceOptions
import claim.model.NewClaimFile
import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType
import synomex.NavigationViewModel
import synomex.GroupsLoading
import synomex.DocumentDeleting
import synomex.UploadLoadingState
import synomex.UploadErrorState
import synomex.UploadFailedState
import synomex.DeleteErrorState
import synomex.DeleteFailedState

/**
 * Creates an empty PNG file in the app cache directory and returns a content URI for it, so the
 * camera app can write the photo there. The authority is the package name plus ".provider".
 * FileProvider.getUriForFile throws IllegalArgumentException when no path configured for that
 * provider covers the cache directory. File.createTempFile adds generated characters between the
 * prefix and the suffix, so two calls in the same millisecond still get different files.
 */
fun createPictureUri(context: Context): Uri {
    val provider = context.applicationContext.packageName + ".provider"
    val fileName = "picture_" + System.currentTimeMillis()
    // The file exists once this call returns. TakePicture then writes into it through the returned
    // URI.
    val file = File.createTempFile(fileName, ".png", context.cacheDir)
    file.createNewFile()
    return FileProvider.getUriForFile(context.applicationContext, provider, file)
}

/**
 * Reads the whole content behind the URI into memory. It returns null only when the resolver gives
 * no stream. use closes the stream even if reading throws, and errors from opening or reading
 * reach the caller.
 */
fun readUriBytes(context: Context, uri: Uri): ByteArray? =
    context.contentResolver.openInputStream(uri)?.use { it.buffered().readBytes() }

/**
 * Lets the user pick a claim type from a radio list loaded by the view model. Tapping Continue
 * with nothing chosen shows a generic error. With a choice, it opens a confirmation dialog, and
 * confirming passes the category at index selectedType.id to selectCategory and then moves on with
 * NextClaimStep. Item ids must therefore be valid positions in categories: choosing the item with
 * id 2 shows and selects categories[2].
 */
@Composable
fun claimTypeStep(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    onContinue: (Any) -> Unit,
) {
    val context = LocalContext.current
    // The state is destructured so that both the startup effect and the radio callback can set the
    // selection through the same setter.
    val (selectedType, setSelectedType) = remember { mutableStateOf<SelectableItem?>(null) }
    val sendState by viewModel.screenState.collectAsStateWithLifecycle()
    val isResuming by viewModel.isLoading.collectAsState()
    var showError by remember { mutableStateOf(false) }
    val subTypes by remember { mutableStateOf(emptyList<String>()) }
    var showConfirmation by remember { mutableStateOf(false) }
    var claimTypes by remember { mutableStateOf(emptyList<SelectableItem>()) }
    // categoriesFor may return null. In that case the confirmation dialog below is not composed,
    // even when showConfirmation is true.
    val categories by remember { derivedStateOf { viewModel.categoriesFor(subTypes) } }

    // Runs once each time the step enters composition. Types must be loaded before
    // restoredClaimType can match the earlier choice against them. isResuming is read only after
    // that loading returns, and then the view model resumes with the current categories.
    LaunchedEffect(Unit) {
        claimTypes = viewModel.loadClaimTypes(context)
        setSelectedType(viewModel.restoredClaimType(claimTypes))
        if (isResuming) viewModel.resumeClaimType(categories, onContinue)
    }

    // The dialog needs both the flag and a selection. Dismissing it only clears the flag, so the
    // selection stays.
    if (showConfirmation && selectedType != null) {
        val entries = categories
        if (entries != null) {
            ClaimTypeConfirmationDialog(
                titleRes = entries[selectedType.id.toInt()].titleRes,
                items = subTypes,
                onDismiss = { showConfirmation = false },
                onConfirm = {
                    viewModel.selectCategory(entries[selectedType.id.toInt()])
                    onContinue(NextClaimStep)
                },
            )
        }
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Spacing.section)) {
        RadioGroup(
            title = stringResource(R.string.claim_type_title),
            description = null,
            items = claimTypes,
            selected = selectedType,
            onSelect = {
                setSelectedType(it)
                showError = false
            },
        )
        Spacer(modifier = Modifier.height(Spacing.beforeButton))
        // Precedence: the local validation error wins over an offline error, which wins over an
        // API error from screenState. Null shows no message. The other steps use the same order.
        val errorType = when {
            showError -> ErrorMessageType.GENERIC
            sendState == OfflineError -> ErrorMessageType.OFFLINE
            sendState == ApiError -> ErrorMessageType.API_ERROR
            else -> null
        }
        // An empty selection only raises the error. The radio callback above clears it as soon as
        // something is picked.
        ContinueButton(
            modifier = Modifier.animateContentSize(),
            errorType = errorType,
            onClick = {
                if (selectedType == null) showError = true else showConfirmation = true
            },
        )
    }
}
/**
 * Asks for one date or date-time, depending on type. The value starts from type.loadData on the
 * shared request. Continue rejects a null date. Otherwise it clears the error and hands the date,
 * the current claimType value and onContinue to saveDate.
 */
@Composable
fun whenStep(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    type: NewClaimWhenType,
    onContinue: (Any) -> Unit,
    onBackPressed: () -> Unit,
) {
    val isResuming by viewModel.isLoading.collectAsState()
    val currentStep by viewModel.claimType.collectAsState()
    val sendState by viewModel.screenState.collectAsStateWithLifecycle()
    var date by remember { mutableStateOf(type.loadData(viewModel.request)) }
    var showError by remember { mutableStateOf(false) }

    // System back is intercepted and passed to onBackPressed instead of the default back
    // behaviour.
    BackHandler { onBackPressed() }
    // Runs once per entry into composition. It resumes only when isLoading is true at the moment
    // the effect runs.
    LaunchedEffect(Unit) {
        if (isResuming) viewModel.resumeStep(type, currentStep, onContinue)
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Spacing.section)) {
        Text(
            text = stringResource(type.titleRes()),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineSmall,
        )
        // Time selection is offered only for MOBILITY_GARAGE_DATE. When the type does not allow
        // future dates, the upper limit is the current instant, computed again on each
        // recomposition.
        DatePickerField(
            label = stringResource(type.subtitleRes()),
            value = date,
            showTime = type == NewClaimWhenType.MOBILITY_GARAGE_DATE,
            maxDate = if (!type.allowFutureDate()) Clock.System.now() else null,
            onValueChange = { date = it },
        )
        Spacer(modifier = Modifier.height(Spacing.beforeButton))
        val errorType = when {
            showError -> ErrorMessageType.GENERIC
            sendState == OfflineError -> ErrorMessageType.OFFLINE
            sendState == ApiError -> ErrorMessageType.API_ERROR
            else -> null
        }
        ContinueButton(
            errorType = errorType,
            onClick = {
                val selectedDate = date
                if (selectedDate == null) {
                    showError = true
                } else {
                    showError = false
                    // onContinue goes to the view model, so navigation happens there after saving
                    // rather than directly from this button.
                    viewModel.saveDate(type, selectedDate, currentStep, onContinue)
                }
            },
        )
    }
}

/**
 * Shows the contracts (risks) that a claim can be filed against, as loaded by ClaimStartViewModel.
 * RiskListFailed shows the offline screen and RiskListError shows the error screen, both with
 * startLoading as retry. NoneState shows a loading indicator, and success shows the list. When
 * resuming a draft, it selects the stored contract by itself and moves on.
 */
@Composable
fun selectContractStep(
    modifier: Modifier,
    onContractClick: (Any) -> Unit,
    viewModel: ClaimViewModel,
    state: ClaimStartViewModel = koinViewModel(),
) {
    val uiState by state.state.collectAsState()
    val isResuming by viewModel.isLoading.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()

    when (uiState) {
        // The retry callbacks restart the same load, which sends the state back through these
        // branches.
        RiskListFailed -> OfflineScreen(state::startLoading)
        RiskListError -> ErrorScreen(state::startLoading)
        NoneState -> LoadingOverlay()
        is RiskListSuccess -> {
            val contracts = (uiState as RiskListSuccess).risks
            // When resuming a claim, skip this step with the previously chosen contract.
            if (isResuming && searchQuery.isEmpty()) {
                // The stored contract is matched by riskId. If it is not found, hideLoading is
                // called so the user can pick a contract by hand from the list below.
                val contract = contracts.firstOrNull { it.riskId == viewModel.request.riskId }
                if (contract != null) {
                    val typeId = contract.contractType
                    // These writes are the same as in the card click of contractList, so a resumed
                    // selection leaves the request in the same state as a manual one. A missing
                    // contract number is passed as an empty string.
                    viewModel.select(ContractType.fromRaw(typeId), typeId, contract.contractNumber ?: "")
                    viewModel.request.riskId = contract.riskId
                    viewModel.request.riskGroupTranslationKey = contract.riskGroup
                    onContractClick(NextClaimStep)
                } else {
                    viewModel.hideLoading()
                }
            }
            // This check is in the composition body, not in an effect, so it runs again on each
            // recomposition while the conditions hold. The list is composed in either case.
            contractSelectionContent(modifier, contracts, viewModel, onContractClick)
        }
    }
}

/**
 * Filters the given contracts by an optional type filter and by free search text, and shows either
 * the matching cards or a no-results message.
 */
@Composable
fun contractSelectionContent(
    modifier: Modifier,
    contracts: List<Risk>,
    viewModel: ClaimViewModel,
    onContractClick: (Any) -> Unit,
) {
    val resources = LocalContext.current.resources
    val filterTypes = remember { ContractType.allTypes }
    // The search field survives configuration changes through TextFieldValue.Saver. The selected
    // filter is only remembered, so it resets when the activity is recreated.
    val (search, setSearch) = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue())
    }
    val selectedFilter = remember { mutableStateOf<Int?>(null) }
    // A contract is kept only if it passes both the type filter and the search. An empty result
    // becomes null through ifEmpty, and the caller below uses that null to show noResultsSection.
    val filteredContracts by remember(selectedFilter.value, setSearch) {
        derivedStateOf {
            contracts.filter { contract ->
                val contractType = contract.type
                // With no filter, every contract passes. With a filter, a contract whose type is
                // null never passes, because null findIndex() cannot equal a non-null selected
                // index.
                val matchesFilter = selectedFilter.value == null || contractType?.findIndex() == selectedFilter.value
                // Empty text matches everything. Otherwise the match is case-insensitive against
                // the localized type label or the contract number, so "12" matches a contract
                // numbered "AB-1234" whatever its type.
                val matchesSearch = search.text.isEmpty() ||
                    (contractType != null &&
                        resources.getString(contractType.labelRes).contains(search.text, ignoreCase = true)) ||
                    contract.contractNumber?.contains(search.text, ignoreCase = true) == true
                matchesFilter && matchesSearch
            }.ifEmpty { null }
        }
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Spacing.section)) {
        Column(
            modifier = Modifier.padding(end = Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        ) {
            Text(
                text = stringResource(R.string.claim_select_contract_instruction),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                text = stringResource(R.string.claim_select_contract_save_infos),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Every ContractType becomes one filter option, carrying its label, its findIndex() value
        // and whether that value is the one selected. The callback stores whatever value the
        // filter section reports.
        SearchBarWithFilter(
            Modifier.height(IntrinsicSize.Max).fillMaxWidth(),
            SearchConfig(stringResource(R.string.contracts_search_placeholder), search, setSearch, null),
            FilterConfig(
                stringResource(R.string.contracts_filter_title),
                filterTypes.map {
                    FilterOption(stringResource(it.labelRes), it.findIndex(), selectedFilter.value == it.findIndex())
                },
                { selectedFilter.value = it },
            ),
        )
        // Null means no contract matched the current filter and search, as set up above.
        filteredContracts?.let {
            contractList(it, viewModel, onContractClick)
        } ?: noResultsSection()
    }
}

/**
 * Centred message shown when no contract matches the filter or the search.
 */
@Composable
fun noResultsSection(modifier: Modifier = Modifier) {
    // fillMaxHeight together with Center places the message in the middle of the height available
    // to it.
    Column(modifier = modifier.fillMaxHeight(), verticalArrangement = Arrangement.Center) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.contracts_no_result_title),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                text = stringResource(R.string.contracts_no_result_description),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Shows one card per contract. A tap records the contract on the shared request and moves to the
 * next step.
 */
@Composable
fun contractList(
    contracts: List<Risk>,
    viewModel: ClaimViewModel,
    onContractClick: (Any) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.list)) {
        contracts.forEach { contract ->
            val contractType = contract.type ?: return@forEach
            SurfaceCard(
                color = contractType.titleKey,
                title = stringResource(contractType.labelRes),
                icon = painterResource(contractType.iconRes),
                subtitle = contract.contractNumber?.let {
                    // The subtitle is a pair of the number label and the number, shown only when
                    // the contract has a number.
                    stringResource(R.string.contracts_number) to it
                },
                description = contract.description,
                onClick = {
                    val typeId = contract.contractType
                    viewModel.select(ContractType.fromRaw(typeId), typeId, contract.contractNumber ?: "")
                    viewModel.request.riskId = contract.riskId
                    viewModel.request.riskGroupTranslationKey = contract.riskGroup
                    onContractClick(NextClaimStep)
                },
            )
        }
    }
}

/**
 * Free-text step. The title can depend on the request, and the keyboard type and minimum line
 * count come from type. Text that is empty or only whitespace is rejected. Otherwise the text is
 * saved with the current claimType value and onContinue.
 */
@Composable
fun descriptionStep(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    type: NewClaimDescriptionType,
    onContinue: (Any) -> Unit,
    onBackPressed: () -> Unit,
) {
    val isResuming by viewModel.isLoading.collectAsState()
    val sendState by viewModel.screenState.collectAsStateWithLifecycle()
    val currentStep by viewModel.claimType.collectAsState()
    // The starting text comes from type.loadData, with null shown as empty. rememberSaveable keeps
    // edits across configuration changes.
    val description = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(type.loadData(viewModel.request).orEmpty()))
    }
    var showError by remember { mutableStateOf(false) }

    BackHandler { onBackPressed() }
    LaunchedEffect(Unit) {
        if (isResuming) viewModel.resumeStep(type, currentStep, onContinue)
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Spacing.section)) {
        Text(
            text = stringResource(type.titleRes(viewModel.request)),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineSmall,
        )
        TextInputField(
            field = TextFieldConfig(
                description.value,
                stringResource(type.placeholderRes()),
                stringResource(type.subtitleRes()),
                true,
                keyboardType = type.keyboardType(),
                minLines = type.minLines(),
            ),
            onValueChange = { description.value = it },
        )
        // Same precedence as the other steps, written as an if chain: local error first, then
        // offline, then API error.
        val errorType = if (showError) {
            ErrorMessageType.GENERIC
        } else if (sendState == OfflineError) {
            ErrorMessageType.OFFLINE
        } else if (sendState == ApiError) {
            ErrorMessageType.API_ERROR
        } else {
            null
        }
        ContinueButton(
            errorType = errorType,
            onClick = {
                if (description.value.text.isBlank()) {
                    showError = true
                } else {
                    showError = false
                    viewModel.saveDescription(type, description.value.text, currentStep, onContinue)
                }
            },
        )
    }
}

/**
 * Collects the date of the cancelling event and the date of cancellation, both starting from ISO
 * strings in the request's travel part. An explanation field appears and becomes required when the
 * two dates are more than two days apart.
 */
@Composable
fun cancelDatesStep(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    type: NewClaimCancelDatesType,
    onContinue: (Any) -> Unit,
    onBackPressed: () -> Unit,
) {
    val isResuming by viewModel.isLoading.collectAsState()
    val sendState by viewModel.screenState.collectAsStateWithLifecycle()
    var showError by remember { mutableStateOf(false) }
    // A null travel request or a missing date string starts the field empty. Otherwise the stored
    // string is parsed to an instant.
    val (eventDate, setEventDate) = remember {
        mutableStateOf(viewModel.request.claimTravelRequest?.eventCancellerDate?.let { parseInstant(it) })
    }
    val (cancellationDate, setCancellationDate) = remember {
        mutableStateOf(viewModel.request.claimTravelRequest?.cancellingDate?.let { parseInstant(it) })
    }
    // Holds the explanation of the delay, starting from delayReason in the request.
    val dateDifference = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(viewModel.request.claimTravelRequest?.delayReason.orEmpty()))
    }
    // More than two days between the event and the cancellation needs an explanation.
    val exceedsDelay = eventDate != null && cancellationDate != null &&
        eventDate.daysUntil(cancellationDate, TimeZone.currentSystemDefault()) > 2

    BackHandler { onBackPressed() }
    LaunchedEffect(Unit) {
        // Unlike the date step, resumeStep here receives no current step value.
        if (isResuming) viewModel.resumeStep(type, onContinue)
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Spacing.section)) {
        Text(
            text = stringResource(type.titleRes()),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineSmall,
        )
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
            // The event date cannot be later than now.
            DatePickerField(
                label = stringResource(R.string.claim_travel_event_date),
                value = eventDate,
                maxDate = Clock.System.now(),
                onValueChange = setEventDate,
            )
            // The cancellation date cannot be before the chosen event date or later than now.
            // While no event date is chosen, only the upper limit applies.
            DatePickerField(
                label = stringResource(R.string.claim_travel_cancellation_date),
                value = cancellationDate,
                minDate = eventDate,
                maxDate = Clock.System.now(),
                onValueChange = setCancellationDate,
            )
        }
        // The explanation is composed only while the gap exceeds two days. Text typed earlier
        // stays in state and is still passed to saveCancelDates even when hidden.
        if (exceedsDelay) {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
                Text(
                    text = stringResource(R.string.claim_travel_explanation_date_difference),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium,
                )
                TextInputField(
                    field = TextFieldConfig(
                        dateDifference.value,
                        stringResource(R.string.claim_travel_date_difference),
                        stringResource(R.string.claim_travel_date_difference_placeholder),
                        true,
                        minLines = 4,
                    ),
                    onValueChange = { dateDifference.value = it },
                )
            }
        }
        Spacer(modifier = Modifier.height(Spacing.beforeButton))
        val errorType = when {
            showError -> ErrorMessageType.GENERIC
            sendState == OfflineError -> ErrorMessageType.OFFLINE
            sendState == ApiError -> ErrorMessageType.API_ERROR
            else -> null
        }
        // Both dates are required. The explanation is required only when the field is shown.
        ContinueButton(
            errorType = errorType,
            onClick = {
                if (eventDate == null || cancellationDate == null ||
                    (exceedsDelay && dateDifference.value.text.isBlank())
                ) {
                    showError = true
                } else {
                    showError = false
                    viewModel.saveCancelDates(
                        type,
                        eventDate,
                        cancellationDate,
                        dateDifference.value.text,
                        onContinue,
                    )
                }
            },
        )
    }
}

/**
 * Collects reservation, departure and return dates from the request's travel part. Each later date
 * is limited to on or after the date before it. Only the reservation date has an upper limit of
 * now, so departure and return may lie in the future. All three are required before
 * saveTravelDates is called.
 */
@Composable
fun travelDatesStep(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    type: NewClaimTravelDatesType,
    onContinue: (Any) -> Unit,
    onBackPressed: () -> Unit,
) {
    val isResuming by viewModel.isLoading.collectAsState()
    val sendState by viewModel.screenState.collectAsStateWithLifecycle()
    var showError by remember { mutableStateOf(false) }
    val (reservationDate, setReservationDate) = remember {
        mutableStateOf(viewModel.request.claimTravelRequest?.reservationDate?.let { parseInstant(it) })
    }
    val (departureDate, setDepartureDate) = remember {
        mutableStateOf(viewModel.request.claimTravelRequest?.outwardDate?.let { parseInstant(it) })
    }
    val (returnDate, setReturnDate) = remember {
        mutableStateOf(viewModel.request.claimTravelRequest?.returnDate?.let { parseInstant(it) })
    }

    BackHandler { onBackPressed() }
    LaunchedEffect(Unit) {
        if (isResuming) viewModel.resumeStep(type, onContinue)
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Spacing.section)) {
        Text(
            text = stringResource(type.titleRes()),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineSmall,
        )
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
            DatePickerField(
                label = stringResource(R.string.claim_travel_reservation_date),
                value = reservationDate,
                maxDate = Clock.System.now(),
                onValueChange = setReservationDate,
            )
            // minDate follows the reservation date, so departure cannot come before it. Return is
            // limited the same way by departure.
            DatePickerField(
                label = stringResource(R.string.claim_travel_departure_date),
                value = departureDate,
                minDate = reservationDate,
                onValueChange = setDepartureDate,
            )
            DatePickerField(
                label = stringResource(R.string.claim_travel_return_date),
                value = returnDate,
                minDate = departureDate,
                onValueChange = setReturnDate,
            )
        }
        Spacer(modifier = Modifier.height(Spacing.beforeButton))
        val errorType = when {
            showError -> ErrorMessageType.GENERIC
            sendState == OfflineError -> ErrorMessageType.OFFLINE
            sendState == ApiError -> ErrorMessageType.API_ERROR
            else -> null
        }
        ContinueButton(
            errorType = errorType,
            onClick = {
                if (reservationDate == null || departureDate == null || returnDate == null) {
                    showError = true
                } else {
                    showError = false
                    viewModel.saveTravelDates(type, reservationDate, departureDate, returnDate, onContinue)
                }
            },
        )
    }
}

/**
 * Collects first name, last name, parental link and address of the person the claim concerns. The
 * address comes from a search dialog rather than typing. All four must be non-blank before
 * saveConcernedPerson is called with the current claimType value.
 */
@Composable
fun concernedPersonStep(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    type: NewClaimConcernedPersonType,
    onContinue: (Any) -> Unit,
    onBackPressed: () -> Unit,
) {
    val isResuming by viewModel.isLoading.collectAsState()
    val currentStep by viewModel.claimType.collectAsState()
    val sendState by viewModel.screenState.collectAsStateWithLifecycle()
    // type.loadData is called once for each field, and each call's null result or null field
    // becomes an empty string.
    val firstName = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(type.loadData(viewModel.request)?.firstName.orEmpty()))
    }
    val lastName = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(type.loadData(viewModel.request)?.lastName.orEmpty()))
    }
    val parentalLink = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(type.loadData(viewModel.request)?.parentalBond.orEmpty()))
    }
    // The address is a plain String, so rememberSaveable can store it without a custom saver.
    var address by rememberSaveable { mutableStateOf(type.loadData(viewModel.request)?.address.orEmpty()) }
    var showError by remember { mutableStateOf(false) }
    var showAddressDialog by remember { mutableStateOf(false) }

    BackHandler { onBackPressed() }
    LaunchedEffect(Unit) {
        if (isResuming) viewModel.resumeStep(type, currentStep, onContinue)
    }

    // Choosing an address only updates the value here. The dialog closes through its onDismiss
    // callback.
    if (showAddressDialog) {
        AddressSearchDialog(
            value = address,
            onDismiss = { showAddressDialog = false },
            onAddressSelected = { address = it },
        )
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Spacing.section)) {
        Text(
            text = stringResource(type.titleRes()),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineSmall,
        )
        TextInputField(
            field = TextFieldConfig(
                firstName.value,
                stringResource(R.string.firstname_placeholder),
                stringResource(R.string.personal_information_first_name_label),
                true,
            ),
            onValueChange = { firstName.value = it },
        )
        TextInputField(
            field = TextFieldConfig(
                lastName.value,
                stringResource(R.string.lastname_placeholder),
                stringResource(R.string.personal_information_last_name_label),
                true,
            ),
            onValueChange = { lastName.value = it },
        )
        TextInputField(
            field = TextFieldConfig(
                parentalLink.value,
                stringResource(R.string.claim_parental_link_placeholder),
                stringResource(R.string.claim_parental_link_title),
                true,
            ),
            onValueChange = { parentalLink.value = it },
        )
        // The field config carries an empty TextFieldValue. What the field shows is the address,
        // and tapping it opens the search dialog.
        ClickableField(
            field = TextFieldConfig(
                TextFieldValue(),
                stringResource(R.string.claim_person_address_placeholder),
                stringResource(R.string.claim_person_address_title),
                true,
            ),
            value = address,
            onClick = { showAddressDialog = true },
        )
        val errorType = when {
            showError -> ErrorMessageType.GENERIC
            sendState == OfflineError -> ErrorMessageType.OFFLINE
            sendState == ApiError -> ErrorMessageType.API_ERROR
            else -> null
        }
        ContinueButton(
            errorType = errorType,
            onClick = {
                if (firstName.value.text.isBlank() || lastName.value.text.isBlank() ||
                    parentalLink.value.text.isBlank() || address.isBlank()
                ) {
                    showError = true
                } else {
                    showError = false
                    viewModel.saveConcernedPerson(
                        type,
                        firstName.value.text,
                        lastName.value.text,
                        parentalLink.value.text,
                        address,
                        currentStep,
                        onContinue,
                    )
                }
            },
        )
    }
}

/**
 * Yes/No question about other insurance. The Yes item has id 0 and the No item has id 1. Choosing
 * Yes reveals an insurer name field, which then must not be blank. The answer and the name go to
 * saveInsurance together with the context.
 */
@Composable
fun insuranceStep(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    type: NewClaimInsuranceType,
    onContinue: (Any) -> Unit,
    onBackPressed: () -> Unit,
) {
    val isResuming by viewModel.isLoading.collectAsState()
    val sendState by viewModel.screenState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val insuranceName = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(viewModel.request.claimTravelRequest?.otherInsuranceName.orEmpty()))
    }
    var selected by remember { mutableStateOf<SelectableItem?>(null) }
    var showError by remember { mutableStateOf(false) }
    // The two options are built once with strings from the context. Their ids are what the checks
    // below compare against.
    val options by remember {
        mutableStateOf(
            listOf(
                SelectableItem(context.getString(R.string.claim_form_yes), id = 0L),
                SelectableItem(context.getString(R.string.claim_form_no), id = 1L),
            ),
        )
    }

    BackHandler { onBackPressed() }
    LaunchedEffect(Unit) {
        // The restored answer is set before the resume check, so a resumed step can start from the
        // stored choice.
        selected = viewModel.restoredInsuranceAnswer(context, type)
        if (isResuming) viewModel.resumeStep(type, context, onContinue)
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Spacing.section)) {
        RadioGroup(
            title = stringResource(type.titleRes()),
            description = null,
            items = options,
            selected = selected,
            onSelect = { selected = it },
        )
        val answer = selected
        // Id 0 is Yes, which is the only answer that shows the insurer name field.
        if (answer != null && answer.id.toInt() == 0) {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
                Text(
                    text = stringResource(R.string.claim_insurance_name_title),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium,
                )
                TextInputField(
                    field = TextFieldConfig(
                        insuranceName.value,
                        stringResource(R.string.claim_insurance_name_placeholder),
                        stringResource(R.string.claim_insurance_name),
                        true,
                    ),
                    onValueChange = { insuranceName.value = it },
                )
            }
        }
        val errorType = when {
            showError -> ErrorMessageType.GENERIC
            sendState == OfflineError -> ErrorMessageType.OFFLINE
            sendState == ApiError -> ErrorMessageType.API_ERROR
            else -> null
        }
        ContinueButton(
            errorType = errorType,
            onClick = {
                val current = selected
                if (current == null || (current.id.toInt() == 0 && insuranceName.value.text.isBlank())) {
                    showError = true
                } else {
                    showError = false
                    viewModel.saveInsurance(type, context, current, insuranceName.value.text, onContinue)
                }
            },
        )
    }
}

/**
 * Generic single-choice question whose options, stored answer and optional subtitle depend on type
 * and on the request. When Continue is tapped, a garage choice question either reports the chosen
 * partner garage or saves like any other answer.
 */
@Composable
fun questionStep(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    type: NewClaimQuestionType,
    onContinue: (Any) -> Unit,
    onGarageChoice: (QuestionGarageChoiceType?) -> Unit,
    onBackPressed: () -> Unit,
) {
    val isResuming by viewModel.isLoading.collectAsState()
    val currentStep by viewModel.claimType.collectAsState()
    val answers by viewModel.userFlow.collectAsState()
    val sendState by viewModel.screenState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    var options by remember { mutableStateOf(emptyList<SelectableItem>()) }
    var selected by remember { mutableStateOf<SelectableItem?>(null) }
    var showError by remember { mutableStateOf(false) }

    BackHandler { onBackPressed() }
    LaunchedEffect(Unit) {
        // Options must be loaded before loadAnswer can look up the stored answer among them. The
        // answers from userFlow are read when the effect runs.
        options = type.loadOptions(context, viewModel.request)
        selected = type.loadAnswer(options, viewModel.request, answers)
        if (isResuming) viewModel.resumeStep(type, context, currentStep, onContinue)
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Spacing.section)) {
        // With no subtitle resource, the radio section gets a null description.
        val subtitleRes = type.subtitleRes(viewModel.request)
        RadioGroup(
            title = stringResource(type.titleRes()),
            description = if (subtitleRes == null) null else stringResource(subtitleRes),
            items = options,
            selected = selected,
            onSelect = { selected = it },
        )
        val errorType = when {
            showError -> ErrorMessageType.GENERIC
            sendState == OfflineError -> ErrorMessageType.OFFLINE
            sendState == ApiError -> ErrorMessageType.API_ERROR
            else -> null
        }
        ContinueButton(
            errorType = errorType,
            onClick = {
                val answer = selected
                if (answer == null) {
                    showError = true
                } else {
                    showError = false
                    // A partner garage is handed to onGarageChoice, with nothing saved; the other
                    // garage and every other answer are saved and lead on.
                    val value = type.entries(viewModel.request, answers?.userId.orEmpty())[answer.id.toInt()].first
                    if (type == NewClaimQuestionType.MOBILITY_GARAGE_CHOICE && value != QuestionGarageChoiceType.OTHER.id()) {
                        // findById may return null for a value it does not know, and that null is
                        // passed on as it is.
                        onGarageChoice(QuestionGarageChoiceType.findById(value))
                    } else {
                        viewModel.saveAnswer(type, context, answer, answers, currentStep, onContinue)
                    }
                }
            },
        )
    }
}

/**
 * Last step before sending. It lists the collected answers, lets the user jump back to a step by
 * the index that SummaryList reports, and runs the state callback when the send button is tapped.
 * There is no local validation here, so only offline and API errors are shown.
 */
@Composable
fun summaryStep(
    viewModel: ClaimViewModel,
    onNavigateToStep: (Int) -> Unit,
    state: () -> Unit,
    onBackPressed: () -> Unit,
) {
    val sendState by viewModel.screenState.collectAsStateWithLifecycle()
    val summaryItems by viewModel.summaryItems.collectAsState()

    // hideLoading is called before leaving by back, as it is after loading the summary below.
    BackHandler {
        viewModel.hideLoading()
        onBackPressed()
    }
    // The summary is reloaded each time this screen enters composition. It is the step a resumed
    // draft stops at when every step before it is answered.
    LaunchedEffect(Unit) {
        // loadSummary runs before hideLoading, so the summary items are requested first.
        viewModel.loadSummary()
        viewModel.hideLoading()
    }

    // The column scrolls, is padded for the keyboard and the navigation bar, and then gets the
    // screen padding. This step builds its own modifier instead of taking one from its caller.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .height(IntrinsicSize.Max)
            .windowInsetsPadding(WindowInsets.ime)
            .windowInsetsPadding(WindowInsets.navigationBars)
            .padding(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.section),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
            Text(
                text = stringResource(R.string.claim_summary_title),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                text = stringResource(R.string.claim_summary_explanation),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        SummaryList(Modifier, summaryItems, onNavigateToStep)
        Spacer(modifier = Modifier.height(Spacing.beforeButton))
        // Only screenState decides the error shown here.
        ContinueButton(
            errorType = when (sendState) {
                OfflineError -> ErrorMessageType.OFFLINE
                ApiError -> ErrorMessageType.API_ERROR
                else -> null
            },
            onClick = state,
            text = stringResource(R.string.claim_sending_cta),
        )
    }
}

/**
 * Upload step. Its cards come from NavigationViewModel, and each card gets its own
 * fileUploadSection that uploads into and deletes from that card. Continue asks saveDocuments
 * whether the documents are enough. A skip link moves on without saving while no card holds a
 * file. A loading overlay covers the step while groups load or a file is uploaded or deleted.
 */
@Composable
fun addDocumentsStep(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    documentsViewModel: NavigationViewModel = koinViewModel(),
    type: NewClaimAddDocumentsType,
    onContinue: (Any) -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    val documentsState by documentsViewModel.status.collectAsState()
    val currentStep by viewModel.claimType.collectAsState()
    val isResuming by viewModel.isLoading.collectAsState()
    val deleteState by documentsViewModel.selection.collectAsState()
    val uploadState by documentsViewModel.selection.collectAsState()
    val cards by documentsViewModel.groups.collectAsState()
    var showError by remember { mutableStateOf(false) }

    BackHandler { onBackPressed() }
    // Cards load before the resume check, again for each step type. isResuming is read once, when the effect starts.
    LaunchedEffect(type) {
        // viewModel.cards.value is passed as the value held at this moment.
        documentsViewModel.loadCards(type, viewModel.request, currentStep, viewModel.cards.value)
        if (isResuming) viewModel.resumeStep(type, currentStep, onContinue)
    }

    Box {
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Spacing.section)) {
            // A step type with no title resource shows no heading.
            type.titleRes()?.let {
                Text(
                    text = stringResource(it),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
            // Each section's callbacks capture their own card, so a picked or deleted file is sent
            // with the card it belongs to.
            cards.forEach { newClaimCard ->
                fileUploadSection(
                    title = stringResource(newClaimCard.documentType.titleId),
                    files = newClaimCard.documents,
                    images = newClaimCard.images,
                    onFilePicked = { uri, bytes, mimeType ->
                        documentsViewModel.uploadFile(context, newClaimCard, uri, bytes, mimeType)
                    },
                    onFileDeleted = { documentsViewModel.deleteFile(newClaimCard, it) },
                )
            }
            Spacer(modifier = Modifier.height(Spacing.beforeButton))
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
                // This step reports a missing required document and the errors of uploading or deleting a file.
                val errorType = when (uploadState) {
                    UploadErrorState, DeleteErrorState -> ErrorMessageType.OFFLINE
                    UploadFailedState, DeleteFailedState -> ErrorMessageType.API_ERROR
                    else -> if (showError) ErrorMessageType.GENERIC else null
                }
                ContinueButton(
                    errorType = errorType,
                    onClick = { showError = !viewModel.saveDocuments(type, cards, currentStep, onContinue) },
                )
                // Skipping is only offered while no card holds any file.
                if (documentsViewModel.groups.value.none { it.filesList.isNotEmpty() }) {
                    // The next step is worked out from type and the current claimType value at the
                    // time of the tap, and nothing is saved before moving on.
                    LinkButton(
                        onClick = { onContinue(type.nextStep(currentStep)) },
                        text = stringResource(R.string.claim_vehicle_skip),
                    )
                }
            }
        }
        // The overlay is placed after the column inside the Box, so it is drawn on top of it.
        if (documentsState == GroupsLoading || deleteState == DocumentDeleting || uploadState == UploadLoadingState) {
            LoadingOverlay()
        }
    }
}

/**
 * Dashed upload area for one group of files. Tapping it opens a bottom sheet with camera, image
 * and PDF sources. Each result is read into bytes and a MIME type from the content resolver and
 * then passed to onFilePicked. Images and other files are listed below, and both lists call
 * onFileDeleted.
 */
@Composable
fun fileUploadSection(
    modifier: Modifier = Modifier,
    title: String? = null,
    files: ArrayList<NewClaimFile>,
    images: ArrayList<NewClaimFile>,
    onFilePicked: (Uri, ByteArray?, String?) -> Unit,
    onFileDeleted: (NewClaimFile) -> Unit,
) {
    val context = LocalContext.current
    // The sheet's open flag is saveable, so the sheet reopens after a configuration change.
    var showSheet by rememberSaveable { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // The photo URI is saved because TakePicture reports only success or failure, so the result
    // handler has to find again the URI it wrote to. The activity may be recreated while the
    // camera app is open.
    val photoUri = rememberSaveable { mutableStateOf<Uri?>(null) }

    // A null URI means the user cancelled, and nothing is reported.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) onFilePicked(uri, readUriBytes(context, uri), context.contentResolver.getType(uri))
    }
    // Same handling as the gallery: a cancelled pick gives null and is ignored.
    val documentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) onFilePicked(uri, readUriBytes(context, uri), context.contentResolver.getType(uri))
    }
    // The photo is reported only when the camera reports success and a URI was stored before
    // launching it.
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val uri = photoUri.value
        if (success && uri != null) {
            onFilePicked(uri, readUriBytes(context, uri), context.contentResolver.getType(uri))
        }
    }
    // When permission is granted, this creates the file and starts the camera, in the same way as
    // the path that already has permission. A refusal does nothing.
    val cameraPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                val uri = createPictureUri(context)
                photoUri.value = uri
                takePictureLauncher.launch(uri)
            }
        }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Spacing.section),
    ) {
        title?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        Column(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .drawBehind {
                        // The border is drawn behind the content as a 1dp grey rounded rectangle,
                        // dashed with 10px on and 10px off.
                        drawRoundRect(
                            color = Color.Gray,
                            style = Stroke(
                                width = 1.dp.toPx(),
                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f),
                            ),
                        )
                    }
                    .clickable { showSheet = true }
                    .padding(Spacing.uploadArea),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon is decorative, so it has no content description.
                Icon(painter = painterResource(R.drawable.ico_upload), contentDescription = null)
                Text(
                    text = stringResource(R.string.claim_vehicle_add_picture),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            Spacer(modifier = Modifier.height(Spacing.small))
            Text(
                text = stringResource(R.string.upload_document_size_limit),
                color = Palette.greyText,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.height(Spacing.medium))
            // Images are listed in a row above the other files. Both lists use the same delete
            // callback.
            AttachmentRowView(attachments = images, onDelete = onFileDeleted)
            Spacer(modifier = Modifier.height(Spacing.medium))
            AttachmentListView(attachments = files, onDelete = onFileDeleted)
        }
    }

    // The sheet stays in composition while showSheet is true. Both dismissing it and hideSheet
    // clear the flag.
    if (showSheet) {
        InfoBottomSheet(
            title = stringResource(R.string.claim_take_photo_document_title),
            sheetState = sheetState,
            onDismiss = { showSheet = false },
        ) {
            // The sheet animates closed first, and showSheet is cleared only when that coroutine
            // completes, so it leaves composition after the animation. invokeOnCompletion also
            // runs if the coroutine is cancelled.
            val hideSheet = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { showSheet = false }
            }
            UploadSourceOptions(
                onTakePhoto = {
                    hideSheet()
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        val uri = createPictureUri(context)
                        photoUri.value = uri
                        takePictureLauncher.launch(uri)
                    } else {
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                },
                onPickImage = {
                    hideSheet()
                    galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                },
                onPickDocument = {
                    hideSheet()
                    documentLauncher.launch("application/pdf")
                },
            )
        }
    }
}
