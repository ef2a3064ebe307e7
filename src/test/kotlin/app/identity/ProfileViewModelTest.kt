/*
 * Edits the profile's address and bank account through ProfileViewModel and checks the PUT and the
 * POST that were sent. A fresh view model then reads the profile back. ProfileCache.profile is
 * cleared before each test and again before the final load, so that load goes to the server. The
 * second test breaks the connection after loading and expects the save to report NoConnection.
 */
package app.identity

import account.AddressDto
import account.BankAccountLightDto
import app.cache.ProfileCache
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import request.AddressRequest
import request.BankAccountRequest
import stubs.ViewModelTest

class ProfileViewModelTest : ViewModelTest() {

    @Before
    fun noCachedProfile() {
        ProfileCache.profile = null
    }

    /**
     * Waits for the first save state that is neither null nor Saving, so it returns Saved or a
     * failure. withTimeout fails the test after 20 seconds.
     */
    private fun ProfileViewModel.saved(): ProfileSaveState = runBlocking {
        withTimeout(20_000) { state.first { it != null && it != ProfileSaveState.Saving }!! }
    }

    /**
     * Waits for the first Loaded event and returns its profile. The !! fails the test if that
     * profile is null.
     */
    private fun ProfileViewModel.loaded() = runBlocking {
        withTimeout(20_000) { events.first { it is ProfileLoadState.Loaded } as ProfileLoadState.Loaded }.profile!!
    }

    @Test
    fun editingTheAddressAndTheBankAccountSavesThemAndTheProfileShowsThem() {
        val viewModel = ProfileViewModel(repository)
        assertEquals("Rue des Jardins", viewModel.loaded().address?.streetName)

        // The arguments are passed by position. They come back in the DTO in a different field
        // order, as the final assertion shows.
        viewModel.updateAddress(AddressRequest("7", "Avenue de la Gare", "2nd floor", "1611", "Luxembourg", "LU"))
        assertEquals(ProfileSaveState.Saved, viewModel.saved())
        assertEquals("PUT /api/v2/mobile/users/address", lastRequest())

        // A second view model saves the bank account on its own. Its save state is read separately
        // from the first one's.
        val bankAccountPage = ProfileViewModel(repository)
        bankAccountPage.updateBankAccount(BankAccountRequest("LU12 0010 0012 3456 7891", "BCEELULL", "Marie Weber"))
        assertEquals(ProfileSaveState.Saved, bankAccountPage.saved())
        assertEquals("POST /api/v2/mobile/users/bank-account", lastRequest())

        // Loaded again from the server, the profile shows both.
        ProfileCache.profile = null
        val profile = ProfileViewModel(repository).loaded()
        assertEquals(AddressDto("2nd floor", "Luxembourg", "LU", "Avenue de la Gare", "7", "1611"), profile.address)
        assertEquals(BankAccountLightDto("BCEELULL", "Marie Weber", "LU12 0010 0012 3456 7891"), profile.bankAccount)
    }

    @Test
    fun aSaveWithoutConnectionSaysSo() {
        val viewModel = ProfileViewModel(repository)
        viewModel.loaded()
        // After loading, the base URL is switched to a host that cannot be reached, so the save
        // cannot reach any server.
        app.client.HttpClientHolder.baseUrl = "http://api.invalid"
        viewModel.updateAddress(AddressRequest("7", "Avenue de la Gare", "", "1611", "Luxembourg", "LU"))
        assertEquals(ProfileSaveState.NoConnection, viewModel.saved())
    }
}
