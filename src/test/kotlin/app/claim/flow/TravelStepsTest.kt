/*
 * Calls SubmitCancelDatesAction directly, with no composed UI, and checks what it writes to the
 * view model's travel request, the blocked flag, the next step and the route stack. submit fixes
 * the cancelling date, the true flag, the step type and the shared reason and blocked states, so
 * only the event date varies between calls. The first test then saves the request through the test
 * server and reads the stored dates and reason back as JSON strings.
 */
package app.claim.flow

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import app.claims.SaveClaimRequestFlow
import app.client.SuccessEvent
import claim.model.ClaimRequest
import claim.model.ClaimTravelRequest
import kotlinx.datetime.Instant
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import lu.pelralio.claim.newclaim.data.model.NewClaimCancelDatesType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.ServerTest
import synomex.ClaimViewModel

/** The travel claim's cancellation step: its dates and reason go into the claim request the wizard submits. */
class TravelStepsTest : ServerTest() {

    /**
     * Seeded with an empty ClaimTravelRequest, so cancellingDate is null and the route stack is
     * empty before any submit.
     */
    private val viewModel = ClaimViewModel(repository).apply {
        setRequest(ClaimRequest(riskId = 2004, claimTravelRequest = ClaimTravelRequest()))
    }
    /**
     * Shared with every submit call; the second test empties it between calls.
     */
    private val reason = mutableStateOf(TextFieldValue("The airline cancelled the flight"))
    /**
     * The action sets this when a required value is missing; the tests read it back as the step's
     * blocked state.
     */
    private val blocked = mutableStateOf(false)
    private var next: Any? = null

    private fun submit(eventDate: Instant?) = SubmitCancelDatesAction(
        eventDate, Instant.parse("2026-11-22T00:00:00Z"), true, viewModel,
        NewClaimCancelDatesType.CANCEL_DATES, { next = it }, reason, blocked,
    ).invoke()

    @Test
    fun theCancellationDatesAndReasonGoIntoTheSubmittedRequest() {
        submit(Instant.parse("2026-11-20T00:00:00Z"))

        assertEquals(false, blocked.value)
        assertEquals(NewClaimCancelDatesType.CANCEL_DATES.nextStep(), next)
        assertEquals(1, viewModel.routeStack.value.size)

        val id = (events { SaveClaimRequestFlow(repository.clientContext, viewModel.request).collectInto(this) }.last() as SuccessEvent<*>).data as Long
        val held = server.state.getValue("claimRequests").jsonArray.map { it.jsonObject }.first { it["claimRequestId"]?.jsonPrimitive?.long == id }
        val travel = held.getValue("claimTravelRequest").jsonObject
        // The stored instants come back as ISO-8601 strings with the Z suffix, matching the values
        // parsed above.
        assertEquals("2026-11-20T00:00:00Z", travel.getValue("eventCancellerDate").jsonPrimitive.content)
        assertEquals("2026-11-22T00:00:00Z", travel.getValue("cancellingDate").jsonPrimitive.content)
        assertEquals("The airline cancelled the flight", travel.getValue("delayReason").jsonPrimitive.content)
    }

    @Test
    fun aMissingDateOrReasonBlocksTheStep() {
        // First failing call: no event date. The next call fails on the empty reason despite a
        // valid date; neither may write the cancelling date or push a route.
        submit(null)
        reason.value = TextFieldValue("")
        submit(Instant.parse("2026-11-20T00:00:00Z"))

        assertTrue(blocked.value)
        assertNull(next)
        assertNull(viewModel.request.claimTravelRequest?.cancellingDate)
        assertTrue(viewModel.routeStack.value.isEmpty())
    }
}
