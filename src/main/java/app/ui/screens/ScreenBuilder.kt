/*
 * Renders one of several screen fragments, or starts a document upload, chosen by an integer kind
 * kept with three captured arguments. Each call to invoke casts the captured values and the three
 * call arguments to the types its branch expects. In the drawing branches the call arguments are a
 * ColumnScope, the Composer and an Int of change flags, so an instance serves as column content.
 * Those branches either skip through skipToGroupEnd or emit layout nodes and children directly
 * through the Composer, remembering click lambdas in slots keyed on their inputs. Branch 2 instead
 * takes file bytes, a Uri and a file type and launches an upload. If kind and the argument types
 * do not match, a cast fails with a ClassCastException when it is reached.
 */
package app.ui.screens

import account.Profile
import android.content.Context
import android.icu.util.Calendar
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.internal.throwIllegalArgumentException
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.claim.Claim
import app.claims.DocumentUploadLambda
import app.contact.OpeningHours
import app.contact.dial
import app.contact.openMap
import app.core.DefaultsProvider
import app.lazy2.ErrorMapper
import app.navigation.ItemNavigation
import app.more.PaperlessSectionItem
import app.more.SectionItem
import app.toplevel.ShowTopLevelItems
import app.ui.compose.IconButtonWithBadge
import app.ui.compose.IconTextButton
import app.ui.compose.MyPelralioTextFieldConfiguration
import app.ui.compose.PrimaryButton
import app.ui.compose.RadioOption
import app.ui.compose.TextFieldBlock
import app.ui.compose.TitledClickableCard
import app.ui.modal.ModalButtonAction
import app.contact.ActionSliderComposables
import app.contact.getString2
import app.contact.getStringWithArgs
import app.ui2.FieldHolder
import app.util.DimenTokens
import app.util2.SharedHelpers
import claim.model.DocumentGroup
import synomex.NavigationViewModel
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lu.pelralio.claim.newclaim.data.model.NewClaimFileType
import lu.pelralio.designsystem.data.model.Country
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus
import lu.pelralio.localmarket.R
import theme.ColorTokens
import ui.model.RadioGroupSectionItem

/**
 * Builds the screen content for a given [kind]. The [kind] selects which
 * composable block is rendered; the captured values are passed through unchanged.
 */
class ScreenBuilder(
    val args0: Any?,
    val args1: Any?,
    val args2: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Secondary constructor for the contact-field block. It reorders its parameters so that args0
     * and args1 hold the phone and mail states and args2 holds the profile, which matches the
     * casts in branch 4, and it fixes kind to 4.
     */
    constructor(profile: Profile?, phoneState: MutableState<*>, mailState: MutableState<*>) :
        this(phoneState, mailState, profile, 4)

    /**
     * Dispatches on kind, and every branch ends at the single return below. The meaning of v0, v1
     * and v2 depends on the branch: all branches except branch 2 treat them as the column scope,
     * the Composer and an Int of change flags, while branch 2 receives the upload payload. Nothing
     * in invoke writes to the instance's fields, so one ScreenBuilder can be invoked repeatedly
     * with the same captured values.
     */
    override operator fun invoke(v0: Any?, v1: Any?, v2: Any?): Any? {
        // The bare Modifier is used as the start of modifier chains, and as-is for layouts that
        // need no sizing or padding.
        val modifier = Modifier
        // Start alignment is shared by the columns in branch 7, branch 9 and the fallback branch.
        val start = Alignment.Start
        // rememberedValue returns Composer.Empty when a slot holds nothing yet, which is the case
        // on the first composition. Each remember block below compares against it by identity to
        // decide whether to create and store a new value.
        val empty = Composer.Empty
        // Kinds 0 to 9 each have their own branch. Every other value, including negative ones,
        // falls into the final else branch, which draws the office contact block.
        when (kind) {
            0 -> {
                // Bank account form: three text fields bound to the captured name, IBAN and BIC
                // states, drawn in that order.
                val nameState = args0 as MutableState<FieldHolder>
                val ibanState = args1 as MutableState<FieldHolder>
                val bicState = args2 as MutableState<FieldHolder>
                v0 as ColumnScope
                val composer = v1 as Composer
                val flags = v2 as Int

                // The first argument to shouldExecute is false only when the two masked bits of
                // flags equal exactly 0b1_0000. For example, flags 0b1_0000 gives false, while 0b0
                // or 0b1_0001 gives true. The low bit is passed as the second argument. When
                // shouldExecute returns false, the branch calls skipToGroupEnd and keeps what was
                // composed before. Every composable branch uses this same test.
                if (composer.shouldExecute(flags and 0b0000_0000_0001_0001 != 0b0000_0000_0001_0000, flags and 0b0000_0000_0000_0001)) {
                    // The name field is built with enabled set to false. The keyboardType value is
                    // handed to the configuration unchanged.
                    val nameConfig = MyPelralioTextFieldConfiguration(
                        field = nameState.value,
                        placeholder = getString2(R.string.bank_account_name_placeholder, composer),
                        label = getString2(R.string.bank_account_name_label, composer),
                        enabled = false,
                        keyboardType = 1,
                    )
                    // changed compares the state object with the one stored in this slot from the
                    // previous pass. The callback below is therefore rebuilt only when a different
                    // state object is captured, not when the value inside the state changes.
                    val nameChanged = composer.changed(nameState)
                    var onNameChange = composer.rememberedValue()
                    // On the first composition rememberedValue returns Empty, so a writer lambda
                    // is created and stored. On later passes with the same state object the stored
                    // lambda is reused, which keeps the onChange reference stable for
                    // TextFieldBlock.
                    if (nameChanged || onNameChange === empty) {
                        onNameChange = { next: FieldHolder -> nameState.value = next }
                        composer.updateRememberedValue(onNameChange)
                    }
                    // Each edit replaces the whole FieldHolder held in nameState rather than
                    // mutating it, so readers of that state see a new value.
                    TextFieldBlock(
                        fieldConfig = nameConfig,
                        onChange = onNameChange as (FieldHolder) -> Unit,
                        composer = composer,
                        changed = 0,
                    )
                    // The IBAN field is also built disabled, with its own keyboardType value
                    // passed through.
                    val ibanConfig = MyPelralioTextFieldConfiguration(
                        field = ibanState.value,
                        placeholder = getString2(R.string.bank_account_iban_placeholder, composer),
                        label = getString2(R.string.bank_account_iban_label, composer),
                        enabled = false,
                        keyboardType = 7,
                    )
                    // The IBAN callback follows the same remember pattern as the name field, keyed
                    // on ibanState.
                    val ibanChanged = composer.changed(ibanState)
                    var onIbanChange = composer.rememberedValue()
                    if (ibanChanged || onIbanChange === empty) {
                        onIbanChange = { next: FieldHolder -> ibanState.value = next }
                        composer.updateRememberedValue(onIbanChange)
                    }
                    TextFieldBlock(
                        fieldConfig = ibanConfig,
                        onChange = onIbanChange as (FieldHolder) -> Unit,
                        composer = composer,
                        changed = 0,
                    )
                    // BIC is the only field in this block built with enabled set to true.
                    val bicConfig = MyPelralioTextFieldConfiguration(
                        field = bicState.value,
                        placeholder = getString2(R.string.bank_account_bic_placeholder, composer),
                        label = getString2(R.string.bank_account_bic_label, composer),
                        enabled = true,
                        keyboardType = 7,
                    )
                    val bicChanged = composer.changed(bicState)
                    var onBicChange = composer.rememberedValue()
                    // The BIC writer is rebuilt only when the slot is empty or the BIC state
                    // object differs from the one stored last time.
                    if (bicChanged || onBicChange === empty) {
                        onBicChange = { next: FieldHolder -> bicState.value = next }
                        composer.updateRememberedValue(onBicChange)
                    }
                    TextFieldBlock(
                        fieldConfig = bicConfig,
                        onChange = onBicChange as (FieldHolder) -> Unit,
                        composer = composer,
                        changed = 0,
                    )
                } else {
                    // When skipped, the three text fields from the previous composition stay in
                    // place, and none of the states is read here.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Settings list: three titled cards drawn in fixed order (notifications,
                // paperless, newsletter), each given its captured section item.
                val notifications = args0 as SectionItem
                val paperless = args1 as PaperlessSectionItem
                val newsletter = args2 as SectionItem
                v0 as ColumnScope
                val composer = v1 as Composer
                val flags = v2 as Int

                if (composer.shouldExecute(flags and 0b0000_0000_0001_0001 != 0b0000_0000_0001_0000, flags and 0b0000_0000_0000_0001)) {
                    // Each card title is a localized string resolved through getString2 with the
                    // current composer.
                    TitledClickableCard(
                        title = getString2(R.string.more_parameters_notifications_title, composer),
                        section = notifications,
                        composer = composer,
                        changed = 0,
                    )
                    TitledClickableCard(
                        title = getString2(R.string.more_parameters_paperless_title, composer),
                        section = paperless,
                        composer = composer,
                        changed = 0,
                    )
                    TitledClickableCard(
                        title = getString2(R.string.more_parameters_newsletter_title, composer),
                        section = newsletter,
                        composer = composer,
                        changed = 0,
                    )
                } else {
                    // Skipping keeps the three cards from the previous composition.
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                // This is the upload path, not a composable. Here v0, v1 and v2 are the file
                // bytes, the file's Uri and its file type, and nothing is drawn.
                val context = args0 as Context
                val viewModel = args1 as NavigationViewModel
                val group = args2 as DocumentGroup
                val bytes = v0 as ByteArray
                val uri = v1 as Uri
                val type = v2 as NewClaimFileType

                // When DocumentUploadLambda cannot resolve a name for the Uri and returns null,
                // the literal name Unknown is used. uploadDocument therefore always receives a
                // non-null name.
                val fileName = DocumentUploadLambda(context, uri).resolveName() ?: "Unknown"
                // groupId is read before the coroutine starts, so the upload uses the group id as
                // it was at the moment of the call.
                val groupId = group.groupId
                // The upload runs in the view model's scope, so it is not tied to the composition
                // that triggered it and it stops if that scope is cancelled. invoke returns before
                // the upload finishes.
                viewModel.viewModelScope.launch {
                    viewModel.uploadDocument(type, bytes, groupId, fileName, uri)
                }
            }
            3 -> {
                // Modal footer: the three captured callbacks are combined into one
                // ModalButtonAction, which ModalButton receives as its body.
                val onSelect = args0 as Function1<*, *>
                val onConfirm = args1 as () -> Unit
                val onDismiss = args2 as () -> Unit
                v0 as ColumnScope
                val composer = v1 as Composer
                val flags = v2 as Int

                if (composer.shouldExecute(flags and 0b0000_0000_0001_0001 != 0b0000_0000_0001_0000, flags and 0b0000_0000_0000_0001)) {
                    // The three checks are joined with or rather than ||. All three changed calls
                    // therefore run on every pass and each records its argument. With
                    // short-circuiting, a change in onSelect would stop the other two from being
                    // compared and recorded. A change in any one of the callbacks rebuilds the
                    // action.
                    val actionChanged = composer.changed(onSelect) or
                        composer.changed(onConfirm) or
                        composer.changed(onDismiss)
                    var action = composer.rememberedValue()
                    if (actionChanged || action === empty) {
                        // The trailing 1 goes to ModalButtonAction as given. The stored result is
                        // then passed on as a () -> Unit.
                        action = ModalButtonAction(onSelect, onConfirm, onDismiss, 1)
                        composer.updateRememberedValue(action)
                    }
                    SharedHelpers.ModalButton(
                        modifier = null,
                        body = action as () -> Unit,
                        composer = composer,
                        changed = 0,
                    )
                } else {
                    // Skipping keeps the previously built modal button and its remembered action.
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                // Contact fields: a phone field and a mail field, both built disabled and bound to
                // the captured states.
                val phoneState = args0 as MutableState<FieldHolder>
                val mailState = args1 as MutableState<FieldHolder>
                // profile may be null. It is used only to pick the country for the phone field.
                val profile = args2 as Profile?
                v0 as ColumnScope
                val composer = v1 as Composer
                val flags = v2 as Int

                if (composer.shouldExecute(flags and 0b0000_0000_0001_0001 != 0b0000_0000_0001_0000, flags and 0b0000_0000_0000_0001)) {
                    // Country.resolve receives the profile's mobile number, or null when there is
                    // no profile. The placeholder and the label both use the same phone string.
                    val phoneConfig = MyPelralioTextFieldConfiguration(
                        field = phoneState.value,
                        placeholder = getString2(R.string.personal_information_phone_label, composer),
                        label = getString2(R.string.personal_information_phone_label, composer),
                        enabled = false,
                        country = Country.resolve(profile?.mobileNumber),
                        keyboardType = 4,
                        imeAction = 0,
                    )
                    // The phone writer is keyed on phoneState, so a new state object gets a new
                    // lambda.
                    val phoneChanged = composer.changed(phoneState)
                    var onPhoneChange = composer.rememberedValue()
                    if (phoneChanged || onPhoneChange === empty) {
                        onPhoneChange = { next: FieldHolder -> phoneState.value = next }
                        composer.updateRememberedValue(onPhoneChange)
                    }
                    // This remember block has no change key. The DefaultsProvider is created on
                    // the first composition, and the same instance is kept for every later pass of
                    // this slot.
                    var onKeyboardGo = composer.rememberedValue()
                    if (onKeyboardGo === empty) {
                        onKeyboardGo = DefaultsProvider(11)
                        composer.updateRememberedValue(onKeyboardGo)
                    }
                    // Only the phone field receives an onKeyboardGo callback. It also passes the
                    // nonzero changed mask shown, while the other fields in this file pass 0.
                    TextFieldBlock(
                        fieldConfig = phoneConfig,
                        onChange = onPhoneChange as (FieldHolder) -> Unit,
                        onKeyboardGo = onKeyboardGo as () -> Unit,
                        composer = composer,
                        changed = 0b0110_0000_0000_0000,
                    )
                    // The mail field uses the mail string for both placeholder and label and takes
                    // no onKeyboardGo callback.
                    val mailConfig = MyPelralioTextFieldConfiguration(
                        field = mailState.value,
                        placeholder = getString2(R.string.personal_information_mail_label, composer),
                        label = getString2(R.string.personal_information_mail_label, composer),
                        enabled = false,
                        keyboardType = 6,
                        imeAction = 0,
                    )
                    // The mail writer is keyed on mailState, following the same pattern as the
                    // phone field.
                    val mailChanged = composer.changed(mailState)
                    var onMailChange = composer.rememberedValue()
                    if (mailChanged || onMailChange === empty) {
                        onMailChange = { next: FieldHolder -> mailState.value = next }
                        composer.updateRememberedValue(onMailChange)
                    }
                    TextFieldBlock(
                        fieldConfig = mailConfig,
                        onChange = onMailChange as (FieldHolder) -> Unit,
                        composer = composer,
                        changed = 0,
                    )
                } else {
                    // Skipping keeps both contact fields without reading phoneState, mailState or
                    // the profile.
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                // Validation sheet body: a centred column holding a success icon, a title, a
                // message and a continue button that closes the sheet before continuing.
                val scope = args0 as CoroutineScope
                val sheetState = args1 as SheetState
                val onContinue = args2 as () -> Unit
                v0 as ColumnScope
                val composer = v1 as Composer
                val flags = v2 as Int

                if (composer.shouldExecute(flags and 0b0000_0000_0001_0001 != 0b0000_0000_0001_0000, flags and 0b0000_0000_0000_0001)) {
                    // The column fills the width with modal padding, and its measure policy
                    // centres children horizontally.
                    val columnModifier = Modifier.fillMaxWidth().padding(DimenTokens.modalPadding)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 0b0011_0000)
                    // From here to the Updater calls, a layout node is opened by hand. The code
                    // reads the position key hash, the current composition locals and the
                    // materialized modifier, starts a reusable node, creates it or reuses the
                    // existing one, and then pushes the measure policy, locals, key hash and
                    // modifier into it. Each node opened this way must later be closed by a
                    // matching endNode.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(columnModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // inserting is true when this position had no node in the previous
                    // composition. Only then is a new ComposeUiNode built from Constructor;
                    // otherwise the existing node is reused and its properties are updated.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set applies a property only when the node is new or the value
                    // differs from the one it last recorded for this node.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash goes through ErrorMapper.apply only when the node is new or the
                    // remembered hash differs from the current one; otherwise this step is
                    // skipped.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ErrorMapper.apply(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The success icon is drawn first, resolved from a drawable resource on each
                    // pass.
                    ActionSliderComposables.icon(
                        icon = ActionSliderComposables.resolve(R.drawable.ico_edit_success, 0, composer),
                        contentDescription = null,
                        composer = composer,
                        changed = 0b0011_0000,
                    )
                    // Spacers separate the icon, title, message and button using different
                    // DimenTokens heights. The last spacer, after the button, adds bottom space
                    // inside the column.
                    Spacer(modifier = modifier.height(DimenTokens.sectionSpacing), composer = composer)
                    val title = getString2(R.string.personal_information_validation_title, composer)
                    // The title uses the theme's headlineSmall style recoloured with the primary
                    // text token.
                    val titleStyle = (composer.consume(LocalTypography) as Typography).headlineSmall
                    Text(
                        text = title,
                        textAlign = TextAlign.Center,
                        style = titleStyle.copy(color = ColorTokens.textPrimary),
                        composer = composer,
                        changed0 = 0,
                        changed1 = 0,
                    )
                    Spacer(modifier = modifier.height(DimenTokens.paragraphSpacing), composer = composer)
                    val message = getString2(R.string.personal_information_validation_message, composer)
                    // The message uses titleSmall with the same colour, but its font size is
                    // forced to 14 sp.
                    val messageStyle = (composer.consume(LocalTypography) as Typography).titleSmall
                    Text(
                        text = message,
                        textAlign = TextAlign.Center,
                        style = messageStyle.copy(color = ColorTokens.textPrimary, fontSize = 14.sp),
                        composer = composer,
                        changed0 = 0,
                        changed1 = 0,
                    )
                    Spacer(modifier = modifier.height(DimenTokens.buttonTopSpacing), composer = composer)
                    // The click lambda is keyed on the scope instance, the sheet state and the
                    // continue callback, combined with or so all three are always recorded. A
                    // change in any of them produces a new lambda.
                    val actionChanged = composer.changedInstance(scope) or
                        composer.changed(sheetState) or
                        composer.changed(onContinue)
                    var onClick = composer.rememberedValue()
                    if (actionChanged || onClick === empty) {
                        // Hiding runs in the captured scope. invokeOnCompletion calls onContinue
                        // once that job ends, including when it is cancelled, so onContinue runs
                        // after the hide call returns rather than alongside it.
                        onClick = {
                            scope.launch { sheetState.hide() }.invokeOnCompletion { onContinue() }
                        }
                        composer.updateRememberedValue(onClick)
                    }
                    // The continue button's label is the sign-up continue string.
                    PrimaryButton(
                        onClick = onClick as () -> Unit,
                        text = getString2(R.string.signup_continue_button, composer),
                        composer = composer,
                        changed = 0,
                    )
                    Spacer(modifier = modifier.height(DimenTokens.paragraphSpacing), composer = composer)
                    // Closes the column node opened above. Without it, content emitted after this
                    // block would attach to the column.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                // Top-level item list, handed whole to ShowTopLevelItems together with the
                // captured navigation and click handler.
                val items = args0 as List<*>
                val itemNavigation = args1 as ItemNavigation
                val onClick = args2 as DefaultsProvider
                v0 as ColumnScope
                val composer = v1 as Composer
                val flags = v2 as Int

                if (composer.shouldExecute(flags and 0b0000_0000_0001_0001 != 0b0000_0000_0001_0000, flags and 0b0000_0000_0000_0001)) {
                    ShowTopLevelItems(
                        modifier = null,
                        items = items,
                        itemNavigation = itemNavigation,
                        onClick = onClick,
                        composer = composer,
                        changed = 0,
                    )
                } else {
                    // Skipping keeps the previously drawn list without reading items.
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                // Claim action area: an outer column whose weighted spacer sits above an inner
                // button column. A null callback hides its button, and the claim is read only for
                // its status.
                val onAddDocument = args0 as (() -> Unit)?
                val onFollow = args1 as (() -> Unit)?
                val claim = args2 as Claim
                v0 as ColumnScope
                val composer = v1 as Composer
                val flags = v2 as Int

                if (composer.shouldExecute(flags and 0b0000_0000_0001_0001 != 0b0000_0000_0001_0000, flags and 0b0000_0000_0000_0001)) {
                    // The outer column uses top arrangement, start alignment and the bare
                    // modifier.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ErrorMapper.apply(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // The spacer takes weight 1 with fill set to true. Any height the outer column
                    // has beyond the button column goes to the spacer, which places the buttons at
                    // its bottom.
                    Spacer(modifier = LayoutWeightElement(1.0f, true), composer = composer)
                    // The inner column spaces its buttons by itemSpacing and reuses the
                    // constructor and setters read for the outer node.
                    val buttonsPolicy = columnMeasurePolicy(Arrangement.spacedBy(DimenTokens.itemSpacing), start, composer, 0)
                    val buttonsKeyHash = composer.compositeKeyHashCode.hashCode()
                    val buttonsLocalMap = composer.currentCompositionLocalMap
                    val buttonsModifier = composer.materializeModifier(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(buttonsPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(buttonsLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != buttonsKeyHash) {
                        ErrorMapper.apply(buttonsKeyHash, composer, buttonsKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(buttonsModifier, setModifier)
                    // Each optional button sits in its own replace group, with one key for the
                    // null case and another for the non-null case. The composer therefore keeps
                    // the slots of the two cases apart. In the null case an empty group is opened
                    // and then closed by the endReplaceGroup below.
                    if (onAddDocument == null) {
                        composer.startReplaceGroup(-1750863627)
                    } else {
                        composer.startReplaceGroup(-1750863626)
                        // The add-document button is shown whenever onAddDocument is non-null,
                        // whatever the claim's status.
                        IconButtonWithBadge(
                            onClick = onAddDocument,
                            enabled = null,
                            contentDescription = getString2(R.string.claims_add_document_button, composer),
                            icon = R.drawable.icon_triangle_exclamation,
                            composer = composer,
                            changed = 0,
                        )
                    }
                    composer.endReplaceGroup()
                    // Examples: with onFollow non-null and status OPENED, the follow PrimaryButton
                    // is shown; with status DRAFT, the continue IconTextButton is shown; any other
                    // status opens an empty group and shows nothing. A null onFollow shows nothing
                    // for any status.
                    if (onFollow == null) {
                        composer.startReplaceGroup(-1750463138)
                    } else {
                        composer.startReplaceGroup(-1750463137)
                        val status = claim.status
                        if (status == ClaimStatus.OPENED) {
                            composer.startReplaceGroup(-1074331328)
                            // Both follow buttons call the same onFollow callback and differ only
                            // in style and label.
                            PrimaryButton(
                                onClick = onFollow,
                                text = getString2(R.string.claims_follow_button, composer),
                                composer = composer,
                                changed = 0,
                            )
                            composer.endReplaceGroup()
                        } else {
                            if (status == ClaimStatus.DRAFT) {
                                composer.startReplaceGroup(-1074024583)
                                IconTextButton(
                                    onClick = onFollow,
                                    text = getString2(R.string.claim_step_continue, composer),
                                    composer = composer,
                                    changed = 0,
                                )
                            } else {
                                composer.startReplaceGroup(-1078065464)
                            }
                            // Closes whichever DRAFT or empty group was opened just above. The
                            // OPENED branch closes its own group inside its branch.
                            composer.endReplaceGroup()
                        }
                    }
                    // Closes the onFollow group, balancing whichever of the two starts above was
                    // taken.
                    composer.endReplaceGroup()
                    // Two endNode calls close the nodes in reverse order of opening: first the
                    // inner button column, then the outer column.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                // Radio group: one RadioOption per item, in list order. An empty list draws
                // nothing.
                val options = args0 as List<RadioGroupSectionItem>
                val selected = args1 as RadioGroupSectionItem?
                val onSelect = args2 as (RadioGroupSectionItem) -> Unit
                v0 as ColumnScope
                val composer = v1 as Composer
                val flags = v2 as Int

                if (composer.shouldExecute(flags and 0b0000_0000_0001_0001 != 0b0000_0000_0001_0000, flags and 0b0000_0000_0000_0001)) {
                    val iterator = options.iterator()
                    while (iterator.hasNext()) {
                        val option = iterator.next()
                        // An option is marked selected when it equals the captured selection. A
                        // null selection marks no option, and if the list holds several entries
                        // equal to the selection, each of them is marked.
                        RadioOption(
                            modifier = null,
                            option = option,
                            selected = option == selected,
                            onSelected = onSelect,
                            composer = composer,
                            changed = 0,
                        )
                    }
                } else {
                    // Skipping keeps the previously drawn options without re-reading the list or
                    // the selection.
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                // List card: a padded column containing a row with an optional icon, a weighted
                // text column (title and optional subtitle) and a trailing chevron.
                val painter = args0 as Painter?
                val title = args1 as String
                val subtitle = args2 as String?
                v0 as ColumnScope
                val composer = v1 as Composer
                val flags = v2 as Int

                if (composer.shouldExecute(flags and 0b0000_0000_0001_0001 != 0b0000_0000_0001_0000, flags and 0b0000_0000_0000_0001)) {
                    // defaultMinSize comes before padding in the chain, so the 72 dp minimum
                    // height includes the vertical padding.
                    val cardModifier = modifier.defaultMinSize(minHeight = 72.dp)
                        .padding(vertical = DimenTokens.cardVerticalPadding)
                    val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(DimenTokens.contentSpacing), start, composer, 0b0000_0110)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(cardModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ErrorMapper.apply(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    // The row has horizontal padding and its own 32 dp minimum height, inside the
                    // card's vertical padding.
                    val rowModifier = modifier.padding(horizontal = DimenTokens.cardHorizontalPadding)
                        .defaultMinSize(minHeight = 32.dp)
                    // The row centres its children vertically and spaces them by iconTextSpacing.
                    val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(DimenTokens.iconTextSpacing), Alignment.CenterVertically, composer, 0b0011_0110)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materializeModifier(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ErrorMapper.apply(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    // Without a painter, an empty group is opened and closed, so no icon is drawn
                    // and the text column starts at the row's start edge. When an icon is present,
                    // the title serves as its content description.
                    if (painter == null) {
                        composer.startReplaceGroup(-1030762612)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1030762611)
                        ActionSliderComposables.icon(
                            icon = painter,
                            contentDescription = title,
                            composer = composer,
                            changed = 0,
                        )
                        composer.endReplaceGroup()
                    }
                    if (!(1.0f > 0.0)) {
                        throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // The text column gets weight 1 with fill, so it takes the row width left over
                    // after the icon and chevron, keeping the chevron at the end whatever the text
                    // length.
                    val weightModifier = LayoutWeightElement(1.0f, true)
                    val textPolicy = columnMeasurePolicy(Arrangement.spacedBy(DimenTokens.textSpacing), start, composer, 0b0000_0110)
                    val textKeyHash = composer.compositeKeyHashCode.hashCode()
                    val textLocalMap = composer.currentCompositionLocalMap
                    val textMaterialized = composer.materializeModifier(weightModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(textPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(textLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != textKeyHash) {
                        ErrorMapper.apply(textKeyHash, composer, textKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(textMaterialized, setModifier)
                    // The title is always drawn in titleMedium. The subtitle below uses bodySmall
                    // and is drawn only when non-null.
                    Text(
                        text = title,
                        style = (composer.consume(LocalTypography) as Typography).titleMedium,
                        composer = composer,
                        changed0 = 0,
                        changed1 = 0,
                    )
                    if (subtitle == null) {
                        composer.startReplaceGroup(1779341372)
                    } else {
                        composer.startReplaceGroup(1779341373)
                        Text(
                            text = subtitle,
                            style = (composer.consume(LocalTypography) as Typography).bodySmall,
                            composer = composer,
                            changed0 = 0,
                            changed1 = 0,
                        )
                    }
                    composer.endReplaceGroup()
                    // Closes the text column. The chevron below is its sibling inside the row.
                    composer.endNode()
                    composer.startReplaceGroup(-171770030)
                    // The chevron painter is resolved inside its own replace group, which opens
                    // and closes around the resolve call.
                    val chevron = ActionSliderComposables.resolve(R.drawable.icon_chevron_right, 0, composer)
                    composer.endReplaceGroup()
                    // The chevron also uses the title as its content description.
                    Icon(
                        painter = chevron,
                        contentDescription = title,
                        composer = composer,
                        changed = 0,
                    )
                    // Closes the row.
                    composer.endNode()
                    // An empty replace group sits between the row and the end of the card column.
                    composer.startReplaceGroup(509012437)
                    composer.endReplaceGroup()
                    // Closes the card column opened at the start of this branch, balancing all
                    // three nodes.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Office contact block: an open-now chip shown only during opening hours, the
                // office name and address, and then call and map buttons.
                args0 as OpeningHours
                val address = args1 as String
                val context = args2 as Context
                v0 as ColumnScope
                val composer = v1 as Composer
                val flags = v2 as Int

                if (composer.shouldExecute(flags and 0b0000_0000_0001_0001 != 0b0000_0000_0001_0000, flags and 0b0000_0000_0000_0001)) {
                    // The outer column holds the chip and the office text, spaced by
                    // contentSpacing.
                    val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(DimenTokens.contentSpacing), start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ErrorMapper.apply(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    // The current time is read each time this block composes. The chip therefore
                    // appears or disappears only when the block recomposes, not at the moment the
                    // clock crosses a boundary.
                    val calendar = Calendar.getInstance()
                    calendar.time = Date()
                    // 7, 11 and 12 are the Calendar field numbers for day of week, hour of day and
                    // minute. Day 1 is Sunday and day 7 is Saturday.
                    val dayOfWeek = calendar.get(7)
                    val hour = calendar.get(11)
                    val minute = calendar.get(12)
                    // Open on weekdays from 8:30 until 17:00
                    if ((dayOfWeek != 1 && dayOfWeek != 7) && (hour > 7 && hour < 17) && !(hour == 8 && minute <= 29)) {
                        // This branch is reached, for example, on a Tuesday at 8:30 or at 16:59.
                        // On a Tuesday at 8:29 or at 17:00, or on any Saturday or Sunday, the else
                        // branch opens an empty group instead.
                        composer.startReplaceGroup(-24361780)
                        val chipModifier = modifier
                            .clip(RoundedCornerShape(DimenTokens.chipCornerRadius))
                            .background(ColorTokens.chipBackground, RectangleShape)
                            .padding(DimenTokens.chipHorizontalPadding, DimenTokens.chipVerticalPadding)
                        // The chip is a top-start box. Because clip comes before background in the
                        // chain, the background is drawn with rounded corners, and because padding
                        // comes after background, the padding lies inside the coloured area.
                        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val chipKeyHash = composer.compositeKeyHashCode.hashCode()
                        val chipLocalMap = composer.currentCompositionLocalMap
                        val chipMaterialized = composer.materializeModifier(chipModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(chipLocalMap, setLocals)
                        if (composer.inserting || composer.rememberedValue() != chipKeyHash) {
                            ErrorMapper.apply(chipKeyHash, composer, chipKeyHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(chipMaterialized, setModifier)
                        // The chip text uses labelLarge in the colour scheme's primary colour.
                        val openState = getString2(R.string.login_help_modal_open_state, composer)
                        val chipStyle = (composer.consume(LocalTypography) as Typography).labelLarge
                        Text(
                            text = openState,
                            color = (composer.consume(LocalColorScheme) as ColorScheme).primary,
                            style = chipStyle,
                            composer = composer,
                            changed0 = 0,
                            changed1 = 0,
                        )
                        // Closes the chip box. The replace group around it is closed after the if,
                        // so both branches end in the same place.
                        composer.endNode()
                    } else {
                        composer.startReplaceGroup(-26455148)
                    }
                    composer.endReplaceGroup()
                    // The office column shows the name in headlineSmall and the address in
                    // bodySmall, both in the primary colour, spaced by itemSpacing.
                    val officePolicy = columnMeasurePolicy(Arrangement.spacedBy(DimenTokens.itemSpacing), start, composer, 0)
                    val officeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val officeLocalMap = composer.currentCompositionLocalMap
                    val officeMaterialized = composer.materializeModifier(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(officePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(officeLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != officeKeyHash) {
                        ErrorMapper.apply(officeKeyHash, composer, officeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(officeMaterialized, setModifier)
                    val officeName = getString2(R.string.login_help_modal_office_name, composer)
                    val officeStyle = (composer.consume(LocalTypography) as Typography).headlineSmall
                    Text(
                        text = officeName,
                        color = (composer.consume(LocalColorScheme) as ColorScheme).primary,
                        style = officeStyle,
                        composer = composer,
                        changed0 = 0,
                        changed1 = 0,
                    )
                    val addressStyle = (composer.consume(LocalTypography) as Typography).bodySmall
                    Text(
                        text = address,
                        color = (composer.consume(LocalColorScheme) as ColorScheme).primary,
                        style = addressStyle,
                        composer = composer,
                        changed0 = 0,
                        changed1 = 0,
                    )
                    // The first endNode closes the office column and the second closes the outer
                    // column. The button column built next is therefore a sibling of the outer
                    // column inside the caller's column, not a child of it.
                    composer.endNode()
                    composer.endNode()
                    // Padding above and below separates the buttons from the office block and from
                    // whatever follows.
                    val buttonsModifier = modifier.padding(
                        top = DimenTokens.sectionTopPadding,
                        bottom = DimenTokens.sectionSpacing,
                    )
                    val buttonsPolicy = columnMeasurePolicy(Arrangement.spacedBy(DimenTokens.itemSpacing), start, composer, 0)
                    val buttonsKeyHash = composer.compositeKeyHashCode.hashCode()
                    val buttonsLocalMap = composer.currentCompositionLocalMap
                    val buttonsMaterialized = composer.materializeModifier(buttonsModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(buttonsPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(buttonsLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != buttonsKeyHash) {
                        ErrorMapper.apply(buttonsKeyHash, composer, buttonsKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(buttonsMaterialized, setModifier)
                    // The closed-hours text is inserted as the only format argument of the call
                    // button's title.
                    val closedHours = getString2(R.string.login_help_modal_phone_closed_hours, composer)
                    val callTitle = getStringWithArgs(
                        R.string.login_help_modal_call_button_title,
                        arrayOf<Any?>(closedHours),
                        composer,
                    )
                    // The service line the dashboard's help card calls.
                    val phone = getString2(R.string.dashboard_need_help_contact_card_phone, composer)
                    // The call lambda is rebuilt when the resolved phone string or the context
                    // instance changes. Otherwise the stored instance is reused.
                    val callChanged = composer.changed(phone) or composer.changedInstance(context)
                    // Both checks run on every pass because they are joined with or, so the stored
                    // phone string and context are always recorded.
                    var onCall = composer.rememberedValue()
                    if (callChanged || onCall === empty) {
                        // Dialling happens only when the button is clicked, using the phone string
                        // and context captured at composition.
                        onCall = {
                            dial(context, phone)
                        }
                        composer.updateRememberedValue(onCall)
                    }
                    // The call button is the primary action and carries the white phone icon.
                    PrimaryButton(
                        onClick = onCall as () -> Unit,
                        text = callTitle,
                        icon = R.drawable.icon_phone_white,
                        composer = composer,
                        changed = 0,
                    )
                    val mapTitle = getString2(R.string.login_help_modal_open_map, composer)
                    // Same pattern, keyed on the address and the context. A new address yields a
                    // new lambda, so the map opens the address currently shown.
                    val mapChanged = composer.changed(address) or composer.changedInstance(context)
                    var onOpenMap = composer.rememberedValue()
                    if (mapChanged || onOpenMap === empty) {
                        onOpenMap = {
                            openMap(context, address)
                        }
                        composer.updateRememberedValue(onOpenMap)
                    }
                    IconTextButton(
                        onClick = onOpenMap as () -> Unit,
                        text = mapTitle,
                        icon = R.drawable.icon_map,
                        composer = composer,
                        changed = 0,
                    )
                    // Closes the button column. Every node opened in this branch is now closed.
                    composer.endNode()
                } else {
                    // Skipping leaves the previous chip state in place, so the open-now check is
                    // not re-evaluated until the block composes again.
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch falls through to here, so callers always get Unit, whether the branch drew
        // content, skipped it or started an upload.
        return Unit
    }
}
