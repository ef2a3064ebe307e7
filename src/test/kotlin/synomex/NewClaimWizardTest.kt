/*
 * Checks the first state ClaimStartViewModel reaches after NoneState. With the server reachable,
 * that is a RiskListSuccess whose risks carry the server's ids and contract types. With an
 * unreachable host, it is the RiskListFailed object.
 */
package synomex

import app.claim.flow.RiskListFailed
import app.claim.flow.RiskListSuccess
import app.client.HttpClientHolder
import contractmodel.PropertyType
import contractmodel.Vehicle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lu.pelralio.domain.entities.contract.VehicleSubType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import stubs.ViewModelTest

/** The new-claim wizard starts with the risks a claim can be declared on. */
class NewClaimWizardTest : ViewModelTest() {

    /**
     * Waits for the first state past NoneState, whichever outcome it is, so both tests can check
     * it.
     */
    private fun ClaimStartViewModel.loaded(): Any = runBlocking { withTimeout(20_000) { state.first { it !is app.claim.flow.NoneState } } }

    @Test
    fun theRiskChoiceOffersTheServersRisksWithTheirContractTypes() {
        val risks = (ClaimStartViewModel(repository).loaded() as RiskListSuccess).risks

        assertEquals("GET /api/v2/mobile/claims/risks", lastRequest())
        assertEquals(2001L, risks[0].riskId)
        assertEquals(Vehicle(11, VehicleSubType.CAR), risks[0].type)
        assertEquals(PropertyType(20), risks[1].type)
    }

    @Test
    fun withoutConnectionTheRiskChoiceSaysSo() {
        // The .invalid top-level domain never resolves, so the call fails without reaching any
        // server.
        HttpClientHolder.baseUrl = "http://api.invalid"
        assertSame(RiskListFailed, ClaimStartViewModel(repository).loaded())
    }
}
