/*
 * Draws one card of a section row, a claim for kind 0 and an estimate for kind 1, sized to the
 * given width and the current value of the shared height state. Reading that state during
 * composition makes the card recompose whenever another item raises it. A click passes the item
 * itself to onItemClick.
 */
package app.section

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.cards.ClaimCard
import app.claim.Claim
import estimate.Estimate
import com.google.android.gms.internal.measurement.j4_2

/** Item of a section row: kind 0 shows a claim, kind 1 shows an estimate. */
class ClaimRowContent(
    private val width: Dp,
    private val onItemClick: (Any) -> Unit,
    private val heightState: MutableState<Dp>,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, item: Any) {
        when (kind) {
            0 -> {
                val claim = item as Claim
                val statusStyle = claim.statusStyle
                // A claim missing either its status style or its status leaves its slot empty.
                if (statusStyle != null) {
                    val status = claim.status
                    if (status != null) {
                        val type = claim.claimType
                        // The claim type's icon wins over the status icon
                        val iconRes = if (type != null) type.iconRes else statusStyle.iconRes
                        val modifier = Modifier.width(width).height(heightState.value)
                        val color = statusStyle.color
                        val icon = painterResource(iconRes)
                        // Keyed on both the callback and the claim, so a new claim or a new
                        // handler gives a fresh lambda.
                        val onClick = remember(onItemClick, claim) { { onItemClick(claim) } }
                        ClaimCard(
                            modifier,
                            claim,
                            color,
                            icon,
                            status,
                            onClick = onClick
                        )
                    }
                }
            }
            else -> {
                // For kind 1 the item must be an Estimate, or the cast throws.
                val estimate = item as Estimate
                // Same size as the claim card; only the order of the height and width modifiers
                // differs, and both are fixed values.
                val modifier = Modifier.height(heightState.value).width(width)
                val onClick = remember(onItemClick, estimate) { { onItemClick(estimate) } }
                j4_2.d(modifier, estimate, onClick)
            }
        }
    }
}
