/*
 * Drives the vehicle claim's form steps under Compose and checks two things: the route the wizard
 * is given, and what reaches the backend. Each test loads a ClaimRequest into the ClaimViewModel
 * with setRequest and then sets the content. That content is either one step on its own or the
 * whole NewClaimWizard. The test acts on nodes found by their text or content description, then
 * reads the result from one of three places: the onContinue value, the view model's request and
 * routeStack, or the JSON the server stored once sent saves the request.
 */
package app.claim.form

import android.app.Application
import android.content.Context
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasContentDescription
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
import app.client.SuccessEvent
import app.navigation2.NewClaimWizard
import app.newclaim.navigation.NewClaimVehicleDamageRoute
import claim.model.ClaimRequest
import claim.model.ClaimVehicleRequest
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import lu.pelralio.claim.newclaim.data.model.NewClaimQuestionType
import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimVehicleDamageType
import lu.pelralio.claim.newclaim.mobility.data.model.VehiclePart
import lu.pelralio.domain.entities.claim.VehicleClaimType
import lu.pelralio.localmarket.R
import newclaim.navigation.QuestionRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.ServerTest
import synomex.ClaimStartViewModel
import synomex.ClaimViewModel
import theme.AppTheme

/** The vehicle claim's steps: the other driver's details and the damaged parts go into the claim request the wizard submits. */
@Config(application = Application::class, qualifiers = "w411dp-h1000dp")
@RunWith(AndroidJUnit4::class)
class VehicleStepsTest : ServerTest() {

    @get:Rule
    val composeRule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One view model per test, since JUnit builds a new test instance for each test method. It is
     * built on ServerTest's repository, so saving its request reaches the test server.
     */
    private val viewModel = ClaimViewModel(repository)
    /**
     * Resolved once from resources, so every step's continue button is found by the same text.
     */
    private val continueText = context.getString(R.string.claim_step_continue)
    /**
     * Written by the onContinue callbacks with the route a step asks for. It stays null while a
     * step refuses to continue, which the tests check with assertNull.
     */
    private var next: Any? = null

    /**
     * Shows only the driver step, for risk 2001 and the vehicle part the caller gives. The step is
     * wrapped in a vertical scroll so performScrollTo can reach fields below the visible area.
     */
    private fun showDriver(vehicle: ClaimVehicleRequest) {
        viewModel.setRequest(ClaimRequest(riskId = 2001, claimVehicleRequest = vehicle))
        composeRule.setContent {
            AppTheme { DriverInformationContent(Modifier.verticalScroll(rememberScrollState()), viewModel, onContinue = { next = it }, onBackPressed = {}) }
        }
    }

    /**
     * Matches a node that both accepts text input and shows the label's string, so a plain label
     * elsewhere is not picked. It then scrolls that field into view and types into it.
     */
    private fun type(label: Int, text: String) =
        composeRule.onNode(hasSetTextAction() and hasText(context.getString(label))).performScrollTo().performTextInput(text)

    /**
     * Saves the view model's current request through SaveClaimRequestFlow and reads the id from
     * the last event; the casts fail the test unless that event is a SuccessEvent holding a Long.
     * It then returns the entry with that claimRequestId from the server's claimRequests state. If
     * no entry matches, first throws.
     */
    private fun sent(): JsonObject {
        val id = (events { SaveClaimRequestFlow(repository.clientContext, viewModel.request).collectInto(this) }.last() as SuccessEvent<*>).data as Long
        return server.state.getValue("claimRequests").jsonArray.map { it.jsonObject }.first { it["claimRequestId"]?.jsonPrimitive?.long == id }
    }

    /**
     * Checks that the four prefilled draft values and the two typed ones each land in their own
     * key of the stored vehicle request.
     */
    @Test
    fun theDriversDetailsGoIntoTheSubmittedRequestEachInItsOwnField() {
        // A draft holds the driver's first name, licence number, licence date and phone; the rest is typed.
        showDriver(
            ClaimVehicleRequest(
                insuredDriverId = "0", insuredFirstname = "Jane", insuredDriverLicenseNumber = "94029412593",
                insuredDriverLicenseDate = "2010-05-01", insuredPhoneNumber = "+352621123456",
            ),
        )
        type(R.string.claim_vehicle_driver_lastname, "Doe")
        type(R.string.claim_vehicle_driver_email, "jane.doe@example.lu")
        // Only the last name and email are typed. The other four fields already hold the draft's
        // values, so validation passes.
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()

        // Continuing hands the immobilized-vehicle question route to onContinue, and exactly one
        // route has been pushed.
        assertEquals(QuestionRoute(NewClaimQuestionType.MOBILITY_IMMOBILIZED_VEHICLE), next)
        assertEquals(1, viewModel.routeStack.value.size)
        // Read back from what the server stored rather than from the view model, so the keys under
        // claimVehicleRequest are checked as sent.
        val vehicle = sent().getValue("claimVehicleRequest").jsonObject
        assertEquals("Jane", vehicle.getValue("insuredFirstname").jsonPrimitive.content)
        assertEquals("Doe", vehicle.getValue("insuredLastname").jsonPrimitive.content)
        assertEquals("jane.doe@example.lu", vehicle.getValue("insuredEmail").jsonPrimitive.content)
        assertEquals("94029412593", vehicle.getValue("insuredDriverLicenseNumber").jsonPrimitive.content)
        assertEquals("2010-05-01", vehicle.getValue("insuredDriverLicenseDate").jsonPrimitive.content)
        assertEquals("+352621123456", vehicle.getValue("insuredPhoneNumber").jsonPrimitive.content)
    }

    @Test
    fun withTheEmailLeftEmptyTheStepStaysAndSaysAnAnswerIsMissing() {
        // The email is in neither the draft nor the typed input, while both names are typed. The
        // step should therefore refuse to continue.
        showDriver(ClaimVehicleRequest(insuredDriverId = "0", insuredDriverLicenseDate = "2010-05-01", insuredPhoneNumber = "+352621123456"))
        type(R.string.claim_vehicle_driver_firstname, "Jane")
        type(R.string.claim_vehicle_driver_lastname, "Doe")
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()

        // Besides the empty-answer message, the test expects no route, no pushed route, and the
        // typed first name absent from the request.
        composeRule.onNodeWithText(context.getString(R.string.form_validation_error_empty)).assertExists()
        assertNull(next)
        assertNull(viewModel.request.claimVehicleRequest?.insuredFirstname)
        assertTrue(viewModel.routeStack.value.isEmpty())
    }

    /** A glass claim's draft without a garage appointment resumes past that question, at its garage choice. */
    private fun resumeGlassDraft(onClose: () -> Unit = {}) {
        viewModel.setRequest(
            ClaimRequest(
                riskId = 2001, claimNatureTranslationKey = VehicleClaimType.GLASS.claimId, claimDate = "2026-12-01T10:00:00",
                claimVehicleRequest = ClaimVehicleRequest(garageAppointment = false),
            ),
        )
        // isLoading is raised before the wizard is composed. The wait below then gives it up to 20
        // 000 ms to reach the garage choice.
        viewModel.isLoading.value = true
        composeRule.setContent { AppTheme { NewClaimWizard(onClose, viewModel, ClaimStartViewModel(repository)) } }
        val other = context.getString(R.string.claim_vehicle_mechanic_choice_other)
        // The other-garage option appearing marks the wizard as resumed at the garage choice.
        // waitUntil throws if it has not appeared in time.
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasText(other)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aGlassClaimResumedInTheWizardReachesTheDamagedPartsAndSendsThePartsTapped() {
        resumeGlassDraft()
        val windshield = context.getString(VehiclePart.WINDSHIELD_ID.titleRes())
        // The garage choice offers the garages, not the appointment question's answers; without a
        // partner garage the wizard goes on to the damaged parts.
        composeRule.onNodeWithText(context.getString(R.string.claim_form_no)).assertDoesNotExist()
        // Picking the other garage and continuing leads to the damaged-parts step. Its parts are
        // found by content description once they are drawn.
        composeRule.onNodeWithText(context.getString(R.string.claim_vehicle_mechanic_choice_other)).performScrollTo().performClick()
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()
        composeRule.waitUntil(20_000) { composeRule.onAllNodes(hasContentDescription(windshield)).fetchSemanticsNodes().isNotEmpty() }

        composeRule.onNode(hasContentDescription(windshield)).performClick()
        // The windshield is tapped on the view shown first. The right-side view has to be opened
        // before its front-right part can be tapped.
        composeRule.onNodeWithText(context.getString(R.string.claim_vehicle_damage_right_side)).performClick()
        composeRule.onNode(hasContentDescription(context.getString(VehiclePart.FRONT_RIGHT_ID.titleRes()))).performClick()
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()
        composeRule.waitForIdle()

        // The last pushed route is the damage step itself. The saved request carries the garage
        // choice as Autre under partenaireGlass and the parts in the order they were tapped.
        assertEquals(NewClaimVehicleDamageRoute(NewClaimVehicleDamageType.MOBILITY_VEHICLE), viewModel.routeStack.value.last().route)
        val sent = sent()
        assertEquals("Autre", sent.getValue("claimVehicleRequest").jsonObject.getValue("partenaireGlass").jsonPrimitive.content)
        assertEquals(listOf("windshield", "front-right"), sent.getValue("claimDamagedComponents").jsonArray.map { it.jsonPrimitive.content })
    }

    @Test
    fun aPartnerGarageAsksToConfirmAndContinuingLeavesTheDeclarationToThePartner() {
        // Flipped by the wizard's onClose, which reaches the wizard through resumeGlassDraft.
        var closed = false
        resumeGlassDraft { closed = true }
        val carglass = context.getString(R.string.claim_vehicle_mechanic_choice_carglass)
        val alert = context.getString(R.string.claim_broken_glass_partner_alert)
        composeRule.onNodeWithText(carglass).performScrollTo().performClick()
        // With the partner garage chosen, continuing raises a confirmation instead of moving on.
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()

        // Cancel keeps the garage choice, with nothing stored.
        composeRule.onNodeWithText(context.getString(R.string.claim_cancel_declaration_action_cancel)).performClick()
        composeRule.onNodeWithText(alert).assertDoesNotExist()
        assertNull(viewModel.request.claimVehicleRequest?.partenaireGlass)

        // A second continue raises the confirmation again. This time it is answered with continue,
        // which the test expects to close the whole wizard through onClose.
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()
        composeRule.onNodeWithText(context.getString(R.string.claim_broken_glass_partner_alert_message)).assertExists()
        composeRule.onNodeWithText(context.getString(R.string.claim_cancel_declaration_action_continue)).performClick()
        assertTrue(closed)
    }

    @Test
    fun theDamagedPartsStepKeepsItsErrorUntilAPartIsChosen() {
        // An empty vehicle request with no damaged parts makes the first continue fail validation.
        viewModel.setRequest(ClaimRequest(riskId = 2001, claimVehicleRequest = ClaimVehicleRequest()))
        composeRule.setContent { AppTheme { VehicleDamageContent(viewModel, { next = it }, {}) } }
        val error = context.getString(R.string.form_validation_error_empty)

        composeRule.onNodeWithText(continueText).performScrollTo().performClick()
        composeRule.onNodeWithText(error).assertExists()
        assertNull(next)

        // Tapping a single part clears the error at once, before any continue. The next continue
        // stores that part's key as the only entry of claimDamagedComponents.
        composeRule.onNode(hasContentDescription(context.getString(VehiclePart.WINDSHIELD_ID.titleRes()))).performClick()
        composeRule.onNodeWithText(error).assertDoesNotExist()
        composeRule.onNodeWithText(continueText).performScrollTo().performClick()
        assertEquals(listOf("windshield"), viewModel.request.claimDamagedComponents)
    }
}
