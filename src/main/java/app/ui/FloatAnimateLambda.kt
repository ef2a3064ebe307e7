/*
 * Runs one suspending call, controller.e.i with the stored target, as a coroutine lambda whose
 * invoke takes an mj.e0_2 and a continuation. invoke starts a fresh copy from create, so each call
 * begins at label 0. label is set to 1 before the call, so a resume enters the second branch,
 * rethrows any failure and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class FloatAnimateLambda(
    val controller: d1.xa_2,
    val target: Float,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        FloatAnimateLambda(controller, target, completion as Continuation<Any?>, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as mj.e0_2
        val completion = p2 as Continuation<*>
        return (create(scope, completion) as FloatAnimateLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // Result.Failure is internal to the Kotlin standard library; the file-level
                // suppression lets this check compile.
                if (result is Result.Failure) throw result.exception
                label = 1
                if (controller.e.i(target, this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                if (result is Result.Failure) throw result.exception
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
