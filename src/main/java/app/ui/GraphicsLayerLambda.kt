/*
 * Graphics and drawing callbacks that read one observed state and apply it according to switchId:
 * fill a draw target with a color, set layer alpha, translation or uniform centered scale, or
 * build a horizontal pixel offset. Each call reads the state's value when invoked, so every draw
 * or layer pass uses the current value rather than the value at construction. The argument p0 is
 * cast to the receiver type the chosen branch expects, so a switchId paired with the wrong
 * receiver fails with a ClassCastException.
 */
package app.ui

import drawing.DrawTarget
import graphics.ColorValue
import graphics.LayerScope
import graphics.Origins
import runtime.ObservedState
import unit.DistanceValue
import unit.PixelDensity
import unit.PixelOffset

class GraphicsLayerLambda(
    val inspectableId: ObservedState,
    val switchId: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        // Branches 1, 2 and 4 all set alpha, and any switchId outside 0 to 5 takes the scale
        // branch.
        when (this.switchId) {
            0 -> {
                val drawTarget = p0 as DrawTarget
                val color = (this.inspectableId.value as ColorValue).packed
                // Nothing is drawn for an unspecified color
                if (!ColorValue.equalsPacked(color, ColorValue.unspecified)) {
                    DrawTarget.fillRect(drawTarget, color, 0L, 0.0f, 126)
                }
                return Unit
            }

            1 -> {
                (p0 as LayerScope).setAlpha((this.inspectableId.value as Number).toFloat())
                return Unit
            }

            2 -> {
                (p0 as LayerScope).setAlpha((this.inspectableId.value as Number).toFloat())
                return Unit
            }

            // If the distance rounds to 12 px, offset is 12 shl 32 = 51539607552, and its low 32
            // bits stay 0.
            3 -> {
                // Horizontal pixel offset packed into the high 32 bits, vertical offset 0
                val offset = (p0 as PixelDensity).roundToPx((this.inspectableId.value as DistanceValue).value)
                    .toLong() shl 32 or (0L and 0xffffffffL)
                return PixelOffset(offset)
            }

            4 -> {
                (p0 as LayerScope).setAlpha((this.inspectableId.value as Number).toFloat())
                return Unit
            }

            5 -> {
                val layer = p0 as LayerScope
                layer.setTranslationY((this.inspectableId.value as Number).toFloat())
                return Unit
            }

            else -> {
                val layer = p0 as LayerScope
                val state = this.inspectableId
                // X and Y get the same value, so the scale is uniform around the center origin set
                // below.
                layer.setScaleX((state.value as Number).toFloat())
                layer.setScaleY((state.value as Number).toFloat())
                layer.setTransformOrigin(Origins.center)
                return Unit
            }
        }
    }
}
