/*
 * Turns a document's download into the viewer's pages. The init block collects the repository's
 * event flow for the document and passes each event to show, which maps it to a BitmapsState in
 * state; a success is decoded according to the document type. For a PDF, show keeps the open
 * renderer and its temp file in renderer and file. A later success closes the earlier renderer
 * first, and onCleared closes the last one and deletes its file when the view model goes.
 */
package app.document.viewer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.webkit.MimeTypeMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advisors.AdvisorsRepository
import app.client.AdvisorsEvent
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.document.ui.BitmapsError
import app.document.ui.BitmapsFailed
import app.document.ui.BitmapsLoading
import app.document.ui.BitmapsState
import app.document.ui.BitmapsSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lu.pelralio.domain.entities.document.DocumentType
import java.io.File
import java.io.FileOutputStream

/**
 * The document viewer's pages: loads the document's file (a claim's expected document when
 * [isClaim]) at once and shows it as one bitmap
 * (image) or one bitmap per page (PDF); PDF files are written to [cacheDir] first.
 */
class DocumentStateHolder(
    val repository: AdvisorsRepository,
    val documentId: String,
    val type: DocumentType,
    val name: String,
    val mimeType: String?,
    val isClaim: Boolean,
    val cacheDir: File,
) : ViewModel() {

    /**
     * Starts as loading, so the screen shows a loading state before the first event arrives.
     */
    val state: MutableStateFlow<BitmapsState> = MutableStateFlow(BitmapsLoading)
    var renderer: PdfRenderer? = null
    var file: File? = null

    init {
        viewModelScope.launch {
            // Each emitted value is cast to AdvisorsEvent; the collection runs in viewModelScope,
            // so it stops when the view model is cleared.
            repository.documentFile(documentId, isClaim).collect { show(it as AdvisorsEvent<*>) }
        }
    }

    fun show(event: AdvisorsEvent<*>) {
        val newState = when (event) {
            is ErrorEvent -> BitmapsFailed
            is ErrorException -> BitmapsError
            is LoadingState -> BitmapsLoading
            is SuccessEvent -> {
                // A success with no body gives an empty page list, not an error state.
                val bytes = event.value as ByteArray?
                val bitmaps: List<Bitmap>? = if (bytes == null) emptyList() else when (type) {
                    DocumentType.IMAGE -> listOf(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
                    DocumentType.PDF -> {
                        // The extension comes from the MIME type; when none is found, no temp file
                        // is written and the page list stays empty.
                        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                        if (extension != null) {
                            // Closing the earlier renderer before opening a new one keeps at most
                            // one renderer open.
                            renderer?.close()
                            renderer = null
                            // Temp file prefixes need at least three characters
                            val file = File.createTempFile(
                                if (name.isBlank() || name.length <= 2) "document" else name,
                                ".$extension",
                                cacheDir
                            )
                            FileOutputStream(file).use { it.write(bytes) }
                            val descriptor: ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                            val renderer = PdfRenderer(descriptor)
                            // Kept in the fields so onCleared can close the renderer and delete
                            // the file later.
                            this.renderer = renderer
                            this.file = file
                            // One page at a time: a PdfRenderer has one page open at most.
                            (0 until renderer.pageCount).map { page ->
                                renderer.openPage(page).use { pdfPage ->
                                    val bitmap = Bitmap.createBitmap(pdfPage.width, pdfPage.height, Bitmap.Config.ARGB_8888)
                                    pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                    bitmap
                                }
                            }
                        } else {
                            emptyList()
                        }
                    }
                }
                // For example, a three-page PDF gives three bitmaps, and an image gives one.
                BitmapsSuccess(bitmaps ?: emptyList())
            }
        }
        state.value = newState
    }

    override fun onCleared() {
        // Closing the renderer also closes the descriptor it was given.
        renderer?.close()
        // Clearing both fields after use means a repeated call finds nothing left to close or
        // delete.
        renderer = null
        file?.delete()
        file = null
        super.onCleared()
    }
}
