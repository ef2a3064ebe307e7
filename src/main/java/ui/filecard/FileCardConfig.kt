/*
 * Holds a file card's title, optional description and icon type; visible only within its module.
 */
package ui.filecard

import lu.pelralio.designsystem.data.model.FileCardIconType

internal data class FileCardConfig(
    val title:String,
    val description:String?,
    val iconType: FileCardIconType)
