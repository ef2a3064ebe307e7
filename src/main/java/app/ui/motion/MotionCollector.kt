/*
 * Routes values from several flows through one FlowCollector whose branch number picks the
 * handling. Interaction events drive a layer's animated value, focus events update a boolean
 * state, advisor and claim results are forwarded or mapped to screen events, press positions are
 * shifted and passed on, a predicate ends a flow early, and points are animated or snapped. Source
 * and target are untyped and cast per branch, so a collector built with the wrong objects fails
 * with a ClassCastException on its first value. Branch 4 and any branch above 9 hand the event to
 * onEvent, which switches on branch again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.motion

import androidx.lifecycle.m0_2
import app.agency.Advisor
import app.client.AdvisorsEvent
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.filter.SuspendFn
import app.onboarding2.OnBoardingViewModel
import app.onboarding2.SuspendCallContinuation
import app.selection.MotionAnimatorOwner
import app.task.TaskRunner
import app.ui.animation.AnimatedValue
import app.ui.animation.Easings
import app.ui.animation.TimedSpec
import app.ui.animation.animatedValue
import app.ui.callback.AlphaProvider
import app.ui.StateToggler
import app.ui.geometry.Point
import app.ui.gesture.AnimateToPoint
import app.ui.interaction.DragCancel
import app.ui.interaction.DragEnd
import app.ui.interaction.DragStart
import app.ui.interaction.FocusEnd
import app.ui.interaction.FocusStart
import app.ui.interaction.HoverEnd
import app.ui.interaction.HoverStart
import app.ui.interaction.PressCancel
import app.ui.interaction.PressEnd
import app.ui.interaction.PressEvent
import app.ui.interaction.PressStart
import app.ui.interaction.StateValue
import app.ui.node.invalidate
import app.ui.press.StreamStore
import app.ui.state.ObservableState
import synomex.ClaimViewModel
import synomex.events.Error
import synomex.events.Exception
import synomex.events.Loading
import synomex.events.Success
import claims.CallbackContinuation
import claims.UploadViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import newclaim.navigation.ActionDispatcher

// Flow collector shared by several screens; [branch] selects what is done with each value,
// [source] and [target] hold the objects that branch works on.
class MotionCollector(
    val branch: Int,
    val source: Any?,
    val target: Any?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                val event = value as StateValue
                val sheetState = source as SheetStateUpdater
                if (event is PressEvent) {
                    // Press events never reach the layer: they close an open sheet or are added to
                    // the sheet's own collection.
                    if (sheetState.isOpen) sheetState.hide(event) else sheetState.sheet.add(event)
                    return Unit
                }
                val scope = target as CoroutineScope
                // The layer is created lazily on the first non-press event.
                var layer = sheetState.layer
                // Only the first non-press event creates the layer; later events reuse the stored
                // one, and invalidate runs before it is assigned.
                if (layer == null) {
                    val bounded = sheetState.bounded
                    val alphaProvider = sheetState.alphaProvider
                    layer = MotionLayer()
                    layer.bounded = bounded
                    layer.alphaProvider = alphaProvider
                    layer.animatedValue = animatedValue(0.0f)
                    layer.interactions = ArrayList<StateValue>()
                    invalidate(sheetState)
                    sheetState.layer = layer
                }
                // The queue keeps only start events; each end or cancel removes the start it
                // refers to. Event types not listed return without touching the layer.
                val queue = layer.interactions as ArrayList<StateValue>
                when (event) {
                    is HoverStart -> queue.add(event)
                    is HoverEnd -> queue.remove(event.start)
                    is FocusStart -> queue.add(event)
                    is FocusEnd -> queue.remove(event.start)
                    is DragStart -> queue.add(event)
                    is DragEnd -> queue.remove(event.start)
                    is DragCancel -> queue.remove(event.start)
                    else -> return Unit
                }
                // The most recent event still active decides the layer's target.
                val current = queue.lastOrNull()
                // An animation is launched only when the top of the queue changes. Example: hover,
                // then focus, then FocusEnd leaves the queue as [HoverStart]; the top goes from
                // focus back to hover, so the value animates to 0.08 with defaultSpec.
                if ((layer.current as StateValue?) != current) {
                    if (current != null) {
                        (layer.alphaProvider as AlphaProvider).invoke()
                        val corner = when {
                            current is HoverStart -> 0.08f
                            current is FocusStart -> 0.1f
                            current is DragStart -> 0.16f
                            else -> 0.0f
                        }
                        val scale = when (current) {
                            is HoverStart -> defaultSpec
                            is FocusStart -> TimedSpec(45, 0, Easings.linear)
                            is DragStart -> TimedSpec(45, 0, Easings.linear)
                            else -> defaultSpec
                        }
                        // Launches a kind 0 MotionAnimator that animates the layer's value to the
                        // chosen level with the chosen spec.
                        scope.launch(block = MotionAnimator(layer, corner, scale, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        // When the queue empties, the spec is picked from the entry that just
                        // left, not a new one: a drag ending uses TimedSpec(150, 0, linear),
                        // anything else uses defaultSpec.
                        val spec = when (layer.current as StateValue?) {
                            is HoverStart -> defaultSpec
                            is FocusStart -> defaultSpec
                            is DragStart -> TimedSpec(150, 0, Easings.linear)
                            else -> defaultSpec
                        }
                        scope.launch(block = m0_2(layer, spec, null, 8) as suspend CoroutineScope.() -> Unit)
                    }
                    // Recorded after the launch so the next event compares against the new top.
                    layer.current = current
                }
                return Unit
            }
            1 -> {
                val event = value as StateValue
                val activeList = source as ArrayList<StateValue>

                // Other events leave the list as it is, but the boolean below is still rewritten.
                if (event is FocusStart) activeList.add(event)
                else if (event is FocusEnd) activeList.remove(event.start)

                (target as ObservableState<Boolean>).value = activeList.isNotEmpty()
                return Unit
            }
            2 -> {
                val event = value as AdvisorsEvent<*>
                // Events other than success, and a success with null data, emit nothing. If no
                // advisor has the owner's id, null is emitted downstream.
                if (event is SuccessEvent) {
                    val list = event.data as List<Advisor>?
                    if (list != null) {
                        val collector = source as FlowCollector<Any?>
                        val advisorId = (target as MotionAnimatorOwner).advisorId
                        val match = list.firstOrNull { it.advisorId == advisorId }
                        collector.emit(match)
                    }
                }
                return Unit
            }
            3 -> {
                val event = value as StateValue
                val store = target as StreamStore
                val cacheMap = store.cache
                val collector = source as FlowCollector<Any?>

                // Press positions are shifted by the store's offset; releases and cancels follow their shifted press.
                val dto: StateValue = when (event) {
                    is PressStart -> {
                        // The cache is keyed by the original press so the matching release or
                        // cancel can find the shifted copy.
                        val wrapped = PressStart(event.position - store.offset)
                        cacheMap[event] = wrapped
                        wrapped
                    }
                    is PressEnd -> {
                        // Removing the entry means each shifted press is used once; a release
                        // whose press was never cached passes through unchanged.
                        val cached = cacheMap.remove(event.press) as PressStart?
                        if (cached != null) PressEnd(cached) else event
                    }
                    is PressCancel -> {
                        val cached = cacheMap.remove(event.press) as PressStart?
                        if (cached != null) PressCancel(cached) else event
                    }
                    else -> event
                }

                collector.emit(dto)
                return Unit
            }
            4 -> {
                onEvent(value as AdvisorsEvent<*>)
                return Unit
            }
            5 -> {
                // Values pass on while the predicate holds; the first rejected value ends the collection.
                if ((source as SuspendFn).invoke(value) as Boolean) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    // Thrown with this collector as owner, so the flow operator that built it can
                    // tell its own early stop apart from other failures.
                    throw AbortFlowException(this)
                }
                return Unit
            }
            // Branches 6 to 8 map each result type to the matching screen event. On success each
            // runs its own extra action first and then emits Success.
            6 -> { val e = value as AdvisorsEvent<*>
                val vm = source as ClaimViewModel
                return when (e) {
                    is ErrorEvent -> vm.events.emit(Error).let {Unit}
                    is ErrorException -> vm.events.emit(Exception).let {Unit}
                    is LoadingState -> vm.events.emit(Loading).let {Unit}
                    is SuccessEvent -> { (target as Function0<Unit>).invoke(); vm.events.emit(Success).let {Unit} }
                } }
            7 -> { val event = value as AdvisorsEvent<*>
                val events = (source as ClaimViewModel).events
                return when (event) {
                    is ErrorEvent -> events.emit(Error)
                    is ErrorException -> events.emit(Exception)
                    is LoadingState -> events.emit(Loading)
                    is SuccessEvent -> {
                        (target as StateToggler).invoke()
                        events.emit(Success)
                    }
                }
            }
            8 -> {
                val e = value as AdvisorsEvent<*>
                val vm = source as ClaimViewModel
                val events = vm.events
                return when (e) {
                    is ErrorEvent -> events.emit(Error)
                    is ErrorException -> events.emit(Exception)
                    is LoadingState -> events.emit(Loading)
                    is SuccessEvent -> {
                        // A success without an id stores 0L.
                        vm.request.claimRequestId = e.data as Long? ?: 0L
                        (target as ActionDispatcher).invoke()
                        events.emit(Success)
                    }
                }
            }
            9 -> {
                // Points are compared through their packed bits, not as objects.
                val packed = (value as Point).packed
                val state = source as AnimatedValue
                // Animate when both points are set and their lower halves differ, otherwise snap straight to the point.
                if (((state.target() as Point).packed and 0x7fffffff7fffffffL) != 9205357640488583168L
                    && (packed and 0x7fffffff7fffffffL) != 9205357640488583168L
                    && Float.fromBits(((state.target() as Point).packed and 0xffffffffL).toInt())
                    != Float.fromBits((packed and 0xffffffffL).toInt())) {
                    (target as CoroutineScope).launch(block = AnimateToPoint(state, packed, null, 2) as suspend CoroutineScope.() -> Unit)
                } else {
                    // Snapping also covers points whose lower 32 bits match. A move that changes
                    // only the upper half jumps straight to the point.
                    state.snapTo(Point(packed))
                }
                return Unit
            }
            else -> {
                onEvent(value as AdvisorsEvent<*>)
                return Unit
            }
        }
    }

    /**
     * Called from emit for branch 4 and for any branch above 9, with the branch chosen again here.
     */
    suspend fun onEvent(e: AdvisorsEvent<*>) {
        when (branch) {
            // On success the Success state is emitted before the toggler runs.
            4 -> { val vm = (source) as UploadViewModel
                val s = vm.state
                when (e) {
                    is LoadingState -> s.emit(CallbackContinuation.Loading)
                    is SuccessEvent -> { s.emit(CallbackContinuation.Success); (target as StateToggler).invoke() }
                    is ErrorEvent -> s.emit(CallbackContinuation.Error)
                    is ErrorException -> s.emit(CallbackContinuation.Exception)
                }
                return Unit
            }
            else -> {
                // Any event other than loading, errors included, becomes Other and also runs the
                // TaskRunner.
                val state = (source) as OnBoardingViewModel
                if (e is LoadingState) state.uiState.emit(SuspendCallContinuation.Loading)
                else { state.uiState.emit(SuspendCallContinuation.Other); (target as TaskRunner).invoke() }
                return Unit
            }
        }
    }
}
