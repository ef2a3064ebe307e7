/*
 * Packs three one-shot coroutine bodies into one suspend lambda, picked by kind, with state, first
 * and second cast differently in each. Kind 0 runs a block built from first under mj.l2_2.a with a
 * j2_2 made from 1500L. On every exit it calls a on the d1.zd_2 unless the priority is
 * PreventUserInput. Kind 1 hands first to the owner's h, then runs a block built from the
 * Function4 in second through a material3 internal call. Any other kind sends the two strings
 * through the RequestViewModel's scope and maps the ApiResult to RequestSucceeded or
 * RequestFailed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.MutatePriority
import app.common.ApiFailure
import app.common.ApiResult
import app.common.ApiSuccess
import app.request.RequestFailed
import app.request.RequestSucceeded
import app.request.RequestViewModel
import app.request.data.RequestResponse
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class SuspendActionLambda(
    val state: Any?,
    val first: Any?,
    val second: Any?,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(1, completion), (Any?) -> Any? {

    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        // The copy keeps the same kind for 0 and 1; every other kind is copied as 2, which runs
        // the same fallback body in invokeSuspend.
        when (this.kind) {
            0 -> {
                return SuspendActionLambda(this.state, this.first, this.second, completion as Continuation<Any?>, 0)
            }
            1 -> {
                return SuspendActionLambda(this.state, this.first, this.second, completion as Continuation<Any?>, 1)
            }
            else -> {
                return SuspendActionLambda(this.state, this.first, this.second, completion as Continuation<Any?>, 2)
            }
        }
    }

    /**
     * The only argument is the continuation; a fresh copy starts at label 0 and runs to its first
     * suspension or to completion.
     */
    override fun invoke(p1: Any?): Any? =
        (create(p1 as Continuation<*>) as SuspendActionLambda).invokeSuspend(Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (this.kind) {
            0 -> {
                val priority = second as MutatePriority
                val show = first as bg.z_2
                val tooltipState = state as d1.zd_2
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        if (result is Result.Failure) throw result.exception
                        try {
                            val block = b0.g1_2(show, null, 8)
                            // label jumps to 2, not 1. The resume branch treats 1 and 2 alike, so
                            // both lead to the same failure check and the same call to a.
                            label = 2
                            if (mj.l2_2.a(mj.j2_2(1500L, this), block) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            if (priority != MutatePriority.PreventUserInput) {
                                tooltipState.a()
                            }
                            throw e
                        }
                    }
                    1, 2 -> {
                        try {
                            if (result is Result.Failure) throw result.exception
                        } catch (e: Throwable) {
                            if (priority != MutatePriority.PreventUserInput) {
                                tooltipState.a()
                            }
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Dismiss unless the caller asked to block user input.
                if (priority != MutatePriority.PreventUserInput) {
                    tooltipState.a()
                }
                return Unit
            }
            1 -> {
                val owner = state as g1.o_2
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        if (result is Result.Failure) throw result.exception
                        // The order is owner.h, then g1.j with 4, then the block from the
                        // Function4 in second, and only then the suspending call that uses both.
                        owner.h(first)
                        val source = g1.j(owner, 4)
                        val block = b0.j(second as Function4<Any?, Any?, Any?, Any?, Any?>, owner, null, 20)
                        label = 1
                        if (androidx.compose.material3.internal.a_2.a(source, block, this) === suspended) {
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
            else -> {
                val suspended = COROUTINE_SUSPENDED
                // outcome starts as result, so after a resume at label 1 it holds the value the
                // suspended send delivered. On the direct path it is replaced by send's return.
                var outcome = result
                when (label) {
                    0 -> {
                        if (result is Result.Failure) throw result.exception
                        val scope = (state as RequestViewModel).scope
                        val firstValue = first as String
                        val secondValue = second as String
                        label = 1
                        // A new random UUID is made on each fresh start; a resume does not
                        // re-enter this branch, so no second id is made for the same run.
                        val requestId = UUID.randomUUID().toString()
                        outcome = scope.send(firstValue, secondValue, requestId, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        if (result is Result.Failure) throw result.exception
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val response = outcome as ApiResult
                // Any ApiResult other than ApiSuccess or ApiFailure throws
                // NoWhenBranchMatchedException, and a success body that is not a RequestResponse
                // throws ClassCastException.
                return when (response) {
                    is ApiSuccess -> {
                        val body = response.value
                        RequestSucceeded((body as RequestResponse).data, body)
                    }
                    is ApiFailure -> RequestFailed(response.exception)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
