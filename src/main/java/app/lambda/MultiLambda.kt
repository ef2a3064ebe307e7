/*
 * Packs many single-argument callbacks into one class. The constructor stores a case number and
 * two captured values, and invoke switches on that number, casts the captured values and the
 * argument to the types the case expects, and runs the case body. The cases cover passing a
 * failure to two objects, drag and scroll deltas, semantics setup, drawing an indicator and a
 * clock selector, offset placement, insets listener setup, font resolution with a shared typeface
 * cache, and grid-line measurement. Case 24 builds a case 25 instance, so one case prepares an
 * outline and the other draws it. If the case number and the argument types don't match, the first
 * failing cast throws a ClassCastException.
 */
package app.lambda

import actions.Callback
import app.navigation.DocumentOpener
import android.graphics.Typeface
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.gestures.Orientation
import androidx.lifecycle.Lifecycle
import animation.AnimatedValue
import animation.MotionState
import cachemaps.LruMap
import cachemaps.SimpleMap
import caching.ResultCache
import app.claim.ui.ClaimListItem
import collections.Registry
import com.google.android.gms.internal.measurement.j4_2
import composables.ComposableBlock
import concurrency.CoroutineBuilders
import concurrency.LaunchScope
import config.ConfigScope
import controls.AccessibilityWatcher
import controls.Helper
import controls.Owner
import controls.StateHolder
import db.Emojis
import db.SyncLock
import drawcache.Scope
import drawing.DrawingScope
import drawing.FillStyle
import drawing.StrokeStyle
import app.engine.CallbackAction
import estimates.Estimate
import fonts.AsyncFontJob
import fonts.AsyncResult
import fonts.Entry
import fonts.Fallback
import fonts.Item
import fonts.Key
import fonts.LoadedResult
import fonts.Loader
import fonts.Named
import fonts.Request
import fonts.Spec
import fonts.Value
import fonts.Weight
import foundation.DragDelta
import foundation.Handle
import foundation.Holder
import foundation.ScrollConfig
import app.dispatch.ScrollStateHolder
import foundation.Session
import foundation.SuspendBlock
import foundation.TextState
import geometry.Geometry
import geometry.Vector
import graphics.ColorValue
import graphics.LayerScope
import graphics.ShapeFactory
import graphics.ShapeOutline
import grid.Bucket
import grid.Configurator
import grid.GridSink
import grid.LineProvider
import grid.Sink
import app.auth.HttpRequest
import input.InputEvent
import io.ktor.utils.io.h0_2
import io.ktor.utils.io.k0_2
import io.ktor.utils.io.m_2
import java.util.Locale
import kotlin.Pair
import kotlin.Unit
import kotlinx.coroutines.CoroutineStart
import layout.CombinedInsets
import layout.InsetsDisposable
import layout.InsetsHolder
import layout.InsetsValue
import layout.LambdaOffsetNode
import layout.OffsetNode
import layout.RelativeOffsetNode
import lazylist.LazyScope
import material.Caption
import material.ClockColors
import material.ClockFaceState
import material.DateRange
import material.EventHandler
import material.IndicatorDefaults
import material.Measurements
import material.Provider
import material.Sizes
import material.SliderHolder
import material.TransformHost
import navigation.EstimateOpener
import nodes.NodeDrawScope
import placement.PlaceableItem
import placement.PlacementContext
import requests.RequestHandler
import responses.Response
import routes.Route
import runtime.AnimState
import app.ui.lambdas2.MenuItemScope
import runtime.MutableValue
import semantics.DrawCallback
import semantics.SemanticsAction
import semantics.SemanticsActions
import semantics.SemanticsConfig
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import sizing.SizeMath
import tokens.IndicatorTokens
import tokens.Tokens
import units.Dimension
import units.IntPosition
import units.Span
import views.InsetsCompat
import views.ViewInsets

/**
 * caseIndex picks the branch of invoke, and firstArg and secondArg are the values that branch
 * captures. The constructor does not check the number, so any value without its own branch runs
 * the grid-line branch at the end.
 */
@Suppress("UNCHECKED_CAST")
class MultiLambda(
    @JvmField val caseIndex: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : (Any?) -> Any? {

    /**
     * Builds a case 23 instance, which scales a vector by the animated zoom in firstArg and writes
     * the result into the holder in secondArg. Only the motion state and the mutable value are
     * stored.
     */
    constructor(owner: TransformHost, firstArg: MotionState, secondArg: MutableValue) : this(23, firstArg, secondArg)

    /**
     * Takes its parameters in the order secondArg, firstArg, and builds a case 1 instance.
     */
    constructor(secondArg: m_2, firstArg: m_2) : this(1, firstArg, secondArg)

    /**
     * p0 is the single call argument. Its type depends on the case, and each branch casts it.
     * Branches with nothing to report return Unit.
     */
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val firstArg = firstArg as h0_2
                val secondArg = secondArg as m_2
                // A null throwable means no failure, so the branch does nothing. A non-null one is
                // passed to firstArg and then to secondArg, in that order.
                val p1 = p0 as Throwable?
                if (p1 != null) {
                    k0_2.a(firstArg, p1)
                    k0_2.a(secondArg, p1)
                }
                return Unit
            }
            1 -> {
                val secondArg = secondArg as m_2
                val firstArg = firstArg as m_2
                // As in case 0, only a non-null throwable is passed on. It goes to secondArg first
                // and then to firstArg, through the e method of each.
                val p1 = p0 as Throwable?
                if (p1 != null) {
                    secondArg.e(p1)
                    firstArg.e(p1)
                }
                return Unit
            }
            2 -> {
                val firstArg = firstArg as DocumentOpener
                val secondArg = secondArg as Handle
                // The handle is removed from the opener's registry whether p0 is a throwable or
                // null, so the removal runs on success and on failure alike.
                val p1 = p0 as Throwable?
                (firstArg.navController as Registry).remove(secondArg)
                return Unit
            }
            3 -> {
                val firstArg = firstArg as Session
                val secondArg = secondArg as TextState
                val p1 = (p0 as DragDelta).value
                // The sign follows the vertical flag of the text state. That flag is separate from
                // the orientation test on the next lines, which picks the half of the packed value
                // to read.
                val sign = if (secondArg.vertical) -1f else 1f
                val value = Geometry.pack(sign, p1)
                // For vertical orientation the lower 32 bits of the packed Long are read back as a
                // Float. For any other orientation the upper 32 bits are read.
                val shifted = Float.fromBits((if (secondArg.orientation == Orientation.Vertical) value and 4294967295L else value shr 32).toInt())
                // A kind of 0 hands the value straight to the function held in the session's
                // block. Any other kind converts it through the Owner's transform and applies the
                // result to that Owner's node.
                if (firstArg.kind == 0) {
                    ((firstArg.block as Hook).target as Function1<Float, Any?>).invoke(shifted)
                } else {
                    val preHandler = firstArg.block as Owner
                    Helper.apply(preHandler.node, preHandler.transform(shifted))
                }
                return Unit
            }
            4 -> {
                val firstArg = firstArg as ScrollStateHolder
                val secondArg = secondArg as ScrollConfig
                val v = (p0 as DragDelta).value
                val axis = secondArg.direction
                // The drag value is copied into a packed vector together with 0f. Horizontal
                // orientation passes 1 as the last argument, and every other orientation passes 2.
                val packed = if (axis == Orientation.Horizontal) Geometry.copy(v, 0f, 1) else Geometry.copy(v, 0f, 2)
                firstArg.dispatchScroll(1, packed)
                return Unit
            }
            5 -> {
                val firstArg = firstArg as Holder
                val secondArg = secondArg as Function1<Float, Unit>
                // The Long argument is only type-checked. Its value takes no part in the result.
                p0 as Long
                // The accumulated total is read and set to zero before the callback runs, so the
                // callback gets the whole total. Anything it adds to the holder during the call is
                // kept for the next round, not wiped. For example, after deltas of 3f and 2f the
                // callback receives 5f and the holder restarts at 0f.
                val acc = firstArg.accumulated
                firstArg.accumulated = 0f
                secondArg.invoke(acc)
                return Unit
            }
            6 -> {
                val firstArg = firstArg as String
                val secondArg = secondArg as HttpRequest
                // The result of the handler is returned unchanged. The request path in firstArg
                // and the request body data are its two inputs.
                return (p0 as RequestHandler).handle(firstArg, secondArg.data)
            }
            7 -> {
                val firstArg = firstArg as Function1<ConfigScope, Any?>
                val secondArg = secondArg as Configurator
                val scope = p0 as ConfigScope
                // Both blocks configure the same scope, the captured function first and the
                // configurator second. A setting made by both ends with the configurator's value.
                firstArg.invoke(scope)
                secondArg.invoke(scope)
                return Unit
            }
            8 -> {
                val firstArg = firstArg as String
                val secondArg = secondArg as String
                // The description joins the two strings with a comma and a space. For example,
                // "Save" and "Draft" give "Save, Draft".
                SemanticsSetters.setDescription(p0 as SemanticsReceiver, "$firstArg, $secondArg")
                return Unit
            }
            9 -> {
                val firstArg = firstArg as Caption
                val secondArg = secondArg as Locale
                // The list must hold at least five entries in a fixed order: start millis or null,
                // end millis or null, first year, last year, and display mode. A shorter list
                // throws IndexOutOfBoundsException, and a wrong type throws ClassCastException.
                val items = p0 as List<*>
                val first = items[0] as Long?
                val second = items[1] as Long?
                val startRange = items[2] as Int
                val endRange = items[3] as Int
                // The year range includes both ends. For example, 1900 and 2100 give 1900..2100,
                // and a first year above the last gives an empty range.
                val yearRange = startRange..endRange
                val displayFormat = items[4] as Int
                return DateRange(first, second, yearRange, displayFormat, firstArg, secondArg)
            }
            10 -> {
                val firstArg = firstArg as SliderHolder
                val secondArg = secondArg as AnimatedValue
                val p1 = p0 as LayerScope
                val centerX = firstArg.state.offset.floatValue()
                // The layer size is a packed Long. Its lower 32 bits are read as the Float height.
                val subtreeInfo = Float.fromBits((p1.size and 4294967295L).toInt())
                // A NaN centre or height, or a height of zero, leaves the layer unchanged. This
                // rules out dividing by zero in the transform origin below.
                if (!centerX.isNaN() && !subtreeInfo.isNaN() && subtreeInfo != 0f) {
                    val yOffset = (secondArg.currentValue() as Number).toFloat()
                    p1.setScaleX(Sizes.scaleX(p1, yOffset))
                    p1.setScaleY(Sizes.scaleY(p1, yOffset))
                    // The vertical origin is (centre + height) / height. For example, a centre of
                    // 20 and a height of 40 give 1.5, which puts the origin below the layer's own
                    // bounds.
                    p1.setTransformOrigin(ShapeOutline.origin(0.5f, (centerX + subtreeInfo) / subtreeInfo))
                }
                return Unit
            }
            11 -> {
                val firstArg = firstArg as String
                val secondArg = secondArg as Function0<Unit>
                val p1 = p0 as SemanticsReceiver
                // The index, the description and the click action all go to the same receiver. The
                // click action wraps the captured function in Callback(2, ...), so a click runs
                // the function given when this instance was made.
                SemanticsSetters.setIndex(p1, 1f)
                SemanticsSetters.setDescription(p1, firstArg)
                (p1 as SemanticsConfig).set(SemanticsActions.clickKey, SemanticsAction(null, Callback(2, secondArg)))
                return Unit
            }
            12 -> {
                val firstArg = firstArg as AnimState
                val secondArg = secondArg as AnimState
                val drawScope = p0 as DrawingScope
                val sp1 = drawScope.toPx(IndicatorDefaults.strokeWidth)
                val size = (firstArg.value as ColorValue).packedValue
                val unit = IndicatorTokens.size
                val dp2 = 2f
                // The radius is half the indicator size in pixels minus half the stroke width,
                // which keeps the whole stroke inside the indicator bounds. For example, a half
                // size of 12px and a stroke of 4px give a radius of 10px.
                val dp3 = drawScope.toPx(unit / dp2)
                val halfS = sp1 / dp2
                val stroke1 = StrokeStyle(sp1, 0f, 0, 0, null, 30)
                DrawingScope.drawCircle(drawScope, size, dp3 - halfS, 0L, stroke1, 0, 108)
                val dp4 = secondArg.value as Dimension
                // The inner filled circle is drawn only when its animated size is above zero. A
                // zero or negative value leaves just the outer ring.
                if (dp4.value.compareTo(0f) > 0) {
                    val size2 = (firstArg.value as ColorValue).packedValue
                    val dp4v = (secondArg.value as Dimension).value
                    val dp5 = drawScope.toPx(dp4v)
                    val stroke2 = FillStyle.DEFAULT
                    DrawingScope.drawCircle(drawScope, size2, dp5 - halfS, 0L, stroke2, 0, 108)
                }
                return Unit
            }
            13 -> {
                val firstArg = firstArg as StateHolder
                val secondArg = secondArg as InsetsValue
                val p1 = p0 as InsetsValue
                // The stored value always holds the captured insets with the incoming ones. A new
                // CombinedInsets is written on every call, even when the insets have not changed.
                val pair2 = CombinedInsets(secondArg, p1)
                firstArg.state.value = pair2
                return Unit
            }
            14 -> {
                val firstArg = firstArg as ClockFaceState
                val secondArg = secondArg as ClockColors
                val drawScope = p0 as NodeDrawScope
                // The measured size is a packed Long. The upper 32 bits are read as the width and
                // the lower 32 bits as the height, and both are converted to pixels.
                val w = Float.fromBits((Measurements.sizeOf(firstArg) shr 32).toInt())
                val w2 = Float.fromBits((Measurements.sizeOf(firstArg) and 4294967295L).toInt())
                val dp1 = drawScope.toPx(w)
                val dp2 = drawScope.toPx(w2)
                val dp1Bits = dp1.toRawBits().toLong()
                val dp2Bits = dp2.toRawBits().toLong()
                // The two pixel values are packed back into one Long, with x in the upper 32 bits
                // and y in the lower. This is the same layout that Geometry.plus and drawCircle
                // receive below.
                val center = (dp1Bits shl 32) or (dp2Bits and 4294967295L)
                val sizeSp = drawScope.toPx(Tokens.containerSize) / 2.0f
                val selector = firstArg.selectorSize()
                val normal = drawScope.canvasScope
                // The selector radius is half the container size in pixels, scaled by the ratio of
                // the selector size to the reference size. For example, a 128px half-container
                // with a selector half as big as the reference gives 64px.
                val lineScale = sizeSp * normal.scaledPx(selector) / normal.scaledPx(Tokens.referenceSize)
                DrawingScope.drawCircle(drawScope, ColorValue.baseColor, lineScale, center, null, 0, 56)
                // Order matters. The base circle is drawn before the node content, and everything
                // after this line is drawn on top of that content.
                drawScope.drawContent()
                DrawingScope.drawCircle(drawScope, secondArg.selectorColor, lineScale, center, null, 11, 56)
                val handleSizeSp = drawScope.toPx(Tokens.handleWidth)
                // The handle end lies at the current angle, on a circle of radius lineScale around
                // the measured centre. Cosine gives x and sine gives y, so an angle of 0 puts the
                // end lineScale pixels to the right.
                val cos = Math.cos((firstArg.angle.currentValue() as Number).toFloat().toDouble()).toFloat()
                val handleX = lineScale * cos
                val sin = Math.sin((firstArg.angle.currentValue() as Number).toFloat().toDouble()).toFloat()
                val handleY = sin * lineScale
                val handleXBits = handleX.toRawBits().toLong()
                val handleYBits = handleY.toRawBits().toLong()
                val handleOffset = (handleXBits shl 32) or (handleYBits and 4294967295L)
                val handleCenter = Geometry.plus(center, handleOffset)
                val handleColor = SizeMath.center(normal.size())
                // The line runs between the centre of the canvas size and the handle end, with the
                // handle width in pixels as its stroke width.
                drawScope.drawLine(secondArg.selectorColor, handleColor, handleCenter, handleSizeSp, 3)
                val dotRadius = drawScope.toPx(Tokens.centerSize) / 2
                DrawingScope.drawCircle(drawScope, secondArg.selectorColor, dotRadius, SizeMath.center(normal.size()), null, 0, 120)
                DrawingScope.drawCircle(drawScope, secondArg.centerColor, lineScale, center, null, 4, 56)
                return Unit
            }
            15 -> {
                val firstArg = firstArg as HttpRequest
                val secondArg = secondArg as Function2<Any?, Any?, Any?>
                val p1 = p0 as Response
                // The request data and the response go to the captured function in that order, and
                // its result is returned as this call's result.
                return secondArg.invoke(firstArg.data, p1)
            }
            16 -> {
                val firstArg = firstArg as List<*>
                val secondArg = secondArg as Function1<Any?, Unit>
                val p1 = p0 as LazyScope
                // The lazy list gets one item for each element of the captured list. A key
                // provider and a content block are both built from the same list, and the content
                // block also captures the function from secondArg.
                val size = firstArg.size
                val keyProvider = CallbackAction(firstArg, 2)
                val showDetails = ClaimListItem(firstArg, secondArg)
                p1.items(size, keyProvider, ComposableBlock(802480018, true, showDetails))
                return Unit
            }
            17 -> {
                val firstArg = firstArg as OffsetNode
                val secondArg = secondArg as PlaceableItem
                val p1 = p0 as PlacementContext
                // Both offsets are rounded to whole pixels when the node is placed. The rtlAware
                // flag decides whether placeRelative or place is used.
                if (firstArg.rtlAware) {
                    PlacementContext.placeRelative(p1, secondArg, p1.roundToPx(firstArg.x), p1.roundToPx(firstArg.y))
                } else {
                    p1.place(secondArg, p1.roundToPx(firstArg.x), p1.roundToPx(firstArg.y), 0f)
                }
                return Unit
            }
            18 -> {
                val firstArg = firstArg as LambdaOffsetNode
                val secondArg = secondArg as PlaceableItem
                val p1 = p0 as PlacementContext
                // The offset function runs on every placement with the placement context as its
                // input, so the position can change without this lambda being rebuilt. x comes
                // from the upper 32 bits of the packed result and y from the lower 32 bits.
                val offset = firstArg.offset.invoke(p1) as IntPosition
                val l = offset.packedValue
                if (firstArg.rtlAware) {
                    PlacementContext.placeRelativeAt(p1, secondArg, (l shr 32).toInt(), (l and 4294967295L).toInt(), null, 12)
                } else {
                    PlacementContext.placeAt(p1, secondArg, (l shr 32).toInt(), (l and 4294967295L).toInt(), null, 12)
                }
                return Unit
            }
            19 -> {
                val firstArg = firstArg as RelativeOffsetNode
                val secondArg = secondArg as PlaceableItem
                val p1 = p0 as PlacementContext
                // This case places the child the same way as case 17, but reads x and y from a
                // RelativeOffsetNode.
                if (firstArg.rtlAware) {
                    PlacementContext.placeRelative(p1, secondArg, p1.roundToPx(firstArg.x), p1.roundToPx(firstArg.y))
                } else {
                    p1.place(secondArg, p1.roundToPx(firstArg.x), p1.roundToPx(firstArg.y), 0f)
                }
                return Unit
            }
            20 -> {
                val firstArg = firstArg as InsetsHolder
                val secondArg = secondArg as View
                val p1 = p0 as MenuItemScope?
                val listener = firstArg.listener
                // Listeners are installed only for the first attachment
                if (firstArg.attachCount == 0) {
                    InsetsCompat.setInsetsListener(secondArg, listener)
                    // Insets are requested again only when the view is already attached to a
                    // window, so the new listener receives the current insets at once.
                    if (secondArg.isAttachedToWindow) {
                        secondArg.requestApplyInsets()
                    }
                    secondArg.addOnAttachStateChangeListener(listener)
                    ViewInsets.setAnimationCallback(secondArg, listener)
                }
                // The count goes up on every call, including calls that skipped registration. The
                // returned disposable gets the same holder and view.
                firstArg.attachCount += 1
                return InsetsDisposable(0, firstArg, secondArg)
            }
            21 -> {
                val firstArg = firstArg as AccessibilityWatcher
                val secondArg = secondArg as AccessibilityManager
                // Only ON_RESUME refreshes the watcher from the accessibility manager. Every other
                // event, and a null event, is ignored.
                if ((p0 as Lifecycle.Event?) == Lifecycle.Event.ON_RESUME) {
                    firstArg.update(secondArg)
                }
                return Unit
            }
            22 -> {
                val firstArg = firstArg as LaunchScope
                val secondArg = secondArg as EventHandler
                val p1 = p0 as InputEvent
                // Each input event starts its own coroutine in the captured scope. The block is
                // built from the event and the handler, so events do not share one running job.
                CoroutineBuilders.launch(firstArg, null, null, androidx.lifecycle.m0_2(p1, secondArg, null, 22), 3)
                return Unit
            }
            23 -> {
                val firstArg = firstArg as AnimState
                val secondArg = secondArg as MutableValue
                val p1 = p0 as Vector
                // The incoming vector is scaled by the current zoom. For example, a zoom of 2
                // turns (3, 4) into (6, 8).
                val zoom = (firstArg.value as Number).toFloat()
                val dx = Float.fromBits((p1.packedValue shr 32).toInt()) * zoom
                val dy = Float.fromBits((p1.packedValue and 4294967295L).toInt()) * zoom
                val active = secondArg.value as Vector
                val activeDx = Float.fromBits((active.packedValue shr 32).toInt())
                // The holder is written only when x or y differs from its current value, so a
                // repeat of the same scaled offset causes no write.
                if (activeDx != dx || Float.fromBits((active.packedValue and 4294967295L).toInt()) != dy) {
                    val dxBits = dx.toRawBits().toLong()
                    val dyBits = dy.toRawBits().toLong()
                    val packed = (dxBits shl 32) or (dyBits and 4294967295L)
                    secondArg.value = Vector(packed)
                }
                return Unit
            }
            24 -> {
                val firstArg = firstArg as ShapeFactory
                val secondArg = secondArg as Provider
                val p1 = p0 as Scope
                // The outline is built once per call from the parameters' size and layout
                // direction. The draw callback then reuses it through a case 25 instance.
                val constraints = firstArg.createOutline(p1.params.size(), p1.params.layoutDirection, p1)
                val shiftBlock = MultiLambda(25, constraints, secondArg)
                val shifted = DrawCallback(shiftBlock, 23)
                return p1.onDraw(shifted)
            }
            25 -> {
                val firstArg = firstArg as ShapeOutline
                val secondArg = secondArg as Provider
                val p1 = p0 as DrawingScope
                // The colour is read from the provider each time this draw runs, not when the
                // outline was created.
                ShapeOutline.drawShape(p1, firstArg, secondArg.currentColor())
                return Unit
            }
            26 -> {
                val firstArg = firstArg as Loader
                val secondArg = secondArg as Request
                val p1 = p0 as Function1<*, *>
                val handlers = firstArg.handlers
                val cache = firstArg.cache
                val transform = firstArg.transform
                val key = secondArg.family
                var loaded: Any? = null
                // Font selection runs only for a Spec family. For any other family, loaded stays
                // null and the default typeface code at the end of this case handles the request.
                if (key is Spec) {
                    val fonts = key.fonts
                    val weight = secondArg.weight
                    val style = secondArg.style
                    var selected = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        // An exact match needs an equal weight and an equal style. Without one,
                        // the fallback below searches the fonts of the requested style, or the
                        // whole font list when no font has that style.
                        if ((font as Item).weight == weight && font.style == style) {
                            selected.add(font)
                        }
                    }
                    if (selected.isEmpty()) {
                        // No exact match: fall back to the closest available weight
                        val styleMatches = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            font as Item
                            if (font.style == style) {
                                styleMatches.add(font)
                            }
                        }
                        val strategyItems: List<*> = if (styleMatches.isNotEmpty()) styleMatches else fonts
                        // There are three fallback paths, chosen by comparing the requested weight
                        // with Weight.regular and Weight.medium. Every path uses the same scan: an
                        // equal weight ends it at once, the heaviest lighter weight becomes below,
                        // and the lightest heavier weight becomes above.
                        val selectionScope = weight.compareTo(Weight.regular)
                        val strategy = weight.value
                        // For a request lighter than regular, the closest lighter weight wins and
                        // a heavier one is used only if none is lighter. For example, a request of
                        // 300 with fonts of 100, 200 and 500 picks 200.
                        if (selectionScope < 0) {
                            var below: Weight? = null
                            var above: Weight? = null
                            for (i in 0 until strategyItems.size) {
                                val candidate = (strategyItems[i] as Item).weight
                                val candidateValue = candidate.value
                                if (candidateValue < strategy) {
                                    if (below == null || candidateValue > below.value) {
                                        below = candidate
                                    }
                                } else {
                                    if (candidateValue <= strategy) {
                                        below = candidate
                                        above = below
                                        break
                                    }
                                    if (above == null || candidateValue < above.value) {
                                        above = candidate
                                    }
                                }
                            }
                            // below is null only when every candidate is heavier, so in that case
                            // the closest heavier weight is used.
                            if (below == null) {
                                below = above
                            }
                            selected = ArrayList(strategyItems.size)
                            for (i in 0 until strategyItems.size) {
                                val font = strategyItems[i]
                                if ((font as Item).weight == below) {
                                    selected.add(font)
                                }
                            }
                        } else {
                            val medium = Weight.medium
                            // For a request heavier than medium the preference is reversed: the
                            // closest heavier weight wins, and a lighter one is used only when
                            // none is heavier. For example, a request of 600 with fonts of 500 and
                            // 800 picks 800.
                            if (weight.compareTo(medium) > 0) {
                                var below: Weight? = null
                                var above: Weight? = null
                                for (i in 0 until strategyItems.size) {
                                    val candidate = (strategyItems[i] as Item).weight
                                    val candidateValue = candidate.value
                                    if (candidateValue < strategy) {
                                        if (below == null || candidateValue > below.value) {
                                            below = candidate
                                        }
                                    } else {
                                        if (candidateValue <= strategy) {
                                            below = candidate
                                            above = below
                                            break
                                        }
                                        if (above == null || candidateValue < above.value) {
                                            above = candidate
                                        }
                                    }
                                }
                                // A non-null above replaces below. This includes an exact match,
                                // because the scan sets both to the same weight.
                                if (above != null) {
                                    below = above
                                }
                                selected = ArrayList(strategyItems.size)
                                for (i in 0 until strategyItems.size) {
                                    val font = strategyItems[i]
                                    if ((font as Item).weight == below) {
                                        selected.add(font)
                                    }
                                }
                            } else {
                                // For a request from regular up to medium, only weights no heavier
                                // than medium are scanned first. The closest heavier or equal one
                                // wins, and then the closest lighter one.
                                var below: Weight? = null
                                var above: Weight? = null
                                for (i in 0 until strategyItems.size) {
                                    val candidate = (strategyItems[i] as Item).weight
                                    if (candidate.value <= medium.value) {
                                        val candidateValue = candidate.value
                                        if (candidateValue < strategy) {
                                            if (below == null || candidateValue > below.value) {
                                                below = candidate
                                            }
                                        } else {
                                            if (candidateValue <= strategy) {
                                                below = candidate
                                                above = below
                                                break
                                            }
                                            if (above == null || candidateValue < above.value) {
                                                above = candidate
                                            }
                                        }
                                    }
                                }
                                if (above != null) {
                                    below = above
                                }
                                selected = ArrayList(strategyItems.size)
                                for (i in 0 until strategyItems.size) {
                                    val font = strategyItems[i]
                                    if ((font as Item).weight == below) {
                                        selected.add(font)
                                    }
                                }
                                // When no candidate is at or below medium, a second scan covers
                                // weights at or above medium. It prefers the lightest weight not
                                // below the request, and falls back to the heaviest lighter
                                // weight.
                                if (selected.isEmpty()) {
                                    val lowerBound: Weight? = Weight.medium
                                    var heavyBelow: Weight? = null
                                    var heavyAbove: Weight? = null
                                    for (i in 0 until strategyItems.size) {
                                        val candidate = (strategyItems[i] as Item).weight
                                        if (lowerBound == null || candidate.value >= lowerBound.value) {
                                            val candidateValue = candidate.value
                                            if (candidateValue < strategy) {
                                                if (heavyBelow == null || candidateValue > heavyBelow.value) {
                                                    heavyBelow = candidate
                                                }
                                            } else {
                                                if (candidateValue <= strategy) {
                                                    heavyBelow = candidate
                                                    heavyAbove = heavyBelow
                                                    break
                                                }
                                                if (heavyAbove == null || candidateValue < heavyAbove.value) {
                                                    heavyAbove = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (heavyAbove != null) {
                                        heavyBelow = heavyAbove
                                    }
                                    selected = ArrayList(strategyItems.size)
                                    for (i in 0 until strategyItems.size) {
                                        val font = strategyItems[i]
                                        if ((font as Item).weight == heavyBelow) {
                                            selected.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only the first font that matches is loaded. Any other fonts with the same
                    // weight and style are ignored.
                    val hook = handlers.hook
                    val pair: Pair<List<*>?, Any?>
                    if (selected.size > 0) {
                        val best = selected[0] as Item
                        var materialized: Any? = null
                        var found = false
                        // A remembered result (including a remembered failure) is used first
                        synchronized(hook.lock as SyncLock) {
                            val cacheKey = Key(best)
                            var entry = (hook.source as LruMap).get(cacheKey) as Value?
                            if (entry == null) {
                                entry = (hook.target as SimpleMap).get(cacheKey) as Value?
                            }
                            if (entry != null) {
                                materialized = entry.value
                                found = true
                            }
                        }
                        if (!found) {
                            // If loading throws an Exception, the captured fallback's result is
                            // used instead. It is cached under the font's key like any other
                            // result.
                            materialized = try {
                                cache.load(best)
                            } catch (e: Exception) {
                                transform.invoke(secondArg)
                            }
                            val cacheKey = Key(best)
                            synchronized(hook.lock as SyncLock) {
                                // A null result is stored as Value(null) in the SimpleMap, and a
                                // non-null one goes into the LruMap. Either way, a later request
                                // for the same font is answered from the cache without loading
                                // again.
                                if (materialized == null) {
                                    (hook.target as SimpleMap).put(cacheKey, Value(null))
                                } else {
                                    (hook.source as LruMap).put(cacheKey, Value(materialized))
                                }
                            }
                        }
                        // A null from the cache or from the loader is replaced by the fallback
                        // result. The chosen typeface is then passed with the synthesis setting,
                        // the font, the weight and the style to produce the returned value.
                        val typeface = if (materialized == null) transform.invoke(secondArg) else materialized
                        val adjusted = j4_2.U(secondArg.synthesis, typeface, best, secondArg.weight, secondArg.style)
                        pair = Pair(null, adjusted)
                    } else {
                        pair = Pair(null, transform.invoke(secondArg))
                    }
                    val first = pair.first
                    val second = pair.second
                    // With a null first element, the value is wrapped at once in a LoadedResult
                    // flagged true. A non-null list starts an undispatched coroutine for an
                    // AsyncFontJob and returns an AsyncResult that wraps it.
                    loaded = if (first == null) {
                        LoadedResult(second, true)
                    } else {
                        val wrapper = AsyncFontJob(first, second, secondArg, handlers.hook, p1, cache)
                        CoroutineBuilders.launch(
                            handlers.scope,
                            null,
                            CoroutineStart.UNDISPATCHED,
                            SuspendBlock(wrapper, null, 16),
                            1,
                        )
                        AsyncResult(wrapper)
                    }
                }
                if (loaded == null) {
                    val family = secondArg.family
                    val style = secondArg.style
                    val weight = secondArg.weight
                    val result: LoadedResult?
                    if (family == null || family is Fallback) {
                        val typeface: Typeface = Emojis.create(null, weight, style)
                        result = LoadedResult(typeface, true)
                    } else if (family is Named) {
                        val typeface: Typeface = Emojis.create("sans-serif", weight, style)
                        result = LoadedResult(typeface, true)
                    } else {
                        result = null
                    }
                    if (result == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    loaded = result
                }
                return loaded
            }
            27 -> {
                val firstArg = firstArg as ResultCache
                val secondArg = secondArg as Request
                val p1 = p0 as Entry
                synchronized(firstArg.lock as SyncLock) {
                    // The update runs under the cache lock. A cacheable entry replaces the entry
                    // for the request, and an entry that cannot be cached removes any entry
                    // already stored, so an old result is not served again.
                    if (p1.isCacheable()) {
                        (firstArg.entries as LruMap).put(secondArg, p1)
                    } else {
                        (firstArg.entries as LruMap).remove(secondArg)
                    }
                }
                return Unit
            }
            28 -> {
                val firstArg = firstArg as EstimateOpener
                val secondArg = secondArg as Route
                val estimate = p0 as Estimate
                // The estimate and the route parameters go to the opener unchanged.
                firstArg.invoke(estimate, secondArg.params)
                return Unit
            }
            else -> {
                val firstArg = firstArg as LineProvider
                val secondArg: Sink = secondArg as GridSink
                // Every case number without its own branch ends up here. The argument is the line
                // number passed to lineOf.
                val numBuckets = p0 as Int
                val bucketInfo = firstArg.lineOf(numBuckets)
                var nextSpan = bucketInfo.firstIndex
                val sizes = bucketInfo.items
                val spans = ArrayList<Pair<Int, Span>>(sizes.size)
                var index = 0
                // Each bucket gets the next item index, starting from the line's firstIndex, and a
                // start position equal to the sum of the spans before it. For example, spans of 1,
                // 2 and 1 with firstIndex 5 give item indices 5, 6 and 7, measured at positions 0,
                // 1 and 3.
                for (i in 0 until sizes.size) {
                    val size = (sizes[i] as Bucket).span.toInt()
                    val id = nextSpan
                    val itemSize = secondArg.measure(index, size)
                    val span = Span(itemSize)
                    spans.add(Pair(id, span))
                    nextSpan++
                    index += size
                }
                // The result holds one pair of item index and measured span for each bucket, in
                // bucket order. An empty line gives an empty list.
                return spans
            }
        }
    }
}
