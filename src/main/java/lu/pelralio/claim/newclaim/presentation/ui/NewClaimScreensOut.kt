/*
 * Shows a confirmation dialog when the add-documents step opens while the claim view model reports
 * pending documents. The view model's flag is read as Compose state. A one-time effect turns it
 * into a local flag, and that local flag alone decides whether the dialog is composed. The
 * function returns nothing and changes nothing in the view model; its only output is what it
 * draws.
 */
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.attachments.AttachmentListView
import app.attachments.AttachmentRowView
import buttons.ContinueButton
import claimtype.ClaimTypeConfirmationDialog
import colors.Palette
import components.BottomSheet
import components.ClickableField
import components.DatePickerField
import components.ErrorScreen
import components.FilterConfig
import app.ui.compose.LinkButton
import components.LoadingOverlay
import components.OfflineScreen
import components.RadioGroup
import components.SearchBarWithFilter
import components.SearchConfig
import components.SurfaceCard
import components.TextFieldConfig
import components.TextInputField
import components.UploadSourceOptions
import app.claim.Risk
import contractmodel.ContractType
import dates.parseInstant
import dialogs.ConfirmationDialog
import dimens.Spacing
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType
import lu.pelralio.claim.newclaim.data.model.NewClaimCancelDatesType
import lu.pelralio.claim.newclaim.data.model.NewClaimConcernedPersonType
import lu.pelralio.claim.newclaim.data.model.NewClaimDescriptionType
import lu.pelralio.claim.newclaim.data.model.NewClaimInsuranceType
import lu.pelralio.claim.newclaim.data.model.NewClaimQuestionType
import lu.pelralio.claim.newclaim.data.model.NewClaimTravelDatesType
import lu.pelralio.claim.newclaim.data.model.NewClaimWhenType
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import model.FileInfo
import navigation.NextClaimStep
import selection.FilterOption
import selection.SelectableItem
import summary.SummaryList
import viewmodel.AddDocumentsViewModel
import synomex.ClaimStartViewModel
import synomex.ClaimViewModel
import viewmodel.DocumentDeleting
import viewmodel.DocumentUploading
import viewmodel.DocumentsLoading

// addDocumentsStep's lines that stand nowhere else: a pending-documents check (no member of
// ClaimViewModel holds it; dialogs.ConfirmationDialog exists nowhere). The rest of the step and
// fileUploadSection now stand in NewClaimScreens.kt.
@Composable
fun addDocumentsStepPendingDialog(viewModel: ClaimViewModel) {
    // collectAsState with no initial value is the StateFlow overload, so the first composition
    // already holds the flow's current value for the effect below to read.
    val hasPendingDocuments by viewModel.hasPendingDocuments.collectAsState()
    // Plain remember, not rememberSaveable: the flag survives recomposition but not leaving
    // composition. Re-entering the step, or recreating the activity, starts it at false again and
    // lets the effect decide anew.
    var showDialog by remember { mutableStateOf(false) }
    // Keyed on Unit, the effect runs once per entry into composition and reads the flag at that
    // moment. If hasPendingDocuments turns true later, the dialog does not open; if it turns false
    // while the dialog is up, the dialog stays.
    LaunchedEffect(Unit) {
        // Only a true value changes anything here; with no pending documents the step shows no
        // dialog.
        if (hasPendingDocuments) showDialog = true
    }

    // Both dialog actions only close it. Nothing besides showDialog changes.
    if (showDialog) {
        // Only the two callbacks are passed, so every other parameter of ConfirmationDialog takes
        // its default. The dialog leaves the screen because it leaves composition once showDialog
        // is false.
        ConfirmationDialog(
            onDismiss = { showDialog = false },
            onConfirm = { showDialog = false },
        )
    }
}
