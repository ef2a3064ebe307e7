/*
 * Exercises two person-entry screens of the claim wizard: the third-person list of a home claim
 * and the participant selection of a travel claim. Each test seeds the view model with a request
 * and renders one screen whose next-step callback writes into next. Most tests then fill the
 * add-person dialog through fill and check the route stack, the view model's request and, through
 * submitted, the JSON record the test server stores. The blocking tests assert that nothing moves
 * forward and nothing is written. One test seeds a draft that already has participants, with
 * isLoading set, and expects the screen to advance without any clicks.
 */
package app.claim.flow

import account.Profile
import android.app.Application
import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.claims.SaveClaimRequestFlow
import app.client.SuccessEvent
import claim.model.ClaimHomeRequest
import claim.model.ClaimRequest
import claim.model.ClaimTravelRequest
import claim.model.ParticipantInfo
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import lu.pelralio.claim.newclaim.data.model.NewClaimParticipantListType
import lu.pelralio.claim.newclaim.data.model.NewClaimSelectParticipantType
import lu.pelralio.localmarket.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.ServerTest
import synomex.ClaimViewModel
import theme.AppTheme

/** The person steps: the third persons of a home claim and the participants of a travel claim go into the request the wizard submits. */
// No screen-size qualifier: with one, a text field in a dialog never lets Compose idle under Robolectric (robolectric#8460).
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class PersonStepsTest : ServerTest() {

    /**
     * Each test renders content once, through openThirdPersons, openParticipants or its own
     * setContent call.
     */
    @get:Rule
    val composeRule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val viewModel = ClaimViewModel(repository)
    /**
     * Holds whatever the screen's next-step callback passes; it is compared with the nextStep
     * results of two different step types, hence Any.
     */
    private var next: Any? = null

    private fun text(id: Int) = context.getString(id)

    /** Types into the form's fields in order, leaving the empty values out. */
    private fun fill(vararg values: String) {
        // Matches every node with a set-text action in tree order, so the values must follow the
        // form's field order.
        val fields = composeRule.onAllNodes(hasSetTextAction())
        // An empty string skips its field rather than typing into it, so that field stays blank
        // for validation to catch.
        values.forEachIndexed { i, value -> if (value.isNotEmpty()) fields[i].performTextInput(value) }
    }

    private fun submitted(): JsonObject {
        // Saves the current request; the flow's last event must be a SuccessEvent whose data is
        // the new id as a Long, otherwise a cast fails.
        val id = (events { SaveClaimRequestFlow(repository.clientContext, viewModel.request).collectInto(this) }.last() as SuccessEvent<*>).data as Long
        // Returns the server's stored JSON for that id, skipping any other records already in the
        // state.
        return server.state.getValue("claimRequests").jsonArray.map { it.jsonObject }.first { it["claimRequestId"]?.jsonPrimitive?.long == id }
    }

    private fun openThirdPersons() {
        // An empty ClaimHomeRequest, so the third-person list starts with nobody in it.
        viewModel.setRequest(ClaimRequest(riskId = 2002, claimHomeRequest = ClaimHomeRequest()))
        composeRule.setContent { AppTheme { addParticipantScreen(Modifier, viewModel, NewClaimParticipantListType.PARTICIPANT_LIST, { next = it }, {}) } }
        // Opens the add-person form that fill then types into.
        composeRule.onNodeWithText(text(R.string.claim_add_person)).performClick()
    }

    @Test
    fun aThirdPersonAddedThroughTheFormLandsInTheSubmittedRequest() {
        openThirdPersons()
        // The form's fields are last name, first name, email and phone, in that order, as the JSON
        // checks below confirm.
        fill("Weber", "Anne", "anne.weber@example.lu", "691123456")
        composeRule.onNodeWithText(text(R.string.claim_add_cta)).performScrollTo().performClick()
        // Once saved, the list shows the person as first name followed by last name.
        composeRule.onNodeWithText("Anne Weber").assertExists()
        composeRule.onNodeWithText(text(R.string.claim_step_continue)).performClick()

        assertEquals(NewClaimParticipantListType.PARTICIPANT_LIST.nextStep(), next)
        // The step pushes one route entry whose summary puts first name, last name, email and
        // phone on separate lines, an order different from the form's.
        assertEquals("Anne\nWeber\nanne.weber@example.lu\n691123456", viewModel.routeStack.value.single().value)
        // single() fails if the person was saved twice or not at all.
        val person = submitted().getValue("claimHomeRequest").jsonObject.getValue("claimHomeThirdPersonRequests").jsonArray.single().jsonObject
        assertEquals("Weber", person.getValue("lastName").jsonPrimitive.content)
        assertEquals("Anne", person.getValue("firstName").jsonPrimitive.content)
        assertEquals("anne.weber@example.lu", person.getValue("email").jsonPrimitive.content)
        assertEquals("691123456", person.getValue("phoneNumber").jsonPrimitive.content)
    }

    @Test
    fun aBlankFieldOfThePersonFormBlocksSaving() {
        openThirdPersons()
        // The phone value is empty, so fill leaves that field blank.
        fill("Weber", "Anne", "anne.weber@example.lu", "")
        composeRule.onNodeWithText(text(R.string.claim_add_cta)).performScrollTo().performClick()

        composeRule.onNodeWithText(text(R.string.form_validation_error_empty)).assertExists()
        composeRule.onNodeWithText("Anne Weber").assertDoesNotExist()
        assertNull(next)
        // No route entry is pushed because the step never continued.
        assertTrue(viewModel.routeStack.value.isEmpty())
    }

    private fun openParticipants() {
        viewModel.setRequest(ClaimRequest(riskId = 2004, claimTravelRequest = ClaimTravelRequest()))
        // The user's profile; the screen offers the user as a participant named from firstName and
        // lastName, which is how "Paul Schmit" is found below.
        viewModel.userFlow.value = Profile(emailNotify = false, firstName = "Paul", lastName = "Schmit", marketingOptin = false, paperless = false)
        composeRule.setContent { AppTheme { SelectParticipantScreen(Modifier, viewModel, NewClaimSelectParticipantType.SELECT_PARTICIPANT_LIST, { next = it }, {}) } }
        composeRule.onNodeWithText(text(R.string.claim_add_person)).performClick()
        // Only two fields are filled here, first name then last name.
        fill("Léa", "Schmit")
        composeRule.onNodeWithText(text(R.string.claim_add_cta)).performClick()
    }

    @Test
    fun theCheckedParticipantsAndTheUserLandInTheSubmittedRequest() {
        openParticipants()
        // Ticks the user; Léa, added through the form, is already checked, as the blocking test
        // shows by unticking her to leave nobody checked.
        composeRule.onNodeWithText("Paul Schmit").performClick()
        composeRule.onNodeWithText(text(R.string.claim_step_continue)).performClick()

        assertEquals(NewClaimSelectParticipantType.SELECT_PARTICIPANT_LIST.nextStep(null), next)
        // The request lists the added person first and the user second.
        assertEquals(listOf(ParticipantInfo("Léa", "Schmit"), ParticipantInfo("Paul", "Schmit")), viewModel.request.claimTravelRequest?.tourParticipants)
        val participants = submitted().getValue("claimTravelRequest").jsonObject.getValue("tourParticipants").jsonArray.map { it.jsonObject.getValue("firstName").jsonPrimitive.content }
        assertEquals(listOf("Léa", "Paul"), participants)
    }

    @Test
    fun aResumedDraftPassesOverItsAnsweredParticipants() {
        // A draft whose participants step is already answered, with one participant.
        viewModel.setRequest(ClaimRequest(riskId = 2004, claimTravelRequest = ClaimTravelRequest().apply { tourParticipants = listOf(ParticipantInfo("Léa", "Schmit")) }))
        // With isLoading true the screen is expected to pass straight on to the next step once
        // Compose is idle, without any clicks.
        viewModel.isLoading.value = true
        composeRule.setContent { AppTheme { SelectParticipantScreen(Modifier, viewModel, NewClaimSelectParticipantType.SELECT_PARTICIPANT_LIST, { next = it }, {}) } }
        composeRule.waitForIdle()

        assertEquals(NewClaimSelectParticipantType.SELECT_PARTICIPANT_LIST.nextStep(null), next)
        // Passing over the step still pushes one route entry for it.
        assertEquals(1, viewModel.routeStack.value.size)
    }

    @Test
    fun withNobodyCheckedTheStepIsBlocked() {
        openParticipants()
        // Unticks Léa, who was checked when added, leaving nobody checked.
        composeRule.onNodeWithText("Léa Schmit").performClick()
        composeRule.onNodeWithText(text(R.string.claim_step_continue)).performClick()

        composeRule.onNodeWithText(text(R.string.form_validation_error_empty)).assertExists()
        assertNull(next)
        // tourParticipants stays null, so a blocked step writes nothing to the request.
        assertNull(viewModel.request.claimTravelRequest?.tourParticipants)
    }
}
