package app.ui.compose

/**
 * onFocusChanged may be null when focus changes need no handling.
 */
data class SearchConfiguration (
    val searchPlaceholder: String,
    val searchBarValue: h3.v_2,
    val onValueChange: Function1<*, *>,
    val onFocusChanged: Function1<*, *>?,
)
