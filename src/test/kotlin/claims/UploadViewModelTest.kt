/*
 * Sends one document through UploadViewModel.submitFiles to the local backend and reads the
 * outcome from the view model's state flow. The send helper submits a one-file list with a
 * comment, a claim number and a document-type key. It then waits for the first state that is
 * neither null nor loading. A known claim number must end in success, a POSTed claim interaction
 * task, and a stored entry with the file under the type key. An unknown claim number must end in
 * error without the finish callback running.
 */
package claims

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import claim.model.NewClaimFile
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lu.pelralio.claim.newclaim.data.model.NewClaimFileType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.ViewModelTest

/** A document added to a claim goes to the server as a task on the claim, with the files under the document type. */
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class UploadViewModelTest : ViewModelTest() {

    private val viewModel = UploadViewModel(repository)
    @Volatile private var finished = false

    private fun send(claimNumber: String): ApiStatus = runBlocking {
        val file = NewClaimFile(null, 0, NewClaimFileType.DOCUMENT, null, "scan".toByteArray())
        viewModel.submitFiles(listOf(file), "Constat signé", claimNumber, "CONSTAT", ApplicationProvider.getApplicationContext(), { finished = true })
        // first skips null and ApiStatusLoading, so the result is the final status; the !! only
        // narrows the nullable type.
        withTimeout(20_000) { viewModel.state.first { it != null && it != ApiStatusLoading }!! }
    }

    @Test
    fun sendingADocumentPostsItAsATaskOnTheClaim() {
        assertEquals(ApiStatusSuccess, send("SIN-2024-000731"))
        // The status is set before the callback runs, on the view model's thread.
        runBlocking { withTimeout(5_000) { while (!finished) delay(10) } }
        assertEquals("POST /api/v2/mobile/claims/create-claim-interaction-task", lastRequest())
        // The backend's record of posted tasks, turned into a JSON string so substring checks can
        // test it; the same string serves as the failure message.
        val sent = server.state["claimInteractions"].toString()
        assertTrue(sent, sent.contains("\"claimNumber\":\"SIN-2024-000731\"") && sent.contains("\"comment\":\"Constat signé\""))
        // The CONSTAT key must hold exactly this one file, stored with the filename Unknown.
        assertTrue(sent, sent.contains("\"CONSTAT\":[{\"content\":\"c2Nhbg==\",\"filename\":\"Unknown\"}]"))
    }

    @Test
    fun aRefusedUploadReportsTheErrorAndDoesNotFinish() {
        assertEquals(ApiStatusError, send("SIN-0000-000000"))
        // On error the callback doesn't run, so finished stays false.
        assertFalse(finished)
    }
}
