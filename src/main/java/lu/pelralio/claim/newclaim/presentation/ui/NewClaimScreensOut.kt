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

@Composable
fun addDocumentsStep(
    modifier: Modifier,
    viewModel: ClaimViewModel,
    documentsViewModel: AddDocumentsViewModel = hiltViewModel(),
    type: NewClaimAddDocumentsType,
    onContinue: (Any) -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    val documentsState by documentsViewModel.documentsState.collectAsState()
    val hasPendingDocuments by viewModel.hasPendingDocuments.collectAsState()
    val currentStep by viewModel.currentStep.collectAsState()
    val isResuming by viewModel.isResuming.collectAsState()
    val deleteState by documentsViewModel.deleteState.collectAsState()
    val uploadState by documentsViewModel.uploadState.collectAsState()
    val cards by documentsViewModel.cards.collectAsState()
    var showDialog by remember { mutableStateOf(false) }

    BackHandler { onBackPressed() }
    // Cards load before the pending-documents check. hasPendingDocuments and isResuming are read
    // once, when the effect starts.
    LaunchedEffect(Unit) {
        documentsViewModel.loadCards(type, viewModel.request)
        if (hasPendingDocuments) showDialog = true
        if (isResuming) viewModel.resumeStep(type, currentStep, onContinue)
    }

    // Both dialog actions only close it. Nothing besides showDialog changes.
    if (showDialog) {
        ConfirmationDialog(
            onDismiss = { showDialog = false },
            onConfirm = { showDialog = false },
        )
    }

    Box {
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Spacing.section)) {
            type.titleRes()?.let {
                Text(
                    text = stringResource(it),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
            // One upload section per card. Picked files and deletions go to that card through
            // documentsViewModel.
            cards.forEach { newClaimCard ->
                fileUploadSection(
                    title = stringResource(newClaimCard.category.titleId),
                    files = newClaimCard.files(),
                    deletedFiles = newClaimCard.deletedFiles(),
                    onFilePicked = { uri, bytes, mimeType ->
                        documentsViewModel.uploadFile(context, newClaimCard, uri, bytes, mimeType)
                    },
                    onFileDeleted = { documentsViewModel.deleteFile(newClaimCard, it) },
                )
            }
            Spacer(modifier = Modifier.height(Spacing.beforeButton))
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
                // This step reports errors from loading documents, not from sending the claim.
                val errorType = when (documentsState) {
                    OfflineError -> ErrorMessageType.OFFLINE
                    ApiError -> ErrorMessageType.API_ERROR
                    else -> null
                }
                ContinueButton(
                    errorType = errorType,
                    onClick = { viewModel.saveDocuments(type, cards, currentStep, onContinue) },
                )
                // Skipping is only offered while no card holds any file.
                if (documentsViewModel.cards.value.none { it.files().isNotEmpty() || it.deletedFiles().isNotEmpty() }) {
                    // Skipping bypasses saveDocuments and goes straight to the destination
                    // computed for the current step.
                    LinkButton(
                        onClick = { onContinue(type.nextDestination(currentStep)) },
                        text = stringResource(R.string.claim_vehicle_skip),
                    )
                }
            }
        }
        // The overlay is the Box's last child, so it draws over the form while documents load, a
        // file uploads or a file is deleted.
        if (documentsState == DocumentsLoading || deleteState == DocumentDeleting || uploadState == DocumentUploading) {
            LoadingOverlay()
        }
    }
}

@Composable
fun fileUploadSection(
    modifier: Modifier = Modifier,
    title: String? = null,
    files: ArrayList<FileInfo>,
    deletedFiles: ArrayList<FileInfo>,
    onFilePicked: (Uri, ByteArray?, String?) -> Unit,
    onFileDeleted: (FileInfo) -> Unit,
) {
    val context = LocalContext.current
    var showSheet by rememberSaveable { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // The camera URI lives in saveable state because TakePicture reports only a Boolean. If the
    // activity is recreated while the camera app is in front, the result callback still has to
    // know which file was written.
    val photoUri = rememberSaveable { mutableStateOf<Uri?>(null) }

    // A null URI means the picker was cancelled. The bytes or the MIME type may still be null and
    // are passed on as they are.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) onFilePicked(uri, readUriBytes(context, uri), context.contentResolver.getType(uri))
    }
    val documentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) onFilePicked(uri, readUriBytes(context, uri), context.contentResolver.getType(uri))
    }
    // The captured image is read back from photoUri. A cancelled or failed capture (success
    // false), or a URI that was never stored, forwards nothing.
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val uri = photoUri.value
        if (success && uri != null) {
            onFilePicked(uri, readUriBytes(context, uri), context.contentResolver.getType(uri))
        }
    }
    // Runs when the permission prompt returns. On refusal nothing is launched and the upload area
    // stays as it was.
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
                        // Draws a 1dp grey stroke, dashed 10px on and 10px off. drawBehind comes
                        // before padding, so the border surrounds the padded area too.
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
            // Deleted files are listed in a row above the current files. Both lists use the same
            // delete callback.
            AttachmentRowView(files = deletedFiles, onDelete = onFileDeleted)
            Spacer(modifier = Modifier.height(Spacing.medium))
            AttachmentListView(files = files, onDelete = onFileDeleted)
        }
    }

    if (showSheet) {
        BottomSheet(
            title = stringResource(R.string.claim_take_photo_document_title),
            sheetState = sheetState,
            onDismiss = { showSheet = false },
        ) {
            // The sheet animates away first, and showSheet is cleared only when that hide job
            // completes. The sheet therefore leaves composition after its animation instead of
            // vanishing mid-slide.
            val hideSheet = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { showSheet = false }
            }
            // Each option starts its picker right after starting the hide animation, without
            // waiting for it. The camera is launched directly when CAMERA is already granted, so
            // no prompt appears. The gallery offers images only and the document picker offers PDF
            // only.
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
                        // Without the permission, the picture file is created only once it is
                        // granted, inside cameraPermissionLauncher's callback.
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
