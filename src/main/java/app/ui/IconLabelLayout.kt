/*
 * Measures and places an icon, a label, an indicator and an indicator ripple, each found among the
 * children by its layout id. The icon and label are measured first. Their sizes plus padding and
 * spacing give the ripple's size, and the indicator gets that size with its width multiplied by
 * the scale lambda. The layout takes the ripple's size and centers every child in it, with the
 * icon and label side by side as one centered group.
 */
package app.ui

import kotlin.math.max
import kotlin.math.roundToInt
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrain
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset
import androidx.compose.ui.util.fastFirst
import app.internal.intrinsicLayoutId

class IconLabelLayout(
    private val scale: () -> Float,
    private val horizontalPadding: Dp,
    private val verticalPadding: Dp,
    private val spacing: Dp,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val scale = scale()
        // Minimums are dropped so children may be smaller than the slot, while the incoming maxima
        // still cap them.
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val iconPlaceable =
            measurables.fastFirst { it.layoutId == "icon" }.measure(looseConstraints)
        // The label gets only the width left after the icon and spacing, so icon, spacing and
        // label together fit in the max width.
        val labelPlaceable =
            measurables.fastFirst { it.layoutId == "label" }.measure(
                looseConstraints.offset(
                    horizontal = -(spacing.roundToPx() + iconPlaceable.width)
                )
            )
        // Example in pixels: icon 24, label 40, spacing 4 and horizontal padding 16 give 24 + 40 +
        // 32 + 4 = 100.
        val ripplePlaceableWidth =
            iconPlaceable.width +
                    labelPlaceable.width +
                    (horizontalPadding * 2 + spacing).roundToPx()
        val ripplePlaceableHeight =
            max(iconPlaceable.height, labelPlaceable.height) + (verticalPadding * 2).roundToPx()
        // constrain clamps the fixed ripple size into the loose bounds, so an oversized ripple is
        // cut to the max width or height.
        val indicatorContentPlaceable =
            measurables.fastFirst { it.layoutId == "indicatorRipple" }
                .measure(
                    looseConstraints.constrain(
                        Constraints.fixed(
                            width = ripplePlaceableWidth,
                            height = ripplePlaceableHeight,
                        )
                    )
                )
        // Only the width follows scale. With the 100 px ripple above, a scale of 0.5 gives a 50 px
        // indicator at the full ripple height.
        val indicatorPlaceable = measurables.fastFirst { it.layoutId == "indicator" }
            .measure(
                looseConstraints.constrain(
                    Constraints.fixed(
                        width = (ripplePlaceableWidth * scale).roundToInt(),
                        height = ripplePlaceableHeight,
                    )
                )
            )
        // The layout size comes from the measured ripple rather than the computed one, and is
        // clamped again to the original constraints, which can raise it to their minimums.
        val totalWidth = constraints.constrainWidth(indicatorContentPlaceable.width)
        val totalHeight = constraints.constrainHeight(indicatorContentPlaceable.height)
        return layout(totalWidth, totalHeight) {
            // Children are drawn in placement order, so the indicator sits at the back and the
            // ripple is drawn on top.
            indicatorPlaceable.place(
                x = (totalWidth - indicatorPlaceable.width) / 2,
                y = (totalHeight - indicatorPlaceable.height) / 2,
            )
            // The icon, spacing and label are centered as one group, and the label starts after
            // the icon and the spacing. With a total width of 100 and a group width of 68, the
            // group starts at 16 and the label at 44.
            labelPlaceable.place(
                x = (totalWidth - (spacing.roundToPx() + iconPlaceable.width + labelPlaceable.width)) / 2 +
                        iconPlaceable.width + spacing.roundToPx(),
                y = (totalHeight - labelPlaceable.height) / 2,
            )
            iconPlaceable.place(
                x = (totalWidth - (spacing.roundToPx() + iconPlaceable.width + labelPlaceable.width)) / 2,
                y = (totalHeight - iconPlaceable.height) / 2,
            )
            indicatorContentPlaceable.place(
                x = (totalWidth - indicatorContentPlaceable.width) / 2,
                y = (totalHeight - indicatorContentPlaceable.height) / 2,
            )
        }
    }

    /**
     * Uses the same formula as the ripple height. As in measure, fastFirst throws if no child
     * carries the icon or label id.
     */
    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int =
        max(
            measurables.fastFirst { it.intrinsicLayoutId == "icon" }.minIntrinsicHeight(width),
            measurables.fastFirst { it.intrinsicLayoutId == "label" }.minIntrinsicHeight(width)
        ) + (verticalPadding * 2).roundToPx()

    /**
     * Uses the same formula as the ripple width, so the intrinsic width ignores scale and both
     * indicator children.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int =
        measurables.fastFirst { it.intrinsicLayoutId == "icon" }.maxIntrinsicWidth(height) +
                measurables.fastFirst { it.intrinsicLayoutId == "label" }.maxIntrinsicWidth(height) +
                (horizontalPadding * 2 +
                        spacing).roundToPx()
}
