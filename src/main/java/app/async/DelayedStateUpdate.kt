/*
 * Runs one of four routines chosen by kind. Kinds 0 to 2 build a StateValue from time and send it
 * through a TaggedHolder. Kind 0 first cancels any previous value, kind 1 may wait out the click
 * timeout before setting the value, and kind 2 cancels and joins a pending tap job before sending
 * the value followed by its menu wrapper. Any other kind classifies the source text with the
 * receiver, which must then be a TextClassifier.
 */
package app.async

import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.MutableState
import app.ui.lambdas2.BooleanState
import app.clickable.ClickTiming
import app.clickable.TapHandler
import app.core.CancelValue
import app.core.MenuStateValue
import app.core.StateValue
import app.util.multi.TaggedHolder
import app.text.TextClassificationHelper
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay

class DelayedStateUpdate(
    val kind: Int,
    val state: Any?,
    val time: Long,
    val source: Any?
) {
    suspend fun run(receiver: Any?) {
        when (kind) {
            0 -> runSingleState()
            1 -> runFlagState()
            2 -> runTraverse()
            else -> runTextClassification(receiver as TextClassifier)
        }
    }

    private suspend fun runSingleState() {
        val temp = source as TaggedHolder?
        val ref = state as MutableState<StateValue?>
        val oldValue = ref.value
        // The old value is cancelled and cleared before the new one is sent, so the holder never
        // sees two live values.
        if (oldValue != null) {
            temp?.onSignal(CancelValue(oldValue))
            ref.value = null
        }
        val newValue = StateValue(time)
        temp?.onSignal(newValue)
        ref.value = newValue
    }

    private suspend fun runFlagState() {
        val ref = state as BooleanState
        // While the flag state is active, the update is held back by ClickTiming.TIMEOUT; when it
        // is inactive, it happens at once.
        if (ref.isActive) delay(ClickTiming.TIMEOUT)
        val stateValue = StateValue(time)
        val temp = source as TaggedHolder
        temp.onSignal(stateValue)
        ref.value = stateValue
    }

    private suspend fun runTraverse() {
        val schedule = source as TaggedHolder
        val handler = state as TapHandler
        val defer = handler.pendingJob
        // stop the pending job and wait for it before signalling
        defer?.cancelAndJoin()
        val payload = StateValue(time)
        val release = MenuStateValue(payload)
        schedule.onSignal(payload)
        // The payload is sent before its MenuStateValue wrapper, so the holder receives the value
        // before its release.
        schedule.onSignal(release)
    }

    private suspend fun runTextClassification(textClassifier: TextClassifier) {
        val helper = state as TextClassificationHelper
        val textToClassify = source as CharSequence
        val signal = time
        helper.classify(textToClassify, signal, textClassifier)
    }
}
