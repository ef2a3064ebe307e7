/*
 * Writes a pair of floats into the tracker's state as the X and Y offsets and records the X value
 * in a shared float reference.
 */
package app.ui

import app.ui2.OffsetTracker
import kotlin.jvm.internal.Ref

class SetFloatsLambda(
    @JvmField val lambdaOwner: OffsetTracker,
    @JvmField val lastValue: Ref.FloatRef,
    @JvmField val variant: Int,
) : (Float, Float) -> Unit {
    override fun invoke(p1: Float, p2: Float) {
        // Both variant branches perform the same three writes.
        when (variant) {
            0 -> {
                lambdaOwner.state.offsetX.update(p1)
                lambdaOwner.state.offsetY.update(p2)
                lastValue.element = p1
            }
            else -> {
                lambdaOwner.state.offsetX.update(p1)
                lambdaOwner.state.offsetY.update(p2)
                lastValue.element = p1
            }
        }
    }
}
