/*
 * Measures a label layout in one of two ways chosen by `kind`. Kind 0 measures a single child
 * found by scanning the measurables and sizes the layout to that child's width and to at least a
 * minimum height. It also passes the child's first and last alignment lines to PlaceItemsLambda.
 * Any other kind takes the maximum width and height of the constraints and hands the measurables
 * to LambdaDispatch for placement.
 */
package app.ui

import app.errors.ErrorFactory
import app.layout.AlignmentLines
import app.layout.LayoutMeasurer
import app.layout.MeasureResult
import app.layout.MeasureScope
import app.layout.Measurable
import app.layout.Placeable
import app.lazy.LambdaDispatch
import app.unit.Constraints
import app.util.HeaderMap

// kind 0 measures the child with layout id "text"; any other kind delegates placement to LambdaDispatch.
class TextLabelMeasurePolicy(
    @JvmField val predicate: Function<*>?,
    @JvmField val kind: Int
) : LayoutMeasurer {

    override fun measure(scope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult {
        val result: MeasureResult
        if (kind != 0) {
            val width = Constraints.maxWidth(constraints)
            val height = Constraints.maxHeight(constraints)
            val placeItems = LambdaDispatch(14, measurables, this)
            result = scope.layout(width, height, HeaderMap.EMPTY, placeItems)
        } else {
            var placeable: Placeable? = null
            // Only whether predicate is null is checked; it is never called. A null predicate
            // measures no child, giving width 0 and the minimum height, while a non-null one
            // throws if no measurable yields "text".
            if (predicate != null) {
                var index = 0
                while (true) {
                    if (index >= measurables.size) {
                        throw ErrorFactory.noSuchElement("Collection contains no element matching the predicate.")
                    }
                    val measurable = measurables[index]
                    if (androidx.compose.ui.layout.a_2.a(measurable) == "text") {
                        // Only the first match is measured and the scan stops there, so any later
                        // matching child is ignored.
                        placeable = measurable.measure(Constraints.copy(constraints, 0, 0, 0, 0, 11))
                        break
                    }
                    index++
                }
            }

            val width = Math.max(placeable?.width ?: 0, 0)
            val minHeight = scope.roundToPx(LabelDimensions.minHeight)
            val textHeight = 0 + (placeable?.height ?: 0)
            // Height is the larger of minHeight and the rounded vertical padding plus the text
            // height; for example, text 20 px plus 16 px padding gives 36, raised to minHeight if
            // that is larger.
            val height = Math.max(minHeight, scope.toRoundedPx(LabelDimensions.verticalPadding) + textHeight)
            // With no measured child, both alignment lines are null.
            val firstLine: Int? = placeable?.get(AlignmentLines.FIRST)
            val lastLine: Int? = placeable?.get(AlignmentLines.LAST)

            result = scope.layout(width, height, HeaderMap.EMPTY, PlaceItemsLambda(placeable, null, scope, width, height, firstLine, lastLine))
        }

        return result
    }
}
