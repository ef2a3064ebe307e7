/*
 * Converts a laid-out child's pixel size to Dp through density, writing its height to offsetState
 * and its width to sizeState, each shifted by a fixed dp amount that caseIndex selects.
 */
package app.claim.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class PositionUpdater(val density: Density, val offsetState: MutableState<Dp>, val sizeState: MutableState<Dp>, val caseIndex: Int) : kotlin.jvm.functions.Function1<LayoutCoordinates, kotlin.Unit> {

    override fun invoke(childCoordinates: LayoutCoordinates) {
        when (caseIndex) {
            0 -> {
                // The measured height, in dp, is the offset; the width less 20 dp the size.
                val height = childCoordinates.size.height
                offsetState.value = with(density) { height.toDp() }
                val width = childCoordinates.size.width
                sizeState.value = with(density) { width.toDp() } - 20.dp
            }
            // Case 1 and the else branch share one rule: at density 2, a child 300 px wide and 100
            // px high gives offset 66 dp and size 138 dp. A width under 12 dp gives a negative
            // size.
            1 -> {
                val height = childCoordinates.size.height
                offsetState.value = with(density) { height.toDp() } + 16.dp
                val width = childCoordinates.size.width
                sizeState.value = with(density) { width.toDp() } - 12.dp
            }
            else -> {
                val height = childCoordinates.size.height
                offsetState.value = with(density) { height.toDp() } + 16.dp
                val width = childCoordinates.size.width
                sizeState.value = with(density) { width.toDp() } - 12.dp
            }
        }
    }
}
