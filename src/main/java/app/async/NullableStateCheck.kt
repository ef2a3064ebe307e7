/*
 * Ids 0 and 1 return false for a null state. Otherwise each id checks whether the state's text
 * equals the text in its current layout result.
 */
package app.async

import kotlin.jvm.functions.Function0

class NullableStateCheck(
    val state: ClaimCancelSerializer?,
    val id: Int,
) : Function0<Boolean> {
    override fun invoke(): Boolean = when (id) {
        0 -> if (state != null) NullableStateCheck(state, 2).invoke() else false
        1 -> if (state != null) NullableStateCheck(state, 2).invoke() else false
        else -> state!!.text == (state.layoutResult.value as c3.k0_2?)?.a?.a
    }
}
