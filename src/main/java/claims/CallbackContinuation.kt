/*
 * Resumes a suspended MotionCollector.onEvent call: invokeSuspend records the value it was resumed
 * with, flags the label and calls onEvent again with this same continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package claims

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.ui.motion.MotionCollector

class CallbackContinuation(owner: MotionCollector, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    val owner: MotionCollector = owner
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks the call as a resumption.
        label = label or Int.MIN_VALUE
        return owner.onEvent(null, this)
    }
}
