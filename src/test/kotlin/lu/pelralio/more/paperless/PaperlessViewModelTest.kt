/*
 * Checks that PaperlessViewModel first loads a profile with paperless off. After paperless is
 * switched on, it posts the preference to the stub server and reaches a Success state whose
 * profile has paperless on. Each read of uiState is a blocking wait limited to 20 seconds.
 */
package lu.pelralio.more.paperless

import app.cache.ProfileCache
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lu.pelralio.more.paperless.presentation.ui.PaperlessUiState
import lu.pelralio.more.paperless.presentation.ui.PaperlessViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.ViewModelTest

class PaperlessViewModelTest : ViewModelTest() {

    @After
    fun noCachedProfile() {
        // Clears the cached profile after each test, so a profile cached here does not reach the
        // next test.
        ProfileCache.profile = null
    }

    @Test
    fun switchingPaperlessOnPostsThePreference() {
        val viewModel = PaperlessViewModel(repository)
        val loaded = runBlocking { withTimeout(20_000) { viewModel.uiState.first { it is PaperlessUiState.Success } } }
        assertEquals(false, (loaded as PaperlessUiState.Success).profile.paperless)

        viewModel.updatePaperless(true)
        val updated = runBlocking {
            // The predicate skips the earlier Success with paperless off and waits for the updated
            // one.
            withTimeout(20_000) { viewModel.uiState.first { it is PaperlessUiState.Success && it.profile.paperless } }
        }
        assertEquals("POST /api/v2/mobile/users/preference", lastRequest())
        assertTrue(server.received.last().body.contains("\"paperless\":true"))
        assertEquals(true, (updated as PaperlessUiState.Success).profile.paperless)
    }
}
