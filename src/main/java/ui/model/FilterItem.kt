/*
 * An immutable filter entry pairing a display title and numeric id with whether it is currently
 * selected.
 */
package ui.model

data class FilterItem(
    val title: String,
    val id: Int,
    val isSelected: Boolean,
    )
