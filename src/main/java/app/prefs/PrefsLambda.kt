/*
 * Holds a case index, a receiver and an argument. On invoke() it picks one of several
 * zero-argument actions by index and casts the two values to the types that branch needs. The
 * branches open a private SharedPreferences file and name a DataStore preferences file. Others run
 * a lookahead placement pass over a node's children, refresh accessibility bounds after scrolling,
 * compute a bounding box, or forward values to a sink, a callback or a click listener. Any index
 * other than 0 to 7 is treated as a click on the view holder's listener.
 */
package app.prefs

import android.content.Context
import android.view.KeyEvent

import androidx.compose.ui.node.LayoutNode

import com.google.android.gms.internal.measurement.e5

import access.AccessibilityHelper
import access.KeyDispatcher
import access.ScrollObservation

import clicks.ClickInfo
import clicks.SemanticsHolder

import claims.ui.AbstractDecoder

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import listeners.ClickListener

import modifiers.LayoutNodeBase

import nodes.LookaheadMeasurer
import nodes.RootNode

import semantics.SemanticsEntry

import shapes.Box

import sinks.PrefsSink

import storage.DataStoreFactory

import storenames.DataStoreName

import viewholders.ClickEvent
import viewholders.ViewHolder

/**
 * The index comes first here, and a second value, argument, is carried for branches that need two
 * inputs.
 */
class PrefsLambda(
    @JvmField val caseIndex: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val ctx = receiver as Context
                val name = argument as String
                // MODE_PRIVATE restricts the preferences file to the calling app.
                return ctx.getSharedPreferences(name, Context.MODE_PRIVATE)
            }
            1 -> {
                val context = receiver as Context
                // For example, a store name of settings gives settings.preferences_pb, the
                // extension that SwitchLambda case 3 requires.
                return DataStoreFactory.preferencesFile(context, (argument as DataStoreName).name + ".preferences_pb")
            }
            2 -> {
                (receiver as PrefsSink).accept(argument as LayoutNodeBase)
                return Unit
            }
            3 -> {
                val delegate = receiver as androidx.compose.ui.node.c_2
                val z = delegate.w
                // Restarts nextPlaceOrder at 0 before the children are placed.
                z.nextPlaceOrder = 0
                val allPin = z.node.z()
                val pinItems = allPin.items
                val pinSize = allPin.size
                // First pass over the children: y keeps the previous z, z is reset to
                // Int.MAX_VALUE, and an InLayoutBlock usage drops to NotUsed. The !! requires
                // every child to have a lookahead pass.
                for (i in 0 until pinSize) {
                    val wrapper = (pinItems[i] as androidx.compose.ui.node.b_2).W.lookaheadPass!!
                    wrapper.y = wrapper.z
                    wrapper.z = Int.MAX_VALUE
                    if (wrapper.A == LayoutNode.UsageByParent.InLayoutBlock) {
                        wrapper.A = LayoutNode.UsageByParent.NotUsed
                    }
                }
                val node = z.node
                val allPin2 = node.z()
                val pinItems2 = allPin2.items
                val pinSize2 = allPin2.size
                // Clears I.current for every child before placement.
                for (i in 0 until pinSize2) {
                    val wrapper = (pinItems2[i] as androidx.compose.ui.node.b_2).W.lookaheadPass!!
                    wrapper.I.current = false
                }
                val outerMeasurablePlaceable = delegate.s().lookahead
                // When the outer lookahead exists, its placing flag is copied into each child's
                // lookahead state for the duration of placeChildren; children without a lookahead
                // state are skipped.
                if (outerMeasurablePlaceable != null) {
                    val placing = outerMeasurablePlaceable.placing
                    val list = node.o()
                    var i = 0
                    val size = list.size
                    while (i < size) {
                        val layoutState = list[i].V.d.lookaheadState()
                        if (layoutState != null) {
                            layoutState.placing = placing
                        }
                        i++
                    }
                }
                (argument as LookaheadMeasurer).result().placeChildren()
                // Reads lookahead again after placement, and when it is present resets placing to
                // false on each child.
                if (delegate.s().lookahead != null) {
                    val list = node.o()
                    var i2 = 0
                    val size2 = list.size
                    while (i2 < size2) {
                        val layoutState = list[i2].V.d.lookaheadState()
                        if (layoutState != null) {
                            layoutState.placing = false
                        }
                        i2++
                    }
                }
                val allPin3 = node.z()
                val pinItems3 = allPin3.items
                val pinSize3 = allPin3.size
                for (i in 0 until pinSize3) {
                    val wrapper = (pinItems3[i] as androidx.compose.ui.node.b_2).W.lookaheadPass!!
                    val previousOrder = wrapper.y
                    val order = wrapper.z
                    // A child whose z is still Int.MAX_VALUE but differed before gets n0(true).
                    // For example, y 3 with z Int.MAX_VALUE triggers it, while y and z both at
                    // Int.MAX_VALUE do not.
                    if (previousOrder != order && order == Int.MAX_VALUE) {
                        wrapper.n0(true)
                    }
                }
                val allPin4 = node.z()
                val pinItems4 = allPin4.items
                val pinSize4 = allPin4.size
                // Final step: copies I.current into I.previous for each child.
                for (i in 0 until pinSize4) {
                    val wrapper = (pinItems4[i] as androidx.compose.ui.node.b_2).W.lookaheadPass!!
                    val i0 = wrapper.I
                    i0.previous = i0.current
                }
                return Unit
            }
            4 -> {
                return KeyDispatcher.dispatchKey(receiver as KeyDispatcher, argument as KeyEvent)
            }
            5 -> {
                val helper = argument as AccessibilityHelper
                val observation = receiver as ScrollObservation
                val horizontal = observation.horizontal
                val vertical = observation.vertical
                val lastHorizontal = observation.lastHorizontal
                val lastVertical = observation.lastVertical
                // Each delta is the current value minus the last one, and is 0 unless both the
                // axis and its last value exist; for example, last 10 and current 25 give deltaX
                // 15.
                val deltaX = if (horizontal != null && lastHorizontal != null) {
                    (horizontal.value.invoke() as Number).toFloat() - lastHorizontal
                } else {
                    0.0f
                }
                val deltaY = if (vertical != null && lastVertical != null) {
                    (vertical.value.invoke() as Number).toFloat() - lastVertical
                } else {
                    0.0f
                }
                // Accessibility work runs only when some axis moved.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val id = helper.idFor(observation.id)
                    // The bounds of the two tracked nodes are refreshed independently, so an
                    // exception on the first does not skip the second.
                    val first = helper.currentNodes().get(helper.firstNodeId) as SemanticsEntry?
                    if (first != null) {
                        try {
                            val info = helper.firstNode
                            if (info != null) {
                                val rect = helper.boundsOf(first)
                                info.info.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                            // bounds update is best-effort
                        }
                    }
                    val second = helper.currentNodes().get(helper.secondNodeId) as SemanticsEntry?
                    if (second != null) {
                        try {
                            val info = helper.secondNode
                            if (info != null) {
                                val rect = helper.boundsOf(second)
                                info.info.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                            // bounds update is best-effort
                        }
                    }
                    helper.view.invalidate()
                    // Axes are stored and the subtree notified only when the entry for id has an
                    // item with a layout node.
                    val entry = helper.currentNodes().get(id) as SemanticsEntry?
                    if (entry != null) {
                        val item = entry.item
                        if (item != null) {
                            val layoutNode = item.layoutNode
                            if (layoutNode != null) {
                                if (horizontal != null) {
                                    helper.horizontalAxes.put(id, horizontal)
                                }
                                if (vertical != null) {
                                    helper.verticalAxes.put(id, vertical)
                                }
                                helper.notifySubtreeChanged(layoutNode)
                            }
                        }
                    }
                }
                // Last values are stored on every call, whether or not anything moved, so the next
                // delta is measured from this call.
                if (horizontal != null) {
                    observation.lastHorizontal = horizontal.value.invoke() as Float
                }
                if (vertical != null) {
                    observation.lastVertical = vertical.value.invoke() as Float
                }
                return Unit
            }
            6 -> {
                // A function that returns a non-null Box wins; otherwise the box comes from the
                // coordinator.
                val function = receiver as Function0<*>?
                if (function != null) {
                    val box = function.invoke() as Box?
                    if (box != null) {
                        return box
                    }
                }
                var coordinator: RootNode? = argument as RootNode
                // argument must be a non-null RootNode whenever no Box was produced, and a
                // detached tail gives null instead of a rectangle.
                if (!coordinator!!.tail().attached) {
                    coordinator = null
                }
                return if (coordinator != null) {
                    // The rectangle starts at offset 0L, and its extent comes from measuredSize
                    // passed through e5.F.
                    AbstractDecoder.rectOf(0L, e5.F(coordinator.measuredSize))
                } else {
                    null
                }
            }
            7 -> {
                (receiver as SemanticsHolder).callback.invoke(argument as ClickInfo)
                return Unit
            }
            else -> {
                ((receiver as ViewHolder).listener as ClickListener).onClick(argument as ClickEvent)
                // Any other caseIndex treats the receiver as a ViewHolder and the argument as the
                // ClickEvent for its listener.
                return Unit
            }
        }
    }
}
