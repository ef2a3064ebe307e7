/*
 * Renders one of three composable bodies inside a column scope, picking the branch from kind on
 * each call. The fields are untyped captures that each branch casts back to its own types: a
 * participant, an address string or a claim view model in content, and the matching change
 * callback or expanded state in onValueChange. Each branch first asks the composer whether to run.
 * If it runs, it rebuilds and remembers its callback lambda only when an input changed, then
 * passes that lambda to the child composable. If it does not run, it skips to the group end.
 */
package app.attachments

import app.dispatch.CaseDispatchLambda
import app.dispatch.DispatchLambda
import app.dispatch.DispatchLambda2
import app.ui.lambdas2.ComposerEmpty
import app.ui.lambdas2.MutableValueState
import app.ui.lambdas2.UiComposer
import callbacks.ActionPairLambda
import claim.model.ParticipantInfo
import synomex.ClaimViewModel
import claims.ui.ClaimScreens
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.maps.model.LatLng
import forms.PickerSlots
import app.claim.flow.WhereScreen
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import layout.ColumnContentScope
import lu.pelralio.localmarket.R
import resources.StringResources

/**
 * Modal and bottom sheet content, selected by [kind].
 */
class ModalSheetContent : Function3<ColumnContentScope, UiComposer, Int, Unit> {
    /**
     * Selects the branch in invoke: 0 for the participant body, 1 for the address picker, and any
     * other value for the resume-progress section.
     */
    @JvmField val kind: Int
    @JvmField val content: Any?
    @JvmField val onDismiss: Function1<*, *>?
    @JvmField val onValueChange: Any?
    @JvmField val onConfirm: Function0<*>?

    constructor(
        content: Any?,
        onDismiss: Function1<*, *>?,
        onValueChange: Function1<*, *>?,
        onConfirm: Function0<*>?,
        kind: Int,
    ) {
        // The primary constructor takes content, onDismiss, onValueChange, onConfirm and kind in
        // that order, so callers must supply the types that the chosen branch casts each field to.
        this.kind = kind
        this.content = content
        this.onDismiss = onDismiss
        this.onValueChange = onValueChange
        this.onConfirm = onConfirm
    }

    /**
     * Fixes kind at 2, so only the else branch of invoke reads these captures. The view model goes
     * into content and the expanded state into onValueChange, matching the casts in that branch.
     */
    constructor(
        onConfirm: Function0<*>?,
        onDismiss: Function1<*, *>?,
        viewModel: ClaimViewModel?,
        expandedState: MutableValueState<*>?,
    ) {
        kind = 2
        this.onConfirm = onConfirm
        this.onDismiss = onDismiss
        content = viewModel
        onValueChange = expandedState
    }

    override fun invoke(scope: ColumnContentScope, composer: UiComposer, changed: Int) {
        val marker = ComposerEmpty.marker
        when (kind) {
            0 -> {
                // Kind 0 requires a ParticipantInfo and a CaseDispatchLambda; any other type fails
                // with a ClassCastException here.
                val participant = content as ParticipantInfo
                val onChange = onValueChange as CaseDispatchLambda
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val dismiss = onDismiss
                    val confirm = onConfirm
                    // Boolean or does not short-circuit, so all three inputs are compared on every
                    // run. The remembered lambda is rebuilt when any of them differs or when the
                    // slot still holds the empty marker.
                    val invalid = composer.changed(dismiss) or composer.changed(onChange) or composer.changed(confirm)
                    var rememberedLambda = composer.rememberedValue()
                    if (invalid || rememberedLambda === marker) {
                        rememberedLambda = DispatchLambda2(dismiss, onChange, confirm, 28)
                        composer.updateRememberedValue(rememberedLambda)
                    }
                    j4_2.c(null, participant, rememberedLambda as Function1<*, *>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // The address may be null and is passed unchanged to the picker.
                val address = content as String?
                val onChange = onValueChange as Function1<*, *>
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val titleText = StringResources.text(R.string.claim_travel_affected_person_address_title, composer)
                    val hintText = StringResources.text(R.string.claim_person_address_placeholder, composer)
                    val centerLatLng = LatLng(0.0, 0.0)
                    val dismiss = onDismiss
                    val confirm = onConfirm
                    val invalid = composer.changed(dismiss) or composer.changed(onChange) or composer.changed(confirm)
                    var rememberedLambda = composer.rememberedValue()
                    if (invalid || rememberedLambda === marker) {
                        // Builds the two-argument callback from dismiss, the change callback and
                        // confirm, and reuses the stored one while none of them changes.
                        rememberedLambda = DispatchLambda(dismiss, onChange, confirm, 21)
                        composer.updateRememberedValue(rememberedLambda)
                    }
                    WhereScreen.AddressPicker(
                        null, titleText, hintText, address, centerLatLng, PickerSlots.emptyContent,
                        rememberedLambda as Function2<*, *, *>, composer, 196608,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Reached for kind 2 from the secondary constructor and for any kind other than 0
                // or 1.
                val claimViewModel = content as ClaimViewModel
                val expandedState = onValueChange as MutableValueState<*>
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Reads the expanded flag from the state during composition, so the section
                    // gets the current value each time this body runs.
                    val expanded = expandedState.value as Boolean
                    val confirm = onConfirm
                    val dismiss = onDismiss
                    // Only confirm and dismiss key the remembered lambda; the view model and the
                    // expanded flag go straight to the section.
                    val invalid = composer.changed(confirm) or composer.changed(dismiss)
                    var rememberedLambda = composer.rememberedValue()
                    if (invalid || rememberedLambda === marker) {
                        rememberedLambda = ActionPairLambda(26, confirm, dismiss)
                        composer.updateRememberedValue(rememberedLambda)
                    }
                    ClaimScreens.ResumeProgressSection(
                        null, rememberedLambda as Function1<*, *>, expanded, claimViewModel, composer, 0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
