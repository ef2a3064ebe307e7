/*
 * Runs as the per-frame callback of a ValueAnimation, moving pagerState toward targetPage by the
 * change in the animated value since the last frame, with the running total kept in offsetRef. The
 * Ref holders carry state between frames and back to the caller. A frame ends the animation in one
 * of three ways: cancelling the scope, snapping to targetPage once the target is passed, or
 * throwing ItemFoundException with the remaining distance once the target is visible.
 */
package app.lazy2

import animation.CivilLiabilityRiskSerializer
import animation.ValueAnimation
import kotlin.jvm.internal.Ref
import scroll.ItemScrollScope

/**
 * One animation frame of scrolling [pagerState] towards [targetPage].
 */
class DragStepHandler(
    private val pagerState: ItemScrollScope,
    private val targetPage: Int,
    private val threshold: Float,
    private val offsetRef: Ref.FloatRef,
    private val stopped: Ref.BooleanRef,
    private val reverse: Boolean,
    private val flingThreshold: Float,
    private val overscrollCount: Ref.IntRef,
    private val pageSpacing: Int,
    private val resultRef: Ref.ObjectRef<CivilLiabilityRiskSerializer>) : Function1<ValueAnimation, Unit> {
    override fun invoke(scope: ValueAnimation) {
        if (!ItemScroller.isTargetVisible(pagerState, targetPage)) {
            // Target not visible yet: scroll by the animated value, clamped to the threshold
            val target : Float = if (threshold > 0.0f) scope.valueState.getValue().toFloat().coerceAtMost(threshold) else scope.valueState.getValue().toFloat().coerceAtLeast(threshold)
            // offsetRef holds what earlier frames already scrolled, so only the increment is
            // applied: with a clamped value of 120 and offsetRef 80, this frame scrolls 40.
            val dragDelta = (target - offsetRef.element)
            val consumed = pagerState.scrollBy(dragDelta)

            if (!ItemScroller.isTargetVisible(pagerState, targetPage) && !ItemScroller.isPastTarget(reverse, pagerState, targetPage)) {
                // Stop on overscroll
                if (dragDelta != consumed) {
                    scope.cancel()
                    stopped.element = false
                    return
                }
                // The total advances only when the whole delta was consumed, keeping the next
                // frame's increment correct.
                offsetRef.element += dragDelta

                if (reverse) {
                    // Stop on fling
                    if (scope.valueState.getValue().toFloat() > flingThreshold) {
                        scope.cancel()
                    }
                    // Prevent page jumping
                    if (overscrollCount.element >= 2 && pagerState.firstVisibleIndex() < targetPage - pageSpacing) {
                        pagerState.snapTo(targetPage - pageSpacing)
                    }
                } else {
                    // Stop on fling
                    if (scope.valueState.getValue().toFloat() < -flingThreshold) {
                        scope.cancel()
                    }
                    // Prevent page jumping
                    if (overscrollCount.element >= 2 && pagerState.lastVisibleIndex() > targetPage + pageSpacing) {
                        pagerState.snapTo(targetPage + pageSpacing)
                    }
                }
            }
        }
        // Checked after this frame's scroll, so a scroll that carried past the target is caught in
        // the same frame.
        if (ItemScroller.isPastTarget(reverse, pagerState, targetPage)) {
            // Page was scrolled further, so jump to the target
            pagerState.snapTo(targetPage)
            stopped.element = false
            scope.cancel()
        } else if (ItemScroller.isTargetVisible(pagerState, targetPage)) {
            // Throwing leaves the animation at once and hands the distance and the current
            // resultRef value to whoever catches it.
            val offset = pagerState.distanceTo(targetPage)
            // Target is visible: end the animation with its offset
            throw ItemFoundException(offset, resultRef.element)
        }
    }
}
