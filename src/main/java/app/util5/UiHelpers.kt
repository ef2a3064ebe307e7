package app.util5

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.ResolvedTextDirection
import builtins.BuiltinSerializers
import com.google.android.gms.internal.measurement.ClassKeys
import com.google.android.gms.internal.measurement.SharedUtils
import constraints.ConstraintsFactory
import datetime.Timestamp
import datetime.TimestampParser
import app.dispatch.LambdaHandler
import handles.SelectionHandles
import input.PointerInputModifier
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.ClassReference
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import lambdas.ComposableBlock
import modifiers.EmptyModifier
import navigation.DeepLink
import navigation.NavGraphBuilder
import selection.HandleDragObserver
import selection.HandleOffsetProvider
import selection.LayoutState
import selection.SelectionBounds
import serialization.ValueSerializer
import serializers.ElementCollectionSerializer
import serializers.PairedCollectionSerializer
import serializers.StringSerializer
import serialmodules.SerializerModule
import text.ParagraphEntry
import converter.TextLayoutUtils
import converter.TextSpanUtils
import textfield.PixelMath
import typeinfo.TypeDescriptor
import units.ConstraintValues

/**
 * Shared helper class for UI
 */
object UiHelpers {

    /** Draws the selection handle for the start or the end of the selection. */
    @Composable
    @JvmStatic
    fun drawCursorHandle(isStartHandle: Boolean, direction: ResolvedTextDirection, layoutState: LayoutState) {
        // Keyed on both the handle side and the layout state, so a new observer is built when
        // either one changes.
        val dragObserver = remember(isStartHandle, layoutState) {
            HandleDragObserver(layoutState, isStartHandle)
        }
        val offsetProvider = remember(isStartHandle, layoutState) {
            HandleOffsetProvider(layoutState, isStartHandle)
        }
        // Tells the handle whether the start and end of the packed selection are in reversed
        // order.
        val handlesCrossed = TextSpanUtils.isReversed(layoutState.value().selection)
        // The selection packs its start into the high 32 bits and its end into the low 32 bits.
        val offset = (if (isStartHandle) layoutState.value().selection shr 32
            else layoutState.value().selection and 0xffffffffL).toInt()

        // Height of the line that holds the handle's offset, 0 when there is no layout.
        var lineHeight = 0.0f
        val fieldState = layoutState.fieldState
        if (fieldState != null) {
            val holder = fieldState.layoutResult()
            if (holder != null) {
                val textLayoutResult = holder.result
                if (offset >= 0) {
                    val input = textLayoutResult.input
                    val paragraphs = textLayoutResult.paragraphs
                    // Empty text has no lines to measure, so the height stays 0.
                    if (input.text.raw.length != 0) {
                        // Clamps the line to the last one that exists and is allowed by maxLines.
                        // For example, an offset on line 5 with maxLines 3 is measured on line 2.
                        val line = min(
                            paragraphs.lineForOffset(offset),
                            min(paragraphs.maxLines - 1, paragraphs.lineCount - 1)
                        )
                        // An offset past the end of the clamped line is in text cut off by
                        // maxLines, so its height stays 0.
                        if (offset <= paragraphs.lineEnd(line, false)) {
                            paragraphs.checkLineIndex(line)
                            val infos = paragraphs.paragraphInfos
                            // Finds the paragraph that holds this global line index.
                            val entry = infos[TextLayoutUtils.findParagraphIndex(line, infos)] as ParagraphEntry
                            val lineLayout = entry.paragraph.layout
                            // Converts the global line to a line within the paragraph. For
                            // example, line 6 in a paragraph starting at line 4 becomes line 2.
                            val lineIndex = line - entry.startLine
                            lineHeight = lineLayout.lineBottom(lineIndex) - lineLayout.lineTop(lineIndex)
                        }
                    }
                }
            }
        }

        // Rebuilt only when a new drag observer is created.
        val pointerInputHandler = remember(dragObserver) {
            LambdaHandler(dragObserver, 8)
        }

        SelectionHandles.selectionHandle(
            offsetProvider,
            isStartHandle,
            direction,
            handlesCrossed,
            0L,
            lineHeight,
            PointerInputModifier.pointerInput(EmptyModifier, dragObserver, pointerInputHandler),
        )
    }

    /**
     * Returns true when rect1 is a better focus target than rect2 for a move from source in
     * direction. Any value other than the four FOCUS_ constants throws IllegalArgumentException.
     */
    @JvmStatic
    fun isBestFocusCandidate(
        direction: Int,
        source: Rect,
        rect1: Rect,
        rect2: Rect,
    ): Boolean {
        val rect1InSrcBeamAbove = overlapsInDirection(direction, source, rect1)
        val rect2InSrcBeamAbove = overlapsInDirection(direction, source, rect2)
        // rect1 can only win when it lies in the source's beam and rect2 does not.
        if (rect2InSrcBeamAbove || !rect1InSrcBeamAbove) {
            return false
        }

        // True when rect2 reaches back past the source's leading edge, so it is not fully ahead in
        // the direction.
        val beamCanBeEmpty =
            when (direction) {
                View.FOCUS_LEFT -> source.left < rect2.right
                View.FOCUS_UP -> source.top < rect2.bottom
                View.FOCUS_RIGHT -> source.right > rect2.left
                View.FOCUS_DOWN -> source.bottom > rect2.top
                else ->
                    throw IllegalArgumentException(
                        "direction must be one of " +
                            "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                    )
            }

        // rect2 does not lie fully in the given direction, so rect1 wins.
        if (beamCanBeEmpty) return true

        // Horizontal moves always prefer the rectangle inside the beam.
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) return true

        // Compute some distances needed to choose between two rectangles in the same beam.
        val distance1 = getGapDistance(direction, source, rect1)
        // Distance from the source's leading edge to rect2's far edge. Only up and down moves
        // reach this point. With source.top 100 and rect2.top 40, up gives 60.
        val distance2 =
            when (direction) {
                View.FOCUS_LEFT -> source.left - rect2.left
                View.FOCUS_UP -> source.top - rect2.top
                View.FOCUS_RIGHT -> rect2.right - source.right
                View.FOCUS_DOWN -> rect2.bottom - source.bottom
                else ->
                    throw IllegalArgumentException(
                        "direction must be one of " +
                            "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                    )
            }

        // rect1 wins when its gap is smaller than the distance to rect2's far edge.
        return distance1 < max(1, distance2)
    }

    /**
     * Returns `true` if `r2` overlaps the beam that `src` casts in [direction]:
     * - FOCUS_LEFT, FOCUS_RIGHT: the vertical extents overlap
     * - FOCUS_UP, FOCUS_DOWN: the horizontal extents overlap
     */
    @JvmStatic
    fun overlapsInDirection(direction: Int, src: Rect, r2: Rect): Boolean =
        when (direction) {
            // Edges are inclusive, so a rectangle that only touches the source's edge still counts
            // as overlapping.
            View.FOCUS_DOWN, View.FOCUS_UP -> r2.right >= src.left && r2.left <= src.right
            View.FOCUS_RIGHT, View.FOCUS_LEFT -> r2.bottom >= src.top && r2.top <= src.bottom
            else ->
                throw IllegalArgumentException(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
        }

    /** Return the gap distance between two rectangles. */
    @JvmStatic
    fun getGapDistance(direction: Int, source: Rect, dest: Rect) =
        max(
            0,
            when (direction) {
                // Overlapping rectangles give a negative value, which max clamps to 0.
                View.FOCUS_LEFT -> source.left - dest.right
                View.FOCUS_UP -> source.top - dest.bottom
                View.FOCUS_RIGHT -> dest.left - source.right
                View.FOCUS_DOWN -> dest.top - source.bottom
                else ->
                    throw IllegalArgumentException(
                        "direction must be one of " +
                            "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                    )
            },
        )

    @JvmStatic
    fun isOffsetInsideLayout(
        layoutState: LayoutState,
        handle: Boolean
    ): Boolean {
        // Without field coordinates no position can be inside, so the result is false.
        val layoutCoordinates = layoutState.fieldState?.coordinates() ?: return false
        val offset = SelectionBounds.visibleBounds(layoutCoordinates)
        // The position packs x into the high 32 bits and y into the low 32 bits.
        val position = layoutState.handlePosition(handle)
        // Each half holds the raw bits of a Float rather than an integer value.
        val x = Float.fromBits((position shr 32).toInt())
        val y = Float.fromBits((position and 0xffffffffL).toInt())
        // All four bounds are inclusive, so a handle exactly on an edge counts as inside.
        val isPositionInside =
            offset.left <= x && x <= offset.right &&
                offset.top <= y && y <= offset.bottom

        return isPositionInside
    }

    /** Return the center distance between two rectangles in the specified direction. */
    @JvmStatic
    fun getCenterDistance(direction: Int, source: Rect, dest: Rect) =
        if (
            direction == View.FOCUS_LEFT ||
                direction == View.FOCUS_RIGHT ||
                direction == View.FOCUS_UP ||
                direction == View.FOCUS_DOWN
        ) {
            // Horizontal moves compare vertical centers, and vertical moves compare horizontal
            // centers. Integer division truncates. For example, top 0 with height 10 against top
            // 20 with height 6 gives |5 - 23| = 18.
            if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
                abs(source.top + source.height() / 2 - (dest.top + dest.height() / 2))
            } else /* direction == View.FOCUS_DOWN || direction == View.FOCUS_UP */ {
                abs(source.left + source.width() / 2 - (dest.left + dest.width() / 2))
            }
        } else {
            throw IllegalArgumentException(
                "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
            )
        }

    @JvmStatic
    fun addDeepLinks(builder: NavGraphBuilder, name: ClassReference, navDeepLinks: List<*>, content: ComposableBlock) {
        val provider = builder.provider
        // The cast throws ClassCastException if the provider returns a navigator of another type.
        val navigator = provider.getNavigator(ClassKeys.keyOf(ScreenNavigator::class.java)) as ScreenNavigator
        val destination = ScreenDestinationBuilder(navigator, name, content)
        // The list is cast without a check, so an element that is not a DeepLink fails with
        // ClassCastException when the loop reaches it.
        for (deepLink in navDeepLinks as List<DeepLink>) {
            (destination.deepLinks as ArrayList<DeepLink>).add(deepLink)
        }
        // All links are added before build() is called.
        builder.destinations.add(destination.build())
    }

    /**
     * Tries to guess a serializer for a collection (for nested elements as well).
     * If collection is empty, [String] serializer is used.
     *
     * @param collection a collection to make a serializer for.
     */
    @JvmStatic
    fun collectionSerializer(collection: Collection<*>, module: SerializerModule): ValueSerializer<*> {
        // Nulls are dropped, and serializers are deduplicated by serial name, so equal element
        // types count once.
        val uniqueSerializers = collection.filterNotNull()
            .map { serializerForValue(it, module) }
            .distinctBy { it.descriptor().serialName() }

        // Elements whose serializers have different serial names are rejected.
        if (uniqueSerializers.size > 1) error("Serializing collections of different element types is not yet supported. " + "Selected serializers: ${uniqueSerializers.map { it.descriptor().serialName() }}")
        // An empty collection or one with only nulls falls back to the String serializer.
        val selectedSerializer = uniqueSerializers.singleOrNull() ?: run {
            BuiltinSerializers.stringSerializer(String.Companion)
            StringSerializer
        }

        // For example, listOf("a", null) gives a nullable String serializer.
        if (!selectedSerializer.descriptor().isNullable() && collection.any { it == null }) {
            // some elements are null, so the element serializer has to accept null
            return BuiltinSerializers.nullable(selectedSerializer)
        }
        return selectedSerializer
    }

    /**
     * Builds the text layout constraints: the width is bounded only for soft wrap or the
     * ellipsis overflows, and otherwise follows the intrinsic width within the minimum.
     */
    @JvmStatic
    fun coerceInConstraints(
        maxIntrinsicWidth: Float,
        overflow: Int,
        constraints: Long,
        softWrap: Boolean
    ): Long {
        // Unbounded incoming widths and other overflow values leave the width unbounded.
        val maxWidth =
            if ((softWrap || overflow == 2 || overflow == 4 || overflow == 5) &&
                ConstraintValues.hasBoundedWidth(constraints)
            ) {
                ConstraintValues.maxWidth(constraints)
            } else {
                Int.MAX_VALUE
            }
        return ConstraintsFactory.create(
            0,
            if (ConstraintValues.minWidth(constraints) != maxWidth) {
                // The intrinsic width is rounded up, then clamped. For example, 120.3 becomes 121,
                // and with min 0 and max 100 the result is 100.
                PixelMath.ceilToInt(maxIntrinsicWidth).coerceIn(ConstraintValues.minWidth(constraints), maxWidth)
            } else {
                maxWidth
            },
            0,
            ConstraintValues.maxHeight(constraints)
        )
    }

    /** Picks a serializer for [value], looking into lists, arrays, sets and maps. */
    @JvmStatic
    fun serializerForValue(value: Any?, module: SerializerModule): ValueSerializer<*> {
        // A null value gets a nullable String serializer.
        if (value == null) {
            BuiltinSerializers.stringSerializer(String.Companion)
            return BuiltinSerializers.nullable(StringSerializer)
        }
        if (value is List<*>) {
            return ElementCollectionSerializer(collectionSerializer(value, module), 0)
        }
        if (value is Array<*>) {
            // Only the first element is inspected. An empty array or one with a null first element
            // gets a String element serializer.
            val first = value.firstOrNull()
            if (first != null) {
                return serializerForValue(first, module)
            }
            BuiltinSerializers.stringSerializer(String.Companion)
            return ElementCollectionSerializer(StringSerializer, 0)
        }
        if (value is Set<*>) {
            return ElementCollectionSerializer(collectionSerializer(value, module), 2)
        }
        if (value is Map<*, *>) {
            // Keys and values each get their own serializer, picked from all keys or all values.
            val keySerializer = collectionSerializer(value.keys, module)
            val valueSerializer = collectionSerializer(value.values, module)
            return PairedCollectionSerializer(keySerializer, valueSerializer, 1)
        }
        // Any other value takes the module's contextual serializer for its runtime class, else
        // the class's own.
        return SerializerModule.contextual(module, value::class) ?: SharedUtils.serializerFor(value::class)
    }

    /** Returns `true` if `dest` lies ahead of `source` in the given direction. */
    @JvmStatic
    fun isCandidate(direction: Int, source: Rect, dest: Rect): Boolean =
        when (direction) {
            // Dest must start beyond source's leading edge and must not end at or behind source's
            // trailing edge. For example, moving left from left 50, right 100 accepts dest left 0,
            // right 60.
            View.FOCUS_LEFT ->
                (source.right > dest.right || source.left >= dest.right) && source.left > dest.left
            View.FOCUS_UP ->
                (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top
            View.FOCUS_RIGHT ->
                (source.left < dest.left || source.right <= dest.left) && source.right < dest.right
            View.FOCUS_DOWN ->
                (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom
            else ->
                throw IllegalArgumentException(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
        }

    /** Finds the serializer for [typeInfo], preferring the full generic type when it has arguments. */
    @JvmStatic
    fun SerializerModule.serializerForTypeInfo(typeInfo: TypeDescriptor): ValueSerializer<*> {
        val type = typeInfo.type
        val kotlinType = typeInfo.kotlinType
        if (kotlinType != null) {
            // A typed lookup is tried only for generic types that have arguments. Everything else
            // goes through the class lookup below.
            val typedSerializer =
                if (kotlinType.arguments.isEmpty()) null else SharedUtils.serializerOrNullFor(this, kotlinType)
            if (typedSerializer != null) {
                return typedSerializer
            }
        }
        val serializer = SerializerModule.contextual(this, type) ?: SharedUtils.serializerFor(type)
        // The class lookup drops nullability, so a type marked nullable is wrapped here.
        return if (kotlinType != null && kotlinType.isMarkedNullable) BuiltinSerializers.nullable(serializer) else serializer
    }

    @JvmStatic
    fun Timestamp.formatDate(style: Int): String =
        DateFormat.getDateInstance(style).format(Date(epochMillis()))

    @JvmStatic
    fun Timestamp.formatDateTime(): String =
        SimpleDateFormat("dd MMMM yyyy - HH:mm", Locale.getDefault()).format(Date(epochMillis()))

    /** Parses this string as a timestamp, assuming "+01:00" when it carries no zone. */
    @JvmStatic
    fun String.toTimestamp(): Timestamp {
        val upperCased = uppercase(Locale.ROOT)
        // 'Z' is matched in either case because of the uppercased copy, but the original text is
        // what gets parsed.
        val text = if (!upperCased.contains('Z') && !contains('+') && !upperCased.substringAfter('T', "").contains('-')) this + "+01:00" else this
        return TimestampParser.parse(Timestamp.Companion, text)
    }
}
