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
    // A coroutine that a test started may be dispatching to Main at this moment, on another thread;
    // setMain and resetMain refuse then, and succeed once that dispatch is over.
    override fun starting(description: Description) = whenMainIsFree { Dispatchers.setMain(UnconfinedTestDispatcher()) }

    override fun finished(description: Description) = whenMainIsFree { Dispatchers.resetMain() }

    private fun whenMainIsFree(change: () -> Unit) {
        repeat(100) {
            try {
                return change()
            } catch (e: IllegalStateException) {
                Thread.sleep(20)
            }
        }
        change()
    }
}
