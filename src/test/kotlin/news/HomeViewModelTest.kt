/*
 * Checks that HomeViewModel loads the server's notifications newest first and that they are then
 * acknowledged without the test asking. The test waits for the first NewsSuccess state and watches
 * the server's stored notifications until they are gone. It then reads the acknowledge request and
 * reloads to get an empty list.
 */
package news

import app.dashboard.News
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonArray
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.ViewModelTest

/** The dashboard's notifications: loaded newest first, then acknowledged, which removes them. */
class HomeViewModelTest : ViewModelTest() {

    private fun HomeViewModel.loaded(): List<News> = runBlocking {
        withTimeout(20_000) { (state.first { it is NewsSuccess } as NewsSuccess).news.filterIsInstance<News>() }
    }

    @Test
    fun acknowledgingTheNotificationsRemovesThem() {
        val viewModel = HomeViewModel(repository)
        assertEquals(listOf(9002, 9001), viewModel.loaded().map { it.id })

        // Nothing here triggers the acknowledgement, so the server's stored list is polled every
        // 50 ms until it is empty, for at most 20 seconds.
        runBlocking { withTimeout(20_000) { while (server.state.getValue("notifications").jsonArray.isNotEmpty()) delay(50) } }
        val acknowledge = server.received.last { it.path == "/api/v2/notifications/acknowledge" }
        // The ids go in the order received.
        assertEquals("POST" to """[{"id":9001},{"id":9002}]""", acknowledge.method to acknowledge.body)

        // Loaded again, the list is empty.
        viewModel.loadInitial()
        runBlocking { withTimeout(20_000) { viewModel.state.first { it is NewsSuccess && it.news.isEmpty() } } }
    }
}
