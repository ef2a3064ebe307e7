/*
 * Places measured children in a fixed order: two at the origin, one shifted by half the leftover
 * row span, one at x 0, and a last one only when topState is non-null.
 */
package app.ui

import f0.r1_2
import q2.q1_2
import q2.y0_2
import q2.z0_2

class PlacementLambda(
    val distributionGap: z0_2,
    val supportPlaceable: z0_2,
    val endPlaceable: z0_2,
    val loadingStateGap: Int,
    val startLoadingState: r1_2,
    val measureScope: q1_2,
    val loadingState: Int,
    val endYPadded: Int,
    val paddedAxisResult: z0_2,
    val topState: z5_2?,
    val onboardingBackgroundPlaceable: z0_2,
    val topY: Int?,
) : (y0_2) -> Unit {

    override fun invoke(placementScope: y0_2) {
        y0_2.h(placementScope, distributionGap, 0, 0)
        placementScope.g(supportPlaceable, 0, 0, 0.0f)
        val rowWidth = loadingStateGap - endPlaceable.r_2
        // Example: loadingStateGap 400 and endPlaceable.r_2 100 give rowWidth 300; with b
        // returning 16 and c returning 8 the offset is (300 + 16 - 8) / 2 = 154.
        val centeredXOffset = (rowWidth +startLoadingState.b(measureScope, measureScope.layoutDirection) -
                startLoadingState.c(measureScope, measureScope.layoutDirection)) /2
        placementScope.g(
            endPlaceable,
            centeredXOffset,
            loadingState - endYPadded,
            0.0f,)
        placementScope.g(
            paddedAxisResult,
            0,
            loadingState - paddedAxisResult.s,0.0f)
        val topState = topState
        if (topState != null) {
            // topY must be set whenever topState is; a null topY throws here.
            val topYVal = topY!!
            val y = loadingState - topYVal
            placementScope.g(onboardingBackgroundPlaceable, topState.b, y, 0.0f)
        }
    }
}
