package app.util5

import app.auth.ContextAction
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.LayoutDirection
import callbacks.NodeCallback
import com.google.android.gms.internal.measurement.SharedUtils
import contextlambdas.ContextLambda
import errors.ErrorHelpers
import fonts.FontResolver
import formatbuilder.FormatBuilder
import formats.AlternativesFormat
import formats.ConcatenatedFormat
import formats.ConstantFormat
import formats.FormatSequence
import formats.OptionalFormat
import java.util.Locale
import layout.LayoutPositions
import navigation.BackStackEntryTransformer
import navigation.CacheEntry
import saveable.SaveLambda
import saveable.SaveableState
import savers.SaverLambda
import scrollcapture.ScrollableNode
import semantics.ScrollActions
import semantics.ScrollRange
import semantics.SemanticsChecks
import semantics.SemanticsItem
import semantics.SemanticsKeys
import converter.TextLayoutUtils
import text.TextStyleSpec
import app.async.TextLayoutData
import units.PixelConverter
import units.SimpleDensity
import vectors.NodeStack

/**
 * Callbacks for dragging a child view, together with shared helpers.
 */
abstract class DragCallbacks {

    /**
     * Called when the user wants to capture the given child view with the pointer
     * represented by pointerId.
     * @param view Child the user is attempting to capture
     * @param pointerId ID of the pointer attempting the capture
     * @return true if capture should proceed
     */
    abstract fun tryCaptureView(view: View, pointerId: Int): Boolean

    /**
     * Called after the drag state has changed.
     * @param state new state for the action
     */
    abstract fun onViewDragStateChanged(state: Int)

    /**
     * Called when the captured view's position changes as the result of a drag or settle.
     * @param left New X coordinate of the left edge of the view
     * @param top New Y coordinate of the top edge of the view
     */
    abstract fun onViewPositionChanged(
        view: View,
        left: Int,
        top: Int
    )

    /**
     * Called when a child view is captured for dragging or settling.
     * @param view Child view that was captured
     * @param activePointerId Pointer id tracking the child capture
     */
    open fun onViewCaptured(view: View, activePointerId: Int) {}

    /**
     * Called when the child view is no longer being actively dragged.
     * @param view Child view that was released
     * @param xVel X velocity of the pointer as it left the screen in pixels per second.
     * @param yVel Y velocity of the pointer as it left the screen in pixels per second.
     */
    abstract fun onViewReleased(
        view: View,
        xVel: Float,
        yVel: Float
    )

    /**
     * Get the horizontal drag range of the view.
     * Default is 0.
     * @return range in pixels by which the view may be dragged horizontally
     */
    open fun getViewHorizontalDragRange(view: View): Int {
        return 0
    }

    /**
     * Get the vertical drag range.
     * Default is 0.
     * @return range in pixels by which the view may be dragged vertically
     */
    open fun getViewVerticalDragRange(): Int {
        return 0
    }

    /**
     * Constrain the horizontal position for the view.
     * @return The new horizontal position for the view
     */
    abstract fun clampViewPositionHorizontal(
        view: View,
        left: Int
    ): Int

    /**
     * Constrain the vertical position for the view.
     * @return The new vertical position for the view
     */
    abstract fun clampViewPositionVertical(
        view: View,
        top: Int
    ): Int

    companion object {
        @JvmStatic
        fun FormatBuilder.formatsOf(): FormatSequence = FormatSequence(actualBuilder().formats)

        @JvmStatic
        fun formatCurrency(amount: Double): String = "%.2f".format(Locale.ROOT, amount).split(".")
            .let { splitDot ->
                // Group the integer digits in threes, counted from the right.
                val number = splitDot.first().reversed().chunked(3).joinToString(" ").reversed()
                // Text with no '.' after formatting returns only the grouped digits.
                if (splitDot.size > 1) "$number.${splitDot[1]}" else number
            }.plus(" €")

        @JvmStatic
        fun FormatBuilder.addValue(value: String) {
            actualBuilder().add(ConstantFormat(value))
        }

        @JvmStatic
        fun FormatBuilder.addNamedFormat(name: String, formatBlock: (FormatBuilder) -> Unit) {
            val target = actualBuilder()
            val builder = createEmpty()
            formatBlock.invoke(builder)
            target.add(OptionalFormat(name, ConcatenatedFormat(builder.actualBuilder().formats)))
        }

        @JvmStatic
        fun FormatBuilder.addNestedFormats(otherFormats: Array<(FormatBuilder) -> Unit>, mainFormat: (FormatBuilder) -> Unit) {
            val names = ArrayList<ConcatenatedFormat>(otherFormats.size)
            // Each alternative is built on its own fresh builder, and their order is kept.
            for (format in otherFormats) {
                val builder = createEmpty()
                format.invoke(builder)
                names.add(ConcatenatedFormat(builder.actualBuilder().formats))
            }
            val builder = createEmpty()
            mainFormat.invoke(builder)
            val main = ConcatenatedFormat(builder.actualBuilder().formats)
            // The main format is passed first, ahead of the alternatives.
            actualBuilder().add(AlternativesFormat(main, names))
        }

        /** Reuses [cached] or the last created input when they still match, else creates and stores a new one. */
        @JvmStatic
        fun getCachedTextLayoutInput(
            cached: TextLayoutData?,
            direction: LayoutDirection,
            style: TextStyleSpec,
            density: PixelConverter,
            fontFamilyResolver: FontResolver
        ): TextLayoutData {
            // Style is compared after defaults are resolved for the direction, and the font
            // resolver is compared by identity.
            if (cached != null && direction == cached.direction &&
                TextLayoutUtils.resolveDefaults(style, direction) == cached.style &&
                density.density() == cached.density.densityValue && fontFamilyResolver === cached.fontResolver
            ) {
                return cached
            }
            // A single shared last-created entry lets callers without their own cached input reuse
            // it.
            val last = TextLayoutData.last
            if (last != null && direction == last.direction &&
                TextLayoutUtils.resolveDefaults(style, direction) == last.style &&
                density.density() == last.density.densityValue && fontFamilyResolver === last.fontResolver
            ) {
                return last
            }
            return TextLayoutData(
                direction,
                TextLayoutUtils.resolveDefaults(style, direction),
                SimpleDensity(
                    density.density(),
                    density.fontScale()
                ),
                fontFamilyResolver
            ).also { TextLayoutData.last = it }
        }

        /** Remembers a saveable controller for the current context and registers [entries] on it. */
        @Composable
        @JvmStatic
        fun rememberLocalizedFormats(
            vararg entries: BackStackEntryTransformer
        ): CacheEntry {
            val context = LocalContext.current
            val controller = SaveableState.rememberSaved(
                *entries,
                saver = SaverLambda(22, SaveLambda(19, 0.toByte()), ContextLambda(context, 2)),
                init = remember(context) { ContextAction(context, 8) } as Function0<*>,
            ) as CacheEntry
            for (entry in entries) {
                controller.core.navigators.add(entry)
            }
            return controller
        }

        /**
         * Walks the semantics subtree depth-first and reports every shown node with non-empty
         * bounds, a scroll action and a positive scroll range, then walks into that node.
         *
         * @param depth depth of this node; reported nodes get one more
         * @param callback receives each reported node
         */
        @JvmStatic
        fun SemanticsItem.traverseScrollableNodes(
            depth: Int,
            callback: NodeCallback
        ) {
            // Starts with room for 16 nodes and grows as needed.
            val stack = NodeStack(arrayOfNulls<SemanticsItem>(16))
            var children = children(false, false)
            outer@ while (true) {
                // Children are pushed on the end and popped from the end, so the last child is
                // visited first.
                stack.addAll(stack.size, children)
                while (true) {
                    val size = stack.size
                    if (size == 0) {
                        return
                    }
                    val node = stack.removeAt(size - 1) as SemanticsItem
                    val hidden = SemanticsChecks.isHidden(node)
                    val config = node.config
                    val properties = config.properties
                    // Hidden and excluded nodes are skipped together with their whole subtree.
                    if (!hidden && !properties.contains(SemanticsKeys.excluded)) {
                        val coordinator = node.findCoordinator()
                            ?: throw ErrorHelpers.stateError("Expected semantics node to have a coordinator.")
                        val rect = SharedUtils.toIntBounds(LayoutPositions.boundsInRoot(coordinator))
                        // Nodes with empty bounds are skipped, and their children are not visited.
                        if (rect.left < rect.right && rect.top < rect.bottom) {
                            val scrollAction = config.properties.get(ScrollActions.scrollBy) as Function2<*, *, *>?
                            val maxScroll = properties.get(SemanticsKeys.scrollRange) as ScrollRange?
                            if (scrollAction != null && maxScroll != null &&
                                (maxScroll.maxValue.invoke() as Number).toFloat() > 0.0f
                            ) {
                                val childDepth = depth + 1
                                callback.invoke(ScrollableNode(node, childDepth, rect, coordinator))
                                // A reported node's subtree is walked by recursion at the deeper
                                // depth. The continue keeps its children off this stack.
                                node.traverseScrollableNodes(childDepth, callback)
                                continue
                            }
                            // A node that is not reported has its children walked at the same
                            // depth.
                            children = node.children(false, false)
                            continue@outer
                        }
                    }
                }
            }
        }
    }
}
