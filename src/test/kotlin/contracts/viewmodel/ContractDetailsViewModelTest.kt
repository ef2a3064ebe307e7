/*
 * Loads contract details through ContractUiViewModel for a vehicle, a home and a family contract.
 * Each must come back as its own details type, holding its own risk type. The loaded helper calls
 * reload and waits for DetailsLoaded, so each view model is read only after its fetch. The second
 * test fetches an advisor card through ContractFlowViewModel and sets a custom label on a risk. It
 * then loads the vehicle contract afresh to see that label in its details.
 */
package contracts.viewmodel

import app.claim.ui.DetailsLoaded
import app.claim.ui.DetailsState
import app.contract.details.CivilLiabilityContractDetails
import app.contract.details.CivilLiabilityRisk
import app.contract.details.HomeContractDetails
import app.contract.details.HomeRisk
import app.contract.details.VehicleContractDetails
import app.contract.details.VehicleRisk
import contractmodel.ContractType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.ViewModelTest

class ContractDetailsViewModelTest : ViewModelTest() {

    /**
     * reload runs before the wait; the helper returns the first DetailsLoaded state, or fails
     * after 20 seconds.
     */
    private fun ContractUiViewModel.loaded(): DetailsState = runBlocking {
        reload()
        withTimeout(20_000) { uiState.first { it is DetailsLoaded } }
    }

    @Test
    fun vehicleHomeAndFamilyContractsShowTheirOwnSections() {
        // fromCode maps the numeric code to a contract type, and !! fails if the code maps to
        // nothing. The cast then requires vehicle details for code 11.
        val vehicle = (ContractUiViewModel(1001, ContractType.fromCode(11)!!, repository).loaded() as DetailsLoaded).details as VehicleContractDetails
        assertEquals("GET /api/v2/mobile/contracts/vehicle/1001", lastRequest())
        // single requires exactly one risk, and the cast checks its kind.
        val car = vehicle.risks.single() as VehicleRisk
        assertEquals("Golf", car.vehicle?.model)
        assertEquals(listOf("Omnium"), car.formulas.map { it.name })
        assertEquals(listOf("DOC-5001", "DOC-5002"), vehicle.documents.map { it.documentId })
        assertEquals(listOf("SIN-2024-000731"), vehicle.claims.map { it.claimNumber })

        val home = (ContractUiViewModel(1002, ContractType.fromCode(20)!!, repository).loaded() as DetailsLoaded).details as HomeContractDetails
        assertEquals("GET /api/v2//mobile/contracts/home/1002", lastRequest())
        val house = home.risks.single() as HomeRisk
        assertEquals("HOUSE", house.habitation?.type)
        assertEquals(3L, house.thirdParty?.householdPersonNumber)

        val family = (ContractUiViewModel(1003, ContractType.fromCode(31)!!, repository).loaded() as DetailsLoaded).details as CivilLiabilityContractDetails
        assertEquals(listOf("Tom"), (family.risks.single() as CivilLiabilityRisk).thirdParties.map { it.firstName })
    }

    @Test
    fun renamingARiskPostsTheLabelAndItsDetailsShowIt() {
        val advisor = ContractFlowViewModel(501, repository)
        // uiState is null until the advisor card arrives; first waits for the non-null value.
        val card = runBlocking { withTimeout(20_000) { advisor.uiState.first { it != null } } }
        assertEquals("paul.schmit@agency.example", card?.mail)

        // Runs inside runBlocking, so the label is posted before the request log is read.
        runBlocking { advisor.setCustomLabel(2001, "Ma Golf") }
        assertEquals("POST /api/v2/contracts/set-custom-label", lastRequest())

        // A new view model loads the contract again, so the label read here comes from the
        // backend's state.
        val details = (ContractUiViewModel(1001, ContractType.fromCode(11)!!, repository).loaded() as DetailsLoaded).details as VehicleContractDetails
        assertEquals("Ma Golf", (details.risks.single() as VehicleRisk).customLabel)
    }
}
