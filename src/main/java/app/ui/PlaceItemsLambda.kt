/*
 * Acts as one function object whose variant picks between two bodies: one registers a block of
 * lazy-list items, the other positions up to two measured children inside a width by height area.
 * The public constructors pack their arguments into the shared first to fifth slots plus width and
 * height, and invoke casts them back, so the type held in each slot depends on which constructor
 * built the instance.
 */
package app.ui

import app.lazy.DefaultItemType
import app.lazy.ItemFactory
import app.lazy.LazyItemsContent
import app.ui2.ListState
import lambdas.ComposableContent
import measure.MeasureContext
import measure.MeasuredItem
import measure.PlacementContext
import sizes.ItemSizes

class PlaceItemsLambda private constructor(
    // 0 adds the range items to a lazy list, any other value places the two items
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
) : (Any?) -> Unit {

    /**
     * Stores range, state and action in first to third, the two ints in width and height, and
     * colors and texts in fourth and fifth.
     */
    constructor(
        range: IntRange,
        state: ListState,
        firstValue: Int,
        secondValue: Int,
        action: Function1<*, *>,
        colors: ItemColors,
        texts: ItemTexts,
    ) : this(0, range, state, action, firstValue, secondValue, colors, texts)

    /**
     * Stores offset in fourth and collapsedOffset in fifth, so invoke reads fifth as the collapsed
     * offset.
     */
    constructor(
        first: MeasuredItem?,
        second: MeasuredItem?,
        density: MeasureContext,
        width: Int,
        height: Int,
        offset: Int?,
        collapsedOffset: Int?,
    ) : this(1, first, second, density, width, height, offset, collapsedOffset)

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val range = first as IntRange
                val state = second as ListState
                val action = third as Function1<*, *>
                val colors = fourth as ItemColors
                val texts = fifth as ItemTexts
                val itemsContent = p1 as LazyItemsContent
                // The interval gets one entry per value in the range, so an empty range gives a
                // count of 0.
                val count = range.count()
                val itemContent = RangeItemContent(range, state, width, height, action, colors, texts)
                val composable = ComposableContent(674613074, true, itemContent)
                itemsContent.intervals.addInterval(
                    count,
                    ItemFactory(LazyItemsContent.defaultKey, DefaultItemType, composable)
                )
            }
            else -> {
                with(p1 as PlacementContext) {
                    val contentPlaceable = first as MeasuredItem?
                    val thumbPlaceable = second as MeasuredItem?
                    val density = third as MeasureContext
                    val thumbOffsetOnCollapsedPx = fifth as Int?
                    val offset = fourth as Int?

                    when {
                        contentPlaceable != null && thumbPlaceable != null -> {
                            // Both offsets must be non-null here or the !! throws
                            // NullPointerException; the layout counts as collapsed exactly when
                            // the current offset equals the collapsed one.
                            val isFullyCollapsed = offset!! == thumbOffsetOnCollapsedPx!!

                            val targetHeight = (density.dpToPx(if (isFullyCollapsed) ItemLayoutTokens.collapsedGap else ItemLayoutTokens.expandedGap
                                    ) + density.dpToPx(ItemSizes.baseGap)
                                    )

                            val targetWidth = (thumbPlaceable.height + density.toPx(
                                ItemLayoutTokens.labelGap) - offset!!)


                            // Integer division centers the item horizontally, rounding down: width
                            // 101 and item width 50 give x 25.
                            val contentCenterX = (width - contentPlaceable.width) / 2
                            // The content sits above the collapsed offset and the gap: height 800,
                            // collapsed offset 100 and targetHeight 40 put it at y 660.
                            val contentCenterY = (height - thumbOffsetOnCollapsedPx!!) - targetHeight

                            place(contentPlaceable, contentCenterX, contentCenterY)

                            val thumbCenterX = (width - thumbPlaceable.width) / 2
                            // targetWidth is thumb height plus label gap minus offset, so thumb
                            // height 50, a 10 px gap and offset 100 give -40 and put the thumb at
                            // y 700, below the content; a larger offset moves it further down.
                            val thumbCenterY = contentCenterY - targetWidth

                            place(thumbPlaceable, thumbCenterX, thumbCenterY)
                        }
                        // A lone child is placed at x 0 and centered vertically; if neither child
                        // exists, nothing is placed.
                        contentPlaceable != null -> {
                            val inset = ItemLayoutTokens.startInset
                            val contentCenterX = 0
                            val contentCenterY = (height - contentPlaceable.height) / 2
                            place(contentPlaceable, contentCenterX, contentCenterY)
                        }
                        thumbPlaceable != null -> {
                            val inset = ItemLayoutTokens.startInset
                            val thumbCenterX = 0
                            val thumbCenterY = (height - thumbPlaceable.height) / 2
                            place(thumbPlaceable, thumbCenterX, thumbCenterY)
                        }
                    }
                }
            }
        }
    }
}
