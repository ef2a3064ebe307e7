/*
 * Checks that LaunchContactAction, given a time, a reason, an advisor and a message, posts them
 * once to the contact endpoint. It also checks that the stub server stores them as a contact
 * request and that missing input is not flagged.
 */
package mibetra

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.ViewModelTest
import ui.advisors.AdvisorsViewModel
import ui.model.RadioGroupSectionItem

class LaunchContactActionTest : ViewModelTest() {

    /**
     * getValue throws if the server state has no contactRequests entry.
     */
    private fun contactRequests() = server.state.getValue("contactRequests").jsonArray

    @Test
    fun aContactRequestPostsItsFieldsAndTheServerKeepsIt() {
        val viewModel = AdvisorsViewModel(repository)
        val missingInput = mutableStateOf(false)
        LaunchContactAction(
            true,
            RadioGroupSectionItem("Afternoon", id = 1),
            RadioGroupSectionItem("Claims", id = 1),
            RadioGroupSectionItem("Paul Schmit", id = 501),
            viewModel,
            mutableStateOf(TextFieldValue("About my claim")),
            missingInput,
        ).invoke()

        // Polls every 50 ms until the server has stored a request, and withTimeout throws if none
        // arrives within 20 seconds.
        runBlocking { withTimeout(20_000) { while (contactRequests().isEmpty()) delay(50) } }
        assertEquals(false, missingInput.value)
        assertEquals(1, server.received.count { it.method == "POST" && it.path == "/api/v2/mobile/users/contact" })
        // Parsed JSON elements compare by content, so key order does not matter. The item ids
        // appear as 501 for advisorId and 1 for both reason and when.
        assertEquals(
            Json.parseToJsonElement("""{"advisorId":501,"reason":1,"when":1,"message":"About my claim","mode":2}"""),
            contactRequests().single(),
        )
    }
}
