/*
 * Loads the contracts list through ContractsViewModel against the local backend and checks the
 * five contracts, their order, and the types parsed from their codes. The loaded helper waits
 * until isLoading is false, then returns uiState as it stands at that moment. The second test
 * first points the shared client at an address that can't resolve and expects
 * ContractsNoConnection. It then points the client back at the backend and calls contracts() on
 * the same view model to reload.
 */
package contractstate

import app.client.HttpClientHolder
import contractmodel.Family
import contractmodel.Vehicle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lu.pelralio.domain.entities.contract.FamilySubType
import lu.pelralio.domain.entities.contract.VehicleSubType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import stubs.ViewModelTest

class ContractsViewModelTest : ViewModelTest() {

    private fun ContractsViewModel.loaded(): ContractsState = runBlocking {
        withTimeout(20_000) { isLoading.first { !it } }
        uiState.value
    }

    @Test
    fun theListShowsTheServersContractsWithTheirTypes() {
        val state = ContractsViewModel(repository).loaded() as SuccessResult

        assertEquals("GET /api/v2/mobile/contracts", server.received.last().let { "${it.method} ${it.path}" })
        assertEquals(listOf("AU-2021-004512", "HA-2019-118830", "RC-2022-020417", "VO-2024-000388", "VI-2015-009931"), state.contracts.map { it.number })
        assertEquals(Vehicle(11, VehicleSubType.CAR), state.contracts[0].contractType)
        assertEquals(Family(32, FamilySubType.TRAVEL), state.contracts[3].contractType)
    }

    @Test
    fun withoutConnectionTheListSaysSoAndRetryLoadsIt() {
        // The .invalid domain is reserved and never resolves, which produces a connection failure
        // without needing a network.
        HttpClientHolder.baseUrl = "http://api.invalid"
        val viewModel = ContractsViewModel(repository)
        assertSame(ContractsNoConnection, viewModel.loaded())

        HttpClientHolder.baseUrl = server.baseUrl
        // The test waits for a SuccessResult rather than for isLoading. isLoading is already false
        // from the first load, so waiting on it would return before the reload finished.
        viewModel.contracts()
        val reloaded = runBlocking { withTimeout(20_000) { viewModel.uiState.first { it is SuccessResult } } }
        assertEquals(5, (reloaded as SuccessResult).contracts.size)
    }
}
