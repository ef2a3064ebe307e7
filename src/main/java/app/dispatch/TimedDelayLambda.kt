package app.dispatch

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope

/** Calls [delayFunction] on [scope] with the position of [frame]; both modes do the same. */
class TimedDelayLambda(
    private val delayFunction: suspend PressContext.(Offset) -> Unit,
    private val scope: PressContext,
    private val frame: PointerInputChange,
    private val mode: Int
) {
    /**
     * Built once per instance; each run calls delayFunction with scope as receiver and frame's
     * position.
     */
    val block: suspend CoroutineScope.() -> Unit = {
        when (mode) {
            0 -> delayFunction(scope, frame.position)
            else -> delayFunction(scope, frame.position)
        }
    }
}
