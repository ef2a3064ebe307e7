/*
 * Supplies the column body for four screens chosen by kind: a claim draft body, the messages list
 * with its failed, loading, unavailable and empty states, a five-field address form, and an
 * options list. The five constructor captures are untyped, and each branch casts them to its own
 * types, so the slot order chosen by the caller must match the branch. Every branch asks the
 * composer whether to run and otherwise skips to the group end. Callback lambdas are cached in
 * remembered slots keyed on the values they capture. The messages branch also emits its column
 * layout nodes directly, opening and closing composer groups in strictly nested order.
 */
package app.attachments

import app.ui3.ActionInvoker
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.dispatch.CaseDispatchLambda
import app.dispatch.DispatchLambda2
import app.ui.lambdas2.ComposerEmpty
import app.ui.lambdas2.ComposerUtils
import app.ui.lambdas2.MutableValueState
import app.ui.lambdas2.UiComposer
import app.ui.lambdas2.ValueState
import claim.model.ClaimDraft
import claims.SelectionData
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.z3_2
import app.ui.compose.Composables
import components.TextFieldConfiguration
import app.ui.compose.UiComponents
import dimens.DimenTokens
import errors.ComposeErrors
import forms.FormDraft
import forms.StateUpdater
import inbox.Message
import keys.KeyHashUpdater
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import layout.Arrangements
import layout.ColumnContentScope
import layout.ColumnPolicies
import layout.Spacers
import lu.pelralio.localmarket.R
import app.ui.AppColors
import app.ui.AppTypography
import app.ui.ColorSchemeLocal
import app.ui.LocalTypography
import app.ui.MaterialText
import material.MessageClickLambda
import material.SheetController
import messages.MessagesFailed
import messages.MessagesLoading
import messages.MessagesSuccess
import messages.MessagesUiState
import messages.MessagesUnavailable
import messages.MessagesViewModel
import modifier.Alignments
import modifier.ComposedModifiers
import modifier.ModifierCompanion
import node.NodeSetters
import resources.StringResources
import tasks.TaskScope
import textinput.FieldHolder
import textlayout.TextAlignment
import textstyle.TextAppearance

/**
 * Column content for several modals and sections, selected by [kind].
 */
class ScreenContent(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
    @JvmField val captured5: Any?,
    @JvmField val kind: Int,
) : Function3<ColumnContentScope, UiComposer, Int, Unit> {

    /**
     * Places its arguments into the primary slots as options, taskScope, onSelect, sheet,
     * onDismiss with kind 3. This is why the else branch reads the task scope from captured2 and
     * the select callback from captured3.
     */
    constructor(
        options: ArrayList<*>?,
        onSelect: Function1<*, *>?,
        taskScope: TaskScope?,
        sheet: SheetController?,
        onDismiss: Function0<*>?,
    ) : this(options, taskScope, onSelect, sheet, onDismiss, 3)

    /**
     * Kind 3, and any value above 2, falls through to the else branch.
     */
    override fun invoke(scope: ColumnContentScope, composer: UiComposer, changed: Int) {
        val marker = ComposerEmpty.marker
        when (kind) {
            0 -> {
                // Kind 0 expects, in slots one to five, a ClaimDraft, a SelectionData, a
                // one-argument change callback, a FormDraft and a dismiss callback.
                val draft = captured1 as ClaimDraft
                val selection = captured2 as SelectionData
                val onChange = captured3 as Function1<*, *>
                val form = captured4 as FormDraft
                val onDismiss = captured5 as Function0<*>
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The draft and selection are not compared. Only the change callback, the form
                    // and dismiss key the remembered lambda, which is rebuilt when any of them
                    // changes or the slot is still empty.
                    val invalid = composer.changed(onChange) or composer.changed(form) or composer.changed(onDismiss)
                    var rememberedLambda = composer.rememberedValue()
                    if (invalid || rememberedLambda === marker) {
                        rememberedLambda = DispatchLambda2(onChange, form, onDismiss, 27)
                        composer.updateRememberedValue(rememberedLambda)
                    }
                    c4_2.b(null, draft, selection, rememberedLambda as Function1<*, *>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Kind 1 expects the messages view model, a state holding the UI state, a task
                // scope, a sheet controller and a two-argument open-message callback.
                val viewModel = captured1 as MessagesViewModel
                val uiState = captured2 as ValueState<*>
                val taskScope = captured3 as TaskScope
                val sheet = captured4 as SheetController
                val onOpenMessage = captured5 as Function2<*, *, *>
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The value may be null; null, and any type other than the four handled
                    // states, reaches the throw below.
                    val value = uiState.value as MessagesUiState?
                    if (value == MessagesFailed) {
                        // Each state opens a replace group with its own key and closes it before
                        // leaving its branch, so the groups stay balanced whichever state is
                        // shown.
                        composer.startReplaceGroup(-311210964)
                        val viewModelChanged = composer.changedInstance(viewModel)
                        var onRetry = composer.rememberedValue()
                        if (viewModelChanged || onRetry === marker) {
                            // The retry callback is an ActionInvoker over the view model,
                            // remembered until a different view model instance arrives.
                            onRetry = ActionInvoker(viewModel, 0)
                            composer.updateRememberedValue(onRetry)
                        }
                        Composables.ErrorState(onRetry as Function0<*>, composer, 0)
                        composer.endGroup(false)
                    } else if (value == MessagesLoading) {
                        composer.startReplaceGroup(-311070100)
                        // The loading state takes no callback, so nothing is remembered here.
                        Composables.LoadingState(0, 1, composer, null)
                        composer.endGroup(false)
                    } else if (value == MessagesUnavailable) {
                        composer.startReplaceGroup(-310988787)
                        val viewModelChanged = composer.changedInstance(viewModel)
                        var onRetry = composer.rememberedValue()
                        if (viewModelChanged || onRetry === marker) {
                            // Uses the same remember pattern as the failed state, but builds the
                            // ActionInvoker with 1 instead of 0.
                            onRetry = ActionInvoker(viewModel, 1)
                            composer.updateRememberedValue(onRetry)
                        }
                        Composables.UnavailableState(onRetry as Function0<*>, composer, 0)
                        composer.endGroup(false)
                    } else {
                        if (value !is MessagesSuccess) {
                            // Any value that is null or not one of the four known states ends
                            // here, and the error built by ComposeErrors.noBranch is thrown.
                            throw ComposeErrors.noBranch(composer, 1513982963, false)
                        }
                        composer.startReplaceGroup(-310761247)
                        // Re-reads the state and casts it to MessagesSuccess. An empty list
                        // selects the centred empty-state column, and anything else selects the
                        // message list.
                        val isEmpty = (uiState.value as MessagesSuccess).messages.isEmpty()
                        val modifier = ModifierCompanion.instance
                        val alignment = Alignments.centerHorizontally
                        if (isEmpty) {
                            composer.startReplaceGroup(-310730743)
                            val padding = DimenTokens.screenPadding
                            val columnModifier = a_2.m(a_2.m(c_2.c, padding), padding)
                            // Lays out the children with the centre arrangement and horizontal
                            // centre alignment.
                            val policy = ColumnPolicies.columnPolicy(Arrangements.center, alignment, composer, 6)
                            val keyHash = composer.compoundKeyHash.hashCode()
                            val localMap = composer.currentLocalMap()
                            val materialized = ComposedModifiers.materialize(composer, columnModifier)
                            val nodeFactory = NodeSetters.nodeFactory
                            // Emits the column node, creating it only while inserting.
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            // Properties are written after the node is created or reused, in the
                            // order measure policy, locals, key hash, then modifier. Both list
                            // columns below repeat the same order.
                            ComposerUtils.setNodeProperty(composer, policy, NodeSetters.setMeasurePolicy)
                            ComposerUtils.setNodeProperty(composer, localMap, NodeSetters.setLocalMap)
                            val setKeyHash = NodeSetters.setCompositeKeyHash
                            // The key hash is written when inserting or when the stored value
                            // differs, so an unchanged hash causes no write.
                            if (composer.inserting || composer.rememberedValue() != keyHash) {
                                KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                            }
                            ComposerUtils.setNodeProperty(composer, materialized, NodeSetters.setModifier)
                            val fillWidth = c_2.a
                            val title = StringResources.text(R.string.messages_empty_title, composer)
                            val typographyLocal = LocalTypography.local
                            // The title and the description each take a typography style and swap
                            // in the scheme's text colour through copyWith.
                            val titleBase = (composer.consume(typographyLocal) as AppTypography).titleStyle
                            val colorsLocal = ColorSchemeLocal.local
                            val titleStyle = TextAppearance.copyWith(
                                titleBase, (composer.consume(colorsLocal) as AppColors).textColor,
                                0L, null, null, 0L, 0L, null, 16777214,
                            )
                            MaterialText.Text(
                                title, fillWidth, 0L, 0L, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0,
                                titleStyle, composer, 48, 0, 130044,
                            )
                            // The spacer between the two texts gets its modifier from c_2.b with
                            // DimenTokens.textSpacing.
                            Spacers.Spacer(composer, c_2.b(modifier, DimenTokens.textSpacing))
                            val description = StringResources.text(R.string.messages_empty_description, composer)
                            val descriptionStyle = TextAppearance.copyWith(
                                (composer.consume(typographyLocal) as AppTypography).bodyStyle,
                                (composer.consume(colorsLocal) as AppColors).textColor,
                                0L, null, null, 0L, 0L, null, 16777214,
                            )
                            MaterialText.Text(
                                description, fillWidth, 0L, 0L, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0,
                                descriptionStyle, composer, 48, 0, 130044,
                            )
                            // Closes the column node first and then the empty-state group. The
                            // success group is closed after the if/else.
                            composer.endGroup(true)
                            composer.endGroup(false)
                        } else {
                            composer.startReplaceGroup(-309381685)
                            // The list branch nests two columns: the outer one uses screenPadding
                            // through a_2.m and listSpacing, and the inner one uses itemSpacing
                            // and holds the rows.
                            val paddedModifier = a_2.m(modifier, DimenTokens.screenPadding)
                            val policy = ColumnPolicies.columnPolicy(
                                Arrangements.spaced(DimenTokens.listSpacing), alignment, composer, 0,
                            )
                            val keyHash = composer.compoundKeyHash.hashCode()
                            val localMap = composer.currentLocalMap()
                            val materialized = ComposedModifiers.materialize(composer, paddedModifier)
                            val nodeFactory = NodeSetters.nodeFactory
                            // Emits the outer column node.
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            // The setters are kept in locals because the inner column applies the
                            // same ones again.
                            val setMeasurePolicy = NodeSetters.setMeasurePolicy
                            ComposerUtils.setNodeProperty(composer, policy, setMeasurePolicy)
                            val setLocalMap = NodeSetters.setLocalMap
                            ComposerUtils.setNodeProperty(composer, localMap, setLocalMap)
                            val setKeyHash = NodeSetters.setCompositeKeyHash
                            if (composer.inserting || composer.rememberedValue() != keyHash) {
                                KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                            }
                            val setModifier = NodeSetters.setModifier
                            ComposerUtils.setNodeProperty(composer, materialized, setModifier)
                            val innerPolicy = ColumnPolicies.columnPolicy(
                                Arrangements.spaced(DimenTokens.itemSpacing), alignment, composer, 0,
                            )
                            val innerKeyHash = composer.compoundKeyHash.hashCode()
                            val innerLocalMap = composer.currentLocalMap()
                            // Unlike the outer column, the inner column uses the bare modifier.
                            val innerMaterialized = ComposedModifiers.materialize(composer, modifier)
                            // Emits the inner column node holding the message rows.
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            ComposerUtils.setNodeProperty(composer, innerPolicy, setMeasurePolicy)
                            ComposerUtils.setNodeProperty(composer, innerLocalMap, setLocalMap)
                            if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                                KeyHashUpdater.update(innerKeyHash, composer, innerKeyHash, setKeyHash)
                            }
                            ComposerUtils.setNodeProperty(composer, innerMaterialized, setModifier)
                            // The loop runs inside one replace group, which is closed before the
                            // two node groups.
                            composer.startReplaceGroup(400705153)
                            val success = uiState.value as MessagesSuccess
                            // Messages are read again from the current state, and each row gets
                            // its own modifier from a_2.g with IntrinsicSize.Min.
                            for (message in success.messages as List<Message>) {
                                val rowModifier = a_2.g(modifier, IntrinsicSize.Min)
                                val onClick: Function0<*>?
                                // Messages of type 1 get no click handler.
                                if (message.type == 1) {
                                    // An empty group is still opened and closed here, so both
                                    // branches keep one group at this position.
                                    composer.startReplaceGroup(1911684513)
                                    composer.endGroup(false)
                                    onClick = null
                                } else {
                                    composer.startReplaceGroup(1911783000)
                                    // The click lambda is keyed on the task scope, the sheet, the
                                    // open callback and the message itself, so a row's handler is
                                    // rebuilt when its message instance changes.
                                    val invalid = composer.changedInstance(taskScope) or composer.changed(sheet) or
                                        composer.changed(onOpenMessage) or composer.changedInstance(message)
                                    var rememberedLambda = composer.rememberedValue()
                                    if (invalid || rememberedLambda === marker) {
                                        rememberedLambda = MessageClickLambda(taskScope, sheet, onOpenMessage, message)
                                        composer.updateRememberedValue(rememberedLambda)
                                    }
                                    onClick = rememberedLambda as Function0<*>
                                    composer.endGroup(false)
                                }
                                // onClick is null for type-1 messages and is the remembered lambda
                                // for all others.
                                z3_2.e(rowModifier, message, onClick, composer, 70)
                            }
                            // Closes, in order, the loop group, the inner node, the outer node and
                            // the list-branch group.
                            composer.endGroup(false)
                            composer.endGroup(true)
                            composer.endGroup(true)
                            composer.endGroup(false)
                        }
                        // Closes the success group opened before the empty check.
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                // Kind 2 expects five mutable states, each holding the FieldHolder of one address
                // field: house number, street, zip code, city and country.
                val houseNumber = captured1 as MutableValueState<*>
                val street = captured2 as MutableValueState<*>
                val zipCode = captured3 as MutableValueState<*>
                val city = captured4 as MutableValueState<*>
                val country = captured5 as MutableValueState<*>
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Every field is built the same way: a configuration from the current
                    // FieldHolder plus its placeholder and label strings, followed by a change
                    // callback remembered for that state.
                    val numberConfig = TextFieldConfiguration(
                        houseNumber.value as FieldHolder,
                        StringResources.text(R.string.personal_information_address_number_placeholder, composer),
                        StringResources.text(R.string.personal_information_address_number_label, composer),
                        false, null, null, false, 1, 0, 1904,
                    )
                    // The updater is keyed only on its own state object, so a new state instance
                    // rebuilds it, but a value change inside the same state does not.
                    val numberChanged = composer.changed(houseNumber)
                    var onNumberChange = composer.rememberedValue()
                    if (numberChanged || onNumberChange === marker) {
                        onNumberChange = StateUpdater(houseNumber, 18)
                        composer.updateRememberedValue(onNumberChange)
                    }
                    UiComponents.TextField(null, numberConfig, onNumberChange as Function1<*, *>, null, null, null, composer, 0, 57)
                    val streetConfig = TextFieldConfiguration(
                        street.value as FieldHolder,
                        StringResources.text(R.string.personal_information_street_placeholder, composer),
                        StringResources.text(R.string.personal_information_street_label, composer),
                        false, null, null, false, 1, 0, 1904,
                    )
                    val streetChanged = composer.changed(street)
                    var onStreetChange = composer.rememberedValue()
                    if (streetChanged || onStreetChange === marker) {
                        onStreetChange = StateUpdater(street, 19)
                        composer.updateRememberedValue(onStreetChange)
                    }
                    UiComponents.TextField(null, streetConfig, onStreetChange as Function1<*, *>, null, null, null, composer, 0, 57)
                    val zipConfig = TextFieldConfiguration(
                        zipCode.value as FieldHolder,
                        StringResources.text(R.string.personal_information_zip_code_placeholder, composer),
                        StringResources.text(R.string.personal_information_zip_code_label, composer),
                        false, null, null, false, 1, 0, 1904,
                    )
                    val zipChanged = composer.changed(zipCode)
                    var onZipChange = composer.rememberedValue()
                    if (zipChanged || onZipChange === marker) {
                        onZipChange = StateUpdater(zipCode, 20)
                        composer.updateRememberedValue(onZipChange)
                    }
                    UiComponents.TextField(null, zipConfig, onZipChange as Function1<*, *>, null, null, null, composer, 0, 57)
                    val cityConfig = TextFieldConfiguration(
                        city.value as FieldHolder,
                        StringResources.text(R.string.personal_information_city_placeholder, composer),
                        StringResources.text(R.string.personal_information_city_label, composer),
                        false, null, null, false, 1, 0, 1904,
                    )
                    val cityChanged = composer.changed(city)
                    var onCityChange = composer.rememberedValue()
                    if (cityChanged || onCityChange === marker) {
                        onCityChange = StateUpdater(city, 21)
                        composer.updateRememberedValue(onCityChange)
                    }
                    UiComponents.TextField(null, cityConfig, onCityChange as Function1<*, *>, null, null, null, composer, 0, 57)
                    // Country differs from the other four fields only in passing true as the
                    // fourth configuration argument.
                    val countryConfig = TextFieldConfiguration(
                        country.value as FieldHolder,
                        StringResources.text(R.string.personal_information_country_placeholder, composer),
                        StringResources.text(R.string.personal_information_country_label, composer),
                        true, null, null, false, 1, 0, 1904,
                    )
                    val countryChanged = composer.changed(country)
                    var onCountryChange = composer.rememberedValue()
                    if (countryChanged || onCountryChange === marker) {
                        onCountryChange = StateUpdater(country, 22)
                        composer.updateRememberedValue(onCountryChange)
                    }
                    // Fields are emitted in the fixed order number, street, zip, city, country,
                    // and the five remembered callbacks occupy slots in that same order.
                    UiComponents.TextField(null, countryConfig, onCountryChange as Function1<*, *>, null, null, null, composer, 0, 57)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // A caller of the primary constructor with kind 3 or higher must use this same
                // slot order.
                val options = captured1 as ArrayList<*>
                val onSelect = captured3 as Function1<*, *>
                val taskScope = captured2 as TaskScope
                val sheet = captured4 as SheetController
                val onDismiss = captured5 as Function0<*>
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // All four captured callbacks and handles key the remembered lambda. The
                    // options list goes straight to OptionsList and never triggers a rebuild.
                    val invalid = composer.changed(onSelect) or composer.changedInstance(taskScope) or
                        composer.changed(sheet) or composer.changed(onDismiss)
                    var rememberedLambda = composer.rememberedValue()
                    if (invalid || rememberedLambda === marker) {
                        // The new lambda is stored before use, so later runs reuse it until one of
                        // its inputs changes.
                        val lambda = CaseDispatchLambda(onSelect, taskScope, sheet, onDismiss, 10)
                        composer.updateRememberedValue(lambda)
                        rememberedLambda = lambda
                    }
                    Composables.OptionsList(null, options, rememberedLambda as Function1<*, *>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
