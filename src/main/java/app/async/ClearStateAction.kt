/*
 * Clears a pending state value, but first sends it to the holder, wrapped as a MenuStateValue when
 * flag is true or as a CancelValue otherwise; a null state is left untouched.
 */
package app.async

import androidx.compose.runtime.MutableState
import app.core.CancelValue
import app.core.MenuStateValue
import app.core.SignalValue
import app.core.StateValue
import app.util.multi.TaggedHolder

class ClearStateAction(
    val state: MutableState<StateValue?>,
    val flag: Boolean,
    val holder: TaggedHolder?
) {
    suspend fun run() {
        val cancelValue = state.value
        if (cancelValue != null) {
            val value: SignalValue = if (flag) MenuStateValue(cancelValue) else CancelValue(cancelValue)
            holder?.onSignal(value)
            // The state is cleared only after the signal is sent, so the holder gets the value
            // before observers see null.
            state.value = null
        }
    }
}
