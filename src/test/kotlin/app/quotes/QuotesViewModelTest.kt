package app.quotes

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.ViewModelTest

/** The quotes list's view model loads the user's quotes (its load was an empty coroutine). */
class QuotesViewModelTest : ViewModelTest() {

    @Test
    fun theListShowsTheServersQuotes() {
        val viewModel = QuotesViewModel(repository)
        runBlocking { withTimeout(20_000) { viewModel.isLoading.first { !it } } }

        assertEquals("GET /api/v2/mobile/quotes", lastRequest())
        assertEquals(listOf("Devis Auto - Tesla Model 3", "Devis Habitation - appartement"), (viewModel.state.value as Success).quotes.map { it.documentName })
    }
}
