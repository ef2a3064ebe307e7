/*
 * Runs the repository's claim fetchers and the claim flow classes against ServerTest's server.
 * Each test checks both the events a fetcher emits and the request it sent. Flows are collected
 * into lists, and the last event decides the outcome: a SuccessEvent carries the data, while an
 * ErrorException marks a failure. lastRequest gives the method and path of the last call the
 * server received.
 */
package app.claims

import app.claim.ClaimStep
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.serializers.ExpectedDocument
import claim.model.ClaimRequest
import claim.model.ClaimRequestResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.ServerTest

/** The claim fetchers against the backend replacement: follow-up of a claim, and a draft claim request. */
class ClaimsFetchTest : ServerTest() {

    /**
     * A getter, so repository.clientContext is read on each use rather than once at construction.
     */
    private val context get() = repository.clientContext

    /**
     * Collects the whole flow on the test thread and keeps only its final event.
     */
    private fun last(flow: Flow<Any?>): Any? = runBlocking { flow.toList() }.last()

    /**
     * Lists the ids of the documents expected for a claim request. The casts fail the test unless
     * the last event is a success holding ExpectedDocument items.
     */
    private fun expectedIds(claimRequestId: Long) =
        ((last(repository.claimDocuments(claimRequestId)) as SuccessEvent<*>).data as List<*>).map { (it as ExpectedDocument).documentExpectedId }

    /** The id the server gave the request posted to /claims/[endpoint]. */
    private fun savedId(events: List<Any?>, endpoint: String): Long {
        // The endpoint is checked before the id is read, so a save sent to the wrong endpoint
        // fails here.
        assertEquals("POST /api/v2/claims/$endpoint", lastRequest())
        return (events.last() as SuccessEvent<*>).data as Long
    }

    @Test
    fun detailsShowTheClaimsStepsAndDocumentsAndARemovedDocumentDisappears() {
        // The first event is LoadingState, and the last is a success listing steps with sequence
        // 1, 2 and 3.
        val steps = runBlocking { repository.claimSteps("SIN-2024-000731").toList() }
        assertTrue(steps.first() is LoadingState)
        assertEquals(listOf(1L, 2L, 3L), ((steps.last() as SuccessEvent<*>).data as List<*>).map { (it as ClaimStep).sequence })
        assertEquals("GET /api/v2/mobile/claims/SIN-2024-000731/steps", lastRequest())
        assertEquals(listOf(7001, 7002), expectedIds(4001))

        // The removal of document 7001 is checked twice: by the DELETE call, and by fetching the
        // list again, which then holds only 7002.
        val removed = events { RemoveDocumentFlow(context, 7001)(this) }
        assertTrue(removed.last() is SuccessEvent<*>)
        assertEquals("DELETE /api/documents/remove-document-expected", lastRequest())
        assertEquals(listOf(7002), expectedIds(4001))
    }

    @Test
    fun aSavedDraftResumesAndDeletingItRemovesIt() {
        val draft = ClaimRequest(riskId = 2001, claimNatureTranslationKey = "ClaimNature_BrisGlace", claimDescription = "Fissure du pare-brise")
        // The draft is saved, reloaded by the id the server gave, and then deleted. After
        // deletion, loading the same id ends in ErrorException.
        val id = savedId(events { SaveSynoMex(context, draft).collect(this) }, "save-claim-request")

        val loaded = events { ClaimRequestLambda(context, "/claims/load-claim-request/$id").run(this) }
        val resumed = ((loaded.last() as SuccessEvent<*>).data as ClaimRequestResponse).value
        assertEquals(id, resumed.claimRequestId)
        assertEquals("Fissure du pare-brise", resumed.claimDescription)

        assertTrue(events { DeleteClaimSuspendLambda(context, id)(this) }.last() is SuccessEvent<*>)
        assertTrue(events { ClaimRequestLambda(context, "/claims/load-claim-request/$id").run(this) }.last() is ErrorException)
    }

    @Test
    fun validatingARequestOpensTheClaimOnTheServer() {
        val request = ClaimRequest(riskId = 2001, claimDate = "2025-02-01", claimNatureTranslationKey = "ClaimNature_Accident")
        // The validation endpoint is expected to open a claim. The server's claims state must hold
        // an entry with the request's id, found by searching its JSON text.
        val id = savedId(events { SaveClaimRequestFlow(context, request).collectInto(this) }, "save-claim-request-validation")
        assertTrue(server.state["claims"].toString().contains("\"claimRequestId\":$id"))
    }
}
