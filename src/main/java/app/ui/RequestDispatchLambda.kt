/*
 * Hands a body built around client to mj.i0_2.p on scope, and the kind fixed at construction
 * chooses which body. Kind 0 wraps the incoming Float in a CurrencyAmount body and stops there.
 * Every other kind casts the argument to Function0 and builds either a MaterialDamage body
 * (numbers 14, 23, 24, 25, 28 and 29) or, in the default, a SuspendActionLambda. It then calls v
 * on the result with a RequestCompletion that holds client, that function and its own number.
 */
package app.ui

import app.attachments.SuspendActionLambda
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class RequestDispatchLambda(
    val scope: mj.e0_2,
    val client: RequestController,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Always returns Unit. An argument of the wrong type fails with ClassCastException before
     * anything reaches mj.i0_2.p.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> mj.i0_2.p(
                scope,
                null,
                null,
                CurrencyAmount(
                    client,
                    p1 as Float,
                    null,
                    0
                ), 3
            )

            1 -> {
                val request = p1 as Function0<*>
                mj.i0_2.p(
                    scope,
                    null,
                    null,
                    MaterialDamage(client, null, 14),
                    3
                ).v(RequestCompletion(client, request, 2))
            }

            2 -> {
                val request = p1 as Function0<*>
                mj.i0_2.p(
                    scope,
                    null,
                    null,
                    MaterialDamage(client, null, 23),
                    3
                ).v(RequestCompletion(client, request, 5))
            }

            3 -> {
                val request = p1 as Function0<*>
                mj.i0_2.p(
                    scope,
                    null,
                    null,
                    MaterialDamage(client, null, 24),
                    3
                ).v(RequestCompletion(client, request, 6))
            }

            4 -> {
                val request = p1 as Function0<*>
                mj.i0_2.p(
                    scope,
                    null,
                    null,
                    MaterialDamage(client, null, 25),
                    3
                ).v(RequestCompletion(client, request, 7))
            }

            5 -> {
                val request = p1 as Function0<*>
                mj.i0_2.p(
                    scope,
                    null,
                    null,
                    MaterialDamage(client, null, 28),
                    3
                ).v(RequestCompletion(client, request, 9))
            }

            6 -> {
                val request = p1 as Function0<*>
                mj.i0_2.p(
                    scope,
                    null,
                    null,
                    MaterialDamage(client, null, 29),
                    3
                ).v(RequestCompletion(client, request, 10))
            }

            else -> {
                // Kind 7 and any value outside 0 to 6, including negatives, land here.
                val request = p1 as Function0<*>
                mj.i0_2.p(
                    scope,
                    null,
                    null,
                    SuspendActionLambda(
                        client,
                        null,
                        0
                    ), 3
                ).v(RequestCompletion(client, request, 11))
            }
        }
        return Unit
    }
}
