package news

import app.client.HttpClientHolder
import app.ui3.DashboardUiState
import app.ui3.DashboardUiStateError
import app.ui3.DashboardUiStateSuccess
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.ViewModelTest

/** The dashboard's view model: the homepage with the quotes, and whether documents wait for a signature. */
class NewsViewModelTest : ViewModelTest() {

    private fun NewsViewModel.settled(): DashboardUiState = runBlocking {
        withTimeout(20_000) { uiState.first { it is DashboardUiStateSuccess || it === DashboardUiStateError } }
    }

    @Test
    fun theDashboardShowsTheHomepagesContractsAndClaims() {
        val viewModel = NewsViewModel(repository)
        viewModel.refresh()

        val data = (viewModel.settled() as DashboardUiStateSuccess).data
        assertEquals(listOf("AU-2021-004512", "HA-2019-118830", "RC-2022-020417", "VO-2024-000388", "VI-2015-009931"), data.contracts.map { it.number })
        assertEquals(listOf("SIN-2024-000731", "SIN-2023-004120", null), data.claims.map { it.claimNumber })
        assertEquals(listOf("DOC-6001", "DOC-6002"), data.quotes.map { it.documentId })
        assertTrue(server.received.any { it.method == "GET" && it.path == "/api/v2/mobile/homepage" })
        // Two documents wait for a signature in the seed.
        assertTrue(runBlocking { withTimeout(20_000) { viewModel.hasNotifications.first { it } } })
    }

    @Test
    fun aFailedHomepageCallShowsTheErrorAndRetryReloads() {
        // A port nothing listens on: the call fails (not a missing host).
        HttpClientHolder.baseUrl = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
        val viewModel = NewsViewModel(repository)
        viewModel.refresh()
        assertSame(DashboardUiStateError, viewModel.settled())

        HttpClientHolder.baseUrl = server.baseUrl
        viewModel.refresh()
        val reloaded = runBlocking { withTimeout(20_000) { viewModel.uiState.first { it is DashboardUiStateSuccess } } }
        assertEquals(5, (reloaded as DashboardUiStateSuccess).data.contracts.size)
    }
}
