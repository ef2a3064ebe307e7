/*
 * Lays out the document-upload step of a new claim: a category radio group, a file section, a
 * comment field, an error line and a submit button, with a loader drawn over them while an upload
 * runs. The snapshot list newClaimFiles is the shared state. Picks append to it, the delete
 * handler (SelectionToggleAction mode 0) removes from it, and the SubmitAction mode 0 button reads
 * it. The comment field writes documentComment, which the button also reads. The button sets
 * isCategoryEmptyViewShown, which this function turns into the generic error.
 */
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
import app.ui.compose.ErrorMessage
import app.ui.compose.MyPelralioTextFieldConfiguration
import app.ui.compose.PrimaryButton
import app.ui.compose.RadioSection as MyPelralioRadioGroup
import components.LoadingIndicator as MyPelralioLoader
import components.TextInputField as MyPelralioTextField
import ui.model.RadioGroupSectionItem
import app.ui.theme.Dimensions
import claim.details.sections.DocumentRadioGroupSection
import claim.model.NewClaimFile
import lu.pelralio.claim.newclaim.presentation.ui.fileUploadSection
import claims.ApiStatus
import claims.ApiStatusError
import claims.ApiStatusLoading
import claims.ApiStatusOffline
import claims.UploadViewModel
import lu.pelralio.claim.newclaim.data.model.NewClaimFileType
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R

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
    // Box stacks its children, so the loader emitted after the Column is drawn on top of the form.
    Box {
        Column(
            modifier = Modifier.padding(Dimensions.contentSpacing),
            verticalArrangement = Arrangement.spacedBy(Dimensions.contentSpacing)
        ) {
            // Only the section's RadioGroupSectionItem entries are offered. A pick is not stored
            // here but handed to callbackOnUploadFinished, and the current choice comes back in
            // through newClaimSubSection.
            MyPelralioRadioGroup(
                title = upload.title,
                description = null,
                items = upload.items.filterIsInstance<RadioGroupSectionItem>(),
                selected = newClaimSubSection,
                onSelect = { callbackOnUploadFinished(it) }
            )
            // The shared list is split by type on every recomposition, and the section gets fresh
            // ArrayList copies. A new file takes the list's current size as its position, so three
            // picks in a row get 0, 1 and 2.
            val images = newClaimFiles.filter { it.type == NewClaimFileType.IMAGE }
            val documents = newClaimFiles.filter { it.type == NewClaimFileType.DOCUMENT }
            // A picked file joins the list, as an image unless it is a PDF (as the new-claim
            // documents step types it).
            fileUploadSection(
                files = ArrayList(documents),
                images = ArrayList(images),
                onFilePicked = { uri, bytes, mimeType ->
                    val type = if (mimeType == "application/pdf") NewClaimFileType.DOCUMENT else NewClaimFileType.IMAGE
                    newClaimFiles.add(NewClaimFile(uri, newClaimFiles.size, type, null, bytes))
                },
                onFileDeleted = SelectionToggleAction(newClaimFiles as SnapshotStateList<Any?>, 0)
            )
            val placeHolder = stringResource(R.string.upload_document_comment_placeholder)
            val comment = stringResource(R.string.upload_document_comment_title)
            val theme = MyPelralioTextFieldConfiguration(
                placeholder = placeHolder,
                fieldHolder = documentComment.value,
                label = comment,
                isLastField = true,
            )
            // Each keystroke writes into documentComment, so the configuration above shows the new
            // text on the next recomposition, and the submit button sends that text.
            MyPelralioTextField(
                field = theme,
                onValueChange = { documentComment.value = it }
            )
            // A missing category outranks API problems: with the flag set and apiStatus offline,
            // GENERIC is shown. Otherwise offline gives OFFLINE, an API error gives API_ERROR, and
            // any other status shows nothing.
            var errorText: ErrorMessageType? = if (isCategoryEmptyViewShown.value) ErrorMessageType.GENERIC else null
            if (errorText == null) {
                errorText = if (apiStatus.value == ApiStatusOffline) {
                    ErrorMessageType.OFFLINE
                } else {
                    if (apiStatus.value == ApiStatusError) ErrorMessageType.API_ERROR else null
                }
            }
            errorText?.let { ErrorMessage(it) }
            // The mode 0 submit handler gets isCategoryEmptyViewShown as its error flag,
            // documentComment as the comment, and isLoading, which it clears when the upload
            // finishes.
            PrimaryButton(
                text = stringResource(R.string.upload_document_validation_title),
                onClick = SubmitAction(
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
            MyPelralioLoader()
        }
    }
}
