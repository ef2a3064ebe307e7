package app.ui.compose

import java.util.ArrayList

/**
 * items is an untyped list; element types are not checked here.
 */
data class FilterConfiguration (
    val modalTitle: String,
    val items: ArrayList<*>,
    val onItemClick: Function1<*, *>,
)
