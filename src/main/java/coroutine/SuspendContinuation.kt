@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(
    val owner: CoroutineOwner,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var label: Int = 0

    var result: Result<Any?> = Result.success(null)

    var resultFlags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks this continuation as being resumed for the owner's state machine.
        this.resultFlags = this.resultFlags or Int.MIN_VALUE
        // Resuming re-enters the owner's state machine, which reads result, label and resultFlags
        // from this object.
        return owner.execute(0, this)
    }
}
