/*
 * Drives the home claim's room selection screen and checks that the ticked rooms reach both the
 * view model's request and the record the test server stores. showRooms gives two room keys
 * readable titles, seeds a home request with the water claim type, and renders the screen with a
 * callback that records the next route into next. Each test clicks through the UI, then asserts on
 * next, the request and the route stack. The first test also saves the request and looks up the
 * stored record by the id the save returns.
 */
package app.claim.flow

import android.app.Application
import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.claims.SaveClaimRequestFlow
import app.client.SuccessEvent
import app.util.ClaimTitles
import claim.model.ClaimHomeRequest
import claim.model.ClaimRequest
import claim.model.Condition
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import lu.pelralio.claim.newclaim.data.model.NewClaimQuestionType
import lu.pelralio.claim.newclaim.data.model.NewClaimSelectionType
import lu.pelralio.domain.entities.claim.HabitationClaimType
import lu.pelralio.localmarket.R
import newclaim.navigation.QuestionRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.ServerTest
import synomex.ClaimViewModel
import theme.AppTheme

/** The home claim's steps as the wizard shows them: their answers go into the claim request it submits. */
// A tall screen: the room step lists eight rows above its continue button, and the wizard scrolls it.
@Config(application = Application::class, qualifiers = "w411dp-h1000dp")
@RunWith(AndroidJUnit4::class)
class HomeStepsTest : ServerTest() {

    /**
     * Holds the content each test renders; setContent may be called only once per test, so each
     * test calls showRooms once.
     */
    @get:Rule
    val composeRule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Built on ServerTest's repository, so saving the request reaches the same server whose state
     * the first test reads back.
     */
    private val viewModel = ClaimViewModel(repository)
    /**
     * Filled by the screen's next-step callback; it stays null while validation keeps the step on
     * screen, which the second test checks.
     */
    private var next: Condition? = null

    private fun showRooms() {
        // The screen shows these keys through ClaimTitles, and readable titles let the tests find
        // rows by text; the request stores the keys, not the titles.
        ClaimTitles.titles["ClaimRoom_Cuisine"] = "Kitchen"
        ClaimTitles.titles["ClaimRoom_Sejour"] = "Living room"
        // A fresh request, so claimDamagedComponents is null until the step is continued with at
        // least one room ticked.
        viewModel.setRequest(ClaimRequest(riskId = 2002, claimHomeRequest = ClaimHomeRequest()))
        viewModel.claimType.value = HabitationClaimType.WATER
        composeRule.setContent {
            AppTheme { claimSelectionScreen(Modifier, viewModel, NewClaimSelectionType.HABITATION_ROOMS, { next = it }, {}) }
        }
    }

    @Test
    fun theRoomsTickedGoIntoTheSubmittedRequestAndTheSummaryNamesThem() {
        showRooms()
        composeRule.onNodeWithText("Kitchen").performClick()
        composeRule.onNodeWithText("Living room").performClick()
        composeRule.onNodeWithText(context.getString(R.string.claim_step_continue)).performClick()

        // With claimType set to WATER in showRooms, the expected next route is the electricity
        // question.
        assertEquals(QuestionRoute(NewClaimQuestionType.HABITATION_ELECTRICITY), next)
        // The stored list holds the title keys, Kitchen's key first and Living room's second.
        assertEquals(listOf("ClaimRoom_Cuisine", "ClaimRoom_Sejour"), viewModel.request.claimDamagedComponents)
        // The step pushes a route entry whose value is the summary: the shown titles joined by
        // newlines.
        assertEquals("Kitchen\nLiving room", viewModel.routeStack.value.last().value)

        // Saves the request through the test server; the flow's last event must be a SuccessEvent
        // carrying the new claim request id as a Long, or a cast throws.
        val id = (events { SaveClaimRequestFlow(repository.clientContext, viewModel.request).collectInto(this) }.last() as SuccessEvent<*>).data as Long
        // Picks the stored record by that id among all claimRequests in the server state, so
        // records saved earlier do not matter.
        val held = server.state.getValue("claimRequests").jsonArray.map { it.jsonObject }.first { it["claimRequestId"]?.jsonPrimitive?.long == id }
        assertEquals(listOf("ClaimRoom_Cuisine", "ClaimRoom_Sejour"), held.getValue("claimDamagedComponents").jsonArray.map { it.jsonPrimitive.content })
    }

    @Test
    fun withNoRoomTickedTheStepStaysAndSaysTheFieldIsRequired() {
        showRooms()
        composeRule.onNodeWithText(context.getString(R.string.claim_step_continue)).performClick()

        // Continue with nothing ticked shows the empty-field message instead of moving on.
        composeRule.onNodeWithText(context.getString(R.string.form_validation_error_empty)).assertExists()
        assertNull(next)
        assertNull(viewModel.request.claimDamagedComponents)
    }
}
