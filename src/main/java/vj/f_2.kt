/*
 * Function value that returns createSegment's new SemaphoreSegment for segmentLineSize and
 * topSegment.
 */
package vj

import kotlinx.coroutines.sync.SemaphoreSegment
import kotlinx.coroutines.sync.createSegment

internal object f_2 : (Long, SemaphoreSegment) -> SemaphoreSegment {

    override fun invoke(segmentLineSize: Long, topSegment: SemaphoreSegment) =
        createSegment(
            segmentLineSize,
            topSegment
        )
}
