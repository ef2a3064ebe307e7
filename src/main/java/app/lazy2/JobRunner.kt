package app.lazy2

import common.Awaitable
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends callers of [runJobs] until their continuation in [jobs] is resumed,
 * unless [running] is already set.
 */
class JobRunner : Awaitable {
    val jobs = ArrayList<CancellableContinuation<Unit>>()

    var running = false

    suspend fun runJobs() {
        // While running is set, callers return at once without suspending.
        if (running) return

        var created: CancellableContinuation<Unit>? = null
        try {
            suspendCancellableCoroutine {
                created = it
                jobs += it
            }
        }
        finally {
            // Runs on both resume and cancellation, so jobs holds only callers that are still
            // waiting.
            jobs.remove(created)
        }
    }
}
