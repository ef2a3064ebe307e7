/*
 * Wraps one of several composable calls in a two-argument function object, chosen by caseIndex.
 * Four Any? slots carry values whose types depend on the branch, and invoke casts them before
 * forwarding. Most branches forward to a composable held in another object. These pass changed
 * with bit 0 set through i1.b_2.s, and pass defaults unchanged. Branch 2, the one the secondary
 * constructor selects, lays out a tab label itself. It shows a text taken from a resource id and a
 * badge counting the items of one of three lists. A slot holding the wrong type throws
 * ClassCastException when invoked.
 */
package app.ui.lambdas

import colors.Colors
import components.Components
import components.ItemLists
import dimens.Dimens
import errors.ErrorMessages
import info.InfoSections
import location.WhereSteps
import lu.pelralio.claim.details.data.model.FollowClaimStepStatus
import lu.pelralio.claim.newclaim.data.model.NewClaimWhereType
import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimVehicleDamageType
import lu.pelralio.designsystem.data.model.ErrorMessageType
import mobility.CountBadgeContent
import mobility.VehicleDamageSteps
import newclaim.NewClaimState
import res.Strings

/**
 * The slot names describe no single branch. In branch 2 they hold three ArrayLists and a
 * selected-tab holder, and elsewhere modifiers, strings, maps, states or callbacks.
 */
class ComposableContentWrapper(
    val reimbursementMap: Any?,
    val creditMap: Any?,
    val balance: Any?,
    val balanceAfter: Any?,
    val changed: Int,
    val defaults: Int,
    val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {

    // In the tab label variant the two ints carry the tab index and the label resource.
    constructor(
        changed: Int,
        reimbursementMap: ArrayList<*>,
        creditMap: ArrayList<*>,
        balance: ArrayList<*>,
        defaults: Int,
        balanceAfter: i1.m1_2,
    ) : this(reimbursementMap, creditMap, balance, balanceAfter, changed, defaults, 2)

    /**
     * p1 is cast to the composer in every branch. p2 is read only in branch 2, where it carries
     * the flag bits.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val modifier = reimbursementMap as u1.p
                val stepItem = creditMap as b2.b0_2
                val status = balance as FollowClaimStepStatus
                val content = balanceAfter as q1.b_2
                val composer = p1 as i1.t_2
                // The expression 1 or changed sets bit 0 before i1.b_2.s, so changed = 6 becomes 7
                // and changed = 7 stays 7.
                ClaimDetailComposables.followStep(modifier, stepItem, status, content, composer, i1.b_2.s(1 or changed), defaults)
                Unit
            }
            1 -> {
                val modifier = reimbursementMap as u1.p
                val title = creditMap as String
                val entries = balance as Map<*, *>
                val note = balanceAfter as String
                val composer = p1 as i1.t_2
                InfoSections.infoSection(modifier, title, entries, note, composer, i1.b_2.s(1 or changed), defaults)
                Unit
            }
            2 -> {
                val firstList = reimbursementMap as ArrayList<*>
                val secondList = creditMap as ArrayList<*>
                val thirdList = balance as ArrayList<*>
                val selectedTab = balanceAfter as i1.m1_2
                val composer = p1 as i1.t_2
                val flags = p2 as Int
                // Here the mask is 3 rather than the 0x11 used for three-argument lambdas: flags =
                // 2 gives false, flags = 3 gives true.
                if (composer.Q(flags and 1, (flags and 3) != 2)) {
                    // In this branch changed is a tab index. 0 selects the first list, 1 the
                    // second, and any other value, negatives included, selects the third.
                    val count = when (changed) {
                        0 -> firstList.size
                        1 -> secondList.size
                        else -> thirdList.size
                    }
                    // The row spaces its children by tabLabelSpacing, and 48 is passed as the last
                    // argument.
                    val rowPolicy = f0.g1_2.a(f0.i.g(Dimens.tabLabelSpacing), u1.c_2.k, composer, 48)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = u1.m_2.a
                    val materialized = u1.a_2.c(composer, modifier)
                    val factory = s2.k_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.n0()
                    }
                    i1.b_2.o(composer, rowPolicy, s2.k_2.f)
                    i1.b_2.o(composer, localMap, s2.k_2.e)
                    val setKeyHash = s2.k_2.g
                    if (composer.S || composer.L() != keyHash) {
                        j0.t_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    i1.b_2.o(composer, materialized, s2.k_2.d)
                    // The label is looked up by the resource id held in defaults. Its style is
                    // field k of the value read through d1.he_2.a.
                    d1.qc_2.b(
                        Strings.text(defaults, composer), null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.j(d1.he_2.a) as d1.fe_2).k, composer, 0, 0, 131070
                    )
                    val badgeModifier = androidx.compose.foundation.layout.c_2.k(modifier, Dimens.elementSize)
                    val contentColor = Colors.badgeContent
                    // The badge colour compares selectedTab.j() with changed, so the tab whose
                    // index equals the stored one uses Colors.badgeSelected. The content colour
                    // stays Colors.badgeContent either way. The count goes in through
                    // CountBadgeContent, wrapped by q1.g_2.d.
                    d1.a0_2.a(
                        badgeModifier,
                        if (selectedTab.j() == changed) Colors.badgeSelected else Colors.badgeUnselected,
                        contentColor,
                        q1.g_2.d(1285068664, CountBadgeContent(count, 0), composer),
                        composer,
                        3072
                    )
                    // A single q(true) matches the single d0() in this branch.
                    composer.q(true)
                } else {
                    composer.T()
                }
                Unit
            }
            3 -> {
                // Branches 3 and 4 take similar kinds of values in different slot order. Here the
                // select callback sits in creditMap, while in branch 4 the type does.
                val state = reimbursementMap as NewClaimState
                val onSelect = creditMap as Function1<*, *>
                val onBack = balance as Function0<*>
                val type = balanceAfter as NewClaimVehicleDamageType
                val composer = p1 as i1.t_2
                VehicleDamageSteps.vehicleDamageStep(state, onSelect, onBack, type, composer, i1.b_2.s(1 or changed), defaults)
                Unit
            }
            4 -> {
                val state = reimbursementMap as NewClaimState
                val type = creditMap as NewClaimWhereType
                val onSelect = balance as Function1<*, *>
                val onBack = balanceAfter as Function0<*>
                val composer = p1 as i1.t_2
                WhereSteps.whereStep(state, type, onSelect, onBack, composer, i1.b_2.s(1 or changed), defaults)
                Unit
            }
            5 -> {
                val modifier = reimbursementMap as u1.p
                val type = creditMap as ErrorMessageType
                val onAction = balance as Function0<*>
                val message = balanceAfter as String
                val composer = p1 as i1.t_2
                ErrorMessages.errorMessage(modifier, type, onAction, message, composer, i1.b_2.s(1 or changed), defaults)
                Unit
            }
            6 -> {
                val modifier = reimbursementMap as u1.p
                val title = creditMap as String
                val subtitle = balance as String
                val content = balanceAfter as q1.b_2
                val composer = p1 as i1.t_2
                Components.section(modifier, title, subtitle, content, composer, i1.b_2.s(1 or changed), defaults)
                Unit
            }
            else -> {
                // Any caseIndex above 6, and any negative one, lands here. Only the public primary
                // constructor can select it.
                val modifier = reimbursementMap as u1.p
                val items = creditMap as List<*>
                val itemContent = balance as Function3<*, *, *, *>
                val footer = balanceAfter as q1.b_2
                val composer = p1 as i1.t_2
                // changed or 1 gives the same value as 1 or changed in the other branches.
                ItemLists.itemList(modifier, items, itemContent, footer, composer, i1.b_2.s(changed or 1), defaults)
                Unit
            }
        }
    }
}
