/*
 * Serves as a single callback type for many UI inputs: each instance writes into one shared
 * MutableState, and caseIndex picks how the argument is cast or converted before the write.
 * Branches cast with as, so an argument of the wrong type throws ClassCastException.
 */
package app.claim.flow

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import claim.model.DeviceDamageTypeLookup
import claim.model.DeviceTypeLookup
import kotlinx.datetime.Instant
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import lu.pelralio.designsystem.data.model.Country
import lu.pelralio.designsystem.data.model.Currency
import androidx.compose.ui.layout.LayoutCoordinates
import ui.model.FilterItem
import ui.model.RadioGroupSectionItem

class StateSetter(
    val state: MutableState<Any?>,
    val caseIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> state.value = p1 as Int
            1 -> state.value = p1 as RadioGroupSectionItem
            // Toggles the stored Boolean and ignores the argument.
            2 -> state.value = !(state.value as Boolean)
            3 -> state.value = p1 as String
            4 -> state.value = p1 as Instant
            // Writes the other way: the stored CameraPosition is pushed into the passed map state,
            // and the MutableState is left unchanged.
            5 -> (p1 as CameraPositionState).position = state.value as CameraPosition
            6 -> state.value = (p1 as FocusState).isFocused
            // A null FilterItem stores null.
            7 -> state.value = (p1 as FilterItem?)?.id
            // Numeric fields only take an empty text or one that parses
            8 -> {
                val textFieldValue = p1 as TextFieldValue
                if (textFieldValue.text.isEmpty()) state.value = textFieldValue
                // toIntOrNull accepts a sign and rejects overflow: "-5" is kept, "12a" is dropped
                // and "3000000000" is dropped because it exceeds Int.
                if (textFieldValue.text.toIntOrNull() != null) state.value = textFieldValue
            }
            // Stores whatever the lookup returns for the long id.
            9 -> state.value = DeviceTypeLookup.findByLongId(p1 as Long)
            10 -> state.value = DeviceDamageTypeLookup.findByLongId(p1 as Long)
            // Same rule as case 8: a text that is neither empty nor a whole number is
            // dropped and the previous value stays.
            11 -> {
                val textFieldValue = p1 as TextFieldValue
                if (textFieldValue.text.isEmpty()) state.value = textFieldValue
                if (textFieldValue.text.toIntOrNull() != null) state.value = textFieldValue
            }
            12 -> {
                val textFieldValue = p1 as TextFieldValue
                if (textFieldValue.text.isEmpty()) state.value = textFieldValue
                if (textFieldValue.text.toIntOrNull() != null) state.value = textFieldValue
            }
            13 -> state.value = p1 as Currency
            14 -> {
                val textFieldValue = p1 as TextFieldValue
                if (textFieldValue.text.isEmpty()) state.value = textFieldValue
                if (textFieldValue.text.toIntOrNull() != null) state.value = textFieldValue
            }
            15 -> state.value = p1 as Country
            // Indices not matched above or here, such as 16 to 25, fall to the final branch and
            // are stored as TextFieldValue.
            26, 27, 28 -> state.value = p1 as LayoutCoordinates
            else -> state.value = p1 as TextFieldValue
        }
    }
}
