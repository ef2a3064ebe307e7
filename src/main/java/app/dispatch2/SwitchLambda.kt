/*
 * Packs many unrelated zero-argument actions into one Function0 class: the constructor stores a
 * receiver and a case index, and invoke() picks a branch by that index, casts the receiver to the
 * type the branch expects and runs it. The branches cover layout and draw invalidation, traced
 * position dispatch, parse error messages, preference-file checks and cache bookkeeping,
 * reflective extension probing and version packing. Each branch returns either a computed value or
 * Unit. Any index outside 0 to 25 falls through to disposing the receiver.
 */
package app.dispatch2

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.compose.animation.EnterExitState

import app.prefs.PrefsLambda

import access.DisposableHandle

import drawing.DrawNode

import extensions.ExtensionsChecker

import filecache.PrefsCache

import flags.StringUtils

import handles.Handle
import handles.HandleOwner

import java.io.File
import java.lang.reflect.Modifier
import java.math.BigInteger
import java.util.HashSet

import jobs.Disposable
import jobs.StreamCloser

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

import lazies.LazyValue

import locals.LocalsTracker
import locals.Snapshot

import modifiers.LayoutNodeBase

import nodes.LocalNode
import nodes.RootNode

import pager.LayoutPass

import parsing.InputCursor
import parsing.ParseState

import popup.PopupPositioner

import results.ResultHolder

import runtime.ScopeImpl

import shading.MeasureState

import slots.FocusState
import slots.NodeProvider

import stores.ReadableStore
import stores.StoreEntry

import textutil.Strings

import transitions.ExitTracker

import vectors.CacheConfig
import vectors.VectorList

import app.compat.Version

/**
 * Holds no state beyond its two constructor values. If the receiver's runtime type does not match
 * the branch chosen by caseIndex, the cast in invoke() throws ClassCastException.
 */
class SwitchLambda(@JvmField val receiver: Any?, @JvmField val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val dispatcher = receiver as PositionDispatcher
                // pending is cleared before dispatch() runs, so a value set again during dispatch
                // is kept rather than wiped afterwards.
                dispatcher.pending = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.dispatch()
                } finally {
                    // endSection sits in finally, so the trace section is closed even when
                    // dispatch() throws, and begin and end calls stay paired.
                    Trace.endSection()
                }
                return Unit
            }
            1 -> {
                // Builds an end-of-input message from the parser's remaining() value and returns
                // it as text rather than throwing.
                return "Unexpected end of input: yet to parse " + (receiver as ParseState).remaining()
            }
            2 -> {
                // Same message as case 1, but the cursor's source is quoted: the opening quote is
                // already in the builder and the closing one is passed as the last argument.
                return Strings.appendAndClose(
                    StringBuilder("Unexpected end of input: yet to parse '"),
                    (receiver as InputCursor).source,
                    '\''
                )
            }
            3 -> {
                // Obtains the file from a PrefsLambda, whose case 1 builds names ending in
                // .preferences_pb, which is what the check below demands.
                val file = (receiver as PrefsLambda).invoke() as File
                val name = file.name
                // Only the text after the last dot counts, so settings.preferences_pb passes,
                // while settings.json makes check throw IllegalStateException with the message
                // below.
                check(StringUtils.afterLast('.', name, "") == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }
                // Returns the absolute form of the checked file, not the File as given.
                return file.absoluteFile
            }
            4 -> {
                return (receiver as Function0<*>).invoke()
            }
            5 -> {
                val pass = receiver as LayoutPass
                val generation = pass.generation
                val counter = pass.counter
                // The counter is bumped only while it still equals the generation captured by this
                // pass. For example, generation 4 and counter 4 move the counter to 5, and a
                // second run of the same pass then sees 5 and does nothing.
                if (generation == counter.get()) {
                    counter.set(counter.get() + 1)
                }
                return Unit
            }
            6 -> {
                return (receiver as ResultHolder).compute()
            }
            7 -> {
                val holder = receiver as ViewRef
                // Looks up the input method service from the view's context; the non-null cast
                // requires that the service exists.
                val systemService = (holder.view as View).context.getSystemService("input_method")
                return systemService as InputMethodManager
            }
            8 -> {
                // The false argument asks BaseInputConnection for a connection that is not a full
                // editor.
                return BaseInputConnection((receiver as androidx.compose.ui.text.input.c_2).a, false)
            }
            9 -> {
                return Handle(receiver as HandleOwner, 0)
            }
            10 -> {
                return (receiver as StoreEntry).value
            }
            11 -> {
                return (receiver as ReadableStore).read()
            }
            12 -> {
                val state = receiver as FocusState
                // The scope is invalidated only when the state is not active; an active state or a
                // null scope leaves everything untouched.
                if (!state.active.value) {
                    val scope = state.scope
                    if (scope != null) {
                        (scope as ScopeImpl).invalidate()
                    }
                }
                return Unit
            }
            13 -> {
                val measurer = (receiver as NodeProvider).state()
                val root = measurer.root
                // Counts the entries in the root's cached vector; comparing this count with
                // lastCount below decides whether any work happens at all.
                val count = ((root.p() as VectorList).vector as CacheConfig).size
                if (measurer.lastCount != count) {
                    val states = measurer.states
                    val values = states.values
                    val metadata = states.metadata
                    // Index of the last metadata word walked. With fewer than two metadata words
                    // it is -1 or less, and the walk below is skipped.
                    val lastIndex = metadata.size - 2
                    // Walks the hash table's metadata groups and flags every occupied slot.
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // The constant keeps each byte's top bit. The test equals it only when
                            // every byte of the word has its top bit set and its lowest bit clear,
                            // and such words are skipped without touching values.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Gives 8 for every word before the last and 7 for the last. When
                                // i < lastIndex, (i - lastIndex).inv() is non-negative and the
                                // shift yields 0; when i == lastIndex it is -1 and the shift
                                // yields 1.
                                val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until groupSize) {
                                    // A byte below 128 (top bit clear) marks an occupied slot,
                                    // whose value sits at index i*8 + j; for example, word 2, byte
                                    // 3 gives index 19. The slot then shifts right by 8 to expose
                                    // the next byte.
                                    if ((slot and 0xffL) < 128L) {
                                        (values[(i shl 3) + j] as FocusState).dirty = true
                                    }
                                    slot = slot shr 8
                                }
                                // Only the last word has fewer than 8 bytes, so this ends the walk
                                // there.
                                if (groupSize != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // After flagging, calls b_2.X on the root when x is set and no measure is
                    // pending; when x is null it calls b_2.Z instead, but only if r() is false.
                    if (root.x != null) {
                        if (!root.W.measurePending) {
                            androidx.compose.ui.node.b_2.X(root, false, 7)
                        }
                    } else if (!root.r()) {
                        androidx.compose.ui.node.b_2.Z(root, false, 7)
                    }
                }
                return Unit
            }
            14 -> {
                val tracker = receiver as LocalsTracker
                val removedKeys = tracker.removedKeys
                val removed = tracker.removed
                val insertedKeys = tracker.insertedKeys
                tracker.scheduled = false
                // A set gathers nodes from both lists, so each node is refreshed once even if
                // several entries reach it.
                val set = HashSet<LocalNode>()
                val inserted = tracker.inserted
                val insertedItems = inserted.items
                val insertedSize = inserted.size
                for (i in 0 until insertedSize) {
                    val node = insertedItems[i] as androidx.compose.ui.node.b_2
                    // insertedKeys runs parallel to inserted, so the key at index i belongs to the
                    // node at index i; removedKeys pairs with removed the same way.
                    val key = insertedKeys.items[i] as Snapshot
                    val head = node.V.f
                    // Inserted entries are tested through node.V.f, and only an attached head is
                    // collected; detached ones are dropped.
                    if (head.attached) {
                        LocalsTracker.collect(head, key, set)
                    }
                }
                // Both lists and their key lists are cleared after reading, so each entry is
                // processed once.
                inserted.clear()
                insertedKeys.clear()
                val removedItems = removed.items
                val removedSize = removed.size
                for (i in 0 until removedSize) {
                    val node: LayoutNodeBase = removedItems[i] as LocalNode
                    val key = removedKeys.items[i] as Snapshot
                    if (node.attached) {
                        LocalsTracker.collect(node, key, set)
                    }
                }
                removed.clear()
                removedKeys.clear()
                // Refresh runs only after inserted and removed have both been collected and
                // cleared.
                for (node in set) {
                    node.refresh()
                }
                return Unit
            }
            15 -> {
                val layout = (receiver as androidx.compose.ui.node.b_2).W
                // Marks the measure pass invalidated, and sets K on the lookahead pass only when
                // one exists.
                layout.measurePass.invalidated = true
                val lookahead = layout.lookaheadPass
                if (lookahead != null) {
                    lookahead.K = true
                }
                return Unit
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val block = receiver as Function1<MeasureState, Any?>
                // Uses RootNode's shared scope: the block mutates it first, and only then is the
                // outline recomputed from its shape, size, direction and density, so the outline
                // reflects what the block set.
                val scope = RootNode.sharedScope
                block.invoke(scope)
                scope.outline = scope.shape.outlineFor(scope.size, scope.direction, scope.density)
                return Unit
            }
            17 -> {
                val positioner = receiver as PopupPositioner
                val coordinates = PopupPositioner.parentCoordinates(positioner)
                // True only when parent coordinates exist, are attached and the popup content size
                // is known; any missing piece gives false.
                return (if (coordinates != null && coordinates.isAttached) coordinates else null) != null &&
                    positioner.popupContentSize != null
            }
            18 -> {
                // Closes the handle's scope with a null cause.
                StreamCloser.close((receiver as DisposableHandle).scope, null)
                return Unit
            }
            19 -> {
                // Does nothing and returns Unit.
                return Unit
            }
            20 -> {
                val checker = receiver as ExtensionsChecker
                // loadClass and getDeclaredMethod throw when the class or method is absent, and
                // those exceptions pass through to the caller.
                val providerClass = checker.loader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
                val declaredMethod = providerClass.getDeclaredMethod("getWindowExtensions")
                val extensionsClass = checker.loader.loadClass("androidx.window.extensions.WindowExtensions")
                // True only when getWindowExtensions returns exactly the loaded WindowExtensions
                // class and is declared public.
                return declaredMethod!!.returnType == extensionsClass && Modifier.isPublic(declaredMethod.modifiers)
            }
            21 -> {
                val tracker = receiver as ExitTracker
                val current = tracker.transition.current()
                val state = EnterExitState.PostExit
                // True only when both the transition's current state and the target state are
                // PostExit.
                return current == state && tracker.targetState.value == state
            }
            22 -> {
                val version = receiver as Version
                // Packs the parts as major·2^64 + minor·2^32 + patch when all are non-negative.
                // For example, 1.2.3 gives 18446744082299486211.
                return BigInteger.valueOf(version.major.toLong()).shiftLeft(32)
                    .or(BigInteger.valueOf(version.minor.toLong())).shiftLeft(32)
                    .or(BigInteger.valueOf(version.patch.toLong()))
            }
            23 -> {
                // Reads the lazy value and converts any Number to Float.
                return ((receiver as LazyValue).value as Number).toFloat()
            }
            24 -> {
                (receiver as DrawNode).invalidateDraw()
                return Unit
            }
            25 -> {
                val lock = PrefsCache.lock
                val file = receiver as File
                // Removes the file's absolute path while holding PrefsCache.lock, so the removal
                // is serialized with other code that synchronizes on the same lock.
                synchronized(lock) {
                    PrefsCache.activeFiles.remove(file.absolutePath)
                }
                return Unit
            }
            else -> {
                (receiver as Disposable).dispose()
                // Reached for any caseIndex outside 0 to 25, after the receiver has been disposed.
                return Unit
            }
        }
    }
}
