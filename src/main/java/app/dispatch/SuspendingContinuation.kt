/*
 * Holds the suspended state of an AwaitPointer.await call. invokeSuspend stores the resumed
 * result, sets the sign bit of label and re-enters AwaitPointer.await with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import app.auth.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var owner: PointerInputChange? = null
    var result: Any? = null
    var label: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result =
            result
        label = label or Int.MIN_VALUE
        return AwaitPointer.await(
            null,
            this
        )
    }
}
