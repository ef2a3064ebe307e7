/*
 * Loads the claims list through LoadingStateViewModel against the local backend and checks the
 * three claims it maps, in server order. reload starts the fetch and the test waits until
 * isLoading turns false. Only then does it read items, which must be a ClaimsSuccess.
 */
package app.viewmodel

import app.claims2.ClaimsSuccess
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus
import lu.pelralio.domain.entities.claim.HabitationClaimType
import lu.pelralio.domain.entities.claim.VehicleClaimType
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.ViewModelTest

/** The claims list's view model loads the server's claims, drafts included, with their status and kind. */
class ClaimsListTest : ViewModelTest() {

    @Test
    fun theListShowsTheServersClaimsWithTheirStatusAndKind() {
        val viewModel = LoadingStateViewModel(repository)
        viewModel.reload()
        runBlocking { withTimeout(20_000) { viewModel.isLoading.first { !it } } }

        val claims = (viewModel.items.value as ClaimsSuccess).claims
        assertEquals("GET /api/v2/mobile/claims", lastRequest())
        // The third claim is the draft and has no claim number yet, hence the null.
        assertEquals(listOf("SIN-2024-000731", "SIN-2023-004120", null), claims.map { it.claimNumber })
        assertEquals(listOf(ClaimStatus.OPENED, ClaimStatus.CLOSED, ClaimStatus.DRAFT), claims.map { it.status })
        // Kinds from two enums share one list, so claimType holds vehicle and habitation kinds
        // alike.
        assertEquals(listOf(VehicleClaimType.DAMAGES, HabitationClaimType.WATER, VehicleClaimType.GLASS), claims.map { it.claimType })
    }
}
