/*
 * Describes an empty state: a required title, an optional subtitle and an optional button.
 */
package app.ui.compose

data class EmptyViewConfiguration (
    val title: String,
    val subtitle: String? = null,
    val buttonConfiguration: ButtonConfiguration? = null,
)
