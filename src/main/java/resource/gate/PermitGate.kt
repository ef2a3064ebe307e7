/*
 * Runs the source's locked work while holding a semaphore permit, so the permit count caps how
 * many such calls run at once.
 */
package resource.gate

import coil.decode.ExifOrientationPolicy
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

class PermitGate(
    private val source: ResourceBase,
    private val handle: o7.l_2,
    private val semaphore: Semaphore,
    private val policy: ExifOrientationPolicy,
) {
    suspend fun runWithPermit(): DecodeResult {
        semaphore.acquire()
        try {
            // runInterruptible lets coroutine cancellation interrupt this blocking call.
            return runInterruptible { source.runWithLock() }
        } finally {
            // Releasing in finally returns the permit even if the work throws or is cancelled.
            semaphore.release()
        }
    }
}
