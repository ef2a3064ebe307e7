/*
 * Runs one of nineteen three-argument bodies, picked by caseId (0 to 17, plus a catch-all), using
 * two captured values and the three call arguments. Most bodies draw Compose UI: lists of
 * documents, estimates and contracts, agency cards, contact buttons, a loading overlay, a date
 * picker and a navigation icon. The rest change state directly: case 0 feeds an offset into
 * state.L, case 2 appends a claim file, case 6 puts a typeface span on text, case 17 rescales two
 * mutable holders. Case 4 computes and returns a Float bound. Every other body returns Unit.
 */
package app.dispatch

import app.actions.ActionLambda
import app.agency.Advisor
import agencycards.AgencyCards
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.unit.LayoutDirection
import appbar.NavigationIconLambda
import newclaim.navigation.ActionDispatcher
import claim.model.NewClaimFile
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.z3_2
import contact.ContactCards
import contractactions.ContractActionLambda
import contractmodel.Contract
import contractmodel.ContractDocument
import coordinates.CoordinateActionLambda
import coordinates.CoordinateFormatter
import app.ui.a5_2
import app.ui.b5_2
import app.ui.ba_2
import app.ui.fe_2
import app.ui.he_2
import app.ui.j5_2
import app.ui.qc_2
import dashboard.PhoneActionLambda
import designsystem.Components
import dimens.Dimens
import documentlist.DocumentItems
import app.serializers.Document
import estimatemodel.Estimate
import lu.pelralio.claim.newclaim.data.model.NewClaimFileType
import lu.pelralio.localmarket.R
import app.navigation.DocumentOpener
import app.navigation.ItemNavigation
import app.ui.AppColors
import screenstate.LoadingState
import screenstate.ScreenState
import texts.BadgeLambda

/**
 * Several lambda bodies in one class: [caseId] selects the body, [capture1] and [capture2]
 * hold the values it captured.
 */
class ComposeLambdaDispatcher(
    @JvmField val caseId: Int,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each branch casts capture1, capture2 and p1 to p3 to fixed types and throws
     * ClassCastException if the constructor values do not match caseId. Any caseId outside 0 to 17
     * falls to the else arm, which expects a List<ContractDocument> and an ItemNavigation.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (caseId) {
        0 -> run {
            val state = capture1 as b0.p0_2
            val mapRenderer = capture2 as db.l_2
            val cameraState = p1 as m2.t_2
            val density = p2 as m2.t_2
            val totalHeightDp = p3 as a2.b_2
            state.O = 0L
            // Everything below runs only when state.I returns true for the first argument.
            // Otherwise the call just clears O and returns Unit.
            if (state.I.invoke(cameraState) as Boolean) {
                // N is set to true right after the launch through mj.i0_2.p, so while N stays true
                // later accepted calls skip both the L setup and the launch.
                if (!state.N) {
                    // L is created only when it is still null, with Int.MAX_VALUE as the first
                    // argument to si.h_2.b, so one existing L is kept and reused.
                    if (state.L == null) {
                        state.L = si.h_2.b(Int.MAX_VALUE, 6, null)
                    }
                    state.N = true
                    mj.i0_2.p(state.z0(), null, null, b0.o0_2(state, null), 3)
                }
                // n2.d_2.a receives the captured mapRenderer and the accepted cameraState on every
                // accepted call, whether or not the launch step ran.
                n2.d_2.a(mapRenderer, cameraState, 0L)
                // The offset is built from density.c and totalHeightDp.a through a2.b_2.f, then
                // wrapped in b0.t_2 before it is handed to L.
                val startOffset = a2.b_2.f(density.c, totalHeightDp.a)
                val channel = state.L
                // The safe call means that when L is null at this point the offset is dropped
                // instead of throwing.
                channel?.j(b0.t_2(startOffset))
            }
            Unit
        }
        // Draws one DocumentItem per document under a single group. A null list draws nothing, but
        // it still opens a group with its own key, so the null and non-null paths use different
        // keys (946695463 and 946695464).
        1 -> run {
            val documents = capture1 as List<Document>?
            val goToDocumentDetails = capture2 as ItemNavigation
            val columnScope = p1 as f0.s_2
            val composer = p2 as i1.t_2
            val changed = p3 as Int
            // Q gets bit 0 of changed and the test (changed and 17) != 16. For example, changed =
            // 16 or 18 gives 16 after masking, so the test is false; changed = 0 or 17 makes it
            // true. When Q returns false the branch only calls T and draws nothing.
            if (composer.Q(changed and 1, changed and 17 != 16)) {
                // Both arms call Z, and the single q(false) after the if/else matches whichever Z
                // ran.
                if (documents == null) {
                    composer.Z(946695463)
                } else {
                    composer.Z(946695464)
                    documents.forEach { document ->
                        val documentModifier = a_2.g(u1.m_2.a, IntrinsicSize.Min)
                        // The non-short-circuit `or` makes both f and h run on every pass, so both
                        // checks are made even when the first one already returns true.
                        val invalid = composer.f(goToDocumentDetails) or composer.h(document)
                        // The value returned by L is reused unless either check returned true or
                        // it equals i1.o_2.a. In that case a new ActionLambda with code 4 is built
                        // for this document and passed to k0, so the next pass can read it back
                        // through L.
                        var f: Any? = composer.L()
                        if (invalid || f == i1.o_2.a) {
                            f = ActionLambda(4, goToDocumentDetails, document)
                            composer.k0(f)
                        }
                        val navigation = f as Function0<Unit>
                        // The click action passed here is the cached or newly built ActionLambda,
                        // so it always targets the document of the current loop pass.
                        DocumentItems.DocumentItem(documentModifier, document, navigation, composer, 70)
                    }
                }
                // This one q(false) matches the Z from either arm, including the empty null-list
                // path.
                composer.q(false)
            } else composer.T()
            Unit
        }
        // Appends one NewClaimFile per call, then advances the position counter held in getWhat.
        // The file takes the counter's current value as its position.
        2 -> run {
            val uris = capture1 as s1.o_2<NewClaimFile>
            val getWhat = capture2 as i1.m1_2
            val imageBytes = p1 as ByteArray
            val uri = p2 as Uri
            val fileType = p3 as NewClaimFileType
            // The position is read before the add. For example, j() = 3 yields a file at position
            // 3, and the following k call stores 4.
            val position = getWhat.j()
            uris.add(
                NewClaimFile(
                    uri,
                    position,
                    fileType,
                    null,
                    imageBytes,
                ),
            )
            // j() is read again instead of reusing position, so the stored value is whatever j()
            // returns after the add, plus one.
            getWhat.k(getWhat.j() + 1)
            Unit
        }
        // Same shape as the document list in case 1, but for estimates: each one is drawn through
        // si.h_2.g with a click action that is cached per estimate.
        3 -> run {
            val list = capture1 as List<Estimate>?
            val action = capture2 as Function1<*, *>
            val columnScope = p1 as f0.s_2
            val composer = p2 as i1.t_2
            val changed = p3 as Int
            // Same test as case 1: the draw runs unless (changed and 17) equals 16, and otherwise
            // only T is called.
            if (composer.Q(changed and 1, changed and 17 != 16)) {
                if (list == null) {
                    composer.Z(1918083715)
                } else {
                    composer.Z(1918083716)
                    list.forEach { estimate ->
                        val invalid = composer.f(action) or composer.h(estimate)
                        var f: Any? = composer.L()
                        if (invalid || f == i1.o_2.a) {
                            // Code 15 is passed to ActionLambda with the captured Function1 and
                            // the current estimate, and the new lambda is stored through k0 for
                            // later passes.
                            f = ActionLambda(15, action, estimate)
                            composer.k0(f)
                        }
                        val navigation = f as Function0<Unit>
                        // The first argument is null and the last is 0. The estimate and its
                        // cached action are the only per-item inputs.
                        si.h_2.g(null, estimate, navigation, composer, 0)
                    }
                }
                composer.q(false)
            } else composer.T()
            Unit
        }
        // Returns one of the two bounds (leftBound or rightBound, passed in as p3 and p2) as a
        // Float, depending on how large currentValue is, its sign, and where the state's position
        // falls within a page.
        4 -> run {
            val state = capture1 as k0.b_2
            val layoutDirection = capture2 as LayoutDirection
            val currentValue = p1 as Float
            val rightBound = p2 as Float
            val leftBound = p3 as Float
            var isRtl = j4_2.I(state, currentValue)
            // A vertical orientation never flips the flag, whatever the layout direction.
            if (state.l().e != Orientation.Vertical && layoutDirection != LayoutDirection.Ltr) {
                isRtl = !isRtl
            }
            val pageSize = state.l().b
            // A pageSize of 0 gives targetValue 0.0f instead of dividing by zero, which then sends
            // case 0 down its later checks with a zero position.
            val targetValue = if (pageSize == 0) 0.0f else j4_2.q(state) / pageSize
            // toInt truncates toward zero, so the fraction keeps the sign of targetValue. For
            // example, 2.7 gives 0.7 and -2.3 gives about -0.3.
            val fraction = targetValue - targetValue.toInt()
            // 0: below the threshold, 1: positive value, 2: negative value
            val direction =
                if (Math.abs(currentValue) < state.q.A(c0.m_2.a)) 0
                else if (currentValue > 0.0f) 1
                else 2
            // Case 0 chooses by position, case 1 always returns leftBound, and case 2 always
            // returns rightBound.
            when (direction) {
                0 -> {
                    // When |fraction| exceeds 0.5 the answer is !isRtl. Otherwise, if
                    // |targetValue| reaches the ratio min(A, n/2)/n, the answer is isRtl. Failing
                    // both, the bound with the smaller magnitude wins. Example: targetValue 0.2, n
                    // 100, A 30 gives a ratio of 0.3, so neither test holds, and with rightBound
                    // 40 and leftBound -60 the result is 40.
                    val useRightBound =
                        if (Math.abs(fraction) > 0.5f) !isRtl
                        else if (Math.abs(targetValue) >=
                            Math.abs(Math.min(state.q.A(k0.d0_2.a), state.n() / 2.0f) / state.n())
                        ) isRtl
                        else Math.abs(rightBound) < Math.abs(leftBound)
                    if (useRightBound) rightBound else leftBound
                }
                // A currentValue at or above the threshold and positive picks leftBound,
                // regardless of isRtl or the position.
                1 -> leftBound
                2 -> rightBound
                else -> 0.0f
            }
        }
        // Draws a card for each contract that has a document. Contracts without a document, and a
        // null list, still open and balance a group with their own key, so the keys differ between
        // the present and absent cases.
        5 -> run {
            val contracts = capture1 as List<Contract>?
            val openDocument = capture2 as DocumentOpener
            val columnScope = p1 as f0.s_2
            val composer = p2 as i1.t_2
            val changed = p3 as Int
            if (composer.Q(changed and 1, changed and 17 != 16)) {
                // For a null list the Z and its q(false) both happen here, unlike case 1, where
                // q(false) comes after the if/else.
                if (contracts == null) {
                    composer.Z(373836424)
                    composer.q(false)
                } else {
                    composer.Z(373836425)
                    contracts.forEach { contract ->
                        val document = contract.document
                        // A contract with a null document draws nothing but still calls
                        // Z(-1279835975) and q(false), so every contract leaves exactly one
                        // balanced pair.
                        if (document == null) {
                            composer.Z(-1279835975)
                            composer.q(false)
                        } else {
                            composer.Z(-1279835974)
                            val contractModifier =
                                a_2.g(u1.m_2.a, IntrinsicSize.Min)
                            // The reference is turned into a String with toString before it is
                            // passed, while case 10 and case 12 pass contract.reference unchanged.
                            val rightCta = contract.reference.toString()
                            val leftCta = contract.label
                            val invalid =
                                composer.f(openDocument) or composer.h(contract) or composer.h(
                                    document
                                )
                            var f: Any? = composer.L()
                            if (invalid || f == i1.o_2.a) {
                                // The rebuild check covers the opener, the contract and the
                                // document, so a change to any one of them produces a new
                                // ContractActionLambda with code 12.
                                val functionReference = ContractActionLambda(
                                    openDocument,
                                    contract,
                                    document,
                                    12
                                )
                                composer.k0(functionReference)
                                f = functionReference
                            }
                            val documentOpener = f as Function0<Unit>
                            z3_2.b(
                                contractModifier,
                                document,
                                rightCta,
                                leftCta,
                                documentOpener,
                                composer,
                                6,
                                0,
                            )
                            composer.q(false)
                        }
                    }
                    // Matches Z(373836425) once the whole list has been walked. Each contract's
                    // inner Z was already balanced inside the loop.
                    composer.q(false)
                }
            } else composer.T()
            Unit
        }
        // Resolves a typeface from the style's family, weight, style and synthesis, then spans it
        // over start to end of the captured text.
        6 -> run {
            val text = capture1 as Spannable
            val fontsState = capture2 as bn.a_2
            val textStyle = p1 as c3.f0_2
            val start = p2 as Int
            val end = p3 as Int
            val family = textStyle.f
            // A missing weight falls back to g3.s_2.w, a missing style to 0, and a missing
            // synthesis to 65535 (on the next two lines).
            val weight = textStyle.c ?: g3.s_2.w
            val style = textStyle.d?.a ?: 0
            val synthesis = textStyle.e?.a ?: 65535
            val fontStore = fontsState.s as k3.d_2
            // fontStore.v must be a g3.j, or the cast throws. The four resolved values are passed
            // to its b in the order family, weight, style, synthesis.
            val result = (fontStore.v as g3.j).b(
                family,
                weight,
                style,
                synthesis,
            )
            val typeface: Typeface
            // When the result is not a g3.d0_2, it is wrapped together with the previous
            // fontStore.A into a new j0.w0_2, which replaces A before its t is read as the
            // Typeface. A g3.d0_2 result gives its r directly and leaves A unchanged.
            if (result !is g3.d0_2) {
                val cacheEntry = fontStore.A
                val newEntry = j0.w0_2(result, cacheEntry)
                fontStore.A = newEntry
                typeface = newEntry.t as Typeface
            } else {
                typeface = result.r as Typeface
            }
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted exactly at start or
            // end is not covered by the new span.
            text.setSpan(
                f3.b_2(
                    typeface,
                    1,
                ),
                start,
                end,
                33
            )
            Unit
        }
        // Draws a phone button and a mail button, with label text taken from string resources.
        7 -> run {
            val makeACall = capture1 as Function1<*, *>
            val sendMail = capture2 as Function0<Unit>
            val columnScope = p1 as f0.s_2
            val composer = p2 as i1.t_2
            val changed = p3 as Int
            if (composer.Q(changed and 1, changed and 17 != 16)) {
                // The phone label is loaded on each pass, so a change in its string value also
                // counts as a change in the rebuild check just below.
                val phone = wn.b_2.h(R.string.dashboard_need_help_contact_card_phone, composer)
                val invalid = composer.f(makeACall) or composer.f(phone)
                var f: Any? = composer.L()
                // A new PhoneActionLambda is built only when makeACall or the phone string
                // changes, or when L returns i1.o_2.a.
                if (invalid || f == i1.o_2.a) {
                    f = PhoneActionLambda(makeACall, phone, 0)
                    composer.k0(f)
                }
                val dispatch = f as Function0<Unit>
                Components.IconButtonPrimary(
                    dispatch,
                    null,
                    phone,
                    R.drawable.icon_phone_white,
                    composer,
                    0,
                    2,
                )
                val mail = wn.b_2.h(R.string.dashboard_need_help_contact_card_button, composer)
                // sendMail is passed straight through, so unlike the phone action it has no L/k0
                // caching step.
                Components.IconButtonSecondary(
                    sendMail,
                    null,
                    mail,
                    R.drawable.icon_lighting_white,
                    composer,
                    0,
                    2,
                )
            } else composer.T()
            Unit
        }
        // Draws one agency card when there is exactly one agent, and the agency list in every
        // other case, including an empty list.
        8 -> run {
            val agents = capture1 as List<Advisor>
            val contracts = capture2 as List<Contract>
            val columnScope = p1 as f0.s_2
            val composer = p2 as i1.t_2
            val changed = p3 as Int
            if (composer.Q(changed and 1, changed and 17 != 16)) {
                // An agents list of size 0 or 2 or more goes to AgencyList. Only size 1 reaches
                // the single-card path, with its own group key.
                if (agents.size == 1) {
                    composer.Z(1975672485)
                    // si.e_2.A0 is applied to the list, and its result is cast to Advisor for the
                    // single card.
                    val agent = si.e_2.A0(agents) as Advisor
                    val contractsModifier =
                        a_2
                            .g(
                                a_2.o(
                                    u1.m_2.a,
                                    Dimens.paddingDefault,
                                    0f,
                                    2
                                ).j(c_2.a),
                                IntrinsicSize.Max,
                            )
                    AgencyCards.AgencyCard(contractsModifier, agent, contracts, composer, 64)
                    composer.q(false)
                } else {
                    // The full contracts list is passed to both the card and the list, without
                    // filtering by agency.
                    composer.Z(1976055149)
                    AgencyCards.AgencyList(agents, contracts, composer, 0)
                    composer.q(false)
                }
            } else composer.T()
            Unit
        }
        // Shows only the contracts whose agencyId equals the advisor's id.
        9 -> run {
            val contracts = capture1 as List<Contract>
            val data = capture2 as Advisor
            val columnScope = p1 as f0.s_2
            val composer = p2 as i1.t_2
            val changed = p3 as Int
            if (composer.Q(changed and 1, changed and 17 != 16)) {
                // filter builds a new list on every pass that Q allows. When no contract matches,
                // an empty list is passed on.
                val filteredData =
                    contracts.filter { contractsResponse ->
                        contractsResponse.agencyId == data.id
                    }
                // The filtered list is passed last, after the 0 flag and the composer.
                AgencyCards.ContractList(0, composer, filteredData)
            } else composer.T()
            Unit
        }
        // For each contract, this wraps the document card in its own layout node. The node gets
        // horizontal padding and the list spacing, and a card is drawn only when the contract has
        // a document.
        10 -> run {
            val contracts = capture1 as List<Contract>
            val openDocument = capture2 as DocumentOpener
            val columnScope = p1 as f0.s_2
            val composer = p2 as i1.t_2
            val changed = p3 as Int
            if (composer.Q(changed and 1, changed and 17 != 16)) {
                // Every contract, with or without a document, gets its own d0 call that is matched
                // by the q(true) at the end of the pass.
                contracts.forEach { contract ->
                    val spacing = Dimens.paddingDefault
                    val modifierCompanion = u1.m_2.a
                    val fillModifier =
                        a_2
                            .o(
                                modifierCompanion,
                                spacing,
                                0f,
                                2
                            )
                    val vertical = f0.i.a
                    val measurementPolicy =
                        f0.q_2.a(
                            f0.i.g(Dimens.listSpacing),
                            u1.c_2.m,
                            composer,
                            0
                        )
                    // Long.hashCode folds the 64-bit T into an Int by XOR of its two halves. For
                    // example, 0x1_0000_0002 becomes 1 xor 2 = 3.
                    val hashCode =
                        java.lang.Long.hashCode(composer.T)
                    val componentList = composer.l()
                    val then = u1.a_2.c(composer, fillModifier)
                    val applier = s2.k_2.b
                    // k receives s2.k_2.b when S is true and n0 is called otherwise. In both
                    // cases, the following b_2.o calls pass the measure policy, the l() value and
                    // the modifier with the s2.k_2 members f, e and d.
                    composer.d0()
                    if (composer.S) {
                        composer.k(applier)
                    } else {
                        composer.n0()
                    }
                    i1.b_2.o(
                        composer,
                        measurementPolicy,
                        s2.k_2.f
                    )
                    i1.b_2.o(composer, componentList, s2.k_2.e)
                    val obj = s2.k_2.g
                    // y is called with the hash only when S is true or L returns something other
                    // than the current hash, so an unchanged hash skips it.
                    if (composer.S ||
                        composer.L() != hashCode
                    ) {
                        j0.t_2.y(
                            hashCode,
                            composer,
                            hashCode,
                            obj
                        )
                    }
                    i1.b_2.o(composer, then, s2.k_2.d)
                    val document = contract.document
                    if (document == null) {
                        composer.Z(-46897393)
                        composer.q(false)
                    } else {
                        composer.Z(-46897392)
                        // The reference is passed unchanged here. Case 5 converts it with toString
                        // first.
                        val rightCta = contract.reference
                        val leftCta = contract.label
                        val invalid =
                            composer.f(openDocument) or composer.h(contract) or composer.h(
                                document
                            )
                        var f: Any? = composer.L()
                        if (invalid || f == i1.o_2.a) {
                            // Code 20 goes to ContractActionLambda with the opener, the contract
                            // and the document, and the result is stored through k0 for reuse.
                            val functionReference = ContractActionLambda(
                                openDocument,
                                contract,
                                document,
                                20
                            )
                            composer.k0(functionReference)
                            f = functionReference
                        }
                        val documentOpener = f as Function0<Unit>
                        z3_2.b(
                            modifierCompanion,
                            document,
                            rightCta,
                            leftCta,
                            documentOpener,
                            composer,
                            6,
                            0,
                        )
                        composer.q(false)
                    }
                    // Matches this contract's d0 call, after the document card's Z and q(false)
                    // pair has already been balanced.
                    composer.q(true)
                }
            } else composer.T()
            Unit
        }
        // Draws a background surface containing two nested layout nodes, runs the captured loader
        // content with the padding, and shows a loading indicator on top while the observed state
        // equals LoadingState.
        11 -> run {
            val loader = capture1 as q1.b_2
            val state = capture2 as i1.c3_2<*>
            val paddingValues = p1 as f0.z0_2
            val composer = p2 as i1.t_2
            var changed = p3 as Int
            // When bits 1 and 2 of changed are both clear, bit 2 is set if f reports a change in
            // paddingValues, and bit 1 is set otherwise. For example, 0 becomes 4 or 2.
            if (changed and 6 == 0) {
                changed = changed or
                    if (composer.f(paddingValues)) {
                        4
                    } else {
                        2
                    }
            }
            // The mask 19 covers bits 0, 1 and 4, so for example changed = 18 skips the draw,
            // while changed = 4 or 20 runs it.
            if (composer.Q(changed and 1, changed and 19 != 18)) {
                val surface =
                    androidx.compose.foundation.a_2
                        .a(
                            c_2.c,
                            (composer.j(d1.j2_2.a) as d1.h2_2).n,
                            b2.h0_2.a
                        )
                val boxAlignment =
                    f0.q_2.a(f0.i.c, u1.c_2.m, composer, 0)
                val componentHash =
                    java.lang.Long.hashCode(composer.T)
                val componentList = composer.l()
                val componentNode = u1.a_2.c(composer, surface)
                val emitArgs = s2.k_2.b
                composer.d0()
                if (composer.S) {
                    composer.k(emitArgs)
                } else {
                    composer.n0()
                }
                i1.b_2.o(
                    composer,
                    boxAlignment,
                    s2.k_2.f
                )
                i1.b_2.o(
                    composer,
                    componentList,
                    s2.k_2.e
                )
                val obj = s2.k_2.g
                if (composer.S ||
                    composer.L() != componentHash
                ) {
                    j0.t_2.y(
                        componentHash,
                        composer,
                        componentHash,
                        obj
                    )
                }
                i1.b_2.o(
                    composer,
                    componentNode,
                    s2.k_2.d
                )
                // The inner node uses f0.m_2.d with u1.c_2.a and false, and u1.m_2.a as its
                // modifier, and reuses the emit value and the s2.k_2.g target from the outer node.
                val coilArgs =
                    f0.m_2.d(u1.c_2.a, false)
                val componentHash2 =
                    java.lang.Long.hashCode(composer.T)
                val componentList2 = composer.l()
                val componentNode2 =
                    u1.a_2.c(
                        composer,
                        u1.m_2.a,
                    )
                composer.d0()
                if (composer.S) {
                    composer.k(emitArgs)
                } else {
                    composer.n0()
                }
                i1.b_2.o(
                    composer,
                    coilArgs,
                    s2.k_2.f
                )
                i1.b_2.o(
                    composer,
                    componentList2,
                    s2.k_2.e
                )
                if (composer.S ||
                    composer.L() != componentHash2
                ) {
                    j0.t_2.y(
                        componentHash2,
                        composer,
                        componentHash2,
                        obj
                    )
                }
                i1.b_2.o(
                    composer,
                    componentNode2,
                    s2.k_2.d
                )
                // The loader receives the adjusted flags shifted left 3 bits, masked with 112 and
                // or-ed with 6. For example, changed = 4 gives 32 and then 38.
                loader
                    .k(
                        androidx.compose.foundation.layout.b_2.a,
                        paddingValues,
                        composer,
                        changed shl 3 and 112 or 6,
                    )
                // Both arms call Z with different keys, so showing and hiding the indicator never
                // reuse one group.
                if ((state.getValue() as ScreenState) == LoadingState) {
                    composer.Z(-343516655)
                    Components.LoadingIndicator(0, 1, composer, null)
                } else composer.Z(-350508767)
                // Balances whichever Z ran just above. The two q(true) calls that follow match the
                // inner d0 and then the outer d0, in that order.
                composer.q(false)
                composer.q(true)
                composer.q(true)
            } else composer.T()
            Unit
        }
        // Draws an advisor's detail section: a coordinate title and card, a contracts title, and
        // one document card for each of the advisor's contracts that has a document.
        12 -> run {
            val context = capture1 as Context
            val action = capture2 as Function2<*, *, *>
            val agent = p1 as Advisor
            val composer = p2 as i1.t_2
            var changed = p3 as Int
            // When bits 1 and 2 are clear, a change check picks bit 2 or bit 1. If bit 3 is clear
            // it uses f on the agent, and if bit 3 is set it uses h.
            if (changed and 6 == 0) {
                changed =
                    changed or
                        if (
                            changed and 8 == 0 &&
                            composer.f(agent) ||
                            changed and 8 != 0 &&
                            composer.h(
                                agent
                            )
                        ) {
                            4
                        } else {
                            2
                        }
            }
            if (composer.Q(changed and 1, changed and 19 != 18)) {
                // The coordinates are formatted again on every pass that Q allows, and the result
                // feeds both the card text and the rebuild check for the card's click action.
                val coordinateInfo =
                    CoordinateFormatter.format(agent.coordinates)
                val spacing = Dimens.paddingDefault
                val modifierCompanion = u1.m_2.a
                val boxModifier =
                    a_2.q(
                        modifierCompanion,
                        spacing,
                        0f,
                        spacing,
                        spacing,
                        2
                    )
                val boxAlignment =
                    f0.q_2.a(f0.i.c, u1.c_2.m, composer, 0)
                val componentHash =
                    java.lang.Long.hashCode(composer.T)
                val componentList = composer.l()
                val componentNode = u1.a_2.c(composer, boxModifier)
                val emitArgs = s2.k_2.b
                composer.d0()
                if (composer.S) {
                    composer.k(emitArgs)
                } else {
                    composer.n0()
                }
                i1.b_2.o(
                    composer,
                    boxAlignment,
                    s2.k_2.f
                )
                i1.b_2.o(
                    composer,
                    componentList,
                    s2.k_2.e
                )
                val obj = s2.k_2.g
                if (composer.S ||
                    composer.L() != componentHash
                ) {
                    j0.t_2.y(
                        componentHash,
                        composer,
                        componentHash,
                        obj
                    )
                }
                i1.b_2.o(
                    composer,
                    componentNode,
                    s2.k_2.d
                )
                val spacerHeight = Dimens.spacerSmall
                f0.c_2.a(
                    composer,
                    c_2.b(modifierCompanion, spacerHeight),
                )
                // The value named modifier holds the section title string loaded from resources,
                // and it is passed as the first argument of qc_2.b.
                val modifier = wn.b_2.h(R.string.agency_coordinate_section, composer)
                val typography = he_2.a
                val titleStyle = (composer.j(typography) as fe_2).f
                val colorScheme = d1.j2_2.a
                qc_2.b(
                    modifier,
                    null,
                    (composer.j(colorScheme) as d1.h2_2).a,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    titleStyle,
                    composer,
                    0,
                    0,
                    131066,
                )
                f0.c_2.a(
                    composer,
                    c_2.b(modifierCompanion, spacing)
                )
                // The coordinate action is rebuilt when f reports a new coordinateInfo or h a new
                // context, or when L returns i1.o_2.a.
                val invalid = composer.f(coordinateInfo) or composer.h(context)
                var f: Any? = composer.L()
                if (invalid || f == i1.o_2.a) {
                    val functionReference = CoordinateActionLambda(0, context, coordinateInfo)
                    composer.k0(functionReference)
                    f = functionReference
                }
                ContactCards.CoordinateCard(
                    0,
                    composer,
                    coordinateInfo,
                    f as Function0<Unit>,
                    null,
                )
                f0.c_2.a(
                    composer,
                    c_2.b(modifierCompanion, spacerHeight),
                )
                // The second title uses the same typography style member f and the colour member a
                // as the first one, with a different string resource.
                val modifier2 = wn.b_2.h(R.string.agency_contracts_section, composer)
                val titleStyle2 = (composer.j(typography) as fe_2).f
                qc_2.b(
                    modifier2,
                    null,
                    (composer.j(colorScheme) as d1.h2_2).a,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    titleStyle2,
                    composer,
                    0,
                    0,
                    131066,
                )
                f0.c_2.a(
                    composer,
                    c_2.b(modifierCompanion, spacing)
                )
                val boxAlignment2 =
                    f0.q_2.a(f0.i.g(Dimens.listSpacing), u1.c_2.m, composer, 0)
                val componentHash2 =
                    java.lang.Long.hashCode(composer.T)
                val componentList2 = composer.l()
                val componentNode2 =
                    u1.a_2.c(
                        composer,
                        modifierCompanion,
                    )
                composer.d0()
                if (composer.S) {
                    composer.k(emitArgs)
                } else {
                    composer.n0()
                }
                i1.b_2.o(
                    composer,
                    boxAlignment2,
                    s2.k_2.f
                )
                i1.b_2.o(
                    composer,
                    componentList2,
                    s2.k_2.e
                )
                if (composer.S ||
                    composer.L() != componentHash2
                ) {
                    j0.t_2.y(
                        componentHash2,
                        composer,
                        componentHash2,
                        obj
                    )
                }
                i1.b_2.o(
                    composer,
                    componentNode2,
                    s2.k_2.d
                )
                // A null contract list still calls Z(-1885901097) and q(false), so the inner node
                // stays balanced whether or not contracts exist.
                val contractsResponse = agent.contracts
                if (contractsResponse == null) {
                    composer.Z(-1885901097)
                    composer.q(false)
                } else {
                    composer.Z(-1885901096)
                    (contractsResponse as List<Contract>).forEach { contract ->
                        val document = contract.document
                        if (document == null) {
                            composer.Z(-907922748)
                            composer.q(false)
                        } else {
                            composer.Z(-907922747)
                            // Each card gets an IntrinsicSize.Min modifier on the bare companion,
                            // like the plain document lists in case 1 and the else arm.
                            val contractsModifier2 =
                                a_2.g(
                                    modifierCompanion,
                                    IntrinsicSize.Min
                                )
                            val rightCta = contract.reference
                            val leftCta = contract.label
                            val invalid2 =
                                composer.f(action) or composer.h(contract) or composer.h(
                                    document
                                )
                            var f2: Any? = composer.L()
                            if (invalid2 || f2 == i1.o_2.a) {
                                // Code 27 pairs the captured Function2 with the contract and the
                                // document. The check above makes all three count for a rebuild.
                                val functionReference2 = ContractActionLambda(
                                    action,
                                    contract,
                                    document,
                                    27
                                )
                                composer.k0(functionReference2)
                                f2 = functionReference2
                            }
                            val documentAction = f2 as Function0<Unit>
                            z3_2.b(
                                contractsModifier2,
                                document,
                                rightCta,
                                leftCta,
                                documentAction,
                                composer,
                                6,
                                0,
                            )
                            composer.q(false)
                        }
                    }
                    composer.q(false)
                }
                // The first q(true) matches the inner contracts node and the second matches the
                // outer node opened after the coordinate section began.
                composer.q(true)
                composer.q(true)
            } else composer.T()
            Unit
        }
        // Draws a padded header node holding the title text, then an inner node spaced by
        // Dimens.contentSpacing in which the captured mainSection content is run.
        13 -> run {
            val title = capture1 as String
            val mainSection = capture2 as q1.b_2
            val columnScope = p1 as f0.s_2
            val composer = p2 as i1.t_2
            val changed = p3 as Int
            if (composer.Q(changed and 1, changed and 17 != 16)) {
                val headerModifier =
                    a_2
                        .m(
                            c_2.a,
                            Dimens.paddingDefault
                        )
                val centerHorizontally = f0.i.a
                val boxAlignment =
                    f0.q_2.a(f0.i.g(Dimens.listSpacing), u1.c_2.m, composer, 6)
                val componentHash =
                    java.lang.Long.hashCode(composer.T)
                val componentList = composer.l()
                val componentNode = u1.a_2.c(composer, headerModifier)
                val emitArgs = s2.k_2.b
                composer.d0()
                if (composer.S) {
                    composer.k(emitArgs)
                } else {
                    composer.n0()
                }
                i1.b_2.o(
                    composer,
                    boxAlignment,
                    s2.k_2.f
                )
                i1.b_2.o(
                    composer,
                    componentList,
                    s2.k_2.e
                )
                val obj = s2.k_2.g
                if (composer.S ||
                    composer.L() != componentHash
                ) {
                    j0.t_2.y(
                        componentHash,
                        composer,
                        componentHash,
                        obj
                    )
                }
                i1.b_2.o(
                    composer,
                    componentNode,
                    s2.k_2.d
                )
                // The title goes in first, and the typography member f from he_2.a is the only
                // style input. The colour argument is left at 0L here, unlike case 12.
                qc_2.b(
                    title,
                    null,
                    0L,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    (composer.j(he_2.a) as fe_2).f,
                    composer,
                    0,
                    0,
                    131070,
                )
                val boxAlignment2 =
                    f0.q_2.a(f0.i.g(Dimens.contentSpacing), u1.c_2.m, composer, 6)
                val componentHash2 =
                    java.lang.Long.hashCode(composer.T)
                val componentList2 = composer.l()
                val componentNode2 =
                    u1.a_2.c(
                        composer,
                        u1.m_2.a,
                    )
                composer.d0()
                if (composer.S) {
                    composer.k(emitArgs)
                } else {
                    composer.n0()
                }
                i1.b_2.o(
                    composer,
                    boxAlignment2,
                    s2.k_2.f
                )
                i1.b_2.o(
                    composer,
                    componentList2,
                    s2.k_2.e
                )
                if (composer.S ||
                    composer.L() != componentHash2
                ) {
                    j0.t_2.y(
                        componentHash2,
                        composer,
                        componentHash2,
                        obj
                    )
                }
                i1.b_2.o(
                    composer,
                    componentNode2,
                    s2.k_2.d
                )
                // The captured content is called with f0.s_2.a, the composer and 6, inside the
                // inner node.
                mainSection.d(f0.s_2.a, composer, 6)
                composer.q(true)
                composer.q(true)
            } else composer.T()
            Unit
        }
        // Draws a date picker whose badge slot exists only when a badge value is present. The
        // picker colours come from the theme plus AppColors.highlight.
        14 -> run {
            val badgeValue = capture1 as String?
            val datePickerState = capture2 as b5_2
            val columnScope = p1 as f0.s_2
            val composer = p2 as i1.t_2
            val changed = p3 as Int
            if (composer.Q(changed and 1, changed and 17 != 16)) {
                // A null badgeValue gives a null slot, and its Z and q(false) pair is still
                // emitted. Otherwise q1.g_2.d wraps a BadgeLambda under key 1317280236.
                val slotComposable =
                    if (badgeValue == null) {
                        composer.Z(-143523543)
                        composer.q(false)
                        null
                    } else {
                        composer.Z(-143523542)
                        val content = q1.g_2.d(
                            1317280236,
                            BadgeLambda(badgeValue, 6, 0.toByte()),
                            composer
                        )
                        composer.q(false)
                        content
                    }
                val colorScheme = d1.j2_2.a
                // Four of the five colour inputs are read from the colour scheme members c and a.
                // AppColors.highlight is the third input.
                val colors =
                    d1.h3_2.b(
                        (composer.j(colorScheme) as d1.h2_2).c,
                        (composer.j(colorScheme) as d1.h2_2).a,
                        AppColors.highlight,
                        (composer.j(colorScheme) as d1.h2_2).a,
                        (composer.j(colorScheme) as d1.h2_2).a,
                        composer,
                        33546194
                    )
                // The state, colours and optional badge slot are the only non-default inputs, with
                // 0 as the final flag.
                a5_2.b(
                    datePickerState,
                    null,
                    null,
                    colors,
                    slotComposable,
                    null,
                    false,
                    null,
                    composer,
                    0
                )
            } else composer.T()
            Unit
        }
        // Draws a clickable item only when the captured Function0 is non-null. Its content is a
        // NavigationIconLambda built from the shape and the p1 scope.
        15 -> run {
            val modifier = capture1 as Function0<Unit>?
            val shape = capture2 as g2.f_2
            val columnScope = p1 as f0.j1_2
            val composer = p2 as i1.t_2
            var changed = p3 as Int
            // When bits 1 and 2 are clear, f on the p1 scope chooses between 4 and 2, as in case
            // 11.
            if (changed and 6 == 0) {
                changed =
                    changed or
                        if (composer.f(columnScope)) {
                            4
                        } else {
                            2
                        }
            }
            if (composer.Q(changed and 1, changed and 19 != 18)) {
                // A null action emits only the Z(458691397) group, so nothing is drawn.
                if (modifier == null) {
                    composer.Z(458691397)
                } else {
                    composer.Z(458691398)
                    // A new NavigationIconLambda is built on every pass that reaches this arm,
                    // without the L/k0 caching used elsewhere, and is wrapped by q1.g_2.d under
                    // key -1281851256.
                    val background =
                        NavigationIconLambda(
                            shape,
                            columnScope
                        )
                    ba_2.k(
                        modifier,
                        null,
                        false,
                        null,
                        null,
                        q1.g_2.d(
                            -1281851256,
                            background,
                            composer,
                        ),
                        composer,
                        1572864,
                        62,
                    )
                }
                composer.q(false)
            } else composer.T()
            Unit
        }
        // Draws an image from the p1 int, passing a modifier built from mapBounds and a cached
        // j5_2 lambda over the observed state.
        16 -> run {
            val mapBounds = capture1 as u1.p
            val state = capture2 as i1.c3_2<*>
            val stateIntValue = p1 as Int
            val composer = p2 as i1.t_2
            var changed = p3 as Int
            if (changed and 6 == 0) {
                // For the int argument the change check is d instead of f, and it sets bit 2 or
                // bit 1 in the same way as the other branches.
                changed = changed or if (composer.d(stateIntValue)) 4 else 2
            }
            if (composer.Q(changed and 1, changed and 19 != 18)) {
                val invalid = composer.f(state)
                var f: Any? = composer.L()
                // j5_2(state, 6) is rebuilt only when f reports a new state or L returns i1.o_2.a,
                // and is cast to Function1 for graphics.a_2.a.
                if (invalid || f == i1.o_2.a) {
                    f = j5_2(state, 6)
                    composer.k0(f)
                }
                val emptyBounds =
                    androidx.compose.ui.graphics.a_2
                        .a(
                            mapBounds,
                            f as Function1<Any?, Unit>
                        )
                // changed and 14 keeps bits 1 to 3. For example, 5 becomes 4 before it is passed
                // on together with the int.
                val id = wn.a_2.g(stateIntValue, changed and 14, composer)
                wn.a_2.b(id, null, emptyBounds, null, q2.k_2.a, 0f, composer, 24624, 104)
            } else composer.T()
            Unit
        }
        // Multiplies the held factor by p1, clamps it, stores it back, then sets a new a2.b_2 in
        // the animated holder from its current a, the factor and p2.a.
        17 -> run {
            val alpha = capture1 as i1.l1_2
            val animatedHeight = capture2 as i1.g1_2<Any?>
            val previousHeight = p1 as Float
            val peekHeightColor = p2 as a2.b_2
            val animat = p3 as Float
            // coerceIn keeps the product between 1 and 3. For example, j() = 2 and p1 = 2 give 4,
            // which becomes 3, while j() = 0.25 and p1 = 2 give 0.5, which becomes 1.
            val targetHeight = (alpha.j() * previousHeight).coerceIn(1f, 3f)
            alpha.k(targetHeight)
            // The current value is read before setValue replaces it, so the new height is derived
            // from the old a.
            val currentAlpha = (animatedHeight.getValue() as a2.b_2).a
            val targetAlpha = peekHeightColor.a
            // j() is read again after k, and its result is combined with p2.a by h, then with the
            // old value by g.
            val newHeight = a2.b_2.g(currentAlpha, a2.b_2.h(alpha.j(), targetAlpha))
            animatedHeight.setValue(a2.b_2(newHeight))
            Unit
        }
        else -> run {
            // Used for every caseId not matched above. It draws one document card per
            // ContractDocument, with no null check on the list and no reference or label.
            val list = capture1 as List<ContractDocument>
            val goToDocumentDetails = capture2 as ItemNavigation
            val columnScope = p1 as f0.s_2
            val composer = p2 as i1.t_2
            val changed = p3 as Int
            if (composer.Q(changed and 1, changed and 17 != 16)) {
                list.forEach { documentClaim ->
                    val documentModifier =
                        a_2.g(u1.m_2.a, IntrinsicSize.Min)
                    val invalid =
                        composer.f(goToDocumentDetails) or composer.h(documentClaim)
                    var f: Any? = composer.L()
                    // The rebuild check covers both the navigation and the current item, so a new
                    // ActionDispatcher with code 28 is built whenever either one changes.
                    if (invalid || f == i1.o_2.a) {
                        val functionReference = ActionDispatcher(28, goToDocumentDetails, documentClaim)
                        composer.k0(functionReference)
                        f = functionReference
                    }
                    val documentAction = f as Function0<Unit>
                    // Both CTA slots are null, and the last two flags are 6 and 12, where the
                    // contract branches pass 6 and 0.
                    z3_2.b(
                        documentModifier,
                        documentClaim,
                        null,
                        null,
                        documentAction,
                        composer,
                        6,
                        12,
                    )
                }
            } else composer.T()
            Unit
        }
    }
}
