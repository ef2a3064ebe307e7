/*
 * Measures one child that may be wider than the incoming constraints and reports a size no wider
 * than the maximum. The child's height is used as is. Placement is left to a lambda built from
 * this modifier, the measure scope, the placeable and the capped width, so the scroller position
 * and cursor offset held here are read when the child is placed.
 */
package app.async

import androidx.compose.ui.layout.b_2

data class HorizontalScrollLayoutModifier(
    val scrollerPosition: ScrollerPosition,
    val cursorOffset: Int,
    val transformedText: h3.z_2,
    val textLayoutResultProvider: () -> Any?,
) : b_2 {
    override fun h(
        measureScope: q2.p0_2,
        intrinsicMeasurable: q2.m0_2,
        constraints: Long,
    ): q2.o0_2 {
        // Lets the child grow horizontally unless it already fits the maximum width.
        val childConstraints =
            if (intrinsicMeasurable.Y(o3.a_2.g(constraints)) < o3.a_2.h(constraints)) {
                constraints
            } else {
                // In this case the width limit is lifted to Int.MAX_VALUE, so the child can
                // measure wider than the viewport.
                o3.a_2.a(constraints, 0, Int.MAX_VALUE, 0, 0, 13)
            }

        val placeable: q2.z0_2 = intrinsicMeasurable.e(childConstraints)
        // Caps the reported width at the constraint maximum: a 900-pixel child under a 400 maximum
        // reports 400, while a 300-pixel child reports 300.
        val width = kotlin.math.min(
            placeable.r_2,
            o3.a_2.h(constraints),
        )

        return measureScope.H(
            width,
            placeable.s,
            si.f_2.r,
            f0.h1_2(this, measureScope, placeable, width, 2),
        )
    }
}
