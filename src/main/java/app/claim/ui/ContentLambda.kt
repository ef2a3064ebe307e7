/*
 * Packs many unrelated call bodies into one Function2 type: an Int kind picks the body, and five
 * untyped slots, first to fifth, carry whatever that body needs. A caller builds an instance
 * through one of the constructors, which place their arguments into slots and either fix the kind
 * or pass it on. The caller later calls invoke with two arguments. invoke copies the fields into
 * locals, casts the slots to the types its branch expects and always returns Unit. Every branch
 * except kind 23 reads p1 as an i1.t_2 named composer and p2 as an Int; kind 23 reads them as a
 * Redirection and an optional Long id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.claim.ui

import actions.InvokeLambda
import advisor.AdvisorActions
import advisor.AdvisorScreens
import advisor.ContactIntentLambda
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.LayoutWeightElement
import callbacks.ActionCallback
import callbacks.ClaimClickCallback
import callbacks.ContactCallback
import callbacks.ContractClickCallback
import callbacks.RedirectionCallback
import claimbar.NextStepBar
import claims.ClaimItem
import claimstate.NewClaimState
import claimsteps.ClaimStepScreens
import claimsteps.DeviceListScreen
import claimsteps.ExpenseListScreen
import claimsteps.ItemListState
import claimsteps.ObjectListScreen
import claimsteps.ParticipantListScreen
import claimsteps.SelectParticipantScreen
import claimsteps.SelectionScreen
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.z3_2
import components.CommonComponents
import components.LabelValueRow
import contracts.ContractItem
import app.ui.b5_2
import app.ui.ba_2
import app.ui.f6_2
import app.ui.fe_2
import app.ui.he_2
import app.ui.qc_2
import app.ui.qd_2
import app.ui.rd_2
import app.ui.w2
import app.ui.wb_2
import app.ui.xc_2
import app.ui3.DashboardData
import dimens.Spacing
import driver.DriverInformationScreen
import driver.SizeCaptureLambda
import handlers.TabSelectLambda
import app.ui.lambdas2.c3_2
import app.ui.lambdas2.g1_2
import app.ui.lambdas2.m1_2
import images.ImageComponents
import kotlin.enums.EnumEntries
import listactions.ListActions
import listsections.DetailSection
import listsections.ItemsSection
import listsections.PagedSection
import lu.pelralio.claim.details.data.model.ClaimDetailsTabs
import lu.pelralio.claim.newclaim.data.model.NewClaimCancelDatesType
import lu.pelralio.claim.newclaim.data.model.NewClaimConcernedPersonType
import lu.pelralio.claim.newclaim.data.model.NewClaimDescriptionType
import lu.pelralio.claim.newclaim.data.model.NewClaimDeviceListType
import lu.pelralio.claim.newclaim.data.model.NewClaimExpenseListType
import lu.pelralio.claim.newclaim.data.model.NewClaimInsuranceType
import lu.pelralio.claim.newclaim.data.model.NewClaimObjectListType
import lu.pelralio.claim.newclaim.data.model.NewClaimParticipantListType
import lu.pelralio.claim.newclaim.data.model.NewClaimSelectParticipantType
import lu.pelralio.claim.newclaim.data.model.NewClaimSelectionType
import lu.pelralio.claim.newclaim.data.model.NewClaimTravelDatesType
import lu.pelralio.claim.newclaim.data.model.NewClaimWhenType
import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimDriverInformationType
import lu.pelralio.contract.detail.data.model.ContractDetailsTab
import lu.pelralio.domain.entities.dashboard.Redirection
import overview.OverviewSections
import overviewmodel.OverviewModel
import sections.SectionScreens
import sectionstate.SectionState
import selection.GroupedSelection
import tablabels.IndexedTabTitle
import theme.AppColors
import widgets.PanelState
import widgets.TabTitleContent

// Each kind is a separate composable body or callback sharing this class.
class ContentLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds kind 28, which has no branch of its own and so runs the else branch of invoke. The
     * parameters are listed out of slot order: the b5_2 goes to the fourth slot and the Function1
     * to the third, which is where the else branch reads pickerConfig and onConfirm.
     */
    constructor(first: g1_2<Any?>?, second: rd_2?, fourth: b5_2?, third: Function1<*, *>?, fifth: g1_2<Any?>?) :
        this(28, first, second, third, fourth, fifth)

    /**
     * Dispatches on kind. A slot holding an object that does not match its branch's cast throws
     * ClassCastException before the branch does any work, so the constructor used and the kind
     * must agree on what goes in each slot.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        // Values shared by several branches: modifierCompanion is used by kinds 21 and 25,
        // alignStart by kinds 25 and 27, and empty is the sentinel that every cached-lambda check
        // compares against by identity.
        val modifierCompanion = u1.m_2.a
        val alignStart = u1.c_2.m
        val empty = i1.o_2.a
        val fifth = this.fifth
        val third = this.third
        val fourth = this.fourth
        val second = this.second
        val first = this.first
        // Kinds 0 to 27 each have a branch; any other value, including the 28 fixed by the
        // five-argument typed constructor, falls to else.
        when (kind) {
            // Kind 0: for each ContractDetailsTab in first, passes an entry to wb_2.b, marks the
            // tab equal to second as selected, and gives each entry a click lambda built over
            // onTabSelected and that tab.
            0 -> {
                val tabs = first as List<*>
                val selectedTab = second as ContractDetailsTab
                val onTabSelected = third as Function1<Any?, Unit>
                val state = fourth as ContractDetailsState
                val contentState = fifth as c3_2<Any?>
                val composer = p1 as i1.t_2
                val changed = p2 as Int
                // The body runs only when Q accepts the low bits of changed; otherwise only T() is
                // called. For changed = 2 the arguments are 0 and false, since 2 and 3 is 2; for
                // changed = 5 they are 1 and true, since 5 and 3 is 1.
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    // The cast to List<ContractDetailsTab> is unchecked, so an element that is not
                    // a tab throws only when it is reached, after earlier tabs have already gone
                    // to wb_2.b.
                    for (tab in tabs as List<ContractDetailsTab>) {
                        val selectedColor = AppColors.tabSelected
                        val unselectedColor = AppColors.tabUnselected
                        // Selection is decided by equality with second, so if second is not in the
                        // list, no entry is marked selected.
                        val selected = selectedTab == tab
                        // The check covers onTabSelected and the tab's ordinal. The
                        // non-short-circuit or means f and d are both called on every pass,
                        // whatever the first one returns.
                        val invalid = composer.f(onTabSelected) or composer.d(tab.ordinal)
                        var onClick = composer.L()
                        // A new TabSelectLambda with tag 2 is built and handed to k0 only when the
                        // check reports a change or L() returned the empty sentinel; in every
                        // other case the object read back from L() is used as the click handler.
                        if (invalid || onClick === empty) {
                            onClick = TabSelectLambda(2, onTabSelected, tab)
                            composer.k0(onClick)
                        }
                        // The title lambda built by q1.g_2.d wraps a TabTitleContent over the tab,
                        // state and contentState with tag 4, alongside the fixed selected and
                        // unselected colours from AppColors.
                        wb_2.b(selected, onClick as Function0<Unit>, null, false,
                            q1.g_2.d(-487369421, TabTitleContent(tab, state, contentState, 4), composer),
                            selectedColor, unselectedColor, composer, 24576)
                    }
                } else {
                    // When Q declines, only T() is called and no entry reaches wb_2.b.
                    composer.T()
                }
                return Unit
            }
            // Kind 1 forwards its five slots to OverviewSections.dashboardSection in slot order.
            // The incoming Int is cast but not forwarded; i1.b_2.s(7) is passed in its place.
            // Every forwarding kind follows this pattern, each with its own constant.
            1 -> {
                val modifier = first as u1.p
                val onAction = second as ActionCallback
                val onClaimClick = third as ClaimClickCallback
                val onSecondaryAction = fourth as ActionCallback
                val model = fifth as OverviewModel
                val composer = p1 as i1.t_2
                p2 as Int
                OverviewSections.dashboardSection(modifier, onAction, onClaimClick, onSecondaryAction, model, composer, i1.b_2.s(7))
                return Unit
            }
            // Kind 2 mirrors kind 0 over the ClaimDetailsTabs entries in first, but its state
            // slots are swapped: fifth becomes firstState and fourth secondState, and they go into
            // TabTitleContent in that order with tag 8.
            2 -> {
                val entries = first as EnumEntries<*>
                val selectedTab = second as ClaimDetailsTabs
                val onTabSelected = third as Function1<Any?, Unit>
                val firstState = fifth as c3_2<Any?>
                val secondState = fourth as c3_2<Any?>
                val composer = p1 as i1.t_2
                val changed = p2 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    // Iterates every entry held in first, so all tabs of that enum are shown and
                    // the order of the entries decides the order of the tabs.
                    for (tab in entries as Iterable<ClaimDetailsTabs>) {
                        val selectedColor = AppColors.tabSelected
                        val unselectedColor = AppColors.tabUnselected
                        val selected = tab == selectedTab
                        val invalid = composer.f(onTabSelected) or composer.d(tab.ordinal)
                        var onClick = composer.L()
                        if (invalid || onClick === empty) {
                            // Tag 7 is used where kind 0 uses tag 2; the tag goes to
                            // TabSelectLambda together with the callback and the tab.
                            onClick = TabSelectLambda(7, onTabSelected, tab)
                            composer.k0(onClick)
                        }
                        wb_2.b(selected, onClick as Function0<Unit>, null, false,
                            q1.g_2.d(-1651887842, TabTitleContent(tab, firstState, secondState, 8), composer),
                            selectedColor, unselectedColor, composer, 24576)
                    }
                } else {
                    composer.T()
                }
                return Unit
            }
            // Kind 3 forwards to SectionScreens.section with fourth (onDismiss) placed before
            // third (onSelect), the reverse of slot order.
            3 -> {
                val modifier = first as u1.p
                val onAction = second as ActionCallback
                val onDismiss = fourth as Function0<Unit>
                val onSelect = third as Function1<Any?, Unit>
                val sectionState = fifth as SectionState
                val composer = p1 as i1.t_2
                p2 as Int
                SectionScreens.section(modifier, onAction, onDismiss, onSelect, sectionState, composer, i1.b_2.s(7))
                return Unit
            }
            // Kind 4 and kinds 6 to 17 share one shape: first is the modifier, second the
            // NewClaimState, fourth the step's type object and third onChange. They are passed in
            // the order modifier, state, type, onChange, onNext with i1.b_2.s(1). Only the type in
            // the fourth slot and the screen called differ, so a constructor that puts the type in
            // the third slot fails the cast here.
            4 -> {
                val modifier = first as u1.p
                val state = second as NewClaimState
                val type = fourth as NewClaimDriverInformationType
                val onChange = third as Function1<Any?, Unit>
                val onNext = fifth as Function0<Unit>
                val composer = p1 as i1.t_2
                p2 as Int
                DriverInformationScreen.content(modifier, state, type, onChange, onNext, composer, i1.b_2.s(1))
                return Unit
            }
            // Kind 5 passes one entry per element of first, using the element's position rather
            // than an enum value as its identity. The m1_2 in second serves both as the selection
            // source and as the value each click lambda captures.
            5 -> {
                val counts = first as List<*>
                val selectedIndex = second as m1_2
                val firstList = third as ArrayList<Any?>
                val secondList = fourth as ArrayList<Any?>
                val thirdList = fifth as ArrayList<Any?>
                val composer = p1 as i1.t_2
                val changed = p2 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    counts.forEachIndexed { index, item ->
                        val count = (item as Number).toInt()
                        val selectedColor = AppColors.tabSelected
                        val unselectedColor = AppColors.tabUnselected
                        // The entry at position index is selected when selectedIndex.j() equals
                        // it; for example, j() = 1 marks the second element.
                        val selected = selectedIndex.j() == index
                        // The check covers selectedIndex and the position, not the element's count
                        // or the three lists, so a change in those alone keeps the earlier click
                        // lambda.
                        val invalid = composer.f(selectedIndex) or composer.d(index)
                        var onClick = composer.L()
                        if (invalid || onClick === empty) {
                            // xc_2 receives the position, selectedIndex and tag 2.
                            onClick = xc_2(index, selectedIndex, 2)
                            composer.k0(onClick)
                        }
                        // The title lambda receives the position, all three lists, the count and
                        // selectedIndex, so the three lists are read by position alongside first.
                        wb_2.b(selected, onClick as Function0<Unit>, null, false,
                            q1.g_2.d(696607783, IndexedTabTitle(index, firstList, secondList, thirdList, count, selectedIndex), composer),
                            selectedColor, unselectedColor, composer, 24576)
                    }
                } else {
                    composer.T()
                }
                return Unit
            }
            // Kind 6: the shared step shape with a NewClaimCancelDatesType in fourth, sent to
            // ClaimStepScreens.cancelDatesStep.
            6 -> {
                val modifier = first as u1.p
                val state = second as NewClaimState
                val type = fourth as NewClaimCancelDatesType
                val onChange = third as Function1<Any?, Unit>
                val onNext = fifth as Function0<Unit>
                val composer = p1 as i1.t_2
                p2 as Int
                ClaimStepScreens.cancelDatesStep(modifier, state, type, onChange, onNext, composer, i1.b_2.s(1))
                return Unit
            }
            // Kind 7: the shared step shape with a NewClaimConcernedPersonType in fourth, sent to
            // ClaimStepScreens.concernedPersonStep.
            7 -> {
                val modifier = first as u1.p
                val state = second as NewClaimState
                val type = fourth as NewClaimConcernedPersonType
                val onChange = third as Function1<Any?, Unit>
                val onNext = fifth as Function0<Unit>
                val composer = p1 as i1.t_2
                p2 as Int
                ClaimStepScreens.concernedPersonStep(modifier, state, type, onChange, onNext, composer, i1.b_2.s(1))
                return Unit
            }
            // Kind 8: the shared step shape with a NewClaimDescriptionType in fourth, sent to
            // ClaimStepScreens.descriptionStep.
            8 -> {
                val modifier = first as u1.p
                val state = second as NewClaimState
                val type = fourth as NewClaimDescriptionType
                val onChange = third as Function1<Any?, Unit>
                val onNext = fifth as Function0<Unit>
                val composer = p1 as i1.t_2
                p2 as Int
                ClaimStepScreens.descriptionStep(modifier, state, type, onChange, onNext, composer, i1.b_2.s(1))
                return Unit
            }
            // Kind 9: the shared step shape with a NewClaimDeviceListType in fourth, sent to
            // DeviceListScreen.content.
            9 -> {
                val modifier = first as u1.p
                val state = second as NewClaimState
                val type = fourth as NewClaimDeviceListType
                val onChange = third as Function1<Any?, Unit>
                val onNext = fifth as Function0<Unit>
                val composer = p1 as i1.t_2
                p2 as Int
                DeviceListScreen.content(modifier, state, type, onChange, onNext, composer, i1.b_2.s(1))
                return Unit
            }
            // Kind 10: the shared step shape with a NewClaimExpenseListType in fourth, sent to
            // ExpenseListScreen.content.
            10 -> {
                val modifier = first as u1.p
                val state = second as NewClaimState
                val type = fourth as NewClaimExpenseListType
                val onChange = third as Function1<Any?, Unit>
                val onNext = fifth as Function0<Unit>
                val composer = p1 as i1.t_2
                p2 as Int
                ExpenseListScreen.content(modifier, state, type, onChange, onNext, composer, i1.b_2.s(1))
                return Unit
            }
            // Kind 11: the shared step shape with a NewClaimInsuranceType in fourth, sent to
            // ClaimStepScreens.insuranceStep.
            11 -> {
                val modifier = first as u1.p
                val state = second as NewClaimState
                val type = fourth as NewClaimInsuranceType
                val onChange = third as Function1<Any?, Unit>
                val onNext = fifth as Function0<Unit>
                val composer = p1 as i1.t_2
                p2 as Int
                ClaimStepScreens.insuranceStep(modifier, state, type, onChange, onNext, composer, i1.b_2.s(1))
                return Unit
            }
            // Kind 12: the shared step shape with a NewClaimObjectListType in fourth, sent to
            // ObjectListScreen.content.
            12 -> {
                val modifier = first as u1.p
                val state = second as NewClaimState
                val type = fourth as NewClaimObjectListType
                val onChange = third as Function1<Any?, Unit>
                val onNext = fifth as Function0<Unit>
                val composer = p1 as i1.t_2
                p2 as Int
                ObjectListScreen.content(modifier, state, type, onChange, onNext, composer, i1.b_2.s(1))
                return Unit
            }
            // Kind 13: the shared step shape with a NewClaimParticipantListType in fourth, sent to
            // ParticipantListScreen.content.
            13 -> {
                val modifier = first as u1.p
                val state = second as NewClaimState
                val type = fourth as NewClaimParticipantListType
                val onChange = third as Function1<Any?, Unit>
                val onNext = fifth as Function0<Unit>
                val composer = p1 as i1.t_2
                p2 as Int
                ParticipantListScreen.content(modifier, state, type, onChange, onNext, composer, i1.b_2.s(1))
                return Unit
            }
            // Kind 14: the shared step shape with a NewClaimSelectParticipantType in fourth, sent
            // to SelectParticipantScreen.content.
            14 -> {
                val modifier = first as u1.p
                val state = second as NewClaimState
                val type = fourth as NewClaimSelectParticipantType
                val onChange = third as Function1<Any?, Unit>
                val onNext = fifth as Function0<Unit>
                val composer = p1 as i1.t_2
                p2 as Int
                SelectParticipantScreen.content(modifier, state, type, onChange, onNext, composer, i1.b_2.s(1))
                return Unit
            }
            // Kind 15: the shared step shape with a NewClaimSelectionType in fourth, sent to
            // SelectionScreen.content.
            15 -> {
                val modifier = first as u1.p
                val state = second as NewClaimState
                val type = fourth as NewClaimSelectionType
                val onChange = third as Function1<Any?, Unit>
                val onNext = fifth as Function0<Unit>
                val composer = p1 as i1.t_2
                p2 as Int
                SelectionScreen.content(modifier, state, type, onChange, onNext, composer, i1.b_2.s(1))
                return Unit
            }
            // Kind 16: the shared step shape with a NewClaimTravelDatesType in fourth, sent to
            // ClaimStepScreens.travelDatesStep.
            16 -> {
                val modifier = first as u1.p
                val state = second as NewClaimState
                val type = fourth as NewClaimTravelDatesType
                val onChange = third as Function1<Any?, Unit>
                val onNext = fifth as Function0<Unit>
                val composer = p1 as i1.t_2
                p2 as Int
                ClaimStepScreens.travelDatesStep(modifier, state, type, onChange, onNext, composer, i1.b_2.s(1))
                return Unit
            }
            // Kind 17: the shared step shape with a NewClaimWhenType in fourth, sent to
            // ClaimStepScreens.whenStep.
            17 -> {
                val modifier = first as u1.p
                val state = second as NewClaimState
                val type = fourth as NewClaimWhenType
                val onChange = third as Function1<Any?, Unit>
                val onNext = fifth as Function0<Unit>
                val composer = p1 as i1.t_2
                p2 as Int
                ClaimStepScreens.whenStep(modifier, state, type, onChange, onNext, composer, i1.b_2.s(1))
                return Unit
            }
            // Kinds 18 to 20 share one shape: a modifier, a section object, ListActions, an onBack
            // callback and a list state, forwarded in slot order with i1.b_2.s(3073). Kind 18
            // takes an ItemsSection and calls OverviewSections.itemsSection.
            18 -> {
                val modifier = first as u1.p
                val section = second as ItemsSection
                val actions = third as ListActions
                val onBack = fourth as Function0<Unit>
                val listState = fifth as ItemListState
                val composer = p1 as i1.t_2
                p2 as Int
                OverviewSections.itemsSection(modifier, section, actions, onBack, listState, composer, i1.b_2.s(3073))
                return Unit
            }
            // Kind 19 differs from kinds 18 and 20 in its fifth slot, which must be an i0.o_2
            // rather than an ItemListState, and in calling z3_2.a with a PagedSection.
            19 -> {
                val modifier = first as u1.p
                val section = second as PagedSection
                val actions = third as ListActions
                val onBack = fourth as Function0<Unit>
                val listState = fifth as i0.o_2
                val composer = p1 as i1.t_2
                p2 as Int
                z3_2.a(modifier, section, actions, onBack, listState, composer, i1.b_2.s(3073))
                return Unit
            }
            // Kind 20 takes a DetailSection and an ItemListState and calls c4_2.a.
            20 -> {
                val modifier = first as u1.p
                val section = second as DetailSection
                val actions = third as ListActions
                val onBack = fourth as Function0<Unit>
                val listState = fifth as ItemListState
                val composer = p1 as i1.t_2
                p2 as Int
                c4_2.a(modifier, section, actions, onBack, listState, composer, i1.b_2.s(3073))
                return Unit
            }
            // Kind 21 builds a modifier that hands its results to a SizeCaptureLambda over density
            // and sizeState. It then passes that modifier, the claim state, the current enabled
            // flag and a wrapped onNext to NextStepBar.nextStepBar.
            21 -> {
                val density = first as o3.c_2
                val state = second as NewClaimState
                val onNext = third as Function0<Unit>
                val sizeState = fourth as g1_2<Any?>
                // Assigning the g1_2 to a c3_2 shows that g1_2 is a c3_2. The same relation lets
                // the kind-2 constructor accept a g1_2 for a slot that kind 2 reads as a c3_2.
                val enabledState: c3_2<Any?> = fifth as g1_2<Any?>
                val composer = p1 as i1.t_2
                val changed = p2 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    // The size callback is rebuilt only when density changes or the slot is empty.
                    // sizeState is not part of the check, so swapping it alone keeps the old
                    // callback and the state it captured.
                    val densityChanged = composer.f(density)
                    var onPositioned = composer.L()
                    if (densityChanged || onPositioned === empty) {
                        onPositioned = SizeCaptureLambda(density, sizeState, 4)
                        composer.k0(onPositioned)
                    }
                    // The callback is attached to modifierCompanion through
                    // androidx.compose.ui.layout.a_2.d, so the bar's modifier starts from the base
                    // modifier, not from a caller-supplied one.
                    val modifier = androidx.compose.ui.layout.a_2.d(modifierCompanion, onPositioned as Function1<Any?, Unit>)
                    // Read on every pass; the value must be a non-null Boolean or the cast throws.
                    val enabled = enabledState.value as Boolean
                    val nextChanged = composer.f(onNext)
                    var onClick = composer.L()
                    if (nextChanged || onClick === empty) {
                        // onNext is wrapped in an InvokeLambda with tag 27 rather than passed
                        // directly, and the wrapper is rebuilt only when onNext changes or the
                        // slot is empty.
                        onClick = InvokeLambda(27, onNext)
                        composer.k0(onClick)
                    }
                    // The last argument is a fixed 0 and does not come from changed.
                    NextStepBar.nextStepBar(modifier, state, enabled, onClick as Function0<Unit>, composer, 0)
                } else {
                    composer.T()
                }
                return Unit
            }
            // Kind 22 forwards the groups, a nullable Long id, onSelect and onDismiss to
            // GroupedSelection.groupedList with i1.b_2.s(27649); fourth carries the id and third
            // the callback.
            22 -> {
                val modifier = first as u1.p
                // The cast needs a LinkedHashMap specifically; a plain HashMap or another Map
                // fails here.
                val groups = second as LinkedHashMap<Any?, Any?>
                val selectedId = fourth as Long?
                val onSelect = third as Function1<Any?, Unit>
                val onDismiss = fifth as Function0<Unit>
                val composer = p1 as i1.t_2
                p2 as Int
                GroupedSelection.groupedList(modifier, groups, selectedId, onSelect, onDismiss, composer, i1.b_2.s(27649))
                return Unit
            }
            // Kind 23 is not a composable body. invoke is called with a Redirection and an
            // optional id, clears visibleState, then routes the redirection to one of three
            // callbacks.
            23 -> {
                val data = first as DashboardData
                val onRedirection = second as RedirectionCallback
                val visibleState = third as g1_2<Any?>
                val onContractClick = fourth as ContractClickCallback
                val onClaimClick = fifth as ClaimClickCallback
                // The casts throw if p1 is not a Redirection, or if p2 is neither null nor a Long;
                // a boxed Int id, for example, fails.
                val redirection = p1 as Redirection
                val id = p2 as Long?
                visibleState.value = false
                // visibleState is set to false before any route is chosen, so it ends false even
                // when no item matches and no callback runs.
                when (redirection) {
                    Redirection.CONTRACT_DETAIL -> {
                        // With a null id no contract matches. Otherwise the first contract whose
                        // id equals it is chosen, so duplicate ids resolve to the earliest one in
                        // data.contracts.
                        val contract = (data.contracts as Iterable<ContractItem>).firstOrNull { id != null && it.id == id }
                        if (contract != null) {
                            val contractKind = contract.kind
                            // A matching contract whose kind is null is dropped without a call;
                            // onContractClick receives only the id and a non-null kind.
                            if (contractKind != null) {
                                onContractClick.invoke(contract.id, contractKind)
                            }
                        }
                    }
                    Redirection.CLAIM_DETAIL -> {
                        // Same lookup over claims: for id 5 and claims with ids 3, 5, 5, the
                        // second claim in the list is passed to onClaimClick.
                        val claim = (data.claims as Iterable<ClaimItem>).firstOrNull { id != null && it.id == id }
                        if (claim != null) {
                            onClaimClick.invoke(claim)
                        }
                    }
                    else -> {
                        // Every redirection other than CONTRACT_DETAIL and CLAIM_DETAIL goes
                        // straight to onRedirection, and id is not used.
                        onRedirection.invoke(redirection)
                    }
                }
                return Unit
            }
            // Kind 24 forwards a name, contact callback, panel state, modifier and AdvisorActions
            // to AdvisorScreens.advisorCard; here the modifier sits in the fourth slot, not the
            // first.
            24 -> {
                val name = first as String
                val onContact = second as ContactCallback
                val panelState = third as PanelState
                val modifier = fourth as u1.p
                val actions = fifth as AdvisorActions
                val composer = p1 as i1.t_2
                p2 as Int
                AdvisorScreens.advisorCard(name, onContact, panelState, modifier, actions, composer, i1.b_2.s(1))
                return Unit
            }
            // Kind 25 builds an outer node holding a header node (the title, then a nested node
            // for the caller's content), followed by a row of contact buttons. A mail button is
            // added only for a non-null email and a phone button only for a non-null phone.
            25 -> {
                val title = first as String
                val content = second as q1.b_2
                val email = third as String?
                val phone = fourth as String?
                val context = fifth as Context
                val composer = p1 as i1.t_2
                val changed = p2 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    val padding = Spacing.screenPadding
                    // Spacing.screenPadding is used twice: through a_2.m on the base modifier, and
                    // on the next line through f0.i.g as the gap between the outer node's
                    // children.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, padding)
                    val outerPolicy = f0.q_2.a(f0.i.g(padding), alignStart, composer, 6)
                    val outerHash = composer.T.hashCode()
                    val outerLocals = composer.l()
                    val outerModifier = u1.a_2.c(composer, paddedModifier)
                    // Every node below follows the same sequence: d0(), then k(constructor) when S
                    // is true or n0() otherwise, then o() applies the measure policy and the
                    // locals, then the hash step, then the modifier, all through the s2.k_2
                    // setters. Each d0() here is later matched by a q(true) in reverse order.
                    val constructor = s2.k_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    val setMeasurePolicy = s2.k_2.f
                    i1.b_2.o(composer, outerPolicy, setMeasurePolicy)
                    val setLocals = s2.k_2.e
                    i1.b_2.o(composer, outerLocals, setLocals)
                    val setHash = s2.k_2.g
                    // The hash setter runs only when S is true or the value read by L() differs
                    // from outerHash.
                    if (composer.S || composer.L() != outerHash) {
                        j0.t_2.y(outerHash, composer, outerHash, setHash)
                    }
                    val setModifier = s2.k_2.d
                    i1.b_2.o(composer, outerModifier, setModifier)
                    val columnScope = f0.s_2.a
                    // The header node's modifier comes from columnScope.a(true) rather than from
                    // modifierCompanion, and its children are spaced by Spacing.sectionSpacing.
                    val headerModifier = columnScope.a(true)
                    val sectionSpacing = Spacing.sectionSpacing
                    val headerPolicy = f0.q_2.a(f0.i.g(sectionSpacing), alignStart, composer, 6)
                    val headerHash = composer.T.hashCode()
                    val headerLocals = composer.l()
                    val headerNodeModifier = u1.a_2.c(composer, headerModifier)
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    i1.b_2.o(composer, headerPolicy, setMeasurePolicy)
                    i1.b_2.o(composer, headerLocals, setLocals)
                    if (composer.S || composer.L() != headerHash) {
                        j0.t_2.y(headerHash, composer, headerHash, setHash)
                    }
                    i1.b_2.o(composer, headerNodeModifier, setModifier)
                    // title goes to qc_2.b with the h member of the fe_2 read through he_2.a; the
                    // other arguments are fixed zeros, nulls and false.
                    qc_2.b(title, null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, (composer.j(he_2.a) as fe_2).h, composer, 0, 0,
                        131070)
                    // The content node sits inside the header node, spaced by
                    // Spacing.groupSpacing, and takes only the base modifier.
                    val contentPolicy = f0.q_2.a(f0.i.g(Spacing.groupSpacing), alignStart, composer, 6)
                    val contentHash = composer.T.hashCode()
                    val contentLocals = composer.l()
                    val contentModifier = u1.a_2.c(composer, modifierCompanion)
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    i1.b_2.o(composer, contentPolicy, setMeasurePolicy)
                    i1.b_2.o(composer, contentLocals, setLocals)
                    if (composer.S || composer.L() != contentHash) {
                        j0.t_2.y(contentHash, composer, contentHash, setHash)
                    }
                    i1.b_2.o(composer, contentModifier, setModifier)
                    // The caller's content is invoked here, inside the content node, with
                    // columnScope passed to it.
                    content.d(columnScope, composer, 6)
                    // These two q(true) calls close the content node and then the header node, so
                    // the button row below is a sibling of the header inside the outer node.
                    composer.q(true)
                    composer.q(true)
                    // The row's modifier gets IntrinsicSize.Min through a_2.g, and its children
                    // are spaced by sectionSpacing and aligned with u1.c_2.j.
                    val buttonsModifier = androidx.compose.foundation.layout.a_2.g(modifierCompanion, IntrinsicSize.Min)
                    val buttonsPolicy = f0.g1_2.a(f0.i.g(sectionSpacing), u1.c_2.j, composer, 6)
                    val buttonsHash = composer.T.hashCode()
                    val buttonsLocals = composer.l()
                    val buttonsNodeModifier = u1.a_2.c(composer, buttonsModifier)
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    i1.b_2.o(composer, buttonsPolicy, setMeasurePolicy)
                    i1.b_2.o(composer, buttonsLocals, setLocals)
                    if (composer.S || composer.L() != buttonsHash) {
                        j0.t_2.y(buttonsHash, composer, buttonsHash, setHash)
                    }
                    i1.b_2.o(composer, buttonsNodeModifier, setModifier)
                    // Each contact branch opens with its own Z call. Without an email the group is
                    // closed at once and no mail button is added.
                    if (email == null) {
                        composer.Z(1850957460)
                        composer.q(false)
                    } else {
                        composer.Z(1850957461)
                        if (!(1.0f > 0.0)) {
                            g0.a_2.a("invalid weight; must be greater than zero")
                        }
                        // LayoutWeightElement(1.0f, true) gives the mail button weight 1 with fill
                        // on; with the phone button also weighted 1, the two share the space 1:1.
                        val element = LayoutWeightElement(1.0f, true)
                        // The handler is rebuilt when email changes or h reports a different
                        // context; phone is not part of this check.
                        val invalid = composer.f(email) or composer.h(context)
                        var onClick = composer.L()
                        if (invalid || onClick === empty) {
                            // ContactIntentLambda is built from context and email without a tag
                            // here, while the phone button passes tag 2 before context and phone.
                            onClick = ContactIntentLambda(context, email)
                            composer.k0(onClick)
                        }
                        CommonComponents.iconActionButton(onClick as Function0<Unit>, element, null, lu.pelralio.localmarket.R.drawable.icon_mail,
                            composer, 0, 4)
                        composer.q(false)
                    }
                    // The phone branch opens its group with Z but, unlike the email branch, leaves
                    // its closing q(false) to the shared call after the if, which closes whichever
                    // branch ran.
                    if (phone == null) {
                        composer.Z(1851531425)
                    } else {
                        composer.Z(1851531426)
                        if (!(1.0f > 0.0)) {
                            g0.a_2.a("invalid weight; must be greater than zero")
                        }
                        val element = LayoutWeightElement(1.0f, true)
                        val invalid = composer.f(phone) or composer.h(context)
                        var onClick = composer.L()
                        if (invalid || onClick === empty) {
                            onClick = ContactIntentLambda(2, context, phone)
                            composer.k0(onClick)
                        }
                        // The phone button uses CommonComponents.filledIconActionButton with the
                        // white phone drawable, while the mail button uses iconActionButton.
                        CommonComponents.filledIconActionButton(onClick as Function0<Unit>, element, null,
                            lu.pelralio.localmarket.R.drawable.icon_phone_white, composer, 0, 4)
                    }
                    // Closing order: q(false) ends the phone group, then two q(true) calls end the
                    // button row and the outer node, matching the two d0() calls still open.
                    composer.q(false)
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.T()
                }
                return Unit
            }
            // Kind 26 forwards to CommonComponents.optionSelector with fourth (the options
            // ArrayList) before fifth (onDismiss) and third (onSelect) last; the dedicated kind-26
            // constructor fills the slots to match.
            26 -> {
                val modifier = first as u1.p
                val label = second as String
                val options = fourth as ArrayList<Any?>
                val onDismiss = fifth as Function0<Unit>
                val onSelect = third as Function1<Any?, Unit>
                val composer = p1 as i1.t_2
                p2 as Int
                CommonComponents.optionSelector(modifier, label, options, onDismiss, onSelect, composer, i1.b_2.s(1))
                return Unit
            }
            // Kind 27 builds a padded, full-width row: an optional leading image, a weighted text
            // node with the title and optional details, and a trailing icon that falls back to a
            // default when none is given.
            27 -> {
                val leadingIcon = first as f2.b_2?
                val trailingIcon = second as f2.b_2?
                val title = third as String
                val pair = fourth as Pair<*, *>?
                val subtitle = fifth as String?
                val composer = p1 as i1.t_2
                val changed = p2 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    val padding = Spacing.screenPadding
                    val verticalPadding = Spacing.verticalPadding
                    val baseModifier = u1.m_2.a
                    // Two values, Spacing.screenPadding and Spacing.verticalPadding, go to a_2.n,
                    // unlike kind 25, which passes a single padding value.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(baseModifier, padding, verticalPadding)
                    val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    // fillWidth is chained after the padding and reused for the title, the
                    // label/value row and the subtitle.
                    val rowModifier = paddedModifier.j(fillWidth)
                    val arrangementStart = f0.i.a
                    // Row children are spaced by Spacing.rowSpacing and aligned with u1.c_2.k; the
                    // flags here are 54, where the other policies in this document pass 6.
                    val rowPolicy = f0.g1_2.a(f0.i.g(Spacing.rowSpacing), u1.c_2.k, composer, 54)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowNodeModifier = u1.a_2.c(composer, rowModifier)
                    val constructor = s2.k_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    val setMeasurePolicy = s2.k_2.f
                    i1.b_2.o(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = s2.k_2.e
                    i1.b_2.o(composer, rowLocals, setLocals)
                    val setHash = s2.k_2.g
                    if (composer.S || composer.L() != rowHash) {
                        j0.t_2.y(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = s2.k_2.d
                    i1.b_2.o(composer, rowNodeModifier, setModifier)
                    // A null leadingIcon adds no image, so the text node becomes the row's first
                    // child.
                    if (leadingIcon == null) {
                        composer.Z(1138766702)
                        composer.q(false)
                    } else {
                        composer.Z(1138766703)
                        ImageComponents.image(leadingIcon, null, baseModifier, null, null, 0.0f, composer, 432, 120)
                        composer.q(false)
                    }
                    if (!(1.0f > 0.0)) {
                        g0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill lets the text node take the width the icons leave, which
                    // places the trailing icon after it.
                    val element = LayoutWeightElement(1.0f, true)
                    val textPolicy = f0.q_2.a(f0.i.g(Spacing.textSpacing), alignStart, composer, 6)
                    val textHash = composer.T.hashCode()
                    val textLocals = composer.l()
                    val textModifier = u1.a_2.c(composer, element)
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    i1.b_2.o(composer, textPolicy, setMeasurePolicy)
                    i1.b_2.o(composer, textLocals, setLocals)
                    if (composer.S || composer.L() != textHash) {
                        j0.t_2.y(textHash, composer, textHash, setHash)
                    }
                    i1.b_2.o(composer, textModifier, setModifier)
                    val typography = he_2.a
                    // The title takes fillWidth and the h style of the fe_2, with flags 48, where
                    // kind 25's title passes 0 and no modifier.
                    qc_2.b(title, fillWidth, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, (composer.j(typography) as fe_2).h, composer, 48, 0,
                        131068)
                    // Details appear only when pair is non-null; a nested node, spaced by
                    // Spacing.detailSpacing, then holds a label/value row and, below it, the
                    // subtitle.
                    if (pair != null) {
                        composer.Z(1469558416)
                        val detailPolicy = f0.q_2.a(f0.i.g(Spacing.detailSpacing), alignStart, composer, 6)
                        val detailHash = composer.T.hashCode()
                        val detailLocals = composer.l()
                        val detailModifier = u1.a_2.c(composer, baseModifier)
                        composer.d0()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.n0()
                        }
                        i1.b_2.o(composer, detailPolicy, setMeasurePolicy)
                        i1.b_2.o(composer, detailLocals, setLocals)
                        if (composer.S || composer.L() != detailHash) {
                            j0.t_2.y(detailHash, composer, detailHash, setHash)
                        }
                        i1.b_2.o(composer, detailModifier, setModifier)
                        // Both halves of pair must be non-null Strings, or the cast throws while
                        // the row is being built.
                        LabelValueRow.labelValueRow(fillWidth, pair.first as String, pair.second as String, 0L, composer, 6, 8)
                        // subtitle is shown only when it is non-null and non-empty, and only
                        // inside the pair branch, so a subtitle without a pair never appears; it
                        // uses the l style instead of h.
                        if (subtitle != null && subtitle.length != 0) {
                            composer.Z(1081420184)
                            qc_2.b(subtitle, fillWidth, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, (composer.j(typography) as fe_2).l, composer, 48,
                                0, 131068)
                        } else {
                            composer.Z(1078314883)
                        }
                        // q(false) closes the subtitle group and q(true) closes the detail node.
                        composer.q(false)
                        composer.q(true)
                    } else {
                        composer.Z(1466934452)
                    }
                    // Closes the pair group and then the text node before the trailing icon is
                    // added.
                    composer.q(false)
                    composer.q(true)
                    // A null trailingIcon falls back to f6_2.b with c4_2.y(); otherwise f6_2.a
                    // receives the given icon.
                    if (trailingIcon == null) {
                        composer.Z(1140285300)
                        f6_2.b(c4_2.y(), null, null, 0L, composer, 48, 12)
                        composer.q(false)
                    } else {
                        composer.Z(1140482460)
                        f6_2.a(trailingIcon, null, null, 0L, composer, 48, 12)
                        composer.q(false)
                    }
                    // This final q(true) closes the row opened at the start of this branch.
                    composer.q(true)
                } else {
                    composer.T()
                }
                return Unit
            }
            else -> {
                // The else branch serves kind 28 and any unlisted kind. It builds a confirm
                // handler over the picker values and passes it, with
                // CommonComponents.confirmLabel, to ba_2.u.
                val visibleState = first as g1_2<Any?>
                val pickerState = second as qd_2
                val pickerConfig = fourth as b5_2
                val onConfirm = third as Function1<Any?, Unit>
                val otherState = fifth as g1_2<Any?>
                val composer = p1 as i1.t_2
                val changed = p2 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    // Checks visibleState, pickerState (through h), pickerConfig and onConfirm.
                    // otherState is captured by the handler but not checked, so replacing only
                    // otherState keeps the earlier w2.
                    val invalid = composer.f(visibleState) or composer.h(pickerState) or composer.f(pickerConfig) or composer.f(onConfirm)
                    var onClick = composer.L()
                    if (invalid || onClick === empty) {
                        // w2 receives tag 11, pickerState, pickerConfig, onConfirm, otherState and
                        // visibleState in that order, with false as its last argument.
                        onClick = w2(11, pickerState, pickerConfig, onConfirm, otherState, visibleState, false)
                        composer.k0(onClick)
                    }
                    ba_2.u(onClick as Function0<Unit>, null, false, null, null, null, CommonComponents.confirmLabel, composer, 805306368, 510)
                } else {
                    composer.T()
                }
                return Unit
            }
        }
    }

    /**
     * Takes kind as its last parameter and moves it to the front; the five slots are stored in the
     * order given.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) :
        this(kind, first, second, third, fourth, fifth)

    /**
     * Same mapping as the previous constructor; the Int before kind is not stored.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, unusedFlags: Int, kind: Int) :
        this(kind, first, second, third, fourth, fifth)

    /**
     * Typed constructor for kind 2: the g1_2 parameter lands in fifth and the c3_2 in fourth,
     * which kind 2 reads as firstState and secondState.
     */
    constructor(first: EnumEntries<*>?, second: ClaimDetailsTabs?, third: Function1<*, *>?, fifth: g1_2<Any?>?, fourth: c3_2<Any?>?) :
        this(2, first, second, third, fourth, fifth)

    /**
     * Takes the modifier first and lists fourth before third, matching the step kinds, where
     * fourth holds the type object and third holds onChange.
     */
    constructor(first: u1.p?, second: Any?, fourth: Any?, third: Function1<*, *>?, fifth: Any?, unusedFlags: Int, kind: Int) :
        this(kind, first, second, third, fourth, fifth)

    /**
     * Typed constructor for kind 26: options go to fourth, onDismiss to fifth and onSelect to
     * third.
     */
    constructor(first: u1.p?, second: String?, fourth: ArrayList<*>?, fifth: Function0<*>?, third: Function1<*, *>?, unusedFlags: Int) :
        this(26, first, second, third, fourth, fifth)
}
