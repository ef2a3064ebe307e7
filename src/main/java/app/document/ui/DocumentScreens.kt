/*
 * Two composable screens over view-model state: PendingDocumentsScreen lists unsigned documents,
 * and DocumentViewerScreen shows a document's pages. Each collects a StateFlow with the lifecycle,
 * puts a TitledDialog header above the content, and maps the loading, offline, API error and
 * success states to the indicator, an error message or the content. The viewer gets its
 * DocumentStateHolder from Koin with the screen's arguments, and share reads the file that holder
 * keeps.
 */
package app.document.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.claim.ui.ActionRunner
import app.document.viewer.DocumentStateHolder
import app.document.viewer.PendingDocumentsViewModel
import app.ui.compose.ClickableItem
import app.ui.compose.ErrorMessage
import app.ui.compose.TitledDialog
import app.util5.DateTexts.formatDate
import components.LoadingIndicator
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.designsystem.data.model.FileCardIconType
import lu.pelralio.domain.entities.document.DocumentType
import lu.pelralio.localmarket.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import theme.Dimens
import ui.filecard.FileCardConfig

/** The documents waiting for the user's signature; tapping one opens its signing page. */
@Composable
fun PendingDocumentsScreen(
    modifier: Modifier,
    onBackClick: () -> Unit,
    viewModel: PendingDocumentsViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the screen is below STARTED and resumes
    // with the latest value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    Column(modifier) {
        TitledDialog(title = stringResource(R.string.documents_sign_button), onDismiss = onBackClick)
        // The value is copied into current because smart casts do not work on a delegated property
        // such as state.
        when (val current = state) {
            PendingDocumentsLoading -> LoadingIndicator()
            PendingDocumentsFailed -> ErrorMessage(ErrorMessageType.OFFLINE)
            PendingDocumentsError -> ErrorMessage(ErrorMessageType.API_ERROR)
            is PendingDocumentsSuccess -> Column(
                Modifier.verticalScroll(rememberScrollState()).padding(Dimens.screenPadding),
                verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            ) {
                // A null name shows as empty text, and a missing send date leaves the date out.
                // Each tap runs ActionRunner with the document and the captured context.
                current.documents.forEach { document ->
                    ClickableItem(
                        FileCardConfig(document.name.orEmpty(), document.sendDate?.let { formatDate(it, 3) }, FileCardIconType.DOCUMENT),
                    ) { ActionRunner(1, document, context).invoke() }
                }
            }
        }
    }
}

/**
 * The document viewer: the image, or the PDF's pages one under the other, or the error; the top
 * bar's action shares the PDF's file.
 */
@Composable
fun DocumentViewerScreen(
    modifier: Modifier,
    mimeType: String?,
    documentId: String,
    documentType: DocumentType,
    documentName: String,
    isClaim: Boolean,
    onBackClick: () -> Unit,
) {
    val context = LocalContext.current
    // The parameters follow the order of DocumentStateHolder's constructor after repository, which
    // Koin supplies. cacheDir is where PDFs are written before rendering.
    val holder = koinViewModel<DocumentStateHolder> { parametersOf(documentId, documentType, documentName, mimeType, isClaim, context.cacheDir) }
    val state by holder.state.collectAsStateWithLifecycle()
    Column(modifier) {
        TitledDialog(
            title = documentName,
            dialogProperties = Icons.Filled.Share,
            onDismiss = onBackClick,
            onConfirm = { share(context, holder) },
        )
        when (val current = state) {
            BitmapsLoading -> LoadingIndicator()
            BitmapsFailed -> ErrorMessage(ErrorMessageType.OFFLINE)
            BitmapsError -> ErrorMessage(ErrorMessageType.API_ERROR)
            is BitmapsSuccess -> Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            ) {
                // FillWidth scales each page to the screen width and keeps its aspect ratio, so
                // tall pages stack inside the scrolling column.
                current.bitmaps.forEach { bitmap ->
                    Image(bitmap.asImageBitmap(), documentName, Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
                }
            }
        }
    }
}

/** Offers the document's file to other apps through the app's FileProvider; with no file nothing is shared. */
private fun share(context: Context, holder: DocumentStateHolder) {
    // Only the PDF path sets holder.file, so for an image, or before the PDF has loaded, the share
    // action does nothing.
    val file = holder.file ?: return
    // The authority is the package name plus .provider. It must match the FileProvider declared
    // for the app, or getUriForFile throws.
    val uri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)
    val intent = Intent(Intent.ACTION_SEND).setType(holder.mimeType).putExtra(Intent.EXTRA_STREAM, uri)
    context.startActivity(Intent.createChooser(intent, ""))
}
