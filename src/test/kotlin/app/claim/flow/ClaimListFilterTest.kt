/*
 * Runs ClaimListFilter over the claims served by the stub server with a status and a search text,
 * and checks which claim numbers come back and in what order. When nothing matches, the result is
 * null, not an empty list.
 */
package app.claim.flow

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.claim.Claim
import app.client.SuccessEvent
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.ServerTest

/** The claims list's filter: the chosen status, then the search text, newest declaration first. */
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class ClaimListFilterTest : ServerTest() {

    /**
     * Loaded lazily, once per test instance, from the data of the last SuccessEvent of
     * repository.claims().
     */
    private val claims by lazy { (runBlocking { repository.claims().toList() }.last() as SuccessEvent<*>).data as List<*> }

    /**
     * The filter's result is cast to List<Claim>?, so a null result stays null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun filter(status: ClaimStatus?, search: String) =
        ClaimListFilter(claims, mutableStateOf(status), TextFieldValue(search), ApplicationProvider.getApplicationContext<Application>().resources, 1)() as List<Claim>?

    @Test
    fun theListFiltersTheServersClaimsByStatusAndSearch() {
        // The draft, declared today, comes first.
        assertEquals(listOf(null, "SIN-2024-000731", "SIN-2023-004120"), filter(null, "")?.map { it.claimNumber })
        // Only the CLOSED claim remains.
        assertEquals(listOf("SIN-2023-004120"), filter(ClaimStatus.CLOSED, "")?.map { it.claimNumber })
        // The search text matches part of a claim number, and the draft with no number drops out.
        assertEquals(listOf("SIN-2024-000731"), filter(null, "000731")?.map { it.claimNumber })
        // Both conditions apply together. The CLOSED claim's number lacks 000731, so nothing is
        // left and the result is null.
        assertNull(filter(ClaimStatus.CLOSED, "000731"))
    }
}
