/*
 * Function value that returns createSegment's new SemaphoreSegment for segmentSize and
 * bottomSegment.
 */
package vj

import kotlinx.coroutines.sync.SemaphoreSegment
import kotlinx.coroutines.sync.createSegment

internal object g_2 : (Long, SemaphoreSegment) -> SemaphoreSegment {

    override fun invoke(segmentSize: Long, bottomSegment: SemaphoreSegment) =
        createSegment(
            segmentSize,
            bottomSegment
        )
}
