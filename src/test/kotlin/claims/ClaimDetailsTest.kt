/*
 * Builds ClaimViewModel for a claim and follows its three state flows, claim, steps and documents,
 * against the local backend. Each await waits up to 20 seconds for a flow to leave its Loading
 * state. The test then checks the mapped claim, the step sequence and the ids of the expected
 * documents. The second test passes a claim number the backend doesn't know and no claim id. It
 * expects errors for the claim and the steps, and an empty document list.
 */
package claims

import app.claims.ui.DocumentsSuccess
import contractmodel.Vehicle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus
import lu.pelralio.domain.entities.claim.VehicleClaimType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import states.ClaimState
import states.DocumentsState
import states.StepsState
import stubs.ViewModelTest

/** The claim details' view model shows a claim, its follow-up steps and the documents it still expects. */
class ClaimDetailsTest : ViewModelTest() {

    /**
     * Runs a suspending block on the test thread and fails with a timeout after 20 seconds.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(20_000) { block() } }

    @Test
    fun detailsShowTheClaimItsStepsAndItsDocuments() {
        // The number after the claim number is the claim id; the draft test passes null there.
        val viewModel = ClaimViewModel("SIN-2024-000731", 4001, null, ClaimStatus.OPENED, repository)

        val claim = (await { viewModel.claimState.first { it != ClaimState.Loading } } as ClaimState.Success).claim
        assertEquals("Volkswagen Golf AB 1234", claim.riskDescription)
        assertEquals(Vehicle(10), claim.riskGroup)
        assertEquals(VehicleClaimType.DAMAGES, claim.claimSummary)
        val steps = await { viewModel.stepsState.first { it != StepsState.Loading } }
        assertEquals(listOf(1L, 2L, 3L), steps.steps.map { it.sequence })
        val documents = await { viewModel.documentsState.first { it != DocumentsState.Loading } } as DocumentsSuccess
        assertEquals(listOf(7001L, 7002L), documents.documents.map { it.documentExpectedId.toLong() })
    }

    @Test
    fun aDraftWithoutClaimIdExpectsNoDocumentsAndAnUnknownClaimIsAnError() {
        val viewModel = ClaimViewModel("SIN-0000-000000", null, null, ClaimStatus.DRAFT, repository)

        assertSame(ClaimState.Error, await { viewModel.claimState.first { it != ClaimState.Loading } })
        // Read at once, without waiting, so the empty success must be in place as soon as the view
        // model is built.
        assertEquals(DocumentsSuccess(emptyList()), viewModel.documentsState.value)
        assertSame(StepsState.Error, await { viewModel.stepsState.first { it != StepsState.Loading } })
    }
}
