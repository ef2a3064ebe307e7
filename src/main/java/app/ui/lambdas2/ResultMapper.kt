/*
 * Single-method function object whose invoke chooses a callback by kind and runs it against the
 * stored target with the argument p1. The branches record reads, update state holders, shut down a
 * recomposer, build serializer descriptors, format text for type projections, collections, maps
 * and header parameters, percent-encode bytes, move paging and scroll state, and draw a Drawable.
 * Branches that only cause effects return Unit; the others return the value they compute. Target
 * and argument are cast separately in each branch, so they must match the chosen kind, and any
 * kind outside 0..28 takes the drawing branch.
 */
package app.ui.lambdas2

import actions.ValueProvider
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.runtime.Recomposer.State
import authheader.AuthHeader
import collection.MutableIntMap
import collection.MutableScatterSet
import coroutines.Cancellations
import datastore.MigrationDefaults
import datastore.SharedPreferencesMigration
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import drawing.DrawScope
import editing.EditingSession
import editing.EditingState
import effects.ComposeDisposable
import events.EventHandler
import events.EventNode
import graphics.NativeCanvases
import app.lazy.LambdaDispatch
import handles.CursorHandleState
import handles.HandleInfo
import handles.HandleSemantics
import httpcodec.Codecs
import httpcodec.HeaderParam
import httpcodec.HeaderQuoting
import io.ktor.http.auth.HeaderValueEncoding
import lists.ListUtils
import migration.MigrationKeys
import migration.MigrationStep
import observers.ObserverHandle
import paging.PagingController
import prefs.PreferencesDefaults
import prefs.StoredPreferences
import prefstore.PreferencesConfig
import scroll.ScrollOffsets
import semantics.SemanticsConfig
import semantics.SemanticsReceiver
import serialization.builtins.ObjectSerializer
import serialization.builtins.TripleSerializer
import snapshot.StateObserver
import snapshot.TrackedStateObject
import kotlin.jvm.internal.TypeReference
import kotlin.math.roundToInt
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.text.`MatcherMatchResult$groups$1`

class ResultMapper(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Builds the same mapper with the kind given first.
     */
    constructor(kind: Int, target: Any?, extra: Any?) : this(target, kind)

    /**
     * Yields a kind-26 mapper whose target is the encoding, which is the branch that renders a
     * header parameter.
     */
    constructor(header: AuthHeader, encoding: HeaderValueEncoding) : this(encoding, 26)

    override fun invoke(p1: Any?): Any? {
        return when(kind) {
            0 -> {
                ((target as ControlledComposition) as CompositionImpl).recordRead(p1)
                Unit
            }
            1 -> {
                // Under stateLock, a running job moves the state to ShuttingDown, is cancelled
                // with an exception carrying p1 as its cause, has its continuation cleared and
                // gets a completion handler. Without a job, the exception becomes closeCause and
                // the state goes straight to ShutDown.
                val recomposer = target as Recomposer
                val cause = p1 as Throwable?
                val completion = Cancellations.create("Recomposer effect job completed", cause)
                synchronized(recomposer.stateLock) {
                    val job = recomposer.runnerJob
                    if (job != null) {
                        recomposer.stateFlow.update(State.ShuttingDown)
                        job.cancel(completion)
                        recomposer.workContinuation = null
                        job.onCompletion(LambdaDispatch(2, recomposer, cause))
                    } else {
                        recomposer.closeCause = completion
                        recomposer.stateFlow.update(State.ShutDown)
                    }
                }
                Unit
            }
            2 -> {
                (target as FloatState).update(p1 as Float)
                Unit
            }
            3 -> {
                (target as IntState).update(p1 as Int)
                Unit
            }
            4 -> {
                (target as LongState).update(p1 as Long)
                Unit
            }
            5 -> {
                (target as MutableValueState).setValue(p1)
                Unit
            }
            6 -> {
                val set = target as MutableScatterSet<Any?>
                // A tracked state object records the read with 4 before it joins the set, and the
                // set ignores objects already present.
                if (p1 is TrackedStateObject) p1.recordReadIn(4)
                set.add(p1)
                Unit
            }
            7 -> {
                val channel = target as io.ktor.utils.io.m_2
                val cause = p1 as Throwable?
                if (cause != null && !channel.l()) {
                    channel.e(cause)
                }
                Unit
            }
            8 -> ComposeDisposable(target as EditingSession, 5)
            9 -> ComposeDisposable(target as EditingState, 7)
            10 -> {
                // A missing handler counts as handled by returning true; otherwise the handler's
                // own result is returned.
                val handler = target as EventHandler?
                if (handler != null) handler.handle(p1) else true
            }
            11 -> StoredPreferences((target as PreferencesDefaults).factory.create(null), null, null)
            12 -> (target as ValueProvider).invoke()
            13 -> {
                val controller = target as PagingController
                val delta = p1 as Float
                val state = controller.state
                // Rounds the drag into whole items: a delta of 250 with item size 100 gives 2.5,
                // which rounds to 3 steps. A zero item size gives 0 steps and avoids dividing by
                // zero, and the new index is coerced before it is stored.
                val steps = (if (state.itemSize() != 0) delta / state.itemSize() else 0.0f).roundToInt()
                val index = state.coerceIndex(state.currentIndex() + steps)
                state.indexState.update(index)
                Unit
            }
            14 -> ComposeDisposable(target as ObserverHandle, 8)
            15 -> (target as `MatcherMatchResult$groups$1`).e(p1 as Int)
            16 -> {
                target as TypeReference
                val projection = p1 as KTypeProjection
                val variance = projection.variance
                val type = projection.type
                // A null variance marks a star projection. Otherwise the type is rendered with
                // d(true) when it is a TypeReference, or with toString, and then prefixed by its
                // variance.
                if (variance == null) {
                    "*"
                } else {
                    val reference = type as? TypeReference
                    val typeString = reference?.d(true) ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
            17 -> {
                val serializer = target as ObjectSerializer
                val builder = p1 as DescriptorBuilder
                // Copies the serializer's annotation list onto the descriptor being built.
                builder.annotations = serializer.annotationList as List<Annotation>
                Unit
            }
            18 -> {
                val descriptor = target as Descriptor
                val index = p1 as Int
                // An element named id whose descriptor has serial name kotlin.Int renders as "id:
                // kotlin.Int".
                descriptor.elementName(index) + ": " + descriptor.elementDescriptor(index).serialName()
            }
            19 -> {
                val serializer = target as TripleSerializer
                val builder = p1 as DescriptorBuilder
                // Declares the three elements in this fixed order, which is the order their
                // serializers are listed on the triple serializer.
                builder.element("first", serializer.firstSerializer.descriptor())
                builder.element("second", serializer.secondSerializer.descriptor())
                builder.element("third", serializer.thirdSerializer.descriptor())
                Unit
            }
            20 -> {
                val state = target as CursorHandleState
                val receiver = p1 as SemanticsReceiver
                val key = HandleSemantics.infoKey
                // Publishes a cursor handle at the state's current position, anchored in the
                // middle and flagged true.
                val info = HandleInfo(
                    Handle.Cursor,
                    state.position(),
                    SelectionHandleAnchor.Middle,
                    true
                )
                (receiver as SemanticsConfig).set(key, info)
                Unit
            }
            21 -> {
                val offsets = target as ScrollOffsets
                val v = p1 as Float
                // Keep the resulting offset within 0..maxOffset
                val rawOffset = offsets.offset.current() + v
                val max = offsets.maxOffset
                // Returns the part of v actually applied: with offset 80, max 100 and v 30 the raw
                // offset is 110, so 20 is applied and the offset becomes 100; with v -90 the
                // applied delta is -80 and the offset becomes 0.
                val clamped = if (rawOffset > max.current()) {
                    max.current() - offsets.offset.current()
                } else if (rawOffset < 0f) {
                    -offsets.offset.current()
                } else {
                    v
                }
                offsets.offset.update(offsets.offset.current() + clamped)
                clamped
            }
            22 -> {
                val config = target as PreferencesConfig
                val context = p1 as Context
                val name = config.sharedPreferencesName
                val keysToMigrate = MigrationKeys.keysToMigrate
                // Produces a one-item list holding a migration of the configured shared
                // preferences name for the given context.
                val keySource = androidx.lifecycle.r(keysToMigrate, null, 1)
                val step = MigrationStep(3, null, 0)
                ListUtils.listOf(
                    SharedPreferencesMigration(context, name, MigrationDefaults.keys, keySource, step)
                )
            }
            23 -> {
                // Same rule as kind 10, but the handler is read from the event node at call time.
                val handler = (target as EventNode).handler
                if (handler != null) handler.handle(p1) else true
            }
            24 -> {
                val builder = target as StringBuilder
                val a1 = p1 as Byte
                // Byte 32 becomes "%20", bytes found in neither urlAlphabet nor specialSymbols are
                // hex-escaped, and every other byte is appended as its character.
                if (a1.toInt() == 32) {
                    builder.append("%20")
                } else if (!Codecs.urlAlphabet.contains(a1) && !Codecs.specialSymbols.contains(a1)) {
                    builder.append(Codecs.hexEscape(a1))
                } else {
                    builder.append(a1.toInt().toChar())
                }
                Unit
            }
            25 -> {
                val observer = target as StateObserver
                synchronized(observer.lock) {
                    // Requires a current map and scope, and the !! operators throw otherwise. The
                    // per-scope read map is created on the first read and registered under the
                    // scope, so later reads in that scope reuse it.
                    val scopeMap = observer.currentMap!!
                    val scope = scopeMap.currentScope!!
                    val token = scopeMap.currentToken
                    var reads = scopeMap.currentScopeReads
                    if (reads == null) {
                        reads = MutableIntMap()
                        scopeMap.currentScopeReads = reads
                        scopeMap.scopeToValues.set(scope, reads)
                    }
                    scopeMap.recordRead(p1, token, scope, reads)
                }
                Unit
            }
            26 -> {
                val encoding = target as HeaderValueEncoding
                val param = p1 as HeaderParam
                // Renders name=value: QUOTED_WHEN_REQUIRED quotes only values that need quotes,
                // QUOTED_ALWAYS always quotes, and URI_ENCODE percent-encodes the value.
                val builder = StringBuilder().append(param.name).append('=')
                val value = param.value
                val encoded = when (encoding) {
                    HeaderValueEncoding.QUOTED_WHEN_REQUIRED ->
                        if (HeaderQuoting.needsQuotes(value)) HeaderQuoting.quote(value) else value
                    HeaderValueEncoding.QUOTED_ALWAYS -> HeaderQuoting.quote(value)
                    HeaderValueEncoding.URI_ENCODE -> Codecs.encodeParameter(value, false)
                }
                builder.append(encoded).toString()
            }
            // A collection that contains itself prints "(this Collection)" for that element
            // instead of recursing.
            27 -> if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()
            28 -> {
                // Applies the same self-reference guard to both the key and the value of the
                // entry.
                val map = target as AbstractMap<*, *>
                val k = p1 as Map.Entry<*, *>
                val key = k.key
                val value = k.value
                StringBuilder()
                    .append(if (key === map) "(this Map)" else key.toString())
                    .append('=')
                    .append(if (value !== map) value.toString() else "(this Map)")
                    .toString()
            }

            else -> {
                // Sizes the drawable to the scope's width and height, each cut to a whole int, and
                // then draws it on the native canvas behind the scope's draw context.
                val a1 = target as Drawable
                val a = p1 as DrawScope
                val canvas = a.drawContext().canvas()
                // The packed size holds the width in the high and the height in the low 32 bits
                a1.setBounds(
                    0, 0,
                    Float.fromBits((a.size() shr 32).toInt()).toInt(),
                    Float.fromBits((a.size() and 0xffffffffL).toInt()).toInt()
                )
                a1.draw(NativeCanvases.nativeCanvas(canvas))
                Unit
            }
        }
    }
}
