// ContinuationImpl and Result.value are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.prefs

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds cleanUp's state between suspensions; source, result and label are read back when the call
 * resumes.
 */
class DeleteContinuation(
    @JvmField val stateHolder: PrefsMigration,
    continuation: ContinuationImpl,
) : ContinuationImpl(continuation) {

    @JvmField var source: PrefsMigration? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(any: Result<Any?>): Any? {
        // the state machine reads the raw outcome, not a Result wrapper
        this.result = any.value
        // sign bit marks a resumed call for the state machine
        label = label or Integer.MIN_VALUE

        // Passing this continuation lets cleanUp pick up the saved label and result.
        return stateHolder.cleanUp(null, this)
    }
}
