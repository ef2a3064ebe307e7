/*
 * Bundles three unrelated callbacks into one Function1 whose kind field picks the behaviour, with
 * nine untyped fields holding each case's captured values in fixed slots. Kind 0 fills a lazy list
 * scope with twelve items per year of a range for a date picker. Kind 1 runs one frame of a
 * recomposer loop: an optional animation pass, then repeated recompose and insert rounds until
 * both work lists drain, then an apply phase inside a snapshot. Any other kind registers the claim
 * flow's route destinations on a navigation builder. Slot types are checked only when invoke casts
 * them, so a value stored in the wrong slot fails at call time, not at construction.
 */
package app.ui

import android.content.Context
import android.os.Trace
import app.newclaim.navigation.NewClaimDriverInformationRoute
import app.newclaim.navigation.NewClaimNavGraphLambda
import app.newclaim.navigation.NewClaimVehicleComposable
import app.newclaim.navigation.NewClaimVehicleDamageRoute
import synomex.ClaimViewModel
import kotlin.ranges.IntRange
import app.payload.ClaimRouteLambda
import newclaim.navigation.ConcernedPersonRoute
import newclaim.navigation.DescriptionRoute
import newclaim.navigation.DeviceListRoute
import newclaim.navigation.NewClaimAddDocumentsRoute
import newclaim.navigation.NewClaimCancelDatesRoute
import newclaim.navigation.NewClaimContactRoute
import newclaim.navigation.NewClaimExpenseListRoute
import newclaim.navigation.NewClaimInsuranceRoute
import newclaim.navigation.NewClaimObjectListRoute
import newclaim.navigation.NewClaimParticipantListRoute
import newclaim.navigation.NewClaimSelectionRoute
import newclaim.navigation.NewClaimTravelDatesRoute
import newclaim.navigation.NewClaimWhenRoute
import newclaim.navigation.NewClaimWhereRoute
import newclaim.navigation.QuestionRoute
import newclaim.navigation.RecapRoute
import newclaim.navigation.SelectContractRoute
import newclaim.navigation.SelectParticipantRoute
import newclaim.navigation.StepSelectionLambda
import screens.ContextRouteLambda
import steps.StepRouteLambda
import app.util5.UiHelpers

/**
 * The slots are typed Any? so that every case can share one class; only kind says how invoke reads
 * them, and invoke returns Unit on every path, so callers get nothing useful from the Function1
 * result.
 */
class LambdaHost(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
    @JvmField val eighth: Any?,
    @JvmField val ninth: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Fixes the slot order for the navigation case: onBackPressed goes into third and
     * onContractClick into fourth, the reverse of the parameter order, because the else branch
     * reads them back from those slots; swapping them would make its Function0 and Function1 casts
     * fail.
     */
    constructor(
        modifier: u1.p,
        viewModel: ClaimViewModel,
        onContractClick: Function1<*, *>,
        onBackPressed: Function0<*>,
        onNavigateToStep: Function1<*, *>,
        state: i1.g1_2,
        context: Context,
        helpers: UiHelpers,
        stepState: i1.g1_2,
    ) : this(modifier, viewModel, onBackPressed, onContractClick, onNavigateToStep, state, context, helpers, stepState, 2)

    /**
     * Each branch casts the slots and argument it needs, so argument must be an h0.i for kind 0, a
     * Long frame time for kind 1 and a v5.y_2 builder otherwise, or a ClassCastException is thrown
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(argument: Any?): Any? {
        // Only 0 and 1 are matched explicitly; any other value, including the 2 set by the
        // secondary constructor, takes the navigation branch.
        when (kind) {
            0 -> {
                // One lazy item per month of the year range
                val yearRange = first as IntRange
                val pickerState = second as g1.z_2
                val calendarModel = third as g1.c0_2
                val onDateSelected = fourth as Function1<*, *>
                val currentDate = fifth as g1.y_2
                val selectedDateMillis = sixth as Long?
                val dateFormatter = seventh as d1.m3_2
                val selectableDates = eighth as d1.ka_2
                val colors = ninth as d1.e3_2
                val scope = argument as h0.i
                d1.a5_2.a
                // Both range ends are inclusive, so a range of 1900..2100 spans 201 years and
                // gives 201 * 12 = 2412 items.
                val itemCount = (yearRange.last - yearRange.first + 1) * 12
                // Every captured slot except the year range is handed to the per-month content;
                // the year range only sizes the list.
                val monthContent = d1.q4_2(
                    pickerState,
                    calendarModel,
                    onDateSelected,
                    currentDate,
                    selectedDateMillis,
                    dateFormatter,
                    selectableDates,
                    colors,
                )
                val content = q1.b_2(72599078, true, monthContent)
                // Called once per invoke, so each call adds another itemCount items to the scope
                // rather than replacing earlier ones.
                scope.m(itemCount, h0.t_2.r, content)
                return Unit
            }
            1 -> {
                // Frame callback: runs animations, then recomposes and applies the changes
                val recomposer = first as i1.g2_2
                val modifiedValues = second as u.p0_2
                val alreadyComposed = third as u.p0_2
                val toRecompose = fourth as MutableList<Any?>
                val toInsert = fifth as MutableList<Any?>
                val toLateApply = sixth as u.p0_2
                val toApply = seventh as MutableList<Any?>
                val toComplete = eighth as u.p0_2
                val modifiedSet = ninth as Set<*>
                val frameTimeNanos = argument as Long
                // Reads B() while holding the lock on recomposer.b, the same lock taken below
                // whenever recomposer.h is copied or compacted.
                val hasFrameAwaiters = synchronized(recomposer.b) {
                    recomposer.B()
                }
                // The animation section is traced and run only when that check is true; the
                // recompose section below runs on every call.
                if (hasFrameAwaiters) {
                    Trace.beginSection("Recomposer:animation")
                    try {
                        recomposer.a.a(frameTimeNanos)
                        // The pending-changes check is null-safe: a null h counts as no changes,
                        // so s1.l_2.a() is skipped.
                        val hasPendingChanges = synchronized(s1.l_2.c) {
                            val changes = s1.l_2.j_2.h
                            changes != null && changes.c()
                        }
                        if (hasPendingChanges) {
                            s1.l_2.a()
                        }
                    } finally {
                        // Ending each Trace section in finally keeps begin and end calls paired
                        // even when a step throws.
                        Trace.endSection()
                    }
                }
                Trace.beginSection("Recomposer:recompose")
                try {
                    recomposer.J()
                    // Copying the first t entries of recomposer.h and clearing it under one lock
                    // means no entry can be added between the copy and the clear and then lost.
                    synchronized(recomposer.b) {
                        val invalidations = recomposer.h
                        val content = invalidations.r
                        val size = invalidations.t
                        for (i in 0 until size) {
                            toRecompose.add(content[i] as i1.h0_2)
                        }
                        recomposer.h.g()
                    }
                    // Both sets are cleared before the first round so that marks from an earlier
                    // frame cannot make a composition look already handled.
                    modifiedValues.e()
                    alreadyComposed.e()
                    while (true) {
                        // The apply phase starts only when both the recompose and the insert lists
                        // are empty; otherwise another round of recomposing or inserting runs
                        // below.
                        if (toRecompose.isEmpty() && toInsert.isEmpty()) {
                            val current = s1.l_2.k()
                            // An s1.b_2 current snapshot gets an s1.z_2 child; any other current
                            // snapshot gets an s1.a0_2.
                            val snapshot: s1.f_2 = if (current is s1.b_2) {
                                s1.z_2(current, null, null, true, false)
                            } else {
                                s1.a0_2(current, null, true, false)
                            }
                            try {
                                // j() returns the snapshot that was current before, which the
                                // finally at the end of this block restores.
                                val previous = snapshot.j()
                                try {
                                    if (toApply.isNotEmpty()) {
                                        try {
                                            // Every element of toApply is added to toComplete
                                            // before the first h() call, so if h() throws midway
                                            // the whole batch is still in toComplete when f2_2.b
                                            // receives it.
                                            val size = toApply.size
                                            for (i in 0 until size) {
                                                toComplete.d(toApply[i] as i1.h0_2)
                                            }
                                            val size1 = toApply.size
                                            for (i in 0 until size1) {
                                                (toApply[i] as i1.a0_2).h()
                                            }
                                        } catch (e: Throwable) {
                                            // Every failure in this method follows the same
                                            // pattern: report through I, pass all work collections
                                            // to f2_2.b, and stop the frame.
                                            recomposer.I(e, null)
                                            i1.f2_2.b(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, modifiedValues, alreadyComposed)
                                            return Unit
                                        } finally {
                                            // Clearing in finally empties toApply on the failure
                                            // path too.
                                            toApply.clear()
                                        }
                                    }
                                    if (toLateApply.c()) {
                                        try {
                                            // Late-apply elements join toComplete before their own
                                            // j() pass, so the k() pass below also reaches them.
                                            toComplete.k(toLateApply)
                                            val elements = toLateApply.b
                                            val metadata = toLateApply.a
                                            // Visit every occupied slot of the set's metadata groups
                                            val lastIndex = metadata.size - 2
                                            if (lastIndex >= 0) {
                                                var group = 0
                                                while (true) {
                                                    var slots = metadata[group]
                                                    // Each metadata long covers eight slots, one byte
                                                    // each; a group whose masked test equals the
                                                    // constant is skipped without looking at its slots.
                                                    if ((((slots.inv() shl 7) and slots) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                        // For group 3 with lastIndex 5, (3 - 5).inv() is 1,
                                                        // so ushr 31 gives 0 and slotCount is 8; when group
                                                        // equals lastIndex, 0.inv() is -1, so ushr 31 gives
                                                        // 1 and slotCount is 7.
                                                        val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                                        for (slot in 0 until slotCount) {
                                                            // A low byte below 128 marks an occupied slot; the
                                                            // element sits at group * 8 + slot, so slot 2 of
                                                            // group 3 is element 26.
                                                            if ((slots and 0xffL) < 128L) {
                                                                (elements[(group shl 3) + slot] as i1.a0_2).j()
                                                            }
                                                            slots = slots shr 8
                                                        }
                                                        // Only the last group has a slotCount other than 8,
                                                        // so this break ends the scan once that group has
                                                        // been visited.
                                                        if (slotCount != 8) {
                                                            break
                                                        }
                                                    }
                                                    if (group == lastIndex) {
                                                        break
                                                    }
                                                    group++
                                                }
                                            }
                                        } catch (e: Throwable) {
                                            recomposer.I(e, null)
                                            i1.f2_2.b(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, modifiedValues, alreadyComposed)
                                            return Unit
                                        } finally {
                                            // e() empties toLateApply on both paths so its
                                            // elements are not handled again.
                                            toLateApply.e()
                                        }
                                    }
                                    // The k() pass runs last, after h() on toApply and j() on
                                    // toLateApply, and covers elements from both of those passes.
                                    if (toComplete.c()) {
                                        try {
                                            val elements = toComplete.b
                                            val metadata = toComplete.a
                                            // Visit every occupied slot of the set's metadata groups
                                            val lastIndex = metadata.size - 2
                                            if (lastIndex >= 0) {
                                                var group = 0
                                                while (true) {
                                                    var slots = metadata[group]
                                                    if ((((slots.inv() shl 7) and slots) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                        val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                                        for (slot in 0 until slotCount) {
                                                            if ((slots and 0xffL) < 128L) {
                                                                (elements[(group shl 3) + slot] as i1.a0_2).k()
                                                            }
                                                            slots = slots shr 8
                                                        }
                                                        if (slotCount != 8) {
                                                            break
                                                        }
                                                    }
                                                    if (group == lastIndex) {
                                                        break
                                                    }
                                                    group++
                                                }
                                            }
                                        } catch (e: Throwable) {
                                            recomposer.I(e, null)
                                            i1.f2_2.b(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, modifiedValues, alreadyComposed)
                                            return Unit
                                        } finally {
                                            toComplete.e()
                                        }
                                    }
                                } finally {
                                    // The previous snapshot is restored before the child
                                    // snapshot's c() runs in the outer finally; that order is kept
                                    // even when an apply step throws.
                                    s1.f_2.q(previous)
                                }
                            } finally {
                                snapshot.c()
                            }
                            // These steps run only after all three apply passes have finished
                            // without throwing.
                            synchronized(recomposer.b) {
                                recomposer.A()
                            }
                            s1.l_2.k().m()
                            alreadyComposed.e()
                            modifiedValues.e()
                            recomposer.p = null
                            return Unit
                        }
                        try {
                            // Each composition is marked in alreadyComposed even when H returns
                            // null, so the rescan below does not queue it again.
                            val size = toRecompose.size
                            for (i in 0 until size) {
                                val composition = toRecompose[i] as i1.h0_2
                                val recomposed = recomposer.H(composition, modifiedValues)
                                if (recomposed != null) {
                                    toApply.add(recomposed)
                                }
                                alreadyComposed.d(composition)
                            }
                        } catch (e: Throwable) {
                            recomposer.I(e, null)
                            i1.f2_2.b(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, modifiedValues, alreadyComposed)
                            return Unit
                        } finally {
                            toRecompose.clear()
                        }
                        // Rescanning happens only if values were modified during recomposition or
                        // new entries reached recomposer.h in the meantime.
                        if (modifiedValues.c() || recomposer.h.t != 0) {
                            synchronized(recomposer.b) {
                                // Each known composition not yet composed this frame is tested
                                // with y against modifiedSet, the set fixed in the ninth slot, not
                                // against modifiedValues.
                                val known = recomposer.D()
                                val size = known.size
                                for (i in 0 until size) {
                                    val composition = known[i] as i1.h0_2
                                    if (!alreadyComposed.a(composition)) {
                                        val controlled = composition as i1.a0_2
                                        if (controlled.y(modifiedSet)) {
                                            toRecompose.add(controlled)
                                        }
                                    }
                                }
                                // Move pending invalidations into the recompose list and compact the rest
                                val invalidations = recomposer.h
                                val count = invalidations.t
                                var removed = 0
                                // Entries are moved out and survivors shifted left in one pass:
                                // for A, B, C, D where A and C move, B lands at index 0 and D at
                                // index 1, removed ends at 2 and newSize is 2.
                                for (i in 0 until count) {
                                    val composition = invalidations.r[i] as i1.h0_2
                                    if (!alreadyComposed.a(composition) && !toRecompose.contains(composition)) {
                                        toRecompose.add(composition)
                                        removed++
                                    } else if (removed > 0) {
                                        val content = invalidations.r
                                        content[i - removed] = content[i]
                                    }
                                }
                                val content = invalidations.r
                                val newSize = count - removed
                                // G gets the content with the range from newSize to count, the
                                // tail left behind by the compaction.
                                ma.a_2.G(content, newSize, count)
                                invalidations.t = newSize
                            }
                        }
                        // Inserts are processed only when no recomposition is pending; otherwise
                        // the loop returns to recompose first.
                        if (toRecompose.isEmpty()) {
                            try {
                                // f2_2.f is called before the first G call and again after every
                                // round, and the loop repeats while toInsert is non-empty, so
                                // entries added during a round are processed in the same frame.
                                i1.f2_2.f(toInsert, recomposer)
                                while (toInsert.isNotEmpty()) {
                                    val inserted = recomposer.G(toInsert, modifiedValues) as Iterable<*>
                                    for (element in inserted) {
                                        // Each element G returns is stored in toLateApply, where
                                        // the apply phase visits it with j() and then k().
                                        toLateApply.j(element)
                                    }
                                    i1.f2_2.f(toInsert, recomposer)
                                }
                            } catch (e: Throwable) {
                                recomposer.I(e, null)
                                i1.f2_2.b(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, modifiedValues, alreadyComposed)
                                return Unit
                            }
                        }
                    }
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                // Destinations of the claim navigation graph
                val modifier = first as u1.p
                val viewModel = second as ClaimViewModel
                val onContractClick = fourth as Function1<*, *>
                val onBackPressed = third as Function0<*>
                val onNavigateToStep = fifth as Function1<*, *>
                val state = sixth as i1.g1_2
                val context = seventh as Context
                val helpers = eighth as UiHelpers
                val stepState = ninth as i1.g1_2
                val builder = argument as v5.y_2
                // A single empty list is shared by all twenty destinations.
                val deepLinks = emptyList<Any?>()
                with(builder) {
                    // This route's ClaimRouteLambda takes onContractClick before viewModel, unlike
                    // the next route's, so keep each call's argument order when editing.
                    w5.n_2.d(this, NewClaimWhereRoute::class, deepLinks, q1.b_2(-166243939, true, ClaimRouteLambda(modifier, onContractClick, viewModel)))
                    w5.n_2.d(this, SelectContractRoute::class, deepLinks, q1.b_2(-1113184803, true, ClaimRouteLambda(modifier, viewModel, onContractClick)))
                    // The trailing number passed to NewClaimNavGraphLambda is its case that draws
                    // the route's screen.
                    w5.n_2.d(this, NewClaimWhenRoute::class, deepLinks, q1.b_2(226763281, true, NewClaimNavGraphLambda(modifier, viewModel, onContractClick, onBackPressed, 13)))
                    // state, context and helpers are used only by this action, which only the
                    // question route receives.
                    val documentAction = b0.e1_2(viewModel, state, context, helpers, 7)
                    w5.n_2.d(this, QuestionRoute::class, deepLinks, q1.b_2(-313864796, true, ContextRouteLambda(modifier, viewModel, onContractClick, documentAction, onBackPressed, 3)))
                    w5.n_2.d(this, DescriptionRoute::class, deepLinks, q1.b_2(-902790657, true, NewClaimNavGraphLambda(modifier, viewModel, onContractClick, onBackPressed, 4)))
                    w5.n_2.d(this, NewClaimVehicleDamageRoute::class, deepLinks, q1.b_2(769144773, true, NewClaimVehicleComposable(viewModel, onContractClick, onBackPressed, 0)))
                    w5.n_2.d(this, NewClaimDriverInformationRoute::class, deepLinks, q1.b_2(-579168938, true, NewClaimNavGraphLambda(modifier, viewModel, onContractClick, onBackPressed, 0)))
                    w5.n_2.d(this, NewClaimInsuranceRoute::class, deepLinks, q1.b_2(1197582321, true, NewClaimNavGraphLambda(modifier, viewModel, onContractClick, onBackPressed, 7)))
                    // stepState is used only here, through the step selection passed to the
                    // add-documents route.
                    val stepSelection = StepSelectionLambda(viewModel, stepState, 0)
                    // The first argument of each q1.b_2 call is an integer that no other route in
                    // this list repeats; copy that pattern when adding a destination.
                    w5.n_2.d(this, NewClaimAddDocumentsRoute::class, deepLinks, q1.b_2(466369310, true, StepRouteLambda(viewModel, onNavigateToStep, stepSelection, onBackPressed, 2)))
                    w5.n_2.d(this, NewClaimObjectListRoute::class, deepLinks, q1.b_2(-12346798, true, NewClaimVehicleComposable(viewModel, onContractClick, onBackPressed, 1)))
                    w5.n_2.d(this, DeviceListRoute::class, deepLinks, q1.b_2(1256602929, true, NewClaimNavGraphLambda(modifier, viewModel, onContractClick, onBackPressed, 5)))
                    w5.n_2.d(this, NewClaimParticipantListRoute::class, deepLinks, q1.b_2(-1402236015, true, NewClaimNavGraphLambda(modifier, viewModel, onContractClick, onBackPressed, 9)))
                    w5.n_2.d(this, NewClaimSelectionRoute::class, deepLinks, q1.b_2(1489130709, true, NewClaimNavGraphLambda(modifier, viewModel, onContractClick, onBackPressed, 11)))
                    w5.n_2.d(this, NewClaimTravelDatesRoute::class, deepLinks, q1.b_2(-813996692, true, NewClaimNavGraphLambda(modifier, viewModel, onContractClick, onBackPressed, 12)))
                    w5.n_2.d(this, SelectParticipantRoute::class, deepLinks, q1.b_2(1141742625, true, NewClaimNavGraphLambda(modifier, viewModel, onContractClick, onBackPressed, 10)))
                    w5.n_2.d(this, NewClaimCancelDatesRoute::class, deepLinks, q1.b_2(-1793122167, true, NewClaimNavGraphLambda(modifier, viewModel, onContractClick, onBackPressed, 2)))
                    w5.n_2.d(this, NewClaimExpenseListRoute::class, deepLinks, q1.b_2(16743137, true, NewClaimNavGraphLambda(modifier, viewModel, onContractClick, onBackPressed, 6)))
                    w5.n_2.d(this, ConcernedPersonRoute::class, deepLinks, q1.b_2(-2111419005, true, NewClaimNavGraphLambda(modifier, viewModel, onContractClick, onBackPressed, 3)))
                    w5.n_2.d(this, NewClaimContactRoute::class, deepLinks, q1.b_2(-247144629, true, NewClaimNavGraphLambda(modifier, viewModel, onContractClick, onBackPressed, 6)))
                    w5.n_2.d(this, RecapRoute::class, deepLinks, q1.b_2(-553415537, true, NewClaimNavGraphLambda(modifier, viewModel, onContractClick, onBackPressed, 3)))
                }
                // The builder is changed in place, so nothing is returned for the caller to use.
                return Unit
            }
        }
    }
}
