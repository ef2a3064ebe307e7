/*
 * Shows OverlayContent in a modal sheet. Dismissing the sheet and the content's own close action
 * both call onClose, so the caller decides when the overlay leaves.
 */
package app.navigation2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.designsystem.ModalSheet

object OverlayComposables {
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("FunctionName")
    @Composable
    fun Overlay(
        modifier: Modifier = Modifier,
        onClose: () -> Unit
    ) {
        // The sheet opens straight to full height, with no half-height stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalSheet(
            modifier = modifier,
            sheetState = sheetState,
            onDismiss = onClose,
            content = {
                OverlayContent(onClose = onClose)
            }
        )
    }

    val overlayContent: @Composable () -> Unit = {
    }
}
