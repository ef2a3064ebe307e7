/*
 * A two-argument suspend lambda whose kind selects one of four coroutine bodies, each run by the
 * label state machine that SuspendLambda resumes. invoke builds a fresh copy through create with
 * the same page, subject and kind, and starts it with a successful Unit result. In each body,
 * label 0 does the work, sets label to 1 and makes one suspending call, returning
 * COROUTINE_SUSPENDED if that call suspends. On resumption, label 1 rethrows any failure through
 * getOrThrow and then finishes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class OffsetSuspendLambda(
    val page: Any?,
    val subject: Int,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(
    2,
    completion
),
    Function2<Any?, Any?, Any?> {
    /**
     * 0 on first entry and 1 once a suspending call is pending. It must be set before the call so
     * that a resume lands in the right branch.
     */
    var label = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> = OffsetSuspendLambda(
        page,
        subject,
        completion as Continuation<Any?>,
        kind
    )

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? = (create(
        p1,
        p2 as Continuation<*>
    ) as OffsetSuspendLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val target = page as h0.a0_2
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        // Rethrows a failure passed on resumption
                        p1.getOrThrow()
                        // Returns Unit at once without any call when target.i.b() holds or when
                        // target.e.b.j() already equals subject.
                        if (!target.i.b() && target.e.b.j() != subject) {
                            label = 1
                            return if (h0.a0_2.j(
                                    target,
                                    subject,
                                    this
                                ) === suspended
                            ) suspended else Unit
                        }
                    }

                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            1 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        p1.getOrThrow()
                        val request = page as ScrollRequest
                        val scrollable = request.scrollable
                        val spec = request.spec
                        label = 1
                        // Passes the difference, not the target: a subject of 10 with
                        // scrollable.a.j() at 4 sends 6.
                        val result = b0.u1_2.a(
                            scrollable,
                            subject - scrollable.a.j(),
                            spec,
                            this
                        )
                        if (result === suspended) return suspended
                    }

                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            2 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        p1.getOrThrow()
                        val handler = (page as j0.s0_2).G
                        label = 1
                        val result = handler.e(
                            subject,
                            this
                        )
                        if (result === suspended) return suspended
                    }

                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            else -> {
                val tabSelectionState = page as k0.b_2
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        p1.getOrThrow()
                        label = 1
                        val result = tabSelectionState.w.m(this)
                        if (result === suspended) return suspended
                    }

                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val d = 0.0f.toDouble()
                if (!(-0.5 <= d) || !(d <= 0.5)) {
                    e0.b_2.a("pageOffsetFraction 0.0 is not within the range -0.5 to 0.5")
                }
                // Runs on both paths: straight through when w.m does not suspend, and after
                // resumption at label 1. So t is called once that await completes either way.
                tabSelectionState.t(
                    tabSelectionState.j(subject),
                    0.0f,
                    true
                )
            }
        }
        return Unit
    }
}
