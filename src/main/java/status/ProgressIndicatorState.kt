package status

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

/**
 * The tag a status shows on a card: its text and its colours.
 */
interface ProgressIndicatorState {
    @get:StringRes
    val titleRes: Int
    val backgroundColor: Color
    val textColor: Color
}
