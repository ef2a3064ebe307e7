/*
 * Implements many unrelated one-argument callbacks in a single Function1: invoke switches on the
 * integer opcode, casts the captured value and the argument to the types that branch expects, and
 * runs a short action. The actions include cancelling or completing jobs, consuming drag deltas
 * for list and grid scroll state, building a serialization descriptor and formatting text-edit
 * commands. Branches share no state with each other; each one reads and changes only its captured
 * object and its argument. A caller must pair each opcode with a captured value of the matching
 * type, or the cast in that branch throws ClassCastException.
 */
package app.dispatch

import android.app.Dialog
import app.anim.AnimatedValue
import app.builtins.Builtins
import app.client.RequestContext
import app.collections.ObjectVector
import app.compose.ComposableBlock
import app.concurrent.ChildJob
import app.concurrent.CompletionHandle
import app.concurrent.CoroutineSupport
import app.concurrent.FailedCompletion
import app.concurrent.JobHandle
import app.concurrent.Registration
import app.concurrent.WorkerJob
import app.descriptors.Descriptor
import app.descriptors.DescriptorBuilder
import app.descriptors.SerialKinds
import app.effects.DisposeAction
import app.engine.EngineLogging
import app.fonts.FontRequest
import app.fonts.FontResolver
import app.geometry.Point
import app.graphics.LayerScope
import app.grid.GridItemProvider
import app.grid.GridScrollState
import app.input.CodePointSurroundingDelete
import app.input.CommitText
import app.input.DeleteAll
import app.input.EditBuffer
import app.input.FinishComposing
import app.input.RegionEdit
import app.input.SelectionEdit
import app.input.SetComposingText
import app.input.SurroundingDelete
import app.input.TextEdit
import app.layout.Coordinates
import app.layout.Invalidatable
import app.lazy.LazyItemsProvider
import app.lazy.LazyItemsScope
import app.lazy.LazyScrollState
import app.mapping.ColumnBinding
import app.material.SemanticsParent
import app.nodes.Nodes
import app.primitives.StringCodec
import app.query.RowFactory
import app.records.RecordRef
import app.rows.EncodedColumn
import app.screens.RowContent
import app.screens.RowKey
import app.semantics.SemanticsKeys
import app.semantics.SemanticsScope
import app.serial.PolymorphicCodec
import app.slots.Slot
import app.slots.SlotHolder
import app.slots.SlotTable
import app.storage.JournalWriter
import app.sync.SyncItem
import app.text.AnnotatedRange
import app.text.LinkStyles
import app.text.TagLink
import app.text.UrlLink
import app.ui.DefaultSizes
import app.ui.OverlayWindow
import app.ui.PopupDialog
import app.ui.TapCallback
import app.ui.TapGestureNode
import app.util.Checks
import com.google.android.gms.internal.measurement.e5
import kotlin.math.roundToInt

/**
 * One function object for many small callbacks: [opcode] picks the callback,
 * [captured] is the value it closes over.
 */
class LambdaDispatcher(@JvmField val captured: Any?, @JvmField val opcode: Int) : Function1<Any?, Any?> {
    /**
     * Fixes the opcode at 23, so invoke formats edit commands and marks the one identical to
     * oldRequest.
     */
    constructor(oldRequest: TextEdit, buffer: EditBuffer) : this(oldRequest, 23)

    /**
     * The type of arg differs by opcode and is nullable only where a branch casts to a nullable
     * type, as in 12 and 14. Side-effect branches return Unit, and the others return the value
     * they compute.
     */
    override fun invoke(arg: Any?): Any? {
        when (opcode) {
            0 -> {
                val self = captured as ScrollableContainerNode
                val it = arg as Coordinates
                // The child is stored before the pending check, so the bounds measured below
                // belong to this child.
                self.viewportTracker.focusedChild = it
                // A scroll starts only when bounds were flagged pending, are known, and are not
                // fully inside the viewport.
                if (self.viewportTracker.childBoundsPending) {
                    val b = self.viewportTracker.focusedChildBounds()
                    if (b != null && !self.viewportTracker.isFullyVisible(b, self.viewportTracker.viewportSize)) {
                        self.viewportTracker.trackingFocusedChild = true
                        self.viewportTracker.launchScroll()
                    }
                }
                // Cleared on every path, so a later update without a new pending flag stores the
                // child but launches no scroll.
                self.viewportTracker.childBoundsPending = false
                return Unit
            }
            1 -> {
                val self = captured as DragOffsetMapper
                val fn = arg as Point
                // The drag point goes to transform as its packed value, with the mapper's start
                // and bounds, and the packed result is wrapped back into a Point.
                val c = self.transform(self.start, fn.packedValue, self.bounds)
                return Point(c)
            }
            2 -> {
                val self = captured as PressGestureNode
                self.listener
                // Returns true for any argument.
                return true
            }
            3 -> {
                val self = captured as StreamHandle
                self.close()
                return Unit
            }
            4 -> {
                val self = captured as TapGestureNode
                val item = arg as Point
                // The tap callback is launched on the node's coroutine scope with the tap
                // position, so it runs outside this call.
                CoroutineSupport.launch(self.scope(), null, null, TapCallback(self, item, null, 1), 3)
                return Unit
            }
            5 -> {
                val self = captured as Pair<*, *>
                // Only the first element of the captured pair is used, as the label string.
                SemanticsKeys.setLabel(arg as SemanticsScope, self.first as String)
                return Unit
            }
            6 -> {
                val self = captured as AnimatedValue
                val scope = arg as LayerScope
                // The current animated value must be a Number; it is narrowed to Float before it
                // is used as progress.
                val progress = (self.current() as Number).toFloat()
                val aspectRatio = DefaultSizes.targetExtent(scope, progress)
                val size = DefaultSizes.currentExtent(scope, progress)
                // The scale is the target extent divided by the current extent, so target 200 and
                // current 100 give 2.0. A current extent of zero would divide by zero, so the
                // scale falls back to 1.0.
                scope.setScale(if (size == 0.0f) 1.0f else aspectRatio / size)
                scope.setOrigin(DefaultSizes.origin)
                return Unit
            }
            7 -> {
                val dialog: Dialog = captured as PopupDialog
                dialog.show()
                // The dialog is shown as soon as this runs, and the returned DisposeAction holds
                // the same dialog.
                return DisposeAction(dialog, 3)
            }
            8 -> {
                val newDensity = captured as LinkStyles
                // Captured styles are filled in only on links that have none. A range whose link
                // already has styles, or whose item is not a link, is returned unchanged.
                var range = arg as AnnotatedRange
                val density = range.item
                if (density is UrlLink) {
                    if (density.styles == null) {
                        // A styleless URL link returns here, so the TagLink check below never sees
                        // it.
                        return AnnotatedRange.copy(range, UrlLink(density.url, newDensity), 0, 14)
                    }
                }
                if (density is TagLink) {
                    if (density.styles == null) {
                        range = AnnotatedRange.copy(range, TagLink(density.tag, newDensity), 0, 14)
                    }
                }
                return range
            }
            9 -> {
                val self = captured as RecordRef
                val it = arg as RowFactory
                // A column is requested from the table schema of the row factory on every call and
                // paired with the record's encoded name.
                val encodedName = self.encodedName()
                val column = it.cell.table.schema.newColumn()
                val binding = ColumnBinding(column)
                return EncodedColumn(encodedName, binding)
            }
            10 -> {
                val self = captured as List<*>
                val scope = arg as LazyItemsScope
                // The item count is the list size, and the key and content factories both capture
                // the same list.
                val count = self.size
                val fn = RowKey(self, 0)
                val content = RowContent(self, 0)
                scope.items(count, fn, ComposableBlock(-632812321, true, content))
                return Unit
            }
            11 -> {
                val self = captured as CompletionHandle
                self.complete()
                return Unit
            }
            12 -> {
                val self = captured as WorkerJob
                val it = arg as Throwable?
                val logger = EngineLogging.logger
                // A non-null throwable means the engine job failed, so the worker is cancelled
                // with a cause that chains it. Normal completion completes the worker instead.
                if (it != null) {
                    logger.trace("Cancelling request because engine Job failed with error: $it")
                    self.cancel(CoroutineSupport.cancellationException("Engine failed", it))
                } else {
                    logger.trace("Cancelling request because engine Job completed")
                    self.complete()
                }
                return Unit
            }
            13 -> {
                val self = captured as Registration
                self.dispose()
                return Unit
            }
            14 -> {
                val self = captured as RequestContext
                val throwable = arg as Throwable?
                val job = self.job as WorkerJob
                if (throwable == null) {
                    job.complete()
                } else {
                    job.completeWith(FailedCompletion(throwable, false))
                }
                return Unit
            }
            15 -> {
                val self: JobHandle = captured as ChildJob
                // Cancels with no cause.
                self.cancel(null)
                return Unit
            }
            16 -> {
                val self = captured as ObjectVector
                // Only the first size entries of the backing array are read, so any spare capacity
                // past size is skipped. An empty vector invalidates nothing.
                val arr = self.content
                val n = self.size
                var i = 0
                while (i < n) {
                    (arr[i] as Invalidatable).invalidate()
                    i += 1
                }
                return Unit
            }
            17 -> {
                val self = captured as OverlayWindow
                // Unlike branch 7, this shows nothing. It only wraps the window in a
                // DisposeAction.
                return DisposeAction(self, 4)
            }
            18 -> {
                val self = captured as SemanticsScope
                val mods = arg as SemanticsParent
                // The parent is marked applied before its property block runs on the captured
                // scope, and semantics are invalidated afterwards. The branch always returns
                // false.
                mods.applied = true
                mods.properties.invoke(self)
                Nodes.invalidateSemantics(mods)
                return false
            }
            19 -> {
                val self = captured as FontResolver
                val it = arg as FontRequest
                // Resolves a copy of the request whose first field is null, keeping weight, style,
                // synthesis and cache key, and returns the resolved value.
                return self.resolve(FontRequest(null, it.weight, it.style, it.synthesis, it.cacheKey)).value
            }
            20 -> {
                val self = captured as SyncItem
                val it = arg as SyncItem
                // Matches by id alone, so two distinct items with the same id compare as equal.
                return it.id == self.id
            }
            21 -> {
                val self = captured as LazyItemsProvider
                val index = arg as Int
                return self.contentFor(index, self.scope)
            }
            22 -> {
                // Takes a drag delta, consumes what the list can scroll and returns the consumed part.
                val self = captured as LazyScrollState
                // The drag delta is negated into scroll direction: a drag of -10 becomes 10 pixels
                // forward.
                var pixels = -(arg as Float)
                // When the list cannot move that way, nothing is consumed and 0 is returned.
                if (pixels < 0.0f && !self.canScrollBackward() || pixels > 0.0f && !self.canScrollForward()) {
                    pixels = 0.0f
                } else {
                    // A leftover of more than half a pixel here means a previous drag did not
                    // clear its remainder.
                    if (!(Math.abs(self.pendingScroll) <= 0.5f)) {
                        Checks.fail("entered drag with non-zero pending scroll")
                    }
                    // Only the list version sets dragStarted; the grid branch below does not.
                    self.dragStarted = true
                    // Sub-pixel deltas accumulate: 0.3 followed by 0.3 gives 0.6, which passes the
                    // half-pixel threshold and rounds to 1.
                    self.pendingScroll += pixels
                    if (Math.abs(self.pendingScroll) > 0.5f) {
                        val pendingScrollDelta = self.pendingScroll
                        val scrollToBeConsumed = Math.round(pendingScrollDelta)
                        // Tries to shift the current layout in place by the rounded amount. A null
                        // result means it cannot be shifted without measuring again.
                        var scrolledLayout = self.layoutResult.value.shiftedBy(scrollToBeConsumed, !self.hasLookahead)
                        if (scrolledLayout != null) {
                            // An existing approach layout must shift as well. If it cannot, the
                            // main shift is dropped too, so the two layouts do not diverge.
                            val approach = self.approachLayout
                            if (approach != null) {
                                val shiftedApproach = approach.shiftedBy(scrollToBeConsumed, true)
                                if (shiftedApproach != null) {
                                    self.approachLayout = shiftedApproach
                                } else {
                                    scrolledLayout = null
                                }
                            }
                        }
                        if (scrolledLayout != null) {
                            self.applyLayout(scrolledLayout, self.hasLookahead, true)
                            self.scrollEvents.value = Unit
                            // notifyPrefetch receives how much pendingScroll changed during
                            // applyLayout.
                            self.notifyPrefetch(pendingScrollDelta - self.pendingScroll, scrolledLayout)
                        } else {
                            // With no in-place shift, remeasurement is requested when present, and
                            // prefetch is told about the current layout instead.
                            val remeasurement = self.remeasurement
                            if (remeasurement != null) {
                                (remeasurement as androidx.compose.ui.node.b_2).l()
                            }
                            self.notifyPrefetch(pendingScrollDelta - self.pendingScroll, self.currentLayout())
                        }
                    }
                    // Any remainder above half a pixel counts as unconsumed: it is subtracted from
                    // the result and dropped. With 10 pixels and 3 left over, the result is -7.
                    if (!(Math.abs(self.pendingScroll) <= 0.5f)) {
                        pixels -= self.pendingScroll
                        self.pendingScroll = 0.0f
                    }
                }
                // Negating again puts the consumed amount back in the caller's delta direction.
                return -pixels
            }
            23 -> {
                // Debug line for one edit command; the command that matches the captured one gets an arrow.
                val oldRequest = captured as TextEdit
                val it = arg as TextEdit
                // The comparison is by identity, so an equal but distinct command gets no arrow.
                // Both prefixes are three characters wide, so the lines stay aligned.
                val arrow = if (oldRequest === it) " > " else "   "
                // Commit and composing commands show only their text length and cursor position,
                // never the text itself. Unmatched types are named by class, or as anonymous when
                // they have no simple name.
                val cmdDesc = when (it) {
                    is CommitText -> "CommitTextCommand(text.length=${it.text.value.length}, newCursorPosition=${it.newCursorPosition})"
                    is SetComposingText -> "SetComposingTextCommand(text.length=${it.text.value.length}, newCursorPosition=${it.newCursorPosition})"
                    is RegionEdit -> it.toString()
                    is SurroundingDelete -> it.toString()
                    is CodePointSurroundingDelete -> it.toString()
                    is SelectionEdit -> it.toString()
                    is FinishComposing -> "FinishComposingTextCommand()"
                    is DeleteAll -> "DeleteAllCommand()"
                    else -> "Unknown EditCommand: ${it::class.simpleName ?: "{anonymous EditCommand}"}"
                }
                return StringBuilder(arrow).append(cmdDesc).toString()
            }
            24 -> {
                val self = captured as JournalWriter
                // Only sets the error flag; nothing is thrown and no other state changes.
                self.hasErrors = true
                return Unit
            }
            25 -> {
                val self = captured as PolymorphicCodec
                val builder = arg as DescriptorBuilder
                Builtins.stringSerializer(String.Companion)
                // The descriptor gets two elements in order: a string "type", then a "value" whose
                // contextual descriptor is named after the base class's simple name.
                DescriptorBuilder.element(builder, "type", StringCodec.descriptor)
                val descriptorName = "kotlinx.serialization.Polymorphic<" + self.baseClass.simpleName + ">"
                val d = e5.l(descriptorName, SerialKinds.contextual, arrayOf<Descriptor>())
                DescriptorBuilder.element(builder, "value", d)
                // The descriptor takes the annotations of the captured codec.
                builder.annotations = self.annotations
                return Unit
            }
            26 -> {
                val self = captured as GridItemProvider
                // Returns the provider's key for the given index.
                return self.keyAt(arg as Int)
            }
            27 -> {
                // Takes a drag delta, consumes what the grid can scroll and returns the consumed part.
                val self = captured as GridScrollState
                // Follows the same steps as branch 22 for the grid state, except that dragStarted
                // is not set.
                var pixels = -(arg as Float)
                if (pixels < 0.0f && !self.canScrollBackward() || pixels > 0.0f && !self.canScrollForward()) {
                    pixels = 0.0f
                } else {
                    // A remainder above half a pixel left by an earlier drag fails this check.
                    if (!(Math.abs(self.pendingScroll) <= 0.5f)) {
                        Checks.fail("entered drag with non-zero pending scroll")
                    }
                    self.pendingScroll += pixels
                    if (Math.abs(self.pendingScroll) > 0.5f) {
                        val pendingScrollDelta = self.pendingScroll
                        val scrollToBeConsumed = pendingScrollDelta.roundToInt()
                        // The in-place shift and the approach-layout shift must both succeed, or
                        // the grid falls back to remeasurement below.
                        var scrolledLayout = self.layoutResult.value.shiftedBy(scrollToBeConsumed, !self.hasLookahead)
                        if (scrolledLayout != null) {
                            val approach = self.approachLayout
                            if (approach != null) {
                                val shiftedApproach = approach.shiftedBy(scrollToBeConsumed, true)
                                if (shiftedApproach != null) {
                                    self.approachLayout = shiftedApproach
                                } else {
                                    scrolledLayout = null
                                }
                            }
                        }
                        if (scrolledLayout != null) {
                            self.applyLayout(scrolledLayout, self.hasLookahead, true)
                            self.scrollEvents.value = Unit
                            // The prefetch delta is the change in pendingScroll across
                            // applyLayout.
                            self.notifyPrefetch(pendingScrollDelta - self.pendingScroll, scrolledLayout)
                        } else {
                            val remeasurement = self.remeasurement
                            if (remeasurement != null) {
                                (remeasurement as androidx.compose.ui.node.b_2).l()
                            }
                            self.notifyPrefetch(pendingScrollDelta - self.pendingScroll, self.currentLayout())
                        }
                    }
                    // Any remainder above half a pixel is dropped from the consumed amount. With
                    // 10 pixels and 3 left over, -7 is returned.
                    if (!(Math.abs(self.pendingScroll) <= 0.5f)) {
                        pixels -= self.pendingScroll
                        self.pendingScroll = 0.0f
                    }
                }
                return -pixels
            }
            28 -> {
                val self = captured as SlotTable
                val it = arg as Slot
                // Looks the slot's key up in the table's values and returns the result directly.
                return self.values.lookup(it.key)
            }
            else -> {
                // Every opcode not listed above reaches this branch, including negative values.
                val self = captured as Slot
                val other = arg as SlotHolder
                // Compares the holder's slot with the captured slot using equals, not identity.
                return other.slot == self
            }
        }
    }
}
