/*
 * Builds a ColumnScope content lambda that wraps the three callbacks in a ModalActions footer and
 * passes it, with the title and items, to IntroSteps. The footer is remembered until any callback
 * changes.
 */
package app.attachments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import claim.model.NewClaimFile

fun AttachmentSheet(
    titleRes: Int,
    items: List<NewClaimFile>,
    onSelect: (NewClaimFile) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    val footer = remember(onSelect, onConfirm, onCancel) {
        ModalActions(
            onSelect = onSelect,
            onConfirm = onConfirm,
            onCancel = onCancel
        )
    }
    IntroSteps(
        modifier = null,
        titleRes = titleRes,
        items = items,
        footer = footer
    )
}
