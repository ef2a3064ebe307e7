/*
 * Holds the resume state for MotionCollector.onEvent. When the suspended call resumes,
 * invokeSuspend stores the result, marks label, and calls onEvent again with this object.
 */
package app.onboarding2

import app.ui.motion.MotionCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for the suspend call in [MotionCollector.onEvent].
 */
class SuspendCallContinuation(
    val function: MotionCollector,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(
        result: Any?
    ): Any? {
        this.result = result
        // Sets only the sign bit and keeps the lower bits, so label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return function.onEvent(null, this)
    }
}
