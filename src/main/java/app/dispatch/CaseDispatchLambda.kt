/*
 * Bundles many unrelated callbacks into one callable class: each instance holds four captured
 * values and a case number, and invoke casts those values and its argument to the types that case
 * reads before running that case's body. The cases handle scroll consumption, channel reads with
 * error translation, double-tap zoom, view-model construction, summing packed sizes, starting a
 * text input session, garage choice, participant list edits, activity results, filter selection, a
 * date history capped at 30, per-frame animation stepping and a listener notification. The two
 * secondary constructors place their arguments into the four slots and fix the case at 12 or 4, so
 * the slot order must match the casts in that case. Any case number not matched by 0–12 runs the
 * final branch.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.gestures.Orientation
import androidx.lifecycle.lifecycleScope
import claim.model.ClaimVehicleRequest
import claim.model.ParticipantInfo
import claims.ClaimViewModel
import com.google.android.gms.internal.measurement.e5
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import lu.pelralio.claim.newclaim.data.model.questionType.QuestionGarageChoiceType
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus
import lu.pelralio.localmarket.MainActivity
import app.actions.ActionLambda
import app.advisors.AdvisorsRepository
import app.core.ActivityResultHandler
import app.core.RouteHolder
import app.attachments.SuspendActionLambda
import app.navigation.TopLevelNavigation
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * One function object shared by several callbacks; [caseIndex] selects which body runs
 * with the four captured values.
 */
class CaseDispatchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Reorders its arguments so progressState lands in the first slot, matching the casts in case
     * 12.
     */
    constructor(
        speed: i1.g1_2,
        runner: x.f0_2,
        progressState: Ref.FloatRef,
        bootstrap: mj.e0_2,
    ) : this(progressState, speed, runner, bootstrap, 12)

    /**
     * The Int argument is discarded, and provider goes to the fourth slot read by case 4.
     */
    constructor(
        widths: ArrayList<*>,
        index: Ref.IntRef,
        nodes: List<*>,
        unused: Int,
        provider: i0.p,
    ) : this(widths, index, nodes, provider, 4)

    /**
     * A captured value or argument of the wrong type throws ClassCastException at its cast. Most
     * cases return Unit, case 3 returns the new view model, cases 5 and 6 return their last call's
     * result, and case 11 returns null.
     */
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val delta = first as Ref.FloatRef
                val flingAnimator = second as b0.n1_2
                val scrollState = third as b0.p2_2
                val onScroll = fourth as b0.i1_2
                val scope = value as x.h_2
                // Subtracts what delta has already accumulated from the scope's current value,
                // e.g. value 10 and delta 4 give remaining 6.
                val remaining = (scope.e.value as Number).toFloat() - delta.element
                if (!b0.d1_2.a(remaining)) {
                    // When the leftover after consumption fails the check, scope.a() runs and the
                    // case returns early, leaving delta unchanged.
                    val consumed = flingAnimator.c(scrollState, remaining)
                    if (!b0.d1_2.a(remaining - consumed)) {
                        scope.a()
                        return Unit
                    }
                    // Adding the full remaining makes delta equal the scope's value, e.g. 4 + 6 =
                    // 10.
                    delta.element += remaining
                }
                // The accumulated delta, not just this step's remaining, is passed on, and a true
                // result also calls scope.a().
                if (onScroll.invoke(delta.element) as Boolean) scope.a()
                Unit
            }

            1 -> {
                val readCount = first as Ref.IntRef
                val channel: ReadableByteChannel = second as qp.h_2
                val client = third as ke.c_2
                val context = fourth as CoroutineContext
                val buffer = value as ByteBuffer
                // A failed read never reaches readCount, so it keeps its previous value.
                val read = try {
                    channel.read(buffer)
                } catch (error: Throwable) {
                    // Prefer the job's cancellation cause over the read failure when there is one.
                    val cancellation = runCatching {
                        // Wrapping the lookup in runCatching means any failure there is ignored
                        // and the read error is used instead.
                        mj.i0_2.k(context).K()
                    }.getOrNull() as CancellationException?
                    val failure = if (cancellation != null) cancellation else error
                    // Only a SocketTimeoutException is handed with the client to eh.j1_2.a and the
                    // returned value thrown; other failures are rethrown as they are.
                    throw if (failure is SocketTimeoutException) {
                        eh.j1_2.a(client, failure as IOException)
                    } else {
                        failure
                    }
                }
                // Under the ReadableByteChannel contract this is the byte count, or -1 at end of
                // stream, left for the caller to inspect after invoke.
                readCount.element = read
                Unit
            }

            2 -> {
                val zoomScale = first as i1.l1_2
                val tapPosition = second as i1.g1_2
                val offsetX = third as i1.l1_2
                val offsetY = fourth as i1.l1_2
                // Only a scale of exactly 1.0 zooms in to 2.0; any other scale, such as 1.5,
                // resets to 1.0 and records the tap offsets.
                if (zoomScale.j() == 1.0f) {
                    zoomScale.k(2.0f)
                } else {
                    zoomScale.k(1.0f)
                    // The position packs x in the high 32 bits and y in the low 32 bits.
                    offsetX.k(Float.fromBits(((tapPosition.value as a2.b_2).a shr 32).toInt()))
                    // For a packed value of 0x3F80000040000000, x reads as 1.0f and y as 2.0f.
                    offsetY.k(Float.fromBits(((tapPosition.value as a2.b_2).a and 0xffffffffL).toInt()))
                }
                Unit
            }

            3 -> {
                val id = first as String
                val vehicleId = second as Long
                val type = third as Int
                val origin = fourth as ClaimStatus
                val holder = value as RouteHolder
                // A fresh repository and view model are built on each call, and the model is the
                // case's return value.
                val httpClient = holder.container.network.api.client()
                val repository = AdvisorsRepository(httpClient)
                ClaimViewModel(id, vehicleId, type, origin, repository)
            }

            4 -> {
                val widths = first as MutableList<Int>?
                val index = second as Ref.IntRef
                val nodes = third as List<*>
                val provider = fourth as i0.p
                val nodeList = value as j0.v0_2
                val raw = nodeList.e
                // A null packed list gives a count of 0, so a total of 0 is still added below.
                val count = raw?.b() ?: 0
                var total = 0
                var column = 0
                while (column < count) {
                    // Vertical orientation sums the low 32 bits and any other the high 32, e.g.
                    // packed 0x0000006400000032 adds 50 when vertical and 100 otherwise.
                    val measured = if (provider.q == Orientation.Vertical) {
                        ((raw?.c(column) ?: 0L) and 0xFFFFFFFFL).toInt()
                    } else {
                        ((raw?.c(column) ?: 0L) shr 32).toInt()
                    }
                    total += measured
                    column++
                }
                // With a null list nothing is recorded, but the index below still advances.
                widths?.add(total)
                // The index stops at nodes.size and is never incremented past it.
                if (index.element != nodes.size) {
                    index.element++
                }
                Unit
            }

            5 -> {
                val state = first as j0.j0_2
                val layout = second as j0.x_2
                val measurable = third as q2.p1_2
                val owner = fourth as j0.y0_2
                // state.c must be assigned before c.c_2 receives state, and that call's result is
                // what this case returns.
                state.c = cd.i(layout, measurable, owner)
                c.c_2(state, 6)
            }

            6 -> {
                val textFieldState = first as o0.r0_2
                val inputService = second as h3.w_2
                val fieldValue = third as h3.v_2
                val imeOptions = fourth as h3.k_2
                // When textFieldState.b() is false no session is started and only o0.d0_2() runs.
                if (textFieldState.b()) {
                    val processor = textFieldState.d
                    val onValueChange = textFieldState.v
                    val onImeAction = textFieldState.w
                    // The reference is empty when the callback is built and is filled only after
                    // the session exists, so a callback fired during the platform call sees null.
                    val sessionRef = Ref.ObjectRef<Any?>()
                    val callback = b0.h_2(processor, onValueChange, sessionRef, 18)
                    val platformService = inputService.a
                    platformService.a(fieldValue, imeOptions, callback, onImeAction)
                    val session = h3.y_2(inputService, platformService)
                    // The same session is stored on the input service and on the text field state
                    // so both refer to it.
                    inputService.b.set(session)
                    sessionRef.element = session
                    textFieldState.e = session
                }
                o0.d0_2()
            }

            7 -> {
                val request = first as ClaimVehicleRequest
                val garageState = second as i1.g1_2
                val context = third as Context
                val onSelect = fourth as TopLevelNavigation
                val type = value as QuestionGarageChoiceType
                // Comparing with true sends a null request or a null or false key to the async
                // branch.
                if (request.uiState.request?.carglassStatusTranslationKey == true) {
                    garageState.value = type
                } else {
                    // The chosen type, context and navigation are captured by ActionLambda in its
                    // case 14 and run through the request's runAsync.
                    request.runAsync(ActionLambda(type, context, onSelect, 14))
                }
                Unit
            }

            8 -> {
                val participantElementKeys = first as Ref.ObjectRef<*>
                val participantKeys = second as Ref.ObjectRef<*>
                val editingState = third as i1.g1_2
                val showAddParticipantDialog = fourth as i1.g1_2
                val updatedParticipant = value as ParticipantInfo
                // indexOfFirst gives -1 when no pair's key matches the key being edited, which
                // selects the add branch.
                val index = (participantElementKeys.element as List<*>)
                    .indexOfFirst { key -> (key as Pair<*, *>).first == editingState.value as String? }
                // Editing keeps the existing key and list position and only swaps the participant,
                // then clears the editing key.
                if (index >= 0) {
                    val key = ((participantElementKeys.element as s1.o_2)[index] as Pair<*, *>).first
                    val updated = Pair(key, updatedParticipant)
                    (participantElementKeys.element as s1.o_2).removeAt(index)
                    (participantElementKeys.element as s1.o_2).add(index, updated)
                    editingState.value = null
                } else {
                    // A new participant gets a random UUID key that is added to both lists, so
                    // participantKeys grows only in this branch.
                    val key = UUID.randomUUID().toString()
                    (participantElementKeys.element as s1.o_2)
                        .add(Pair(key, updatedParticipant))
                    (participantKeys.element as s1.o_2).add(key)
                }
                // The dialog is hidden after both an edit and an add.
                showAddParticipantDialog.value = false
                Unit
            }

            9 -> {
                val activity = first as MainActivity
                val nonce = second as String
                val verdict = third as ActionDispatcher
                val route = fourth as i0.o_2
                val result = value as pc.i
                // The handler runs in the activity's lifecycleScope, so its work is tied to that
                // activity's lifecycle.
                mj.i0_2.p(
                    activity.lifecycleScope,
                    tj.d_2.t,
                    null,
                    ActivityResultHandler(result, activity, nonce, verdict, route, null),
                    2,
                )
                Unit
            }

            10 -> {
                val onSelect = first as Function1<FilterItem, Any?>
                val scope = second as mj.e0_2
                val sheetState = third as d1.xa_2
                val onDismiss = fourth as Function0<*>
                // The selection callback runs synchronously before the sheet coroutine is
                // launched.
                onSelect.invoke(value as FilterItem)
                mj.i0_2.p(scope, null, null, SuspendActionLambda(sheetState, null, 6), 3)
                    .v(d1.y6_2(sheetState, onDismiss, 16))
                Unit
            }

            11 -> {
                val persistenceCache = first as we.g_2
                val dateString = second as String
                val userAgent = third as String
                val userAgentKey = fourth as d5.e_2
                val preferences = value as d5.b_2
                val zero = 0L
                // A date equal to the last stored one takes the first branch and leaves the count
                // untouched.
                if ((lp.g_2.s(preferences, we.g_2.d, "") as String) == dateString) {
                    // Only a stored entry for this date with a different user agent triggers the
                    // rewrite, done under a lock on the cache.
                    val storedKey = persistenceCache.c(preferences, dateString)
                    if (storedKey != null && storedKey.a != userAgent) {
                        synchronized(persistenceCache) {
                            persistenceCache.d(preferences, dateString)
                            // The stored set is copied into a new HashSet before the date is
                            // added, so the read set itself is not modified.
                            val stored = lp.g_2.s(preferences, userAgentKey, HashSet<Any?>()) as Collection<*>
                            val updated = HashSet<Any?>(stored)
                            updated.add(dateString)
                            preferences.f(userAgentKey, updated)
                        }
                    }
                } else {
                    val countKey = we.g_2.c
                    // A missing count reads as 0.
                    var count = lp.g_2.s(preferences, countKey, zero) as Long
                    // At most 30 dates are kept: the oldest one is dropped before adding another.
                    if (count + 1L == 30L) {
                        synchronized(persistenceCache) {
                            // The count is read again inside the lock, so a change made by another
                            // thread since the first read is used.
                            val currentCount = lp.g_2.s(preferences, countKey, zero) as Long
                            var oldestKeyName = ""
                            var oldestDates: Set<*> = HashSet<Any?>()
                            var oldestDate: String? = null
                            for (entry in preferences.a().entries) {
                                if (entry.value is Set<*>) {
                                    val dates = entry.value as Set<String>
                                    for (date in dates) {
                                        // The scan keeps the smallest date by string order across
                                        // every Set-valued entry, taking the first found on ties;
                                        // e.g. with sets {"b","c"} and {"a"}, "a" is chosen and
                                        // removed from its set.
                                        if (oldestDate != null && oldestDate.compareTo(date) <= 0) {
                                            continue
                                        }
                                        oldestKeyName = (entry.key as d5.e_2).a
                                        oldestDate = date
                                        oldestDates = dates
                                    }
                                }
                            }
                            val reduced = HashSet<Any?>(oldestDates)
                            reduced.remove(oldestDate)
                            // The reduced set is written back under a key rebuilt from the owning
                            // entry's name through e5.D.
                            preferences.f(e5.D(oldestKeyName), reduced)
                            // The count drops by one, e.g. 29 to 28, and is raised back to 29 when
                            // the new date is stored below.
                            count = currentCount - 1L
                            preferences.e(we.g_2.c, count)
                        }
                    }
                    val stored = lp.g_2.s(preferences, userAgentKey, HashSet<Any?>()) as Collection<*>
                    val updated = HashSet<Any?>(stored)
                    updated.add(dateString)
                    preferences.f(userAgentKey, updated)
                    // Each new date updates the user-agent set, the count and the last stored date
                    // together.
                    preferences.e(we.g_2.c, count + 1L)
                    preferences.e(we.g_2.d, dateString)
                }
                null
            }

            12 -> {
                val progressState = first as Ref.FloatRef
                val speed = second as i1.g1_2
                val runner = third as x.f0_2
                val bootstrap = fourth as mj.e0_2
                val frameTime = value as Long
                // A non-null override replaces the frame time used for play time, while the
                // restart below still records the raw frameTime.
                val speedOverride = speed.value as i1.c3_2?
                val frameTimeNanos = if (speedOverride != null) {
                    (speedOverride.value as Number).toLong()
                } else {
                    frameTime
                }
                val ownerList = runner.a
                // Rebasing happens on the first frame, when runner.c still holds Long.MIN_VALUE,
                // or when the scale differs from the stored one; every entry is then flagged to
                // reset its own start.
                if (runner.c == Long.MIN_VALUE || progressState.element != x.d1_2.h(bootstrap.b())) {
                    runner.c = frameTime
                    val items = ownerList.r
                    var index = 0
                    val count = ownerList.t
                    while (index < count) {
                        (items[index] as x.c0_2).w = true
                        index++
                    }
                    progressState.element = x.d1_2.h(bootstrap.b())
                }
                val scale = progressState.element
                // A scale of 0 snaps each entry to entry.u.c and flags it, without updating
                // runner.d.
                if (scale == 0.0f) {
                    val items = ownerList.r
                    var index = 0
                    val count = ownerList.t
                    while (index < count) {
                        val entry = items[index] as x.c0_2
                        val settle = entry.u.c
                        entry.t.value = settle
                        entry.w = true
                        index++
                    }
                } else {
                    // Elapsed time is divided by the scale, e.g. 32,000,000 ns at scale 2.0 gives
                    // 16,000,000 ns.
                    val playTimeNanos = ((frameTimeNanos - runner.c) / scale).toLong()
                    val items = ownerList.r
                    val count = ownerList.t
                    var allFinished = true
                    var index = 0
                    while (index < count) {
                        val entry = items[index] as x.c0_2
                        if (!entry.v) {
                            entry.y.b.value = false
                            // A flagged entry takes the current play time as its offset, so its
                            // own time starts at zero on this frame.
                            if (entry.w) {
                                entry.w = false
                                entry.x_3 = playTimeNanos
                            }
                            val finalPlayTime = playTimeNanos - entry.x_3
                            val animated = entry.u.b(finalPlayTime)
                            entry.t.value = animated
                            // entry.v comes from entry.u.g, and entries already marked are skipped
                            // on later frames.
                            entry.v = entry.u.g(finalPlayTime)
                        }
                        if (!entry.v) {
                            allFinished = false
                        }
                        index++
                    }
                    // runner.d stays true while any entry is still unfinished.
                    runner.d.value = !allFinished
                }
                Unit
            }

            else -> {
                val settled = first as Ref.BooleanRef
                val listener = second as y5.g_2
                val destination = third as v5.w_2
                val args = fourth as Bundle?
                val entry = value as v5.i
                // The flag is set before the listener runs, so it is already true when the
                // listener executes.
                settled.element = true
                // The listener always receives an empty list as its last argument.
                listener.a(destination, args, entry, emptyList())
                Unit
            }
        }
    }
}
