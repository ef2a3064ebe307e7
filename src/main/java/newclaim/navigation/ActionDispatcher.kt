/*
 * Packs many small UI callbacks into one function object. Each instance holds an integer kind and
 * two untyped arguments. invoke casts those arguments to the types its branch expects and then
 * runs that branch, which may navigate, call a view model, launch a coroutine, send an intent,
 * position a text handle, search a composition or cut a path out of a URL. Most branches return
 * Unit, but kinds 27, 3, 13, 16 and 9 return a computed value. Callers must pair each kind with
 * arguments of the matching types, because a mismatch fails at the cast.
 */
package newclaim.navigation

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.text.Handle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.c4_2
import claim.model.Condition
import claim.model.NewClaimFile
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import lu.pelralio.claim.newclaim.data.model.NewClaimDescriptionType
import lu.pelralio.claim.newclaim.data.model.RoomType
import lu.pelralio.localmarket.MainActivity
import synomex.ClaimViewModel

/**
 * kind chooses the branch; first and second mean different things per kind and are only typed by
 * the casts inside that branch.
 */
public class ActionDispatcher(public val kind: Int, public val first: Any?, public val second: Any?) : () -> Any? {

    /**
     * Kind 26 stores the scope as first and the block as second.
     */
    public constructor(scope: CoroutineScope, block: suspend () -> Unit) : this(26, scope, block)

    /**
     * The order is swapped here: navigator becomes first and viewModel becomes second, which
     * matches the casts in branch 1.
     */
    public constructor(viewModel: ClaimViewModel, navigator: v5.a0_2) : this(1, navigator, viewModel)

    override fun invoke(): Any? = when (kind) {
        27 -> {
            val manager = first as z0.p0_2
            val selectionSize = ((second as i1.g1_2).value as o3.l_2).a
            val dragPosition = manager.i()
            // Packed unspecified offset, kept when no centre can be computed
            var center = 9205357640488583168L
            if (dragPosition != null) {
                val pos = dragPosition.a
                val textFieldState = manager.l()
                if (textFieldState != null && textFieldState.s.length != 0) {
                    // SelectionStart takes the high 32 bits of manager.m().b as the character
                    // offset, while Cursor and SelectionEnd take the low 32 bits; with no handle
                    // there is no offset and the centre stays unspecified.
                    val characterOffset = when (manager.q.value as Handle?) {
                        null -> null
                        Handle.SelectionStart -> {
                            val selection = manager.m().b
                            (selection shr 32).toInt()
                        }
                        Handle.Cursor, Handle.SelectionEnd -> {
                            val selection = manager.m().b
                            (selection and 0xffffffffL).toInt()
                        }
                    }
                    if (characterOffset != null) {
                        val layoutInfo = manager.d
                        if (layoutInfo != null) {
                            val layoutResultData = layoutInfo.d()
                            if (layoutResultData != null) {
                                val state = manager.d
                                if (state != null) {
                                    val transformedText = state.a.a
                                    if (transformedText != null) {
                                        // The mapped offset is clamped to the range from 0 to the
                                        // transformed text's length, so the line lookup never gets
                                        // an index past the end; for example, a mapped 15 on 12
                                        // characters becomes 12.
                                        val intOffset = manager.b.q(characterOffset).coerceIn(0, transformedText.s.length)
                                        val localX = Float.fromBits((layoutResultData.d(pos) shr 32).toInt())
                                        val layoutResult = layoutResultData.a
                                        val multiParagraph = layoutResult.b
                                        val line = multiParagraph.d(intOffset)
                                        val startLineX = layoutResult.d(line)
                                        val endLineX = layoutResult.e(line)
                                        // x is clamped between the d(line) and e(line) values in
                                        // whichever order they come; for example, localX 120 on a
                                        // line spanning 10 to 100 gives lineX 100.
                                        val lineX = localX.coerceIn(Math.min(startLineX, endLineX), Math.max(startLineX, endLineX))
                                        // Too far from the text line for the given size: stay unspecified
                                        if (o3.l_2.a(selectionSize, 0L) || !(Math.abs(localX - lineX) > (selectionSize shr 32).toInt() / 2)) {
                                            val lineTop = multiParagraph.f(line)
                                            // y is the midpoint of f(line) and b(line): with 40
                                            // and 60 it is (60 − 40) / 2 + 40 = 50.
                                            val lineY = (multiParagraph.b(line) - lineTop) / 2 + lineTop
                                            // The raw float bits of x go into the high 32 bits and
                                            // those of y into the low 32 bits. Masking y keeps its
                                            // sign bit out of the x half.
                                            center = (lineX.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xFFFFFFFFL)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            a2.b_2(center)
        }

        8 -> {
            val activity = first as MainActivity
            val state = second as i1.g1_2
            // Each call runs a fresh performSecurityCheck and writes its isSecure flag into the
            // state.
            state.value = activity.performSecurityCheck().isSecure
            Unit
        }

        20 -> {
            val viewModel = first as xn.DetailViewModel
            val context = second as Context
            // The coroutine runs on the view model's scope, so it is cancelled when that view
            // model is cleared.
            viewModel.viewModelScope.launch(block = synomex.ConcernedLoopSuspend(viewModel, context, null))
            Unit
        }

        19 -> {
            (first as w5.m_2).e(second as v5.i, false)
            Unit
        }

        26 -> {
            val scope = first as CoroutineScope
            val block = second as suspend () -> Unit
            // UNDISPATCHED starts the coroutine in the calling thread right away, running it until
            // its first suspension instead of queuing it on a dispatcher.
            scope.launch(start = CoroutineStart.UNDISPATCHED, block = app.task2.OneShotSuspend(block, null))
            Unit
        }

        21 -> {
            (first as oj.h_2).j(second)
            Unit
        }

        14 -> {
            val owner = first as r0.d_2
            val event = second as r0.g_2
            owner.d.invoke(event)
            Unit
        }

        15 -> {
            val context = first as Context
            val classification = second as TextClassification
            val text = classification.text
            // The request code is the hash of the classified text, or 0 when there is no text.
            // Texts with different hashes get separate PendingIntents, while a repeated text
            // reuses the existing one, and FLAG_UPDATE_CURRENT replaces its extras.
            val activity = PendingIntent.getActivity(context, text?.hashCode() ?: 0, classification.intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // From API 34 the PendingIntent is passed to b.a_2.l; on older versions it is sent
            // directly.
            if (Build.VERSION.SDK_INT >= 34) {
                b.a_2.l(activity)
            } else {
                activity.send()
            }
            Unit
        }

        10 -> {
            val onConfirm = first as Function1<NewClaimFile, Any?>
            onConfirm.invoke(second as NewClaimFile)
            Unit
        }

        18 -> {
            val onValueChange = first as Function1<ui.model.RadioGroupSectionItem, Any?>?
            val item = second as ui.model.RadioGroupSectionItem
            if (onValueChange != null) {
                onValueChange.invoke(item)
            }
            Unit
        }

        3 -> {
            val type = first as NewClaimDescriptionType
            val viewModel = second as ClaimViewModel
            // This branch returns a value: the loaded data is wrapped by h3.v_2 and passed to
            // i1.b_2.k.
            val result = type.loadData(viewModel.request)
            i1.b_2.k(h3.v_2(result, 6, 0L))
        }

        24 -> {
            val node = first as z.l_2
            val s = second as s2.j0_2
            node.L = node.G.a(s.r.d(), s.layoutDirection, s)
            Unit
        }

        22 -> {
            val viewModel = first as app.onboarding2.OnBoardingViewModel
            val navigateTo = second as app.navigation.TopLevelNavigation
            val task = app.task.TaskRunner(navigateTo, 26)
            viewModel.viewModelScope.launch(block = z4.PageSuspend(viewModel, task, null))
            Unit
        }

        16 -> {
            val composition = (first as t1.g_2).r
            val slotTable = composition.c
            var location: t1.l_2? = null
            // When composition.C is false there is nothing to search, and the result is an empty
            // list.
            if (!composition.C) {
                emptyList<Any?>()
            } else {
                val reader = slotTable.g()
                try {
                    // Find the first group whose node or one of its slots holds the value
                    var group = 0
                    search@ while (group < slotTable.s) {
                        if (reader.l(group)) {
                            val node = reader.n(group)
                            // A value matches when it is second itself, by reference, or an
                            // i1.i2_2 whose a is second. A node match records a null slot, and the
                            // plain break leaves the search loop, so that group's slots are never
                            // scanned.
                            if (node === second || (node as? i1.i2_2)?.a === second) {
                                location = t1.l_2(group, null)
                                break
                            }
                        }
                        val groups = reader.b
                        val slotsStart = i1.p2_2.c(groups, group)
                        val next = group + 1
                        // The groups array holds 5 ints per group. The next group's slot start
                        // sits at offset 4 of its record, or comes from reader.e after the last
                        // group, and this group's start is subtracted; for example, starts of 10
                        // and 14 give slots 0 to 3.
                        val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotsStart
                        var slot = 0
                        while (slot < slotCount) {
                            val data = reader.h(group, slot)
                            if (data === second || (data as? i1.i2_2)?.a === second) {
                                location = t1.l_2(group, slot)
                                break@search
                            }
                            slot++
                        }
                        group++
                    }
                } finally {
                    // reader.c() runs however the search ends, including after a break or an
                    // exception.
                    reader.c()
                }
                val found = location
                if (found != null) {
                    val group = found.a
                    val slot = found.b
                    // composition.C is checked again before the path is read, and a second reader
                    // is finished in the same way.
                    val path: Any? = if (!composition.C) {
                        emptyList<Any?>()
                    } else {
                        val pathReader = slotTable.g()
                        val list = try {
                            t1.b_2.c(pathReader, group, slot)
                        } finally {
                            pathReader.c()
                        }
                        list
                    }
                    (path as Collection<Any?>) + (composition.E() as Iterable<Any?>)
                } else {
                    emptyList<Any?>()
                }
            }
        }

        1 -> {
            val viewModel = second as ClaimViewModel
            val navigator: v5.n_2 = first as v5.a0_2
            viewModel.popRoute()
            navigator.c()
            Unit
        }

        12 -> {
            val ref = first as Ref.ObjectRef<Any?>
            val producer = second as () -> Any?
            val result = producer.invoke()
            ref.element = result
            Unit
        }

        5 -> {
            val onRoomSelected = first as tokens.RoomSelectedCallback
            val roomType = second as RoomType
            onRoomSelected.invoke(roomType.id())
            Unit
        }

        13 -> {
            val scope = first as v0.d_2
            val coordinates = second as () -> Any?
            val absoluteBounds = scope.w(coordinates.invoke() as q2.x_2)
            o3.j(c4_2.K(absoluteBounds))
        }

        4 -> {
            val viewModel = first as ClaimViewModel
            val action = second as () -> Any?
            viewModel.setDialogVisible(true)
            action.invoke()
            Unit
        }

        6 -> {
            val navigateTo = first as app.navigation.ItemNavigation
            val claim = second as app.claim.Claim
            navigateTo.invoke(claim)
            Unit
        }

        23 -> {
            val onNavigateTo = first as app.navigation.TopLevelNavigation
            val it = second as i1.g1_2
            // The state is cleared before navigating, as in kinds 2 and 11.
            it.value = false
            onNavigateTo.invoke()
            Unit
        }

        9 -> run {
            val segments = first as ArrayList<*>
            val normalized = second as rh.f0_2
            val urlString = normalized.v
            if (!segments.isEmpty()) {
                // The search for '/' starts 3 characters past the length of normalized.x.r. For
                // example, with a length of 5 the search starts at index 8; a '/' at 12 and a '?'
                // at 16 return characters 12 to 15. Empty segments, or no '/' found, fall through
                // to the empty result below.
                val pathStart = urlString.indexOf('/', normalized.x.r.length + 3)
                if (pathStart != -1) {
                    // The path ends just before the first '?' or '#' after the slash, or at the
                    // end of the string when neither appears.
                    val endIndex = urlString.indexOfAny(charArrayOf('?', '#'), pathStart, false)
                    if (endIndex == -1) {
                        return@run urlString.substring(pathStart)
                    }
                    return@run urlString.substring(pathStart, endIndex)
                }
            }
            ""
        }

        2 -> {
            val onBackHome = first as app.navigation.TopLevelNavigation
            val it = second as i1.g1_2
            it.value = false
            onBackHome.invoke()
            Unit
        }

        17 -> {
            val navigateTo = first as app.navigation.ItemNavigation
            val claim = second as app.claim.Claim
            navigateTo.invoke(claim)
            Unit
        }

        7 -> {
            val navigateTo = first as app.navigation.ItemNavigation
            val estimate = second as on.Estimate
            navigateTo.invoke(estimate)
            Unit
        }

        11 -> {
            val onBackHome = first as app.navigation.NavigationCommand
            val it = second as i1.g1_2
            it.value = false
            onBackHome.invoke()
            Unit
        }

        25 -> {
            val obj = first as Ref.ObjectRef<Any?>
            val place = second as z.e0_2
            // The result of s2.g_2.f for place is stored in the shared ref, overwriting any
            // earlier value.
            val value = s2.g_2.f(place, q2.x0_2.a)
            obj.element = value
            Unit
        }

        0 -> {
            v5.n_2.b(first as v5.a0_2, second as Condition, null, 6)
            Unit
        }

        else -> {
            // Any kind outside 0 to 27 lands here, so an unknown kind is treated as item
            // navigation and fails at the cast unless first and second have these types.
            val onRouteSelected = first as app.navigation.ItemNavigation
            val it = second as contractmodel.Item
            onRouteSelected.invoke(it)
            Unit
        }
    }
}
