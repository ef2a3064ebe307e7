package synomex

import app.client.AdvisorsEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RetryContinuation(
    private val host: EventCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * These fields carry handleEvent's state across its suspensions.
     */
    var result: Any? = null
    var pendingEvent: AdvisorsEvent<*>? = null
    var stateBits = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks this continuation as resumed for the state machine.
        stateBits = stateBits or Integer.MIN_VALUE
        // handleEvent is re-entered with a null event and this continuation, so it resumes from
        // the saved state.
        return host.handleEvent(null, this)
    }
}
