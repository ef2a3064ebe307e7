/*
 * Wraps a scrollable state. It forwards b, c and e to that state, but answers a and d from two
 * states that i1.b_2.i builds from ScrollerPositionCheck over the scroller position.
 */
package app.async

import androidx.compose.foundation.MutatePriority
import app.dispatch.k2_2
import kotlin.jvm.functions.Function2

class ScrollableStateWrapper(
    val scrollableState: k2_2,
    scrollerPosition: ScrollerPosition,
) : k2_2 {
    val canScrollBackwardState = i1.b_2.i(ScrollerPositionCheck(scrollerPosition, 0))

    val canScrollForwardState = i1.b_2.i(ScrollerPositionCheck(scrollerPosition, 1))

    /**
     * a reads the state built with id 1, and d reads the one built with id 0.
     */
    override fun a(): Boolean = canScrollForwardState.value as Boolean

    override fun b(): Boolean = scrollableState.b()

    override suspend fun c(
        priority: MutatePriority,
        function: Function2<Any?, Any?, Any?>,
    ) = scrollableState.c(priority, function)

    override fun d(): Boolean = canScrollBackwardState.value as Boolean

    override fun e(f: Float): Float = scrollableState.e(f)
}
