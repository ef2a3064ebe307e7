package app.ui.compose

import ui.model.FilterItem

/**
 * onItemClick gets the chosen item's id, or null to clear the filter.
 */
data class FilterConfiguration (
    val modalTitle: String,
    val items: List<FilterItem>,
    val onItemClick: (Int?) -> Unit,
)
