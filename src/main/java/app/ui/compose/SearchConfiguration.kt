/*
 * Holds search bar inputs: placeholder text, the current field value and the change callbacks.
 */
package app.ui.compose

data class SearchConfiguration (
    val searchPlaceholder: String,
    val searchBarValue: androidx.compose.ui.text.input.TextFieldValue,
    val onValueChange: (androidx.compose.ui.text.input.TextFieldValue) -> Unit,
    val onFocusChanged: Function1<*, *>?,
)
