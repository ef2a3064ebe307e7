/*
 * A single Function1 runs one of 29 numbered callback bodies (kinds 0 to 28) or a fallback body,
 * chosen by kind, using the two captured values first and second. Each branch casts first, second
 * and the invoke argument to the types that branch expects. Several branches update a ValueState
 * before doing further work, such as launching a coroutine on a view model. Some branches return
 * DisposeHandle, SaveableHolder or PauseResult objects, while most return Unit.
 */
package app.lazy

import android.content.Context

import androidx.compose.runtime.Recomposer.State
import androidx.lifecycle.m0_2
import androidx.lifecycle.q_2
import androidx.lifecycle.v_2
import androidx.lifecycle.x0_2

import converter.LinkData
import converter.SpanStyleData
import converter.StyledRange
import converter.TextLayoutHolder

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.libraries.places.api.net.FetchPlaceResponse

import app.ui.DialogProperties
import app.ui.PlacementLambda
import app.ui.SuspendingSource

import tokens.StorageTransform

import effects.DisposeHandle

import app.ui.lambdas2.ObservedScopeImpl
import app.ui.lambdas2.RecomposerHandle
import app.ui.lambdas2.ValueState

import holders.SaveableHolder

import java.util.concurrent.CancellationException

import claim.model.Condition
import claim.model.DocumentGroup
import claim.model.Expenditures
import claim.model.NewClaimFile

import kotlin.enums.EnumEntries
import kotlin.jvm.internal.Ref

import lu.pelralio.claim.newclaim.data.model.RoomType
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus

import app.coroutines.CoroutineBuilders

import app.async.ClaimCancelSerializer
import app.async.LinkInteraction
import app.async.ScopeOwner
import app.async.ShapeFactory
import app.async.StyleScope

import app.layout.PlaceScope
import app.layout.PlaceableItem

import observer.ReadObserver

import app.map.MapController

import base.CapturingLambda
import compat.NotificationsCompat
import consent.ConsentViewModel
import synomex.NavigationViewModel
import fields.FieldHolder
import ui.model.FilterItem
import graphics.LayerScope
import graphics.OutlinePath
import home.NavigationItems
import interaction.InteractionTracker
import jobs.FileGroupTask
import lambdas.ActionLambda
import lambdas.StepLambda
import nav.Destination
import nav.DestinationGraph
import nav.Destinations
import nav.NavHandle
import nav.NavigateOptions
import notifications.NotificationsViewModel
import notifications.PauseResult
import app.flow2.SuspendTaskRunner
import request.PreferenceRequest
import runnables.ScheduledRunnable
import saveable.RegistryEntry
import saveable.StateRegistry
import scaffold.SuiteItemScope
import scheduling.DelayedTask
import selection.SelectionModel
import sequences.SequenceUtils
import settings.SettingsViewModel
import snapshot.ObservableList
import suite.SuiteScope
import app.textactions.ToolbarContentLambda
import units.PackedOffset

/**
 * Holds the body of one of several small callbacks; [kind] selects which one runs,
 * [first] and [second] are its captured values.
 */
class LambdaDispatch(
    @JvmField
    val kind: Int,
    @JvmField
    val first: Any?,
    @JvmField
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Fixes kind at 16 and stores range as first and interaction as second, which is the layout
     * that branch 16 casts them to.
     */
    constructor(linkScope: ClaimCancelSerializer, range: StyledRange, interaction: LinkInteraction) :
        this(16, range, interaction)

    /**
     * A value of the wrong type for the chosen kind fails at the cast with ClassCastException. No
     * branch checks types first.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when(kind) {
        // Looks up the span for the item index in the provider's span layout. It builds child
        // constraints for that span starting at 0, measures the item with the helper's own index,
        // and returns the measured result.
        0 -> {
            val provider = first as ClaimWhereSerializer
            val helper = second as MeasureHelper
            val index = value as Int
            val spans = provider.spanLayout
            val span = spans.spanOf(index)
            val constraints = provider.childConstraints(0, span)
            helper.measureItem(index, 0, span, helper.index, constraints)
        }
        // The read is always recorded in the scope first. It is then forwarded to the outer
        // observer only when one is present.
        1 -> {
            (first as ObservedScopeImpl).recordRead(value)
            (second as ReadObserver?)?.onRead(value)

            Unit
        }
        // Shuts the recomposer down with an optional close cause. If cause is null, closeCause
        // becomes null and failure is ignored. If both are non-null and failure is not a
        // CancellationException, failure is attached to cause as suppressed.
        2 -> {
            val recomposer = first as RecomposerHandle
            val cause = second as Throwable?
            val failure = value as Throwable?
            synchronized(recomposer.lock) {
                var closeCause: Throwable? = null
                if (cause != null) {
                    if (failure != null && failure !is CancellationException) {
                        cause.addSuppressed(failure)
                    }
                    closeCause = cause
                }
                recomposer.closeCause = closeCause
                recomposer.state.setValue(State.ShutDown)
            }

            Unit
        }
        // Removes the key from retiredKeys and returns a kind-1 DisposeHandle that holds the same
        // holder and key.
        3 -> {
            val holder = first as SaveableHolder
            holder.retiredKeys.remove(second)
            DisposeHandle(1, holder, second)
        }
        4 -> SaveableHolder(first as StateRegistry, value as Map<*, *>, second as RegistryEntry)
        // The switch state is set synchronously, before the coroutine that stores the preference
        // is launched.
        5 -> {
            val viewModel = first as SettingsViewModel
            val v = value as Boolean
            (second as ValueState).setValue(v)
            // The new value goes in the third slot of the request. Case 10 uses the first slot and
            // case 12 the second, each with its own trailing code.
            val request = PreferenceRequest(null, null, v, 3)
            CoroutineBuilders.launch(
                x0_2.h(viewModel),
                null,
                null,
                m0_2(viewModel, request, null, 27),
                3)

            Unit
        }
        // The inPlacement flag is true only while PlacementLambda kind 1 places the captured list.
        // The state is read afterwards, and its value is discarded.
        6 -> {
            val state = first as ValueState
            val placements = second as ArrayList<*>
            val scope = value as PlaceScope
            val placeAll = PlacementLambda(1, placements)
            scope.inPlacement = true
            placeAll.invoke(scope)
            scope.inPlacement = false
            state.getValue()

            Unit
        }
        // The selection state is recomputed before the listener runs, so the listener is called
        // after the new state has been stored.
        7 -> {
            val a = (first as SelectionModel)
            val listener = second as Function1<Any?, Any?>
            val v = value as Boolean
            a.state.setValue(a.computeState())
            listener.invoke(v)

            Unit
        }
        // Passes the observer to the lifecycle object. It returns a kind-2 DisposeHandle holding
        // that lifecycle and observer pair.
        8 -> {
            val lifecycle = first as q_2
            val observer = second as v_2
            lifecycle.a(observer)
            DisposeHandle(2, lifecycle, observer)
        }
        // Ignores value, stores whether notifications are enabled in the state, and returns a new
        // PauseResult.
        9 -> {
            val context = first as Context
            (second as ValueState).setValue(NotificationsCompat(context).manager.areNotificationsEnabled())

            PauseResult()
        }
        10 -> {
            val viewModel = first as NotificationsViewModel
            val v = value as Boolean
            (second as ValueState).setValue(v)
            val request = PreferenceRequest(v, null, null, 6)
            CoroutineBuilders.launch(
                x0_2.h(viewModel),
                null,
                null,
                SuspendTaskRunner(viewModel, request, null, 0),
                3)

            Unit
        }
        // Removes the captured runnable from the task's handler. The invoke argument is unused.
        11 -> {
            (first as DelayedTask).handler.removeCallbacks(second as ScheduledRunnable)
            Unit
        }
        12 -> {
            val viewModel = first as ConsentViewModel
            val v = value as Boolean
            (second as ValueState).setValue(v)
            val request = PreferenceRequest(null, v, null, 5)
            CoroutineBuilders.launch(
                x0_2.h(viewModel),
                null,
                null,
                SuspendTaskRunner(viewModel, request, null, 2),
                3)

            Unit
        }
        // The listener fires only when the new holder is not equal to the captured one. prev is
        // fixed when the object is built, so it is not updated after a call.
        13 -> {
            val prev = first as FieldHolder
            val listener = second as Function1<Any?, Any?>
            val current = value as FieldHolder
            if (prev != current) {
                listener.invoke(current)
            }

            Unit
        }
        // If resolvePlacements returns null, nothing is placed. A null offset lambda places the
        // item at packed offset 0L.
        14 -> {
            val placements = first as List<*>
            val properties = second as DialogProperties
            val scope = value as PlaceScope
            val resolved = ShapeFactory.resolvePlacements(placements, properties.provider as Function0<*>)
            if (resolved != null) {
                for (i in 0 until resolved.size) {
                    val pair = resolved[i] as Pair<*, *>
                    val placeable = pair.first as PlaceableItem
                    val offset = pair.second as Function0<*>?
                    PlaceScope.placeAt(
                        scope,
                        placeable,
                        if (offset != null) (offset.invoke() as PackedOffset).packed else 0L)
                }
            }

            Unit
        }
        15 -> DisposeHandle(3, first as ValueState, second as InteractionTracker)
        // Styles merge in the order normal, focused, hovered, pressed, and each flag bit turns on
        // one layer. Example: flags 5 sets bits 1 and 4, giving normal.merge(focused), then
        // .merge(null) for hovered, then .merge(pressed). With flags 0 and no normal style,
        // contentTextStyle is null.
        16 -> {
            val range = first as StyledRange
            val flags = (second as LinkInteraction).flags
            val scope = value as StyleScope
            val link = range.item as LinkData
            // the plain style, then focused, hovered and pressed on top of it as the flags allow
            val normal = link.styles()?.normal
            var focused: SpanStyleData? = null
            if ((flags.intValue() and 1) != 0) {
                focused = link.styles()?.focused
            }
            if (normal != null) {
                focused = normal.merge(focused)
            }
            var hovered: SpanStyleData? = null
            if ((flags.intValue() and 2) != 0) {
                hovered = link.styles()?.hovered
            }
            if (focused != null) {
                hovered = focused.merge(hovered)
            }
            var pressed: SpanStyleData? = null
            if ((flags.intValue() and 4) != 0) {
                pressed = link.styles()?.pressed
            }
            val contentTextStyle = if (hovered != null) hovered.merge(pressed) else pressed
            // The BooleanRef starts false and is shared with the observed lambda. scope.handle is
            // replaced by the handle that registry.observe returns.
            val applied = Ref.BooleanRef()
            scope.handle = scope.registry.observe(CapturingLambda(applied, range, contentTextStyle, 17))

            Unit
        }
        // Clips the layer to the outline of a link range. This happens only when the text in the
        // current layout's input equals linkScope.text. Otherwise no shape or clip is set.
        17 -> {
            val linkScope = first as ClaimCancelSerializer
            val range = second as StyledRange
            val layer = value as LayerScope
            val text = linkScope.text
            val layoutState = linkScope.layoutResult
            val layout = layoutState.getValue() as TextLayoutHolder?
            val layoutText = layout?.layoutInput?.text
            var path: OutlinePath? = null
            if (text == layoutText) {
                val current = layoutState.getValue() as TextLayoutHolder?
                if (current != null) {
                    val paragraphs = current.paragraphs
                    // A null result leaves path null, so the layer is not touched.
                    val bounds = ClaimCancelSerializer.rangeInLayout(range, current)
                    if (bounds != null) {
                        val end = bounds.end
                        val start = bounds.start
                        val rangePath = current.pathForRange(start, end)
                        path = rangePath
                        val startBox = current.boundingBox(start)
                        // end - 1 is used as the last offset of the range when looking up its box
                        // and its line.
                        val lastOffset = end - 1
                        val endBox = current.boundingBox(lastOffset)
                        // If the range sits on one line, left is the smaller of the two box lefts.
                        // For example, with a start box left of 40 and an end box left of 10, left
                        // is 10. A range that spans lines uses 0.
                        val left = if (paragraphs.lineForOffset(start) == paragraphs.lineForOffset(lastOffset)) {
                            Math.min(endBox.left, startBox.left)
                        } else {
                            0f
                        }
                        val top = startBox.top
                        // packs (left, top) into one long and flips both sign bits, moving the path to the origin
                        rangePath.translate(
                            ((left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL))
                                xor ((0x80000000L shl 32) or 0x80000000L))
                    }
                }
            }
            if (path != null) {
                layer.setShape(ScopeOwner(path))
                layer.setClip(true)
            }

            Unit
        }
        // Items with fixed packed offsets are placed first. Deferred items are placed next, with
        // offsets computed by their lambdas at this moment, and a null lambda gives 0L. Either
        // list may be null and is then skipped.
        18 -> {
            val placed = first as List<*>?
            val deferred = second as List<*>?
            val scope = value as PlaceScope
            if (placed != null) {
                for (i in 0 until placed.size) {
                    val pair = placed[i] as Pair<*, *>
                    PlaceScope.placeAt(scope, pair.first as PlaceableItem, (pair.second as PackedOffset).packed)
                }
            }
            if (deferred != null) {
                for (i in 0 until deferred.size) {
                    val pair = deferred[i] as Pair<*, *>
                    val placeable = pair.first as PlaceableItem
                    val offset = pair.second as Function0<*>?
                    PlaceScope.placeAt(
                        scope,
                        placeable,
                        if (offset != null) (offset.invoke() as PackedOffset).packed else 0L)
                }
            }

            Unit
        }
        // value is the file. The task is launched with the file's id and the captured group's id.
        19 -> {
            val viewModel = first as NavigationViewModel
            val file = value as NewClaimFile
            val groupId = (second as DocumentGroup).groupId
            CoroutineBuilders.launch(
                x0_2.h(viewModel),
                null,
                null,
                FileGroupTask(
                    viewModel,
                    file.id,
                    groupId,
                    null),
                3)

            Unit
        }
        // If an editing position is stored, the element there is replaced in place and editing is
        // cleared. For example, position 2 in a list of 4 removes index 2, inserts the new item at
        // 2, and the size stays 4. Otherwise the item is appended. The list is read from the
        // ObjectRef on each call.
        20 -> {
            val editing = first as ValueState
            val expenses = (second as Ref.ObjectRef<*>).element as ObservableList<Any?>
            val expense = value as Expenditures
            val position = editing.getValue() as Int?
            if (position != null) {
                expenses.removeAt(position)
                expenses.add(position, expense)
                editing.setValue(null)
            } else {
                expenses.add(expense)
            }

            Unit
        }
        // Calls the captured callback with the captured string and ignores value.
        21 -> {
            (first as Function1<Any?, Any?>).invoke(second as String)

            Unit
        }
        22 -> {
            (first as StorageTransform).invoke((second as RoomType).id())

            Unit
        }
        // When the fetched place has a location, the camera state is set to it at zoom 15 with
        // tilt and bearing 0, and the map then selects it. A null location does nothing.
        23 -> {
            (value as FetchPlaceResponse).place.location?.apply {
                (second as ValueState).setValue(CameraPosition(this, 15f, 0f, 0f))
                (first as MapController).selectLocation(this)
            }

            Unit
        }
        // The action runs only while the source is not done.
        24 -> {
            val liveData = first as SuspendingSource<out Any, out Any>
            if (!liveData.isDone()) (second as ActionLambda).invoke()

            Unit
        }
        // true sets the first state to false, and false sets the second state to true. The other
        // state is left unchanged each time.
        25 -> {
            (value as Boolean).also {
                if (it) (first as ValueState).setValue(false)
                else (second as ValueState).setValue(true)
            }

            Unit
        }
        // The zero-argument callback always runs before the condition is passed to the second
        // callback.
        26 -> {
             (value as Condition).also {
                 (first as Function0<*>).invoke()
                 (second as Function1<Any?, Any?>).invoke(it)
             }

            Unit
        }
        // The filter id is used as an index into the enum entries, so id 2 picks the third status.
        // An id outside the entries throws. A null filter sets the state to null.
        27 -> {
            val entries = first as EnumEntries<*>
            val filter = value as FilterItem?
            (second as ValueState).setValue(if (filter != null) entries[filter.id] as ClaimStatus else null)

            Unit
        }
        // Turns off the enter and exit animations. The pop-up settings below apply only when the
        // target is a graph.
        28 -> {
            val destination = first as Destination
            val navState = (second as NavHandle).impl
            val options = value as NavigateOptions
            val builder = options.builder
            builder.enterAnim = 0
            builder.exitAnim = 0
            if (destination is DestinationGraph) {
                // pop up to the root of the graph unless the hierarchy holds the current destination's parent
                val iterator = Destinations.hierarchy(destination).iterator()
                var found = false
                while (iterator.hasNext()) {
                    val item = iterator.next() as Destination?
                    val current = navState.currentDestination()
                    // Items are compared by equality. With no current destination, the comparison
                    // is against null.
                    if (item == current?.parent) {
                        found = true
                        break
                    }
                }
                // Walks the chain that StepLambda(11) generates from the nav graph to its last
                // element and pops up to that element's id. The pop is not inclusive and saves
                // state. An empty chain throws NoSuchElementException.
                if (!found) {
                    val graph = navState.graph()
                    val chain = SequenceUtils.generate(StepLambda(11), graph).iterator()
                    if (!chain.hasNext()) {
                        throw NoSuchElementException("Sequence is empty.")
                    }
                    var last = chain.next()
                    while (chain.hasNext()) {
                        last = chain.next()
                    }
                    options.popUpToId = (last as Destination).details.id
                    options.inclusive = false
                    options.inclusive = false
                    options.saveState = true
                }
            }

            Unit
        }
        else -> {
            // Any kind outside 0 to 28 ends here. It wraps the scope and the captured items in a
            // SuiteItemScope and passes that to the toolbar content lambda.
            val items = first as NavigationItems
            (second as ToolbarContentLambda).invoke(SuiteItemScope(value as SuiteScope, items))

            Unit
        }
    }
}
