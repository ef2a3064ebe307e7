/*
 * Opens documents through DocumentStateHolder against ViewModelTest's server and checks the first
 * state after loading. An image yields one bitmap of the expected size, fetched with a GET for its
 * id. An id the server does not know yields BitmapsError.
 */
package app.document.viewer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.document.ui.BitmapsError
import app.document.ui.BitmapsLoading
import app.document.ui.BitmapsState
import app.document.ui.BitmapsSuccess
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lu.pelralio.domain.entities.document.DocumentType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.ViewModelTest

// MyPelralioApplication, the manifest's application, needs Firebase started, which Robolectric doesn't do. PDF pages are not
// tested: Robolectric's PdfRenderer cannot open a file (its native constructor fails).
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class DocumentStateHolderTest : ViewModelTest() {

    /**
     * Builds a holder with the app's cache directory and the false flag. It then waits up to 20
     * seconds for the first state other than BitmapsLoading; withTimeout throws if none comes.
     */
    private fun open(documentId: String, type: DocumentType, name: String, mimeType: String): BitmapsState {
        val cacheDir = ApplicationProvider.getApplicationContext<Application>().cacheDir
        val holder = DocumentStateHolder(repository, documentId, type, name, mimeType, false, cacheDir)
        return runBlocking { withTimeout(20_000) { holder.state.first { it != BitmapsLoading } } }
    }

    @Test
    fun openingAnImageShowsItsBitmapAndAMissingFileTheError() {
        val image = open("DOC-5003", DocumentType.IMAGE, "Photo de la facade", "image/png") as BitmapsSuccess
        assertEquals(listOf(96 to 64), image.bitmaps.map { it.width to it.height })
        assertEquals("GET /api/v2/mobile/documents/DOC-5003", lastRequest())

        // DOC-9999 is not on the server, so the state equals the BitmapsError object itself.
        assertEquals(BitmapsError, open("DOC-9999", DocumentType.PDF, "Absent", "application/pdf"))
    }
}
