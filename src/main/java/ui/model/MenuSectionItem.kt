/*
 * Describes a menu entry by a string resource title, optional description text, optional drawable
 * icon and a click callback.
 */
package ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Equality and hashing include the callback, so items built with separate lambda instances compare
 * unequal.
 */
data class MenuSectionItem(
    @StringRes val titleRes: Int,
    val description: String? = null,
    @DrawableRes val iconRes: Int?,
    val onItemClick: () -> Unit,
)
