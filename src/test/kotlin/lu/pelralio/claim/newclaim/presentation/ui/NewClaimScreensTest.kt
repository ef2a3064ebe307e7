/*
 * Drives the new-claim wizard under Robolectric against the ServerTest backend. It covers a home
 * claim chosen from the contract list, a resumed draft, the summary's send, a summary row that
 * reopens its step, and the insurance step on its own. Each test composes NewClaimWizard, or
 * insuranceStep alone, around one ClaimViewModel built on the shared repository, and taps labels
 * read from resources. It then checks the view model's request, claimType and routeStack, and in
 * one test the request the server stored. Drafts are put in with setRequest and isLoading set to
 * true before composing, and the wizard is expected to clear isLoading once it has placed itself.
 */
package lu.pelralio.claim.newclaim.presentation.ui

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.claims.SaveClaimRequestFlow
import app.navigation2.NewClaimWizard
import app.client.SuccessEvent
import app.client.HttpClientHolder
import claim.model.ClaimHomeRequest
import claim.model.ClaimRequest
import claim.model.ClaimTravelRequest
import androidx.compose.ui.Modifier
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import lu.pelralio.claim.newclaim.data.model.NewClaimDescriptionType
import lu.pelralio.claim.newclaim.data.model.NewClaimInsuranceType
import lu.pelralio.claim.newclaim.data.model.NewClaimWhenType
import lu.pelralio.domain.entities.claim.HabitationClaimType
import newclaim.navigation.NewClaimWhenRoute
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.ServerTest
import synomex.ClaimStartViewModel
import synomex.ClaimViewModel
import theme.AppTheme

/** The new-claim wizard: a home claim goes from the contract choice through its type and steps into the request it submits. */
@Config(application = Application::class, qualifiers = "w411dp-h1000dp")
@RunWith(AndroidJUnit4::class)
class NewClaimScreensTest : ServerTest() {

    @get:Rule
    val composeRule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * JUnit makes a new test-class instance for every test, so each test gets a fresh view model
     * and no request or route stack carries over. The tests read its state straight after their
     * taps, with no wait.
     */
    private val viewModel = ClaimViewModel(repository)

    @Test
    fun aHomeClaimGoesFromTheContractThroughItsTypeAndARequiredDescriptionToItsAnsweredQuestion() {
        // Flipped only by the wizard's close callback, which is the first argument below. It must
        // still be false after the last question, because answering a question does not close the
        // wizard.
        var closed = false
        composeRule.setContent { AppTheme { NewClaimWizard({ closed = true }, viewModel, ClaimStartViewModel(repository)) } }
        val continueText = context.getString(R.string.claim_step_continue)

        // The contract list comes from the backend, so the test polls for up to 20 seconds until
        // the seed's home contract shows before tapping it.
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasText("Maison, 12 Rue des Jardins")).fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithText("Maison, 12 Rue des Jardins").performScrollTo().performClick()
        composeRule.onNodeWithText(context.getString(R.string.claims_home_other_title)).performScrollTo().performClick()
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()
        // The choice reaches the view model only after this dialog's platform OK: from then on the
        // request carries the contract's riskId 2002 and claimType is OTHER.
        composeRule.onNodeWithText(context.getString(android.R.string.ok)).performClick()
        assertEquals(2002L, viewModel.request.riskId)
        assertEquals(HabitationClaimType.OTHER, viewModel.claimType.value)

        // The date starts at today: Continue goes on to the description.
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()

        // The description is required: Continue with nothing typed keeps the step and says so.
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()
        // The route stack still holds a single entry. In the resumed-draft test below, the
        // description also shows with only the NewClaimWhenRoute on the stack.
        composeRule.onNodeWithText(context.getString(R.string.form_validation_error_empty)).assertExists()
        assertNull(viewModel.request.claimDescription)
        assertEquals(1, viewModel.routeStack.value.size)

        // onNode needs exactly one match, so the description step must show a single editable
        // field, or this lookup fails.
        composeRule.onNode(hasSetTextAction()).performTextInput("Water under the kitchen door")
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()

        // This "no" is what later reaches the server as claimHomeRequest.otherPerson = false.
        composeRule.onNodeWithText(context.getString(R.string.claim_form_no)).performScrollTo().performClick()
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()
        composeRule.waitForIdle()
        // The description's Continue pushed the other-person question, which makes 2 routes, as
        // the summary-row test also checks. The question's Continue pushed one more, which makes
        // 3.
        assertEquals(3, viewModel.routeStack.value.size)
        assertEquals(false, closed)

        // The request is saved through SaveClaimRequestFlow directly rather than through the UI.
        // The last collected event must be a SuccessEvent whose data is the new id as a Long; any
        // other last event fails the cast and so the test.
        val id = (events { SaveClaimRequestFlow(repository.clientContext, viewModel.request).collectInto(this) }.last() as SuccessEvent<*>).data as Long
        // Finds the stored copy in the server's claimRequests array by its claimRequestId. first
        // throws if no entry carries the id returned above.
        val held = server.state.getValue("claimRequests").jsonArray.map { it.jsonObject }.first { it["claimRequestId"]?.jsonPrimitive?.long == id }
        // jsonPrimitive.content gives a number or a boolean as its text, so the Long 2002 compares
        // as "2002" and the boolean false below as "false".
        assertEquals("2002", held.getValue("riskId").jsonPrimitive.content)
        assertEquals(HabitationClaimType.OTHER.claimId, held.getValue("claimNatureTranslationKey").jsonPrimitive.content)
        assertEquals("Water under the kitchen door", held.getValue("claimDescription").jsonPrimitive.content)
        assertEquals("false", held.getValue("claimHomeRequest").jsonObject.getValue("otherPerson").jsonPrimitive.content)
    }

    @Test
    fun aResumedDraftPassesOverItsAnsweredStepsAndStopsAtTheFirstUnanswered() {
        // The draft answers the contract, the claim type and the date, but not the description, so
        // the wizard should stop on the description.
        viewModel.setRequest(ClaimRequest(riskId = 2002, claimNatureTranslationKey = HabitationClaimType.OTHER.claimId, claimDate = "2026-12-01T10:00:00"))
        // Set before composing; the wizard is expected to reset it to false once it has skipped
        // ahead, which is asserted below.
        viewModel.isLoading.value = true
        composeRule.setContent { AppTheme { NewClaimWizard({}, viewModel, ClaimStartViewModel(repository)) } }

        // The contract, the claim type and the date are taken from the draft; the description is empty.
        val description = context.getString(NewClaimDescriptionType.HABITATION_DESCRIPTION.titleRes(viewModel.request))
        // The description's title resource is chosen from the request, so it is read with the same
        // request the wizard sees.
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasText(description)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(false, viewModel.isLoading.value)
        assertEquals(HabitationClaimType.OTHER, viewModel.claimType.value)
        // The stack's only route is the date's. The contract and type choices the draft answered
        // leave no route of their own.
        assertEquals(listOf(NewClaimWhenRoute(NewClaimWhenType.MOBILITY_CLAIM_DATE)), viewModel.routeStack.value.map { it.route })
    }

    /** A home claim's draft that answers every step resumes on the summary. */
    private fun resumeAnsweredDraft(onClose: () -> Unit = {}) {
        // The photoGroupId is set as well, so every step has an answer and the wizard should go
        // straight to the summary.
        viewModel.setRequest(
            ClaimRequest(
                riskId = 2002, claimNatureTranslationKey = HabitationClaimType.OTHER.claimId, claimDate = "2026-12-01T10:00:00",
                claimDescription = "Water under the kitchen door", claimHomeRequest = ClaimHomeRequest(otherPerson = false), photoGroupId = "photos",
            ),
        )
        viewModel.isLoading.value = true
        composeRule.setContent { AppTheme { NewClaimWizard(onClose, viewModel, ClaimStartViewModel(repository)) } }
        // Callers tap right away, so the summary title must already show when this returns.
        waitForText(context.getString(R.string.claim_summary_title))
    }

    /**
     * Passes as soon as at least one node has the exact text, checked once per poll for up to 20
     * seconds; otherwise waitUntil throws and the test fails.
     */
    private fun waitForText(text: String) =
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aFailedSendShowsTheSummarysErrorAndASentClaimSaysSoBeforeTheWizardCloses() {
        var closed = false
        resumeAnsweredDraft { closed = true }
        val send = context.getString(R.string.claim_sending_cta)

        // A host under .invalid never resolves, so the send fails. The summary is expected to show
        // the OFFLINE error and the wizard to stay open.
        HttpClientHolder.baseUrl = "http://api.invalid"
        composeRule.onNodeWithText(send).performScrollTo().performClick()
        waitForText(context.getString(ErrorMessageType.OFFLINE.titleRes))
        assertEquals(false, closed)

        // HttpClientHolder.baseUrl is global, so it must be pointed back at the server before the
        // second send can succeed.
        HttpClientHolder.baseUrl = server.baseUrl
        composeRule.onNodeWithText(send).performScrollTo().performClick()
        waitForText(context.getString(R.string.claim_submitted))
        // The submitted screen's Continue is what calls onClose; closed turns true only after this
        // tap.
        composeRule.onNodeWithText(context.getString(R.string.claim_step_continue)).performClick()
        assertEquals(true, closed)
    }

    @Test
    fun aSummaryRowOpensItsStepAndContinuingComesBackThroughTheStepsAfterIt() {
        resumeAnsweredDraft()
        // Taps the summary row that shows the description's answer.
        composeRule.onNodeWithText("Water under the kitchen door").performScrollTo().performClick()

        // The description opens with its answer; the steps after it are asked again.
        composeRule.onNodeWithText(context.getString(NewClaimDescriptionType.HABITATION_DESCRIPTION.titleRes(viewModel.request))).assertExists()
        assertEquals(listOf(NewClaimWhenRoute(NewClaimWhenType.MOBILITY_CLAIM_DATE)), viewModel.routeStack.value.map { it.route })
        // Reopening a step clears the answers of the steps after it: otherPerson is back to null
        // even though the draft had false.
        assertNull(viewModel.request.claimHomeRequest?.otherPerson)
        composeRule.onNodeWithText(context.getString(R.string.claim_step_continue)).performScrollTo().performClick()
        composeRule.onNodeWithText(context.getString(R.string.claim_other_person_title)).assertExists()
        // Continue from the description pushes the other-person question again, so the stack grows
        // from 1 to 2.
        assertEquals(2, viewModel.routeStack.value.size)
    }

    @Test
    fun withAnotherInsurerTheInsurersNameIsRequiredAndThenKeptInTheRequest() {
        // A travel request with an empty ClaimTravelRequest, so the insurance step starts with no
        // answer stored.
        viewModel.setRequest(ClaimRequest(riskId = 2004, claimTravelRequest = ClaimTravelRequest()))
        // Captures what insuranceStep passes to its next-step callback. It stays null for as long
        // as validation refuses to go on.
        var next: Any? = null
        composeRule.setContent { AppTheme { insuranceStep(Modifier, viewModel, NewClaimInsuranceType.INSURANCE, { next = it }, {}) } }
        val continueText = context.getString(R.string.claim_step_continue)

        // Answering yes makes the insurer's name required, so a Continue with an empty field must
        // show the empty-field error.
        composeRule.onNodeWithText(context.getString(R.string.claim_form_yes)).performClick()
        composeRule.onNodeWithText(continueText).performClick()
        composeRule.onNodeWithText(context.getString(R.string.form_validation_error_empty)).assertExists()
        assertNull(next)

        composeRule.onNode(hasSetTextAction()).performTextInput("Foyer")
        composeRule.onNodeWithText(continueText).performClick()
        // Once the name is filled in, the callback receives INSURANCE.nextStep(), and both answers
        // are written into claimTravelRequest.
        assertEquals(NewClaimInsuranceType.INSURANCE.nextStep(), next)
        assertEquals(true, viewModel.request.claimTravelRequest?.haveOtherInsurance)
        assertEquals("Foyer", viewModel.request.claimTravelRequest?.otherInsuranceName)
    }
}
