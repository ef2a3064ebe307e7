/*
 * Builds a section body from a list of items: when the list is empty it shows a single full-width
 * card taking onClick, otherwise a scrolling row of a leading action item followed by one card per
 * item. The leading item and the item cards share one height state, so the row's minimum height
 * and every card follow the tallest measured leading item. Kind 0 handles claims and sorts them
 * first, and kind 1 handles estimates in the given order.
 */
package app.section

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.recyclerview.widget.s_2
import app.claims.AddClaimCard
import app.components.ScrollableRow
import app.dimens.DimenTokens
import com.google.android.gms.internal.measurement.e5

/**
 * Section body: an empty-state card when there are no items, otherwise a scrollable row
 * with a leading action item (kind 0 for claims, kind 1 for estimates).
 */
class SectionContent(
    private val items: List<Any>,
    private val onClick: () -> Unit,
    private val heightState: MutableState<Dp>,
    private val itemWidth: Dp,
    private val density: Density,
    private val onItemClick: (Any) -> Unit,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            0 -> {
                if (items.isEmpty()) {
                    AddClaimCard(
                        Modifier.fillMaxWidth().padding(horizontal = DimenTokens.horizontalPadding),
                        onClick
                    )
                } else {
                    // Reading the state here recomposes the section each time the leading item
                    // records a taller height.
                    val height = heightState.value
                    // Both helpers must get the same kind as this section, since the item content
                    // casts each item to a Claim for kind 0.
                    val leadingItem = ActionRowContent(itemWidth, density, onClick, heightState, 0)
                    val itemContent = ClaimRowContent(itemWidth, onItemClick, heightState, 0)
                    ScrollableRow(
                        Modifier.defaultMinSize(minHeight = height),
                        items.sortedWith(s_2(6)),
                        { leadingItem(this) },
                        { item -> itemContent(this, item) }
                    )
                }
            }
            else -> {
                if (items.isEmpty()) {
                    e5.f(
                        Modifier.fillMaxWidth().padding(horizontal = DimenTokens.horizontalPadding),
                        onClick
                    )
                } else {
                    val height = heightState.value
                    val leadingItem = ActionRowContent(itemWidth, density, onClick, heightState, 1)
                    // Kind 1 item content casts every item to an Estimate.
                    val itemContent = ClaimRowContent(itemWidth, onItemClick, heightState, 1)
                    ScrollableRow(
                        Modifier.defaultMinSize(minHeight = height),
                        items,
                        { leadingItem(this) },
                        { item -> itemContent(this, item) }
                    )
                }
            }
        }
    }
}
