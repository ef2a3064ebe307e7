/*
 * Opens a claim's add-document sheet and connects the upload form to an UploadViewModel. The
 * contract type picks the category group, and that group's codes become the radio items. The
 * chosen item, file list, comment and flags are remembered state passed into NewClaimFilesContent.
 * A LaunchedEffect watches the upload status.
 */
package app.ui.lambdas

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.compose.InfoBottomSheet
import claim.details.sections.DocumentRadioGroupSection
import claim.model.NewClaimFile
import claims.ApiStatusSuccess
import claims.UploadViewModel
import contractmodel.ContractType
import contractmodel.PropertyType
import contractmodel.Vehicle
import lu.pelralio.claim.details.data.model.ClaimDetailDocumentRadioGroupSectionType
import lu.pelralio.localmarket.R
import org.koin.androidx.compose.koinViewModel
import ui.model.RadioGroupSectionItem

/**
 * The claim's add-document form (NewClaimFilesContent) in a bottom sheet. The categories are the
 * document codes of the claim's risk (vehicle, home, else travel); once the upload succeeds the
 * status is cleared and [onDocumentAdded] runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddDocumentDialog(onDismiss: () -> Unit, onDocumentAdded: () -> Unit, contractType: ContractType, claimNumber: String) {
    // koinViewModel ties this view model to the current ViewModelStoreOwner, so its state can
    // outlive this sheet's composition; that is why success clears it below.
    val viewModel: UploadViewModel = koinViewModel()
    val apiStatus = viewModel.state.collectAsState()
    // Vehicle maps to VEHICLE and PropertyType to HABITATION; every other contract type falls
    // through to TRAVEL.
    val type = when (contractType) {
        is Vehicle -> ClaimDetailDocumentRadioGroupSectionType.VEHICLE
        is PropertyType -> ClaimDetailDocumentRadioGroupSectionType.HABITATION
        else -> ClaimDetailDocumentRadioGroupSectionType.TRAVEL
    }
    val title = stringResource(R.string.claim_detail_document_add_cta)
    // Keyed on type, so the items are rebuilt only when the contract type changes; the title is
    // captured at that build.
    val upload = remember(type) {
        // Ids 0 to 5 are tried and any id with an empty code is dropped; if only ids 0, 1 and 3
        // yield codes, the section holds three items with those ids.
        val items = (0L..5L).map { RadioGroupSectionItem(type.codeFromId(it), id = it) }.filter { it.title.isNotEmpty() }
        DocumentRadioGroupSection(title, type, items)
    }
    val category = remember { mutableStateOf<RadioGroupSectionItem?>(null) }
    // The effect reruns on each status change; resetting it to null inside causes one more run
    // that does nothing.
    LaunchedEffect(apiStatus.value) {
        if (apiStatus.value == ApiStatusSuccess) {
            // Cleared first so one success is handled once and the next upload starts from null.
            viewModel.state.value = null
            onDocumentAdded()
        }
    }
    // The scroll modifier goes on the sheet's inner column, and skipPartiallyExpanded opens the
    // sheet fully at once.
    InfoBottomSheet(Modifier.verticalScroll(rememberScrollState()), title, rememberModalBottomSheetState(skipPartiallyExpanded = true), onDismiss) {
        // callbackOnUploadFinished casts its argument to RadioGroupSectionItem to store the chosen
        // category; a value of another type throws ClassCastException.
        NewClaimFilesContent(
            upload = upload,
            newClaimSubSection = category.value,
            callbackOnUploadFinished = { category.value = it as RadioGroupSectionItem },
            newClaimFiles = remember { mutableStateListOf<NewClaimFile>() },
            documentComment = remember { mutableStateOf(TextFieldValue()) },
            viewModel = viewModel,
            claimNumber = claimNumber,
            context = LocalContext.current,
            contentListScrollState = remember { mutableIntStateOf(0) },
            isCategoryEmptyViewShown = remember { mutableStateOf(false) },
            apiStatus = apiStatus,
            isLoading = remember { mutableStateOf(false) },
        )
    }
}
