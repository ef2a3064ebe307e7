/*
 * Bundles a button's title, click action and red-button flag.
 */
package app.ui.compose

data class ButtonConfiguration(

    val title: String,
    val onClick: () -> Unit,
    val isRedButton: Boolean
)
