/*
 * Runs AdvisorsRepository and request coroutines against the ServerTest stub server. The tests
 * cover a profile load with the pending-signature list, a bank-account POST that the server stores
 * and returns on reload, and the two kinds of failure. Each check reads the last event that a flow
 * or coroutine emitted.
 */
package app.advisors

import account.Profile
import address.fetch.BankAccountFetchCoroutine
import app.claim.CreateClaimInteractionRequest
import app.claims.CreateClaimInteractionCollector
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.HttpClientHolder
import app.client.LoadingState
import app.client.SuccessEvent
import app.serializers.PendingDocument
import documents.fetchPendingSignatures
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import request.BankAccountRequest
import stubs.ServerTest

class AdvisorsRepositoryTest : ServerTest() {

    @Test
    fun getLoadsTheProfileAndTheListOfPendingSignatures() {
        // load emits LoadingState first and ends with the profile as a SuccessEvent.
        val profileEvents = runBlocking { repository.load().toList() }
        assertTrue(profileEvents.first() is LoadingState)
        assertEquals("Marie", ((profileEvents.last() as SuccessEvent<*>).data as Profile).firstName)

        // events gathers what the block emits, so the last event carries the document list.
        val listEvents = events { repository.clientContext.fetchPendingSignatures(this) }
        val documents = (listEvents.last() as SuccessEvent<*>).data as List<*>
        assertEquals(listOf("Avenant Habitation - ajout veranda", "Mandat SEPA"), documents.map { (it as PendingDocument).name })
    }

    @Test
    fun postSendsTheBodyAndTheServerKeepsIt() {
        val account = BankAccountRequest(iban = "LU12 0010 0000 1234 5678", bic = "BGLLLULL", holderName = "Marie Weber")
        val events = events { BankAccountFetchCoroutine(repository.clientContext, account)(this) }

        // server.received records the requests in order, so the last entry is this POST.
        val sent = server.received.last()
        assertEquals("POST /api/v2/mobile/users/bank-account", "${sent.method} ${sent.path}")
        assertTrue(sent.body.contains("LU12 0010 0000 1234 5678"))
        assertEquals("LU12 0010 0000 1234 5678", ((events.last() as SuccessEvent<*>).data as Profile).bankAccount?.iban)
        // A fresh load shows that the server kept the IBAN, not only that it echoed it back.
        val reloaded = runBlocking { repository.load().toList() }.last() as SuccessEvent<*>
        assertEquals("LU12 0010 0000 1234 5678", (reloaded.data as Profile).bankAccount?.iban)
    }

    @Test
    fun anErrorStatusIsAnErrorExceptionAndNoConnectionAConnectionError() {
        val unknownClaim = CreateClaimInteractionRequest(comment = "photos", claimNumber = "NO-SUCH-CLAIM", files = emptyMap())
        // An unknown claim number makes the server answer with an error status, which arrives as
        // ErrorException.
        val events = events { with(CreateClaimInteractionCollector(repository.clientContext, unknownClaim)) { collect() } }
        assertTrue(events.last() is ErrorException)

        // baseUrl is shared state on HttpClientHolder. An .invalid host never resolves, so no HTTP
        // status arrives and the flow ends in ErrorEvent instead.
        HttpClientHolder.baseUrl = "http://api.invalid"
        assertTrue(runBlocking { repository.load().toList() }.last() is ErrorEvent)
    }
}
