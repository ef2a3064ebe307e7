/*
 * Runs the new-claim documents step in Compose against the local backend. The activity-result
 * registry is replaced so that any picker launch answers at once with a content URI for one PDF in
 * the app cache. ClaimViewModel holds the claim request and NavigationViewModel holds the document
 * groups. On continue, the step writes the group id into the request's factureGroupId and passes
 * the next step to a callback, which the test keeps in next. The tests cover continuing with no
 * file, a picked PDF being uploaded and its group saved with the request, deleting that file, and
 * an unreadable listed file.
 */
package lu.pelralio.claim.newclaim.presentation.ui

import android.app.Application
import android.content.Context
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.attachments.AttachmentListView
import app.claims.SaveClaimRequestFlow
import app.client.SuccessEvent
import app.serializers.ExpectedDocument
import claim.model.ClaimRequest
import claim.model.NewClaimFile
import claim.model.ClaimTravelRequest
import java.io.File
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType
import lu.pelralio.claim.newclaim.data.model.NewClaimFileType
import lu.pelralio.localmarket.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.ServerTest
import synomex.ClaimViewModel
import synomex.NavigationViewModel
import theme.AppTheme

/** The new claim's documents step: a picked file goes to the server into the step's group, and the group is what the request records. */
@Config(application = Application::class, qualifiers = "w411dp-h1000dp")
@RunWith(AndroidJUnit4::class)
class AddDocumentsStepTest : ServerTest() {

    @get:Rule
    val composeRule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * factureGroupId starts unset, which the empty-step test relies on.
     */
    private val viewModel = ClaimViewModel(repository).apply { setRequest(ClaimRequest(riskId = 2004, claimTravelRequest = ClaimTravelRequest())) }
    /**
     * After a pick, its groups flow holds the step's one group; the tests read that group's id and
     * files from it.
     */
    private val documents = NavigationViewModel(repository)
    /**
     * Set by the step's next callback; null means the step didn't advance.
     */
    private var next: Any? = null

    /**
     * The pickers answer at once with this file of the app cache, as a content URI. FileProvider
     * keeps the first test's cache folder for its authority, so each test starts it afresh.
     */
    private val picked = File(context.cacheDir, "facture-hotel.pdf").apply {
        writeBytes("%PDF-1.4 facture".toByteArray())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }
    /**
     * Every launch through this registry, whatever its contract or input, dispatches the same
     * content URI as its result straight away.
     */
    private val pickers = object : ActivityResultRegistryOwner {
        override val activityResultRegistry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                // getUriForFile throws IllegalArgumentException unless a provider is declared for
                // this authority with a path that covers the cache folder.
                dispatchResult(requestCode, FileProvider.getUriForFile(context, context.packageName + ".provider", picked))
            }
        }
    }

    /**
     * LocalActivityResultRegistryOwner hands the fake registry to the step, so launchers
     * registered in this composition use it rather than an activity's registry.
     */
    private fun showStep(type: NewClaimAddDocumentsType) = composeRule.setContent {
        CompositionLocalProvider(LocalActivityResultRegistryOwner provides pickers) {
            AppTheme { addDocumentsStep(Modifier, viewModel, documents, type, { next = it }, {}) }
        }
    }

    /** Opens the upload sheet, takes the PDF option and waits until the file is listed. */
    private fun pickPdf() {
        composeRule.onNodeWithText(context.getString(R.string.claim_vehicle_add_picture)).performClick()
        composeRule.onNodeWithText(context.getString(R.string.claim_take_pdf_file_cta)).performClick()
        // The listed file name signals that the upload finished; waitUntil fails if it doesn't
        // appear within 20 seconds.
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasText("facture-hotel.pdf")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aRequiredDocumentLeftOutKeepsTheStep() {
        showStep(NewClaimAddDocumentsType.TRAVEL_INVOICE)
        // TRAVEL_INVOICE needs a document, so continuing with none must show the empty error and
        // leave both next and the request's group unset.
        composeRule.onNodeWithText(context.getString(R.string.claim_step_continue)).performClick()

        composeRule.onNodeWithText(context.getString(R.string.form_validation_error_empty)).assertExists()
        assertNull(next)
        assertNull(viewModel.request.factureGroupId)
    }

    @Test
    fun aPickedPdfIsUploadedIntoTheStepsGroupListedAndItsGroupSentWithTheRequest() {
        showStep(NewClaimAddDocumentsType.TRAVEL_INVOICE)
        pickPdf()
        // single requires exactly one group after one pick.
        val group = documents.groups.value.single()
        // The server holds one uploaded file, tied to the step's group by fileGroupId, and the
        // listed file's id must equal the server's documentId.
        val uploaded = server.state.getValue("newClaimFiles").jsonArray.single().jsonObject
        assertEquals("facture-hotel.pdf", uploaded.getValue("fileName").jsonPrimitive.content)
        assertEquals(group.groupId, uploaded.getValue("fileGroupId").jsonPrimitive.content)
        assertEquals(uploaded.getValue("documentId").jsonPrimitive.long.toInt(), group.filesList.single().id)

        composeRule.onNodeWithText(context.getString(R.string.claim_step_continue)).performClick()
        // nextStep(null) gives the step that follows TRAVEL_INVOICE, and the callback must have
        // received exactly that step.
        assertEquals(NewClaimAddDocumentsType.TRAVEL_INVOICE.nextStep(null), next)
        assertEquals(group.groupId, viewModel.request.factureGroupId)

        // Saves the request through SaveClaimRequestFlow. events gathers what collectInto emits,
        // and the last item must be a SuccessEvent whose data is the new request's id as a Long.
        val id = (events { SaveClaimRequestFlow(repository.clientContext, viewModel.request).collectInto(this) }.last() as SuccessEvent<*>).data as Long
        // Finds the saved request by that id among the server's claim requests, so the group check
        // applies to this save alone.
        val held = server.state.getValue("claimRequests").jsonArray.map { it.jsonObject }.first { it["claimRequestId"]?.jsonPrimitive?.long == id }
        assertEquals(group.groupId, held.getValue("factureGroupId").jsonPrimitive.content)
    }

    @Test
    fun aDeletedFileLeavesTheServerAndTheStepWhichThenNeedsADocumentAgain() {
        showStep(NewClaimAddDocumentsType.TRAVEL_INVOICE)
        pickPdf()

        // The file's delete button: the one button beside its name without a text.
        composeRule.onNode(hasClickAction() and hasAnySibling(hasText("facture-hotel.pdf")) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performClick()
        // The name disappearing from the list marks the delete as done, and the DELETE must be the
        // last request sent.
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasText("facture-hotel.pdf")).fetchSemanticsNodes().isEmpty() }
        assertEquals("DELETE /api/documents/remove-document-expected", lastRequest())
        assertEquals(0, server.state.getValue("newClaimFiles").jsonArray.size)
        // The group remains but holds no files, so continuing must fail again with the empty
        // error.
        assertEquals(0, documents.groups.value.single().filesList.size)

        composeRule.onNodeWithText(context.getString(R.string.claim_step_continue)).performClick()
        composeRule.onNodeWithText(context.getString(R.string.form_validation_error_empty)).assertExists()
        assertNull(next)
    }

    @Test
    fun aListedFileThatCanNoLongerBeReadShowsItsExpectedDocumentsName() {
        // The URI is built first and the file deleted afterwards, so the URI points at content
        // that can no longer be read.
        val gone = FileProvider.getUriForFile(context, context.packageName + ".provider", picked).also { picked.delete() }
        val expected = ExpectedDocument(7101, "G-1", "facture-hotel.pdf", "", 2048)
        // The attachment list is rendered on its own, outside the step, with the expected document
        // attached to the unreadable file.
        composeRule.setContent { AppTheme { AttachmentListView(attachments = arrayListOf(NewClaimFile(gone, 1, NewClaimFileType.DOCUMENT, expected, null))) } }

        composeRule.onNodeWithText("facture-hotel.pdf").assertExists()
    }
}
