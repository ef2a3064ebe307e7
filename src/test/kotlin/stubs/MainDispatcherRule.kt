package stubs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.rules.TestWatcher
import org.junit.runner.Description

/** Runs view models' main-dispatcher work at once during each test. */
@OptIn(ExperimentalCoroutinesApi::class)
class MainDispatcherRule : TestWatcher() {
    // A coroutine an earlier test left running may be dispatching to Main at this moment; setMain
    // refuses then, and succeeds once that dispatch is over.
    override fun starting(description: Description) {
        val dispatcher = UnconfinedTestDispatcher()
        repeat(100) {
            try {
                return Dispatchers.setMain(dispatcher)
            } catch (e: IllegalStateException) {
                Thread.sleep(20)
            }
        }
        Dispatchers.setMain(dispatcher)
    }
    override fun finished(description: Description) = Dispatchers.resetMain()
}
