/*
 * Bundles up to four captured values and a kind code into one two-argument callback, so one class
 * can serve many composable content blocks and a map-result handler. The constructors differ in
 * parameter order, declared types and whether kind is passed in or fixed to 3, but every one fills
 * kind and the four slots. On invoke, kind picks a target and each slot is cast to that target's
 * parameter type. In most branches the first argument is the composer. Only kinds 6 and 19 read
 * the second argument; every other branch ignores it.
 */
package app.claim.ui

import app.dispatch.e1_2
import claimdetail.ClaimDetailActions
import claims.ClaimDetail
import claims.ClaimOverview
import claims.ClaimSummary
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.e5
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.maps.model.LatLng
import components.ButtonComposables
import components.ButtonStyle
import components.ContractDetailsComposables
import contractdata.ClaimFlowData
import contractdetails.ContractDetails
import contractmodel.ContractType
import dashboardactions.SectionActions
import app.ui.fe_2
import app.ui.he_2
import app.ui.qc_2
import events.EventActions
import groups.GroupActions
import app.ui.lambdas2.c3_2
import app.lazy2.c0_2
import app.lazy2.j0_2
import app.lazy2.z_2
import labels.LabelComposables
import lu.pelralio.claim.newclaim.data.model.NewClaimWhereType
import lu.pelralio.dashboard.data.model.SectionType
import lu.pelralio.designsystem.data.model.Country
import lu.pelralio.designsystem.data.model.Currency
import navigation.NavState
import newclaim.ClaimActions
import newclaim.NewClaimScreens
import newclaimconfig.NewClaimConfig
import newclaimstate.NewClaimState
import newclaimstate.NewClaimStep
import ranges.RangeActions
import theme.Dimens
import uimodel.ColorSpec
import uimodel.RangeSpec
import uimodel.SectionSpec
import uimodel.TextSpec
import widgets.ImageComposables
import widgets.NavComposables

/**
 * Composable content and restart callbacks taking a composer and its change flags, selected by [kind].
 */
class ComposableContentLambda : (Any?, Any?) -> Unit {
    /**
     * Selects the branch in invoke: 0 to 22 each map to one target, and any other value, negative
     * ones included, falls through to the label branch.
     */
    val kind: Int
    /**
     * Untyped slot, like a1 to a3: each holds whatever the chosen branch casts it to. A
     * constructor call and its kind must agree, or the cast throws ClassCastException when invoke
     * runs.
     */
    val a0: Any?
    val a1: Any?
    val a2: Any?
    val a3: Any?

    constructor(marker: Int, kind: Int, a1: Any?, a2: Function<*>, a3: Function0<*>, a0: u1.p) {
        this.kind = kind
        this.a0 = a0
        this.a1 = a1
        this.a3 = a3
        this.a2 = a2
    }

    constructor(a0: Any?, a1: Any?, a2: Any?, a3: Any?, kind: Int) {
        this.kind = kind
        this.a0 = a0
        this.a1 = a1
        this.a2 = a2
        this.a3 = a3
    }

    constructor(a0: Any?, a1: Any?, a2: Any?, a3: Any?, marker: Int, kind: Int) {
        this.kind = kind
        this.a0 = a0
        this.a1 = a1
        this.a2 = a2
        this.a3 = a3
    }

    /**
     * Fixes kind to 3, whose branch passes a3 first, then a0, a1 and a2, to c0_2.a.
     */
    constructor(a3: Function0<*>, a0: u1.p, a1: j0_2, a2: z_2, marker: Int) {
        this.kind = 3
        this.a3 = a3
        this.a0 = a0
        this.a1 = a1
        this.a2 = a2
    }

    constructor(a0: u1.p, a3: Function0<*>, a1: Any?, a2: Any?, marker: Int, kind: Int) {
        this.kind = kind
        this.a0 = a0
        this.a3 = a3
        this.a1 = a1
        this.a2 = a2
    }

    /**
     * Slot order differs between kinds. Kinds 9, 12, 17 and 18 pass a3 before a2, kinds 11 and 14
     * pass a3 second, and kind 13 passes the flag value and composer first and a0 last. A new kind
     * must follow its target's parameter order.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> ContractsSection.variable(
                a0 as u1.p,
                a1 as ContractType,
                a2 as ContractDetails,
                a3 as () -> Unit,
                p1 as i1.t_2,
                i1.b_2.s(1),
            )
            // Kind 1 takes q1.b_2 values from both a0 and a3, with the string in a1, and passes
            // 3079 rather than 1 to i1.b_2.s.
            1 -> f1.n_2.g(a0 as q1.b_2, a1 as String, a2 as f1.o_2, a3 as q1.b_2, p1 as i1.t_2, i1.b_2.s(3079))
            2 -> f1.n_2.c(a0 as u1.p, a1 as String, a2 as f1.e_2, a3 as (Any?) -> Unit, p1 as i1.t_2, i1.b_2.s(1))
            3 -> c0_2.a(a3 as () -> Unit, a0 as u1.p, a1 as j0_2, a2 as z_2, p1 as i1.t_2, i1.b_2.s(1))
            4 -> ma.a_2.d(a0 as u1.p, a1 as SectionSpec, a2 as ColorSpec, a3 as SectionActions, p1 as i1.t_2, i1.b_2.s(1))
            5 -> NewClaimScreens.whereStep(
                a0 as NewClaimState,
                a1 as (Any?) -> Unit,
                a2 as NewClaimConfig,
                a3 as () -> Unit,
                p1 as i1.t_2,
                i1.b_2.s(1),
            )
            // Handles a picked map location rather than drawing anything. p1 is the address text
            // and p2 the coordinates, which are split into latitude and longitude for the where
            // type to record.
            6 -> {
                val state = a0 as NewClaimState
                val whereType = a1 as NewClaimWhereType
                val onNext = a2 as (Any?) -> Unit
                val flowData = a3 as c3_2<*>
                val address = p1 as String
                val position = p2 as LatLng
                state.updateClaim(whereType.addResult(state.claim, address, position.latitude, position.longitude))
                // The summary is built from state.claim as read after updateClaim, and the next
                // step from the current flowData value. Moving this line above the update would
                // build the summary from the claim as read before the update call.
                state.updateSummary(whereType.summary(state.claim))
                onNext(whereType.nextStep(flowData.value as ClaimFlowData))
            }
            7 -> NewClaimScreens.stepContent(
                a0 as u1.p,
                a1 as (Any?) -> Unit,
                a2 as NewClaimState,
                a3 as NewClaimStep,
                p1 as i1.t_2,
                i1.b_2.s(1),
            )
            // Unlike most kinds, a0 here holds a SectionType rather than the u1.p value, and a1
            // holds a list.
            8 -> oa.g_2.d(a0 as SectionType, a1 as List<Any?>, a2 as (Any?) -> Unit, a3 as SectionSpec, p1 as i1.t_2, i1.b_2.s(1))
            9 -> a.a_2.n(a0 as u1.p, a1 as String, a3 as () -> Unit, a2 as q1.b_2, p1 as i1.t_2, i1.b_2.s(27655))
            10 -> c4_2.b(a0 as u1.p, a1 as ClaimDetail, a2 as ClaimDetailActions, a3 as (Any?) -> Unit, p1 as i1.t_2, i1.b_2.s(1))
            11 -> j4_2.b(a0 as u1.p, a3 as () -> Unit, a1 as ClaimSummary, a2 as e1_2, p1 as i1.t_2, i1.b_2.s(49))
            12 -> e5.d(a0 as u1.p, a1 as ClaimOverview, a3 as () -> Unit, a2 as ClaimActions, p1 as i1.t_2, i1.b_2.s(385))
            13 -> lc.b_2.a(i1.b_2.s(385), p1 as i1.t_2, a1 as String, a3 as () -> Unit, a2 as (Any?) -> Unit, a0 as u1.p)
            14 -> z3_2.f(a0 as u1.p, a3 as () -> Unit, a1 as (Any?, Any?) -> Unit, a2 as EventActions, p1 as i1.t_2, i1.b_2.s(49))
            15 -> c4_2.h(a0 as u1.p, a1 as RangeSpec, a2 as RangeSpec, a3 as RangeActions, p1 as i1.t_2, i1.b_2.s(1))
            16 -> si.h_2.c(a0 as u1.p, a1 as List<Any?>, a2 as TextSpec, a3 as GroupActions, p1 as i1.t_2, i1.b_2.s(1))
            17 -> ContractDetailsComposables.countryField(
                a0 as u1.p,
                a1 as Country,
                a3 as () -> Unit,
                a2 as (Any?) -> Unit,
                p1 as i1.t_2,
                i1.b_2.s(1),
            )
            18 -> {
                ContractDetailsComposables.currencyField(
                    a0 as u1.p,
                    a1 as Currency,
                    a3 as () -> Unit,
                    a2 as (Any?) -> Unit,
                    p1 as i1.t_2,
                    i1.b_2.s(1),
                )
            }
            // Builds two nested layout nodes by hand: an outer node holding the icon, followed by
            // an inner padded node that holds the title and the content slot.
            19 -> {
                val width = a0 as o3.f_2?
                val icon = a1 as f2.b_2
                val title = a2 as String
                val content = a3 as q1.b_2
                val composer = p1 as i1.t_2
                val changed = p2 as Int
                // Passes bit 0 of changed and whether its low two bits differ from 2. For example,
                // changed = 2 gives (0, false) and changed = 1 gives (1, true). When Q returns
                // false, the else branch calls composer.T() and nothing is emitted.
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    val arrangement = f0.i.c
                    val alignment = u1.c_2.m
                    val outerPolicy = f0.q_2.a(arrangement, alignment, composer, 0)
                    val outerKeyHash = composer.T.hashCode()
                    val outerLocals = composer.l()
                    val baseModifier = u1.m_2.a
                    val outerModifier = u1.a_2.c(composer, baseModifier)
                    val nodeFactory = s2.k_2.b
                    // Each node follows the same sequence: d0, then k with the node factory when
                    // composer.S is true or n0 otherwise, then policy, locals, key hash and
                    // modifier are written. The inner node repeats this sequence at its own d0
                    // call.
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    val setPolicy = s2.k_2.f
                    i1.b_2.o(composer, outerPolicy, setPolicy)
                    val setLocals = s2.k_2.e
                    i1.b_2.o(composer, outerLocals, setLocals)
                    val setKeyHash = s2.k_2.g
                    // The key hash is written only when composer.S is true or L() returns a value
                    // other than the current hash.
                    if (composer.S || composer.L() != outerKeyHash) {
                        j0.t_2.y(outerKeyHash, composer, outerKeyHash, setKeyHash)
                    }
                    val setModifier = s2.k_2.d
                    i1.b_2.o(composer, outerModifier, setModifier)
                    val columnScope = f0.s_2.a
                    // Without a width the icon takes the column's default sizing.
                    val iconModifier = if (width == null) {
                        columnScope.a(true)
                    } else {
                        // With a width given, its r value sizes the base modifier instead of the
                        // column default.
                        androidx.compose.foundation.layout.c_2.b(baseModifier, width.r)
                    }
                    ImageComposables.image(
                        icon,
                        null,
                        androidx.compose.foundation.layout.c_2.a.j(iconModifier),
                        null,
                        q2.k_2.a,
                        0.0f,
                        composer,
                        24624,
                        104,
                    )
                    val innerModifier = androidx.compose.foundation.layout.a_2.m(baseModifier, Dimens.contentPadding)
                    // The inner node takes its spacing from Dimens.itemSpacing and its padding
                    // from Dimens.contentPadding, and shares its alignment with the outer node.
                    val innerPolicy = f0.q_2.a(f0.i.g(Dimens.itemSpacing), alignment, composer, 6)
                    val innerKeyHash = composer.T.hashCode()
                    val innerLocals = composer.l()
                    val innerMaterialized = u1.a_2.c(composer, innerModifier)
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    i1.b_2.o(composer, innerPolicy, setPolicy)
                    i1.b_2.o(composer, innerLocals, setLocals)
                    if (composer.S || composer.L() != innerKeyHash) {
                        j0.t_2.y(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    i1.b_2.o(composer, innerMaterialized, setModifier)
                    qc_2.b(
                        title, null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.j(he_2.a) as fe_2).f, composer, 0, 0, 131070,
                    )
                    // content receives columnScope, the same value the icon modifier was built
                    // from.
                    content.d(columnScope, composer, 6)
                    // q(true) is called once for each node opened above, inner first and then
                    // outer; dropping either call leaves the opens and closes unmatched.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.T()
                }
            }
            20 -> ContractDetailsComposables.labeledRow(
                a0 as u1.p,
                a1 as String,
                a2 as String,
                a3 as q1.b_2,
                p1 as i1.t_2,
                i1.b_2.s(1),
            )
            // Kind 21 passes 3073 instead of 1 to i1.b_2.s.
            21 -> ButtonComposables.button(a0 as u1.p, a1 as ButtonStyle, a2 as String, a3 as () -> Unit, p1 as i1.t_2, i1.b_2.s(3073))
            22 -> NavComposables.nav(a0 as u1.p, a1 as ColorSpec, a2 as ColorSpec, a3 as NavState, p1 as i1.t_2, i1.b_2.s(1))
            else -> LabelComposables.label(a0 as u1.p, a1 as String, a2 as ColorSpec, a3 as TextSpec, p1 as i1.t_2, i1.b_2.s(1))
        }
    }
}
