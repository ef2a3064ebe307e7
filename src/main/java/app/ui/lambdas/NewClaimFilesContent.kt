package app.ui.lambdas

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.callbacks.FileSelectionCallback
import app.ui.compose.MyPelralioLoader
import app.ui.compose.MyPelralioRadioGroup
import app.ui.compose.MyPelralioTextField
import app.ui.compose.MyPelralioTextFieldConfiguration
import ui.model.RadioGroupSectionItem
import app.ui.sections.SubmitSection
import app.ui.theme.Dimensions
import claim.details.sections.DocumentRadioGroupSection
import claim.model.NewClaimFile
import claim.upload.FileUploadSection
import claims.ApiStatus
import claims.ApiStatusError
import claims.ApiStatusLoading
import claims.ApiStatusOffline
import claims.UploadViewModel
import lu.pelralio.claim.newclaim.data.model.NewClaimFileType
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R

/**
 * Document upload form: category radio group, picked files, comment field and submit button, with
 * a loader over them while uploading.
 */
@Composable
fun ColumnScope.NewClaimFilesContent(
    upload: DocumentRadioGroupSection,
    newClaimSubSection: RadioGroupSectionItem?,
    callbackOnUploadFinished: (Any?) -> Unit,
    newClaimFiles: SnapshotStateList<NewClaimFile>,
    documentComment: MutableState<TextFieldValue>,
    viewModel: UploadViewModel,
    claimNumber: String,
    context: Context,
    contentListScrollState: MutableIntState,
    isCategoryEmptyViewShown: MutableState<Boolean>,
    apiStatus: State<ApiStatus?>,
    isLoading: MutableState<Boolean>
) {
    Box {
        Column(
            modifier = Modifier.padding(Dimensions.contentSpacing),
            verticalArrangement = Arrangement.spacedBy(Dimensions.contentSpacing)
        ) {
            MyPelralioRadioGroup(
                title = upload.title,
                items = upload.items,
                selectedItem = newClaimSubSection,
                onItemSelected = { callbackOnUploadFinished(it) }
            )
            // Files are split by type. An entry of any other type appears in neither list, but it
            // stays in newClaimFiles and is still submitted.
            val images = newClaimFiles.filter { it.type == NewClaimFileType.IMAGE }
            val documents = newClaimFiles.filter { it.type == NewClaimFileType.DOCUMENT }
            FileUploadSection(
                images = images,
                documents = documents,
                onFilesSelected = FileSelectionCallback(2, newClaimFiles, contentListScrollState),
                removeFile = SelectionToggleAction(newClaimFiles as SnapshotStateList<Any?>, 0)
            )
            val placeHolder = stringResource(R.string.upload_document_comment_placeholder)
            val comment = stringResource(R.string.upload_document_comment_title)
            val theme = MyPelralioTextFieldConfiguration(
                text = documentComment.value,
                placeholder = placeHolder,
                label = comment,
                singleLine = true,
                textColor = null,
                modifier = null,
                isError = false,
                backgroundColorID = 0,
                4
            )
            MyPelralioTextField(
                textConfig = theme,
                onTextChange = { documentComment.value = it }
            )
            // Error precedence: an empty category wins over offline, and offline wins over an API
            // error. Any other status shows no error.
            var errorText: ErrorMessageType? = if (isCategoryEmptyViewShown.value) ErrorMessageType.GENERIC else null
            if (errorText == null) {
                errorText = if (apiStatus.value == ApiStatusOffline) {
                    ErrorMessageType.OFFLINE
                } else {
                    if (apiStatus.value == ApiStatusError) ErrorMessageType.API_ERROR else null
                }
            }
            // A RadioGroupSectionItem first argument selects mode 0. isCategoryEmptyViewShown is
            // the flag that action sets when no category is chosen.
            SubmitSection(
                typeToShow = errorText,
                clickAction = SubmitAction(
                    newClaimSubSection,
                    upload,
                    viewModel,
                    newClaimFiles,
                    claimNumber,
                    context,
                    isCategoryEmptyViewShown,
                    documentComment,
                    isLoading
                )
            )
        }
        // Overlay shown while the upload is running
        if (apiStatus.value == ApiStatusLoading) {
            // The loader is declared after the Column inside the Box, so it is drawn on top of the
            // form.
            MyPelralioLoader()
        }
    }
}
