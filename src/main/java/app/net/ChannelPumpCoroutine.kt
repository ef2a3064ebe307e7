/*
 * Runs a suspending pump over an InputChannel. While the channel is open, the context is active
 * and the counter is non-negative, it passes a new CaseDispatchLambda to l0_2.a with the scope's
 * r, then calls c() on that same r as an m_2. use closes the channel when the loop ends or throws.
 */
package app.net

import app.dispatch.CaseDispatchLambda
import app.coroutines.Coroutines
import app.io.InputChannel
import app.transfer.TransferConfig

import io.ktor.utils.io.l0_2
import io.ktor.utils.io.m_2
import io.ktor.utils.io.w0_2

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class ChannelPumpCoroutine(
    val channelHolder: InputChannel,
    val contextParam: CoroutineContext,
    val sourceParam: TransferConfig
) {
    suspend operator fun invoke(scope: w0_2) {
        channelHolder.use {
            val ctr = Ref.IntRef()
            val context = contextParam
            val source = sourceParam
            val channel = channelHolder

            // ctr starts at 0 and is handed to every CaseDispatchLambda; the loop stops once its
            // value is negative.
            while (channel.isOpen && Coroutines.isActive(context) && ctr.element >= 0) {
                val nextChild = scope.r
                val instructions = CaseDispatchLambda(
                    ctr,
                    channel,
                    source,
                    context,
                    1
                )
                l0_2.a(nextChild, instructions)

                val receiverTwo = scope.r
                (receiverTwo as m_2).c()
            }
        }
    }
}
