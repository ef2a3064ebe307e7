/*
 * Renders one item of an agency list in one of two modes, fixed by which public constructor built
 * it: the Modifier and MutableState constructor gives kind 0, a width-capped agency card in a
 * scrolling row, and the PagerState and callback constructor gives kind 1, one contact page of a
 * pager. The private constructor keeps the mode-specific values in untyped fields, and invoke
 * casts them back by kind. Kind 0 raises a shared height state to the tallest card seen, while
 * kind 1 hands each height above the minimum to the caller.
 */
package app.section

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import app.agencies.AgencyCard
import app.agency.Advisor
import theme.ColorTokens
import app.components.ContactCard
import app.dimens.DimenTokens
import app.text.initialsOf
import lu.pelralio.localmarket.R

/**
 * Item content for agencies: kind 0 shows an agency card inside a scrollable row,
 * kind 1 shows one page of the agency contact pager.
 */
class AgencyRowContent private constructor(
    private val kind: Int,
    private val size: Dp,
    private val modifierOrPagerState: Any,
    private val density: Density,
    private val items: List<Any?>,
    private val heightTarget: Any
) {
    /**
     * Kind 0: the cards only ever raise heightState here, never lower it.
     */
    constructor(
        size: Dp,
        modifier: Modifier,
        density: Density,
        items: List<Any?>,
        heightState: MutableState<Dp>
    ) : this(0, size, modifier, density, items, heightState)

    /**
     * Kind 1: onHeightMeasured receives heights in dp, and only those larger than size.
     */
    constructor(
        items: List<Any?>,
        size: Dp,
        pagerState: PagerState,
        density: Density,
        onHeightMeasured: (Dp) -> Unit
    ) : this(1, size, pagerState, density, items, onHeightMeasured)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any, item: Any) {
        when (kind) {
            0 -> {
                val modifier = modifierOrPagerState as Modifier
                val heightState = heightTarget as MutableState<Dp>
                val agency = item as Advisor
                // The card is at most 220 dp wide: a size of 300 dp gives 220 dp, while 180 dp
                // stays 180 dp.
                val cardWidth = min(size, 220.dp)
                // Keeps the tallest measured card height so the row can share it
                val trackHeight = remember(density) {
                    { measured: IntSize ->
                        val height = with(density) { measured.height.toDp() }
                        // The state only goes up: cards measuring 140, 160 and 150 dp leave it at
                        // 160 dp.
                        if (height > heightState.value) heightState.value = height
                    }
                }
                AgencyCard(
                    Modifier.width(cardWidth).then(modifier).onSizeChanged(trackHeight),
                    agency,
                    items
                )
            }
            else -> {
                val pagerState = modifierOrPagerState as PagerState
                val onHeightMeasured = heightTarget as (Dp) -> Unit
                val page = item as Int
                // The page index must lie inside items and point at an Advisor.
                val agency = items[page] as Advisor
                val initials = initialsOf(agency.name)
                val contactName = agency.contactName
                // A page whose agency has no contact name draws nothing.
                if (contactName != null) {
                    // The current page gets a highlighted border
                    val cardModifier = Modifier.fillMaxWidth()
                        .heightIn(min = size)
                        .height(IntrinsicSize.Max)
                        .border(
                            1.dp,
                            if (page == pagerState.currentPage) ColorTokens.selectedBorder else Color.Transparent,
                            RoundedCornerShape(DimenTokens.cardCornerRadius)
                        )
                    // Reports a card height above the current minimum
                    val reportHeight = remember(density, size, onHeightMeasured) {
                        { coordinates: LayoutCoordinates ->
                            val height = with(density) { coordinates.size.height.toDp() }
                            // Only heights strictly above size are reported: with size 120 dp a
                            // 150 dp card reports 150, and a 110 dp card reports nothing; the
                            // callback may fire again on each placement.
                            if (height > size) onHeightMeasured(height)
                        }
                    }
                    ContactCard(
                        cardModifier.onGloballyPositioned(reportHeight),
                        stringResource(R.string.agency_contact_card_title, contactName),
                        agency.phone,
                        agency.mail,
                        { Text(initials) }
                    )
                }
            }
        }
    }
}
