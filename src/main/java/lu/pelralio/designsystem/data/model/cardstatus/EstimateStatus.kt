/*
 * Supplies the tag styling for estimate cards through ProgressIndicatorState, so code that reads
 * that interface's title and colours can display it.
 */
package lu.pelralio.designsystem.data.model.cardstatus

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import lu.pelralio.localmarket.R
import status.ProgressIndicatorState
import theme.ColorTokens

enum class EstimateStatus(
    @StringRes
    override val titleRes: Int,
    override val backgroundColor: Color,
    override val textColor: Color
): ProgressIndicatorState {
    /**
     * This is the only entry, combining the estimate tag background with the Normal text colour.
     */
    ESTIMATE(
        titleRes = R.string.card_tag_estimate,
        backgroundColor = ColorTokens.EstimateTag,
        textColor = ColorTokens.Normal,
    )
}
