package app.section

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.claims.AddClaimCard
import com.google.android.gms.internal.measurement.e5

/** Leading action item of a section row (kind 0 for claims, kind 1 for estimates). */
class ActionRowContent(
    private val width: Dp,
    private val density: Density,
    private val onClick: () -> Unit,
    private val heightState: MutableState<Dp>,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Both kinds fix the width and report their measured height into the shared heightState;
        // they differ only in the card drawn.
        when (kind) {
            0 -> {
                // Only the width is fixed, so the card keeps its natural height and that height is
                // what gets reported.
                val modifier = Modifier.width(width)
                // Keeps the tallest measured item height so the row can share it
                val trackHeight = remember(density) {
                    { measured: IntSize ->
                        val height = with(density) { measured.height.toDp() }
                        // The value only rises. Reports of 140dp and then 120dp leave it at 140dp,
                        // and row items drawn at this height follow it.
                        if (height > heightState.value) heightState.value = height
                    }
                }
                AddClaimCard(modifier.onSizeChanged(trackHeight), onClick)
            }
            else -> {
                val modifier = Modifier.width(width)
                // Keeps the tallest measured item height so the row can share it
                val trackHeight = remember(density) {
                    { measured: IntSize ->
                        val height = with(density) { measured.height.toDp() }
                        if (height > heightState.value) heightState.value = height
                    }
                }
                e5.f(modifier.onSizeChanged(trackHeight), onClick)
            }
        }
    }
}
