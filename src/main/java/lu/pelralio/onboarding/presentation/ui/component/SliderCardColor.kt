/*
 * Ties each of four slider card colors to a drawable shape resource id in resId.
 */
package lu.pelralio.onboarding.presentation.ui.component

import lu.pelralio.localmarket.R

enum class SliderCardColor(val resId: Int) {
    PURPLE(R.drawable.shape_purple),
    GREEN(R.drawable.shape_green),
    YELLOW(R.drawable.shape_yellow),
    RED(R.drawable.shape_red)
}
