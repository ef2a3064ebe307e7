/*
 * Wraps composable content in a Box styled as a surface, and the object can itself be called as a
 * composable lambda.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp

class IndicatorContent(
    private val modifier: Modifier,
    private val shape: Shape,
    private val color: Color,
    private val tonalElevation: Dp,
    private val border: BorderStroke?,
    private val shadowElevation: Dp,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The background is derived from color and tonalElevation, and the shadow elevation is
        // converted to pixels with the current density. isTraversalGroup groups the content's
        // semantics for traversal without merging them. propagateMinConstraints passes the Box's
        // minimum size on to the content.
        Box(
            modifier =
                modifier
                    .surface(
                        shape = shape,
                        backgroundColor = surfaceColorAtElevation(color = color, elevation = tonalElevation),
                        border = border,
                        shadowElevation = with(LocalDensity.current) { shadowElevation.toPx() },
                    )
                    .semantics(mergeDescendants = false) { isTraversalGroup = true }
                    .pointerInput(Unit) {},
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true,
        ) {
            content()
        }
    }
}
