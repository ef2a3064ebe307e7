/*
 * Bundles up to six untyped arguments with a type code and, when the composer invokes it, casts
 * them and forwards them to one screen composable chosen by that code. Each constructor fixes
 * which argument lands in which slot, and the matching branch of invoke reads the slots back in
 * its own order, so a constructor and its branch must stay in step or a cast fails at composition
 * time. Branch 4 is the only one with its own body: it drives the security-check flow, showing a
 * checking dialog, a no-internet dialog, and then either the navigation host or an error dialog.
 */
package app.ui

import app.activity.ActivityNavigator
import synomex.ClaimViewModel
import synomex.NavigationViewModel
import app.claim.flow.NewClaimScreens
import app.claim.form.SerializerProvider
import app.contact.ContactScreensKt
import app.core.DefaultsProvider
import app.details.DetailScreens
import app.flow.FlowScreens
import app.input.TextInputValue
import app.navigation.NavigationController
import app.ui.AlertDialogs
import app.navigation2.AppState
import app.navigation.ItemNavigation
import app.overview.OverviewScreens
import app.screens.ScreenItem
import app.screens.ScreenOptions
import app.sections.SectionScreens
import app.styles.SectionStyle
import app.text.TextInputHandle
import app.ui.compose.ComposablesKt
import app.ui.compose.UiComponentsKt
import app.ui.lambdas2.Composer
import app.ui.lambdas2.ComposerEmpty
import app.ui.lambdas2.ComposerUtils
import app.ui.lambdas2.MutableState
import lu.pelralio.claim.newclaim.data.model.NewClaimAddDocumentsType
import lu.pelralio.claim.newclaim.data.model.NewClaimQuestionType
import lu.pelralio.localmarket.MainActivity
import lu.pelralio.localmarket.R

class ComposeLambda : Function2<Composer, Int, Unit> {
    /**
     * Selects the branch in invoke; any value outside 0 to 7 falls to the text-input branch.
     */
    val type: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?

    constructor(
        checkingState: MutableState,
        activity: MainActivity,
        navigator: ActivityNavigator,
        securityResultState: MutableState,
        noInternetState: MutableState,
        appState: AppState
    ) {
        // Pins this instance to branch 4, whose body reads these six slots back under the same
        // names.
        type = 4
        first = checkingState
        second = activity
        third = navigator
        fourth = securityResultState
        fifth = noInternetState
        sixth = appState
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Function<*>?,
        fifth: Function<*>?,
        sixth: Any?,
        changed: Int,
        type: Int
    ) {
        // In this form the caller picks the branch and must fill each slot with what that branch
        // casts; for example, branch 1 expects a Modifier2 in first and a Long? in sixth.
        this.type = type
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    constructor(
        modifier: Modifier2,
        onChange: Function1<*, *>,
        onClose: Function0<*>,
        onNext: Function0<*>,
        viewModel: ClaimViewModel,
        content: ComposableLambda,
        changed: Int
    ) {
        // Slots are filled out of parameter order. Branch 5 reads first, third, fifth, fourth,
        // sixth and second, which hands flowScreen modifier, onChange, onClose, onNext, viewModel
        // and content in this constructor's parameter order.
        type = 5
        first = modifier
        third = onChange
        fifth = onClose
        fourth = onNext
        sixth = viewModel
        second = content
    }

    constructor(
        modifier: Modifier2,
        viewModel: ClaimViewModel,
        third: Any?,
        fourth: Any?,
        callback: Function1<*, *>,
        onAction: Function0<*>,
        changed: Int,
        type: Int
    ) {
        // callback goes to sixth and onAction to fifth; branch 2 passes sixth before fifth, so
        // addDocumentsStep receives the callback first and then the action.
        this.type = type
        first = modifier
        second = viewModel
        this.third = third
        this.fourth = fourth
        sixth = callback
        fifth = onAction
    }

    /**
     * Every cast is unchecked against the constructor used, so a slot holding the wrong kind of
     * object fails here at runtime rather than at construction. Branches other than 4 do not
     * forward changed; each builds its flags from a fixed constant through
     * ComposerUtils.updateChangedFlags.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (type) {
            0 -> {
                LayoutComposables.slotLayout(
                    first as (Composer, Int) -> Unit,
                    second as ComposableLambda,
                    third as ComposableLambda,
                    fourth as ComposableLambda,
                    fifth as () -> Unit,
                    sixth as SlotLayoutSpec,
                    composer,
                    ComposerUtils.updateChangedFlags(3505)
                )
            }
            1 -> {
                DetailScreens.detailScreen(
                    first as Modifier2,
                    second as NavigationController,
                    third as ClaimViewModel,
                    fourth as ScreenItem,
                    fifth as (Any?) -> Unit,
                    sixth as Long?,
                    composer,
                    ComposerUtils.updateChangedFlags(1)
                )
            }
            2 -> {
                NewClaimScreens.addDocumentsStep(
                    first as Modifier2,
                    second as ClaimViewModel,
                    third as NavigationViewModel,
                    fourth as NewClaimAddDocumentsType,
                    sixth as (Any?) -> Unit,
                    fifth as () -> Unit,
                    composer,
                    ComposerUtils.updateChangedFlags(1)
                )
            }
            3 -> {
                NewClaimScreens.questionStep(
                    first as Modifier2,
                    second as ClaimViewModel,
                    third as NewClaimQuestionType,
                    fourth as (Any?) -> Unit,
                    sixth as TextInputHandle,
                    fifth as () -> Unit,
                    composer,
                    ComposerUtils.updateChangedFlags(1)
                )
            }
            4 -> {
                val checkingState = first as MutableState
                val activity = second as MainActivity
                val navigator = third as ActivityNavigator
                val securityResultState = fourth as MutableState
                val noInternetState = fifth as MutableState
                val appState = sixth as AppState

                // The second argument is false only when the two low bits of changed are exactly
                // 2; for example, changed = 6 gives 6 and 3 = 2. In that case the composer may
                // decline to run the body, and the else branch jumps to the group end.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Compared by identity with rememberedValue results to tell an unfilled slot
                    // from a stored callback.
                    val empty = ComposerEmpty.marker

                    // Runs the security check while the checking dialog is shown
                    if (checkingState.value as Boolean) {
                        // Each branch of each conditional opens a replaceable group with its own
                        // key, and the shared endGroup after the if/else closes whichever one was
                        // opened; the empty branches all reuse key 1651316703. Removing a start or
                        // an end call would unbalance the groups.
                        composer.startReplaceableGroup(1657385511)
                        // The non-short-circuit or makes every changed call run on each pass, so
                        // the sequence of calls on the composer stays the same whatever the
                        // results.
                        val invalid = composer.changed(checkingState) or
                            composer.changedInstance(activity) or
                            composer.changedInstance(navigator) or
                            composer.changed(securityResultState) or
                            composer.changed(noInternetState)
                        var onAction = composer.rememberedValue()
                        // The security-check callback is rebuilt only when one of its five inputs
                        // changed or nothing is stored yet; appState is not checked because
                        // ClaimStepLambda does not take it.
                        if (invalid || onAction === empty) {
                            onAction = ClaimStepLambda(
                                checkingState,
                                activity,
                                navigator,
                                securityResultState,
                                noInternetState
                            )
                            composer.updateRememberedValue(onAction)
                        }
                        AlertDialogs.show(null, onAction as () -> Unit, composer, 0)
                    } else {
                        composer.startReplaceableGroup(1651316703)
                    }
                    composer.endGroup(false)

                    // Shown while noInternetState holds true. The dismiss and confirm callbacks
                    // are built from a constant only, so they are stored once and never compared
                    // for changes.
                    if (noInternetState.value as Boolean) {
                        composer.startReplaceableGroup(1657598109)
                        val title = ContactScreensKt.getString2(
                            R.string.security_modal_no_internet_title,
                            composer
                        )
                        val message = ContactScreensKt.getString2(
                            R.string.security_modal_no_internet_message,
                            composer
                        )
                        val confirmText = ContactScreensKt.getString2(R.string.ok, composer)
                        var onDismiss = composer.rememberedValue()
                        if (onDismiss === empty) {
                            onDismiss = DefaultsProvider(0)
                            composer.updateRememberedValue(onDismiss)
                        }
                        var onConfirm = composer.rememberedValue()
                        if (onConfirm === empty) {
                            onConfirm = SerializerProvider(24)
                            composer.updateRememberedValue(onConfirm)
                        }
                        ComposablesKt.messageDialog(
                            null, onDismiss as () -> Unit, onConfirm as () -> Unit, null,
                            title, message, confirmText, null, 0L, composer, 432, 393
                        )
                    } else {
                        composer.startReplaceableGroup(1651316703)
                    }
                    composer.endGroup(false)

                    // securityResultState acts as a tri-state: true shows the navigation host for
                    // appState, false shows the error dialog, and null emits only an empty group.
                    if ((securityResultState.value as Boolean?) == true) {
                        composer.startReplaceableGroup(1658118537)
                        ItemNavigation.host(appState, null, null, composer, 0)
                        // The true branch closes its own group here, while the false and null
                        // branches share the endGroup after the inner if/else, so exactly one
                        // group is closed on every path.
                        composer.endGroup(false)
                    } else {
                        if ((securityResultState.value as Boolean?) == false) {
                            composer.startReplaceableGroup(1658237918)
                            val title = ContactScreensKt.getString2(
                                R.string.security_modal_error_title,
                                composer
                            )
                            // activity.errorCode is passed as the format argument, so the message
                            // carries the code read during this composition.
                            val message = ContactScreensKt.getStringWithArgs(
                                R.string.security_modal_error_message,
                                arrayOf<Any?>(activity.errorCode),
                                composer
                            )
                            val confirmText = ContactScreensKt.getString2(R.string.ok, composer)
                            var onDismiss = composer.rememberedValue()
                            if (onDismiss === empty) {
                                onDismiss = SerializerProvider(25)
                                composer.updateRememberedValue(onDismiss)
                            }
                            var onConfirm = composer.rememberedValue()
                            if (onConfirm === empty) {
                                onConfirm = SerializerProvider(26)
                                composer.updateRememberedValue(onConfirm)
                            }
                            ComposablesKt.messageDialog(
                                null, onDismiss as () -> Unit, onConfirm as () -> Unit, null,
                                title, message, confirmText, null, 0L, composer, 432, 393
                            )
                        } else {
                            composer.startReplaceableGroup(1651316703)
                        }
                        composer.endGroup(false)
                    }
                } else {
                    // Skips to the end of the current group without emitting any of the dialogs or
                    // the host.
                    composer.skipToGroupEnd()
                }
            }
            // As in the matching constructor, the slots are read out of order to restore
            // flowScreen's parameter order; unlike most branches, this one passes 196609 to
            // updateChangedFlags.
            5 -> {
                FlowScreens.flowScreen(
                    first as Modifier2,
                    third as (Any?) -> Unit,
                    fifth as () -> Unit,
                    fourth as () -> Unit,
                    sixth as ClaimViewModel,
                    second as ComposableLambda,
                    composer,
                    ComposerUtils.updateChangedFlags(196609)
                )
            }
            6 -> {
                SectionScreens.sectionScreen(
                    first as Modifier2,
                    second as ScreenItem,
                    third as ScreenOptions,
                    fourth as DefaultsProvider,
                    fifth as ScreenItem,
                    sixth as SectionStyle,
                    composer,
                    ComposerUtils.updateChangedFlags(1)
                )
            }
            7 -> {
                OverviewScreens.overviewScreen(
                    first as Modifier2,
                    second as ScreenItem,
                    third as ScreenItem,
                    fourth as ScreenItem,
                    fifth as ScreenItem,
                    sixth as ScreenItem,
                    composer,
                    ComposerUtils.updateChangedFlags(1)
                )
            }
            else -> {
                // Reached for any type other than 0 to 7, including negative codes.
                UiComponentsKt.textInput(
                    first as Modifier2,
                    second as TextInputValue,
                    third as String?,
                    fourth as (Any?) -> Unit,
                    fifth as () -> Unit,
                    sixth as (Any?) -> Unit,
                    composer,
                    ComposerUtils.updateChangedFlags(1)
                )
            }
        }
    }
}
