/*
 * Wraps a targeted fling for a tab strip: the wrapped behavior runs the fling, then the leftover
 * offset in the tab state is checked. A non-zero offset under 0.001 is snapped onto the current
 * tab, after a selection task is launched if scrolling is still active.
 */
package motion.fling

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import app.ui.lambdas2.ResultMapper
import kotlinx.coroutines.launch

class FlingAnimator(
    val animation: TargetedFlingBehavior,
    val state: TabSelectionState
) : FlingBehavior {

    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {

        val currentDragDistance = state.position

        val scope = this
        val finalRemainder = with(animation) {
            scope.performFling(initialVelocity, ResultMapper(13, this@FlingAnimator, scope))
        }


        val remainingOffset = finalRemainder

        val offsetX = currentDragDistance.offsetState.floatValue

        val isDragging = offsetX != 0f

        // For example, an offset of 0.0004 counts as tiny and gets snapped, while 0.5 is left as
        // it is.
        val isTinyMovement = kotlin.math.abs(offsetX) < 0.001

        // A leftover offset that is non-zero but tiny is settled onto the current tab
        val resolvedRemainder = if (!isDragging || !isTinyMovement) {
            offsetX

        } else {
            val targetTabIndex = state.currentIndex

            if (state.scrollState.isScrolling) {
                state.layout.value.coroutineScope.launch(block = TabSelectionTask(state, null, 2))
            }
            state.scrollTo(targetTabIndex, 0f, false)
        }

        return remainingOffset
    }
}
