package app.dispatch

import androidx.compose.foundation.gestures.b
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.lifecycle.y0_2
import interaction.PressListener
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Holds the values captured by one of several suspending blocks; [kind] selects which block [block] builds.
 */
class PointerLoopLambda private constructor(
    private val kind: Int,
    private val context: Any?,
    private val function: Any?
) {
    constructor(node: DragPointerNode, scope: CoroutineScope) : this(2, node, scope)

    /**
     * The caller picks the kind here; 1 needs a y0_2, and any value other than 0, 1 or 2 is cast
     * to PressListener.
     */
    constructor(function: Any?, kind: Int) : this(kind, null, function)

    constructor(context: CoroutineContext, function: suspend AwaitPointerEventScope.() -> Unit) : this(0, context, function)

    /** Kinds 0, 2 and 3 run on an [AwaitPointerEventScope]; kind 1 yields into a [SequenceScope]. */
    @Suppress("UNCHECKED_CAST")
    val block: Any
        get() = when (kind) {
            // Kind 0 expects a CoroutineContext plus a gesture block, so only the three-argument
            // constructor suits it.
            0 -> loopWithContext(context as CoroutineContext, function as suspend AwaitPointerEventScope.() -> Unit)
            1 -> yieldItems(function as y0_2)
            2 -> gestureLoop(context as DragPointerNode, function as CoroutineScope)
            else -> recorderLoop(function as PressListener)
        }

    /** Runs [gesture] again and again while [ctx] is active, waiting for all pointers to be released in between. */
    private fun loopWithContext(
        ctx: CoroutineContext,
        gesture: suspend AwaitPointerEventScope.() -> Unit
    ): suspend AwaitPointerEventScope.() -> Unit = {
        while (ctx.isActive) {
            try {
                gesture()
                // Without this wait, a pointer still held down would start the next gesture at
                // once.
                awaitAllReleased(PointerEventPass.Final)
            } catch (e: CancellationException) {
                // A cancelled gesture inside a live context restarts the loop; only cancellation
                // of ctx itself ends it.
                if (!ctx.isActive) throw e
                awaitAllReleased(PointerEventPass.Final)
            }
        }
    }

    /** Yields the values of [next] until it returns null. */
    private fun yieldItems(next: y0_2): suspend SequenceScope<Any>.() -> Unit = {
        while (true) {
            // A null from next ends the sequence, so null is never yielded.
            val item = next.invoke() ?: break
            yield(item)
        }
    }

    /** Runs the drag handling; the node's event channel is always told when it ends. */
    private fun gestureLoop(node: DragPointerNode, scope: CoroutineScope): suspend AwaitPointerEventScope.() -> Unit = {
        val events = node.events
        try {
            b(events, node.config)
        } catch (e: CancellationException) {
            // A cancelled drag while scope is still active ends quietly instead of failing the
            // caller.
            if (!scope.isActive) throw e
        } finally {
            // Runs after normal completion, swallowed cancellation and rethrown errors alike.
            events.j(DragSignal.Finished)
        }
    }

    /** Notifies [listener] when a pointer goes down and again once that pointer is no longer pressed. */
    private fun recorderLoop(listener: PressListener): suspend AwaitPointerEventScope.() -> Unit = {
        val down = awaitPress()
        listener.onPress()
        do {
            // The loop also stops when the pressed pointer's change is absent from an event.
            val event = awaitPointerEvent(PointerEventPass.Main)
        } while (event.changes.any { it.id == down.id && it.pressed })
        listener.onRelease()
    }
}
