/*
 * Routes a one-argument call to one of a fixed set of behaviours picked by an integer kind, so
 * that a single class can stand in for many small lambdas. The constructor fixes the target and
 * the kind, and invoke casts the target, and usually the argument, to whatever type the chosen
 * branch expects. A target of the wrong type for its kind fails with a ClassCastException. Most
 * branches make one call on the target and return Unit, while a few return a lookup result, a new
 * entry or a consumed amount. The longest branch draws a slider node's border and keeps its path,
 * bitmap and canvas cached on the node between draws.
 */
package app.painter

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import animation.CompositionHolder
import animation.CompositionKeys
import animation.LayoutHelper
import com.google.android.gms.internal.measurement.e5
import completion.CompletionHandler
import connection.NetConnection
import drawcache.DrawingContext
import drawing.CanvasDrawer
import drawing.DrawCache
import drawing.FillStyle
import drawing.StrokeStyle
import app.activity.DisposableAction
import ui.model.FilterItem
import app.ui.compose.FilterConfiguration
import app.ui.compose.SwitchFunction1
import geometry.RectShape
import geometry.SizeUtil
import graphics.AnimationSpecValue
import graphics.DrawRecorder
import graphics.DrawRecorderFactory
import graphics.EmptyPainterResult
import graphics.ImagePainterResult
import graphics.PainterResult
import graphics.TintFilter
import graphics.VectorPainterResult
import inputevents.TextInputEvent
import items.ItemList
import items.ItemMarker
import keyboard.KeyboardActionHandler
import markers.Marker
import menubuilder.MenuBuilderScope
import menustate.ContextMenuState
import navigation.BackStackEntry
import navigation.BackStackEntryTransformer
import converter.PainterDrawModifier
import pixels.PixelUtil
import pluginhost.PluginHost
import plugins.ComposeKey
import plugins.ScopeKeys
import prefs.PreferenceEditor
import prefs.PreferenceKey
import registry.LambdaRegistry
import shapes.RoundRectUtil
import stateutil.StateFactory
import textinput.TextInputHandler
import transform.DrawTransform
import uinode.CompositionLocalAccess
import units.DpUtil
import usage.UsageTracker
import widgets.CircleDrawNode
import widgets.PainterCache
import widgets.RectDrawNode
import widgets.ScrollState
import widgets.SliderNode
import widgets.SliderState
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min

/**
 * target is the receiver that each branch casts; any kind outside 0 to 15 falls to the last
 * branch, which treats target as a SliderState.
 */
public class DispatchFunction(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    // The third argument is accepted but not used.
    constructor(kind: Int, target: Any?, extra: Any?) : this(target, kind)

    /**
     * The result depends on the branch: true for kind 2, an entry or null for kinds 4 and 11, null
     * for kind 8, the draw result for kind 14, a Float for the last branch, and Unit or a new
     * object otherwise.
     */
    override fun invoke(p0: Any?): Any? {
        return when(kind) {
            0 -> {
                val node = target as Address2
                // Passes the menu builder scope and the node's current value for a composition
                // local to the node's build callback.
                node.onBuild.invoke(p0 as MenuBuilderScope, CompositionLocalAccess.currentValueOf(node, AndroidCompositionLocals_androidKt.b))
                Unit
            }
            1 -> {
                val scope = target as MenuBuilderScope
                (p0 as Function1<Any?, Any?>).invoke(scope)
                Unit
            }
            2 -> {
                // Any argument other than a TextContextMenuDataNode throws an
                // IllegalStateException with the message below; otherwise that node's field is
                // passed to the wrapped dispatcher and true is returned.
                check(p0 is TextContextMenuDataNode) {
                    "TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode."
                }
                (target as DispatchFunction).invoke(p0.F)
                true
            }
            // Ignores the argument and wraps the context menu state in a new DisposableAction on
            // every call.
            3 -> DisposableAction(target as ContextMenuState, 14)
            4 -> {
                val lambda =target as BackStackEntryTransformer
                val entry = p0 as BackStackEntry
                val t2 = entry.argumentsHolder
                // An entry with no destination yields null before the transformer is consulted.
                val t = entry.destination ?: return null
                t2.arguments()

                val r = lambda.resolve(t)
                // Three outcomes: null when nothing resolves, the same entry object when the
                // resolved destination equals the current one, and otherwise a new entry for the
                // resolved destination whose arguments are merged through withDefaults.
                when {
                    r == null -> null
                    r == t -> entry
                    else -> lambda.state().createEntry(r, r.withDefaults(t2.arguments()))
                }
            }
            5 -> {
                (target as CompletionHandler).complete(null)
                Unit
            }
            6 -> {
                (target as FilterConfiguration).onItemSelected.invoke(p0 as FilterItem)
                Unit
            }

            7 -> {
                (target as KeyboardActionHandler).performFocusAction(8, true, true)
                Unit
            }
            8 -> {
                val tracker = target as UsageTracker
                val prefs = p0 as PreferenceEditor
                val countKey = UsageTracker.countKey
                var count = 0L
                // Every Set-valued preference that contains today's day key is replaced by a set
                // holding only that day and is counted, and every other Set-valued preference is
                // removed; entries that are not sets are left alone.
                for (entry in prefs.asMap().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key as PreferenceKey
                        val value = entry.value as Set<*>
                        val day = tracker.dayKey(System.currentTimeMillis())
                        if (value.contains(day)) {
                            prefs.put(key, java.util.Set.of(day))
                            count += 1L
                            continue
                        }
                        prefs.remove(key)
                    }
                }
                // Example: if three sets hold today's key and two do not, the two are removed and
                // the count key is set to 3; if none match, the count key is removed instead of
                // being stored as 0.
                if (count == 0L) {
                    prefs.remove(countKey)
                } else {
                    prefs.put(countKey, count)
                }
                null
            }
            9 -> {
                val holder = p0 as CompositionHolder
                (target as Function2<Any?,Any?,Any?>).invoke(holder.state.value, CompositionKeys.converter.fromVector.invoke(holder.vector))
                Unit
            }
            10 -> {
                (target as TextInputHandler).handle(p0 as TextInputEvent)
                Unit
            }
            11 -> {
                val marker = p0 as Marker
                (target as ItemList).items.firstOrNull { it is ItemMarker && it.marker == marker }
            }
            12 -> {
                val key = target as ComposeKey
                val thing = p0 as PluginHost
                // The registry is fetched, or created on first use, under a shared attribute key,
                // so every install on the same host shares one registry.
                val registry = thing.attributes.computeIfAbsent(ScopeKeys.registryKey, StateFactory(3)) as LambdaRegistry

                // The !! throws a NullPointerException when the host config has no plugin entry
                // for this key.
                val entry = thing.config.plugins[key.key]!!

                val lambda = key.prepare(entry as Function1<Any?, Unit>)

                // The prepared lambda is installed into the host before it is recorded in the
                // registry under the same key, so an install that throws leaves nothing
                // registered.
                key.install(lambda, thing)

                registry.put(key.key, lambda)
                Unit
            }
            13 -> {
                (target as NetConnection).close()
                Unit
            }
            14 -> {
                val node = target as SliderNode
                val b = p0 as DrawingContext
                // The stroke width in pixels is clamped to half of the smaller side, and then the
                // kind of outline decides which of three drawing paths is taken.
                val dp = node.width
                when {
                    // The border is drawn only when the pixel width is not negative and the area
                    // has a positive smaller side; otherwise a LayoutHelper draw is issued.
                    b.density() * dp >= 0.0f && SizeUtil.minDimension(b.cacheParams.size()) > 0.0f -> {
                        // A width of exactly 0 dp still gives a 1 px stroke; any other width is
                        // rounded up, so 1.5 dp at density 2 gives 3 px.
                        val size = if (DpUtil.areEqual(node.width, 0.0f)) 1.0f else ceil((b.density() * node.width).toDouble()).toFloat()
                        // Example: on a 100 by 4 area with a 3 px stroke, half the smaller side is
                        // 2, so f becomes 2.
                        val f = min(size, ceil((SizeUtil.minDimension(b.cacheParams.size()) / 2.0f).toDouble()).toFloat())
                        // b1 is half the stroke width, used as the inset of the stroke's centre
                        // line.
                        val b1 = (f / 2.0f)
                        // Two floats packed into one long: first in the high 32 bits, second in the low 32 bits.
                        val i = (b1.toRawBits().toLong() shl 32) or (b1.toRawBits().toLong() and 0xffffffffL)
                        // i2 packs the area's width and height, each reduced by f, in the same
                        // high and low layout as i; a 100 by 40 area with f = 2 gives 98 and 38.
                        val i2 = (((Float.fromBits((b.cacheParams.size() shr 32).toInt()) - f).toRawBits().toLong() shl 32) or (((Float.fromBits((b.cacheParams.size() and 0xffffffffL).toInt()) - f).toRawBits().toLong() and 0xffffffffL)))
                        // b2 is true when two strokes would meet across the smaller side; each
                        // outline branch then takes its simpler case.
                        val b2 = f * 2.0f > SizeUtil.minDimension(b.cacheParams.size())

                        val c = node.shape.createOutline(b.cacheParams.size(), b.cacheParams.layoutDirection, b)
                        val a = when(c) {
                            is ImagePainterResult -> {
                                val b3 = node.brush
                                val r = c.path
                                when {
                                    b2 -> {
                                        // When the strokes meet, the path is drawn through a
                                        // SwitchFunction1 without an offscreen bitmap.
                                        b.onDraw(SwitchFunction1(14, c, b3))
                                    }
                                    else -> {
                                        // Bitmap config: 1 when a brush is set, otherwise 0.
                                        val config = if (b3 != null) 1 else 0
                                        // A tint is made only when a brush is set, using the brush
                                        // colour at full alpha.
                                        val tint = if(b3 != null)  TintFilter(AnimationSpecValue.withAlpha(1.0f, b3.color), 5) else null
                                        val rectf = r.bounds()
                                        val f4 = rectf.top
                                        val f5 = rectf.left
                                        // The cache and its path recorder are created on first use
                                        // and kept on the node, so later draws reuse them; the
                                        // path is reset before it is rebuilt.
                                        if(node.cache == null) {
                                            node.cache = PainterCache()
                                        }

                                        val o2 = node.cache!!

                                        val o = o2.path ?: DrawRecorderFactory.create().also{o2.path = it}
                                        o.reset()

                                        DrawRecorder.addRect(o, rectf)
                                        // o ends up as the bounds rectangle combined with the
                                        // outline, and it is drawn after the stroke under a slight
                                        // scale.
                                        o.combine(o, r, 0)

                                        val ref = Ref.ObjectRef<Any?>()

                                        // i3 packs the bounds' width in the high 32 bits and the
                                        // height in the low 32 bits, each rounded up; bounds of
                                        // 10.2 by 5.5 give 11 and 6.
                                        val i3 = ((ceil((rectf.bottom - rectf.top).toDouble()).toFloat().toInt().toLong() and 0xffffffffL) or
                                                (ceil((rectf.right - rectf.left).toDouble()).toFloat().toInt().toLong() shl 32))

                                        var ww = o2.bitmap
                                        var w2 = o2.canvas
                                        // A cached bitmap whose config is 0 counts as matching any
                                        // requested config.
                                        val configMatches = ww?.config() == 0 || ww?.config() == config

                                        // A new bitmap and canvas are made when none is cached,
                                        // when the path bounds outgrow the cached bitmap, or when
                                        // the config differs.
                                        if (ww == null || w2 == null || (i3 shr 32).toInt() > ww.bitmap.width || (i3 and 0xffffffffL).toInt() > ww.bitmap.height || !configMatches) {
                                            // The new bitmap is sized exactly to i3, so a
                                            // shrinking path keeps the larger old bitmap while a
                                            // growing one replaces it.
                                            ww = PainterResult.createBitmap(
                                                (i3 shr 32).toInt(),
                                                (i3 and 0xffffffffL).toInt(),
                                                config
                                            )
                                            o2.bitmap = ww
                                            w2 = PainterResult.createCanvas(ww)
                                            o2.canvas = w2
                                        }

                                        val x = o2.drawCache ?: DrawCache().also { o2.drawCache = it }

                                        val u = x.drawContext
                                        val t = x.drawParams
                                        val j = e5.F(i3)
                                        val x1 = b.cacheParams.layoutDirection
                                        // The shared draw params' density, layout direction,
                                        // canvas and size are saved, pointed at this draw and the
                                        // offscreen canvas, and put back after drawing.
                                        val savedDensity = t.density
                                        val x2 = t.layoutDirection
                                        val x3 = t.canvas
                                        val x4 = t.size

                                        t.density = b
                                        t.layoutDirection = x1
                                        t.canvas = w2
                                        t.size = j

                                        w2.save()

                                        // Fills the whole area j with black before anything else
                                        // is drawn.
                                        CanvasDrawer.drawRectDefault(x, AnimationSpecValue.black, j, 0.0f, 58)

                                        // The negated top and left move the path so that its
                                        // bounds start at the bitmap origin; the finally block
                                        // undoes this translation.
                                        val f1 = -f4
                                        val f2 = -f5

                                        (u.transform as DrawTransform).translate(f2, f1)

                                        try {
                                            // Strokes the outline with width 2f onto the offscreen
                                            // canvas.
                                            CanvasDrawer.drawPathDefault(
                                                x,
                                                r,
                                                b3,
                                                0.0f,
                                                StrokeStyle(f * 2.0f, 0.0f, 0, 0, null, 30),
                                                52
                                            )

                                            // The scale grows each axis by one pixel about the
                                            // centre; a width of 100 gives 101 / 100 = 1.01.
                                            val sx = (Float.fromBits((x.size() shr 32).toInt()) + 1.0f) / Float.fromBits((x.size() shr 32).toInt())
                                            val sy = (Float.fromBits((x.size() and 0xffffffffL).toInt()) + 1.0f) / Float.fromBits((x.size() and 0xffffffffL).toInt())

                                            val t2 = x.center()

                                            val u1 = u.currentSize()

                                            // The canvas save, together with the size restore in
                                            // the finally block, keeps the scale from reaching
                                            // later draws even if the path draw throws.
                                            u.canvas().save()

                                            try {
                                                (u.transform as DrawTransform).scale(sx, sy, t2)

                                                CanvasDrawer.drawPathDefault(
                                                    x,
                                                    o,
                                                    b3,
                                                    0.0f,
                                                    null,
                                                    28
                                                )
                                            } finally {
                                                u.canvas().restore()
                                                u.setCurrentSize(u1)
                                            }
                                        } finally {
                                            (u.transform as DrawTransform).translate(-f2, -f1)
                                        }

                                        w2.restore()

                                        t.density = savedDensity
                                        t.layoutDirection = x2
                                        t.canvas = x3
                                        t.size = x4

                                        // prepareToDraw is Android's Bitmap hint to get the pixels
                                        // ready before they are drawn.
                                        ww.bitmap.prepareToDraw()

                                        ref.element = ww

                                        // The bitmap goes through the Ref to a
                                        // PainterDrawModifier, together with the bounds, the
                                        // packed size and the tint, which then draws it.
                                        b.onDraw(PainterDrawModifier(rectf, ref, i3, tint))
                                    }
                                }
                            }
                            is VectorPainterResult -> {
                                val b4 = node.brush
                                val vec = c.roundRect

                                when {
                                    // A round rect that RoundRectUtil.isSimple accepts is drawn by
                                    // CircleDrawNode using its top-left radius, the half-stroke
                                    // inset, the packed offsets and a stroke of width f.
                                    RoundRectUtil.isSimple(vec) -> {
                                        val style = StrokeStyle(f, 0.0f, 0, 0, null, 30)

                                        b.onDraw(CircleDrawNode(b2, b4, vec.topLeftRadius, b1, f, i, i2, style))
                                    }
                                    else -> {
                                        if(node.cache == null) {
                                            node.cache = PainterCache()
                                        }

                                        val o2 = node.cache!!

                                        val o = o2.path ?: DrawRecorderFactory.create().also{o2.path = it}
                                        o.reset()

                                        DrawRecorder.addRoundRect(o, vec)

                                        // Unless the strokes meet, an inner round rect inset by f,
                                        // with every radius shrunk by f, is combined into the
                                        // path; in this block b names the inner height and shadows
                                        // the drawing context. A 50 by 30 rect with f = 2 gives 2,
                                        // 2, 48 and 28.
                                        if (!b2) {
                                            val recorder = DrawRecorderFactory.create()

                                            val a = vec.width() - f
                                            val b = vec.height() - f

                                            val tl = PixelUtil.shrinkRadius(f, vec.topLeftRadius)
                                            val tr = PixelUtil.shrinkRadius(f, vec.topRightRadius)
                                            val bl = PixelUtil.shrinkRadius(f, vec.bottomLeftRadius)
                                            val br = PixelUtil.shrinkRadius(f, vec.bottomRightRadius)

                                            val shape = RectShape(f,f,a,b, tl, tr,br, bl)

                                            DrawRecorder.addRoundRect(recorder, shape)

                                            o.combine(o, recorder, 0)
                                        }

                                        b.onDraw(SwitchFunction1(13, o, b4))
                                    }
                                }
                            }
                            is EmptyPainterResult -> {
                                val b5 = node.brush
                                // When the strokes meet, the whole area is filled from offset 0;
                                // otherwise a rectangle is stroked from inset i with the reduced
                                // size i2.
                                val i5 = if (b2) 0L else i
                                val i6 = if (b2) b.cacheParams.size() else i2
                                val style = if (b2) FillStyle else StrokeStyle(f, 0.0f, 0, 0, null, 30)
                                b.onDraw(RectDrawNode(b5, i5, i6, style))
                            }
                        }

                        a
                    }
                    else -> {
                        b.onDraw(LayoutHelper(28))
                    }
                }
            }
            15 -> {
                val node = target as ScrollState
                // Clicks are ignored while the state is disabled.
                if (node.enabled) {
                    node.onClick.invoke()
                }
                Unit
            }
            else -> {
                val state = target as SliderState
                val delta = p0 as Float
                val position = state.position
                // Adds the delta and the fraction left over from the previous call to the integer
                // position, then clamps the sum to the range 0 to maxValue.
                val absolute = position.intValue() + delta + state.remainder
                val coerced = absolute.coerceIn(0.0f, state.maxValue.intValue().toFloat())
                val changed = absolute != coerced
                val consumed = coerced - position.intValue()
                // Only the rounded part of the consumed amount moves the integer position.
                val round = Math.round(consumed)
                position.setIntValue(position.intValue() + round)
                // Keep the fractional part for the next call.
                state.remainder = consumed - round
                // Example: position 5, max 10, remainder 0 and delta 7.4 give 12.4, clamped to 10,
                // so the position becomes 10, the remainder 0, and 5 is returned. Unclamped, delta
                // 0.6 at position 5 moves the position to 6, leaves a remainder of -0.4, and
                // returns 0.6.
                if (changed) consumed else delta
            }
        }
    }
}
