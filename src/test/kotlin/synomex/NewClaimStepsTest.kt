/*
 * Exercises the new-claim wizard's step types, on their own and through ClaimViewModel, against
 * the backend replacement. Each step type's addResult writes an answer into a shared ClaimRequest,
 * nextStep picks the following route from the claim type and the request, and cleanRequest undoes
 * one step's answers. The tests save, load and delete drafts through the claims fetchers and read
 * the server's stored claimRequests to see what it holds. Seeded drafts such as 4002 are used by
 * id, which works because each test instance starts its own server.
 */
package synomex

import app.claim.flow.RiskListSuccess
import app.claims.ClaimRequestLambda
import app.claims.DeleteClaimSuspendLambda
import app.claims.SaveClaimRequestFlow
import app.claims.SaveSynoMex
import app.client.ErrorEvent
import app.client.SuccessEvent
import claim.model.ClaimHomeRequest
import claim.model.ClaimRequest
import claim.model.ClaimRequestResponse
import claim.model.ClaimTravelRequest
import claim.model.ClaimVehicleRequest
import claim.model.DocumentGroup
import claim.model.SummaryItem
import androidx.lifecycle.viewModelScope
import app.claim.flow.ExceptionRoute
import app.claim.flow.StartRoute
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import lu.pelralio.claim.newclaim.data.model.DocumentType
import kotlinx.datetime.Instant
import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType
import lu.pelralio.claim.newclaim.data.model.NewClaimCancelDatesType
import lu.pelralio.claim.newclaim.data.model.NewClaimDescriptionType
import lu.pelralio.claim.newclaim.data.model.NewClaimInsuranceType
import lu.pelralio.claim.newclaim.data.model.NewClaimQuestionType
import lu.pelralio.claim.newclaim.data.model.NewClaimTravelDatesType
import lu.pelralio.claim.newclaim.data.model.NewClaimWhenType
import lu.pelralio.domain.entities.claim.HabitationClaimType
import newclaim.navigation.DescriptionRoute
import newclaim.navigation.NewClaimAddDocumentsRoute
import newclaim.navigation.QuestionRoute
import newclaim.navigation.RecapRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.ViewModelTest

/** The new-claim wizard's steps: each answer goes into the claim request and names the next step; drafts are kept on the server. */
class NewClaimStepsTest : ViewModelTest() {

    /**
     * Reads the server's in-memory claimRequests as JSON objects; each call sees the state at that
     * moment.
     */
    private fun serverRequests() = server.state.getValue("claimRequests").jsonArray.map { it.jsonObject }

    /**
     * Finds the stored request whose claimRequestId equals this request's id; first throws
     * NoSuchElementException if the server holds none.
     */
    private fun ClaimRequest.id() = serverRequests().first { it["claimRequestId"]?.jsonPrimitive?.long == claimRequestId }

    @Test
    fun aHomeClaimGoesFromItsRiskThroughItsQuestionsToSubmitAndTheServerHoldsIt() {
        // Waits for a RiskListSuccess; a failed load never matches and so ends in the 20-second
        // timeout.
        val risks = runBlocking { withTimeout(20_000) { ClaimStartViewModel(repository).state.first { it is RiskListSuccess } } } as RiskListSuccess
        // Index 1 is the seeded PropertyType risk, as NewClaimWizardTest also checks.
        val home = risks.risks[1]
        // The habitation type picks each nextStep branch: with OTHER the route goes description,
        // other-person question, documents, then recap.
        val type = HabitationClaimType.OTHER
        val request = ClaimRequest(riskId = home.riskId, claimHomeRequest = ClaimHomeRequest())

        NewClaimWhenType.MOBILITY_CLAIM_DATE.addResult(request, "2026-12-01T10:00:00")
        assertEquals(DescriptionRoute(NewClaimDescriptionType.HABITATION_DESCRIPTION), NewClaimWhenType.MOBILITY_CLAIM_DATE.nextStep(type))
        NewClaimDescriptionType.HABITATION_DESCRIPTION.addResult(request, "Water under the kitchen door")
        assertEquals(QuestionRoute(NewClaimQuestionType.HABITATION_OTHER_PERSON), NewClaimDescriptionType.HABITATION_DESCRIPTION.nextStep(type, request))
        // The answer "no" is stored as false in claimHomeRequest.otherPerson, as the server check
        // below shows.
        NewClaimQuestionType.HABITATION_OTHER_PERSON.addResult(request, "no")
        assertEquals(NewClaimAddDocumentsRoute(NewClaimAddDocumentsType.HABITATION_DOCUMENTS), NewClaimQuestionType.HABITATION_OTHER_PERSON.nextStep(request, type))
        NewClaimAddDocumentsType.HABITATION_DOCUMENTS.addResult(request, listOf(DocumentGroup("G-1", DocumentType.DEVICE_DAMAGE)))
        assertEquals(RecapRoute, NewClaimAddDocumentsType.HABITATION_DOCUMENTS.nextStep(type))

        // The last event of the submit flow carries the new draft's id as a Long.
        val submitted = events { SaveClaimRequestFlow(repository.clientContext, request).collectInto(this) }.last() as SuccessEvent<*>
        // The id is set so that id() below can find the server's copy.
        request.claimRequestId = submitted.data as Long

        assertEquals("POST /api/v2/claims/save-claim-request-validation", lastRequest())
        val held = request.id()
        // Submitting marks the stored request as validated, while a draft saved with SaveSynoMex
        // keeps isValidated null, as the next test shows.
        assertEquals("true", held.getValue("isValidated").jsonPrimitive.content)
        assertEquals("Water under the kitchen door", held.getValue("claimDescription").jsonPrimitive.content)
        assertEquals("false", held.getValue("claimHomeRequest").jsonObject.getValue("otherPerson").jsonPrimitive.content)
        // The documents step's group id is stored as photoGroupId.
        assertEquals("G-1", held.getValue("photoGroupId").jsonPrimitive.content)
    }

    @Test
    fun aSavedDraftLoadsBackWithItsAnswers() {
        val draft = ClaimRequest(riskId = 2002, claimHomeRequest = ClaimHomeRequest(), claimDescription = "Storm on the roof")
        NewClaimQuestionType.HABITATION_OTHER_PERSON.addResult(draft, "yes")
        // SaveSynoMex stores the draft without submitting it; its last event holds the new id.
        val id = (events { SaveSynoMex(repository.clientContext, draft).collect(this) }.last() as SuccessEvent<*>).data as Long

        // The load path carries the id, and the server answers with a ClaimRequestResponse that
        // wraps the stored request.
        val loaded = events { ClaimRequestLambda(repository.clientContext, "/claims/load-claim-request/$id").run(this) }.last() as SuccessEvent<*>

        assertEquals("GET /api/v2/claims/load-claim-request/$id", lastRequest())
        val value = (loaded.data as ClaimRequestResponse).value
        assertEquals(id, value.claimRequestId)
        assertEquals("Storm on the roof", value.claimDescription)
        // The "yes" answer comes back as true after the round trip through the server's JSON.
        assertEquals(true, value.claimHomeRequest?.otherPerson)
        assertNull(value.isValidated)
    }

    @Test
    fun steppingBackClearsOnlyTheAnswersOfTheUndoneStep() {
        val request = ClaimRequest(claimHomeRequest = ClaimHomeRequest())
        NewClaimDescriptionType.HABITATION_DESCRIPTION.addResult(request, "Broken window")
        NewClaimQuestionType.HABITATION_GLASS.addResult(request, "ClaimGlass_Outdoor")
        NewClaimQuestionType.HABITATION_QUOTE_OR_BILL.addResult(request, "ClaimQuote_Devis")

        // The glass and quote answers both live in claimHomeRequest, so cleaning the glass step
        // must clear only its own field.
        NewClaimQuestionType.HABITATION_GLASS.cleanRequest(request)

        assertNull(request.claimHomeRequest?.indoorOutdoorTranslationKey)
        assertEquals("ClaimQuote_Devis", request.claimHomeRequest?.quoteOrBillTranslationKey)
        assertEquals("Broken window", request.claimDescription)
    }

    @Test
    fun deletingADraftRemovesIt() {
        // Draft 4002 comes from the server's seed; this checks that precondition before deleting
        // it.
        assertTrue(serverRequests().any { it["claimRequestId"]?.jsonPrimitive?.long == 4002L })

        // events collects every emission of the delete call; only the last one, the outcome, is
        // checked.
        val result = events { DeleteClaimSuspendLambda(repository.clientContext, 4002L).invoke(this) }.last()

        assertTrue(result is SuccessEvent<*>)
        assertEquals("POST /api/v2/claims/delete-claim-request", lastRequest())
        // The server drops the draft from its stored list, not just from its answer.
        assertTrue(serverRequests().none { it["claimRequestId"]?.jsonPrimitive?.long == 4002L })
        // A draft that is gone can't be deleted twice.
        assertTrue(events { DeleteClaimSuspendLambda(repository.clientContext, 4002L).invoke(this) }.last() !is SuccessEvent<*>)
    }

    @Test
    fun backStepsKeepTheAnswersAndJumpingBackClearsTheLaterOnes() {
        // ClaimViewModel holds both the route stack and the request; each pushRoute below adds one
        // answered step's summary.
        val viewModel = ClaimViewModel(repository)
        val request = ClaimRequest(claimHomeRequest = ClaimHomeRequest())
        NewClaimWhenType.MOBILITY_CLAIM_DATE.addResult(request, "2026-12-01T10:00:00")
        NewClaimDescriptionType.HABITATION_DESCRIPTION.addResult(request, "Water under the kitchen door")
        NewClaimQuestionType.HABITATION_OTHER_PERSON.addResult(request, "no")
        viewModel.setRequest(request)
        viewModel.pushRoute(SummaryItem(newclaim.navigation.NewClaimWhenRoute(NewClaimWhenType.MOBILITY_CLAIM_DATE), null, "1 Dec"))
        viewModel.pushRoute(SummaryItem(DescriptionRoute(NewClaimDescriptionType.HABITATION_DESCRIPTION), null, "Water"))
        viewModel.pushRoute(SummaryItem(QuestionRoute(NewClaimQuestionType.HABITATION_OTHER_PERSON), null, "No"))

        // popRoute goes back one step without cleaning anything: three routes become two, and
        // otherPerson stays false.
        viewModel.popRoute()

        assertEquals(2, viewModel.routeStack.value.size)
        assertEquals(false, viewModel.request.claimHomeRequest?.otherPerson)

        viewModel.pushRoute(SummaryItem(QuestionRoute(NewClaimQuestionType.HABITATION_OTHER_PERSON), null, "No"))
        // Three routes become one: the description route and the question above it are popped, yet
        // only the question's answer is cleared, and the date and description answers stay.
        viewModel.popUntilRoute(DescriptionRoute(NewClaimDescriptionType.HABITATION_DESCRIPTION))

        assertEquals(1, viewModel.routeStack.value.size)
        assertNull(viewModel.request.claimHomeRequest?.otherPerson)
        assertEquals("Water under the kitchen door", viewModel.request.claimDescription)
        assertEquals("2026-12-01T10:00:00", viewModel.request.claimDate)
    }

    @Test
    fun aSavedDraftResumesInTheWizard() {
        val viewModel = ClaimViewModel(repository)

        // loadClaimLambda gives a suspend block that is run in the view model's own scope, on the
        // test main dispatcher; success shows as screenState becoming StartRoute.
        viewModel.viewModelScope.launch(block = loadClaimLambda(viewModel, 4002))
        runBlocking { withTimeout(20_000) { viewModel.screenState.first { it == StartRoute } } }

        assertEquals("GET /api/v2/claims/load-claim-request/4002", lastRequest())
        assertEquals(4002L, viewModel.request.claimRequestId)
        // This description is the server's seeded text for draft 4002.
        assertEquals("Impact sur le pare-brise", viewModel.request.claimDescription)

        // Loading 4999 must end in ExceptionRoute instead of StartRoute.
        viewModel.viewModelScope.launch(block = loadClaimLambda(viewModel, 4999))
        runBlocking { withTimeout(20_000) { viewModel.screenState.first { it == ExceptionRoute } } }
    }

    @Test
    fun eachAnswerKeepsTheRequestAsTheUserLastLeftIt() {
        // A report number with letters keeps the stored one.
        val vehicle = ClaimRequest(claimVehicleRequest = ClaimVehicleRequest(minutesNumber = 12345))
        // "12a" is not a number, so the stored 12345 stays as it was.
        NewClaimDescriptionType.MOBILITY_DESCRIPTION_TRIAL.addResult(vehicle, "12a")
        assertEquals(12345L, vehicle.claimVehicleRequest?.minutesNumber)
        // A date with a zone behind UTC is read with its offset.
        NewClaimWhenType.MOBILITY_CLAIM_DATE.addResult(vehicle, "2026-12-01T10:00:00-05:00")
        // 10:00 at -05:00 is 15:00 UTC, and loadData returns that moment as an Instant.
        assertEquals(Instant.parse("2026-12-01T15:00:00Z"), NewClaimWhenType.MOBILITY_CLAIM_DATE.loadData(vehicle))
        // "No" after "yes" drops the other insurer's name.
        val travel = ClaimRequest(claimTravelRequest = ClaimTravelRequest())
        NewClaimInsuranceType.INSURANCE.addResult(travel, true, "Other Insurer SA")
        // Answering false clears the name even though a name is passed again.
        NewClaimInsuranceType.INSURANCE.addResult(travel, false, "Other Insurer SA")
        assertNull(travel.claimTravelRequest?.otherInsuranceName)
        // Undoing the repairer question clears its answer.
        val home = ClaimRequest(claimHomeRequest = ClaimHomeRequest())
        NewClaimQuestionType.HABITATION_REPAIR.addResult(home, "yes")
        NewClaimQuestionType.HABITATION_REPAIR.cleanRequest(home)
        assertNull(home.claimHomeRequest?.repairerContact)
    }

    @Test
    fun summariesAndDocumentStepsShowOnlyWhatTheRequestHolds() {
        val travel = ClaimRequest(claimTravelRequest = ClaimTravelRequest().apply {
            reservationDate = "2026-11-02T00:00:00"
            eventCancellerDate = "2026-11-20T00:00:00"
        })
        // The summaries are built from the dates that are present; a missing field must not come
        // out as the text "null".
        assertFalse(NewClaimTravelDatesType.TRAVEL_DATES.summary(travel).value.contains("null"))
        assertFalse(NewClaimCancelDatesType.CANCEL_DATES.summary(travel).value.contains("null"))
        // A quote added in the home documents step is shown there again.
        val home = ClaimRequest(claimHomeRequest = ClaimHomeRequest())
        val groups = listOf(DocumentGroup("G-Q", DocumentType.QUOTE), DocumentGroup("G-P", DocumentType.DEVICE_DAMAGE))
        NewClaimAddDocumentsType.HABITATION_DOCUMENTS.addResult(home, groups)
        // loadData gives back both groups, the quote group included, in the order they were added.
        assertEquals(groups, NewClaimAddDocumentsType.HABITATION_DOCUMENTS.loadData(home, groups))
    }
}
