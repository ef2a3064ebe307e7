/*
 * Stores a picked value in the given state and forwards it to the callback. Kinds 0 and 1 keep and
 * pass on a String; other kinds set a Boolean state to false and pass on a RadioGroupSectionItem.
 */
package app.claim.ui

import androidx.compose.runtime.MutableState
import ui.model.RadioGroupSectionItem

class ValueSettingCallback(
    val callback: (Any) -> Unit,
    val state: MutableState<Any>,
    val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0, 1 -> {
                val v = value as String
                (state as MutableState<String>).value = v
                (callback as (String) -> Unit)(v)
            }
            else -> {
                val v = value as RadioGroupSectionItem
                (state as MutableState<Boolean>).value = false
                (callback as (RadioGroupSectionItem) -> Unit)(v)
            }
        }
    }
}
