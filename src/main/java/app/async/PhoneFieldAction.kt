/*
 * Depending on id, either copies a TextFieldValue into shared state or validates phone text.
 * phoneCountryUIModel must hold a TextFieldValue for id 0 and a Country for every other id;
 * anything else throws ClassCastException.
 */
package app.async

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.functions.Function0
import lu.pelralio.designsystem.data.model.Country

class PhoneFieldAction(
    val state: TextFieldValue,
    val phoneCountryUIModel: MutableState<Any?>,
    val id: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (id) {
            // Writes only when the selection or composition differs, so an equal value causes no state write.
            0 -> if (state.selection != (phoneCountryUIModel.value as TextFieldValue).selection ||
                (state.composition != (phoneCountryUIModel.value as TextFieldValue).composition)
            ) {
                phoneCountryUIModel.value = (state)
            }
            // matches needs the whole text to fit the pattern, and && skips the country check when
            // it does not.
            1 -> return android.util.Patterns.PHONE.toRegex().matches(state.text) &&
                (phoneCountryUIModel.value as Country).isPhoneNumberValidPhoneNumber(state.text)
            2 -> return android.util.Patterns.PHONE.toRegex().matches(state.text) &&
                (phoneCountryUIModel.value as Country).isPhoneNumberValidPhoneNumber(state.text)
            else -> return android.util.Patterns.PHONE.toRegex().matches(state.text) &&
                (phoneCountryUIModel.value as Country).isPhoneNumberValidPhoneNumber(state.text)
        }
        // Only id 0 gets here, so it returns Unit while the other ids return a Boolean.
        return Unit
    }
}
