/*
 * Setter callback for a MutableState. Kind 0 casts the argument to Country, and any other kind
 * casts it to Int. An argument of the wrong type throws ClassCastException.
 */
package app.registration

import androidx.compose.runtime.MutableState
import lu.pelralio.designsystem.data.model.Country

class ValueSetter(
    val target: MutableState<Any?>,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                target.apply {
                    value = p1 as Country
                }
            }

            else -> {
                target.apply { value = p1 as Int }
            }
        }

    }
}
