/*
 * Describes a radio option by title and Long id, with an optional description, icon and trailing
 * icon drawable resource.
 */
package ui.model

import androidx.annotation.DrawableRes

data class RadioGroupSectionItem(
    val title:String,
    val description: String? = null,
    @DrawableRes val iconRes:Int? = null,
    @DrawableRes val trailingIconRes:Int? = null,
    val id:Long
)
