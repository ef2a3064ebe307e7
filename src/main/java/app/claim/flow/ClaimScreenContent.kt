/*
 * Supplies two composable bodies, selected by kind, that take a column scope, a composer and
 * change flags. Kind 0 lays out a padded column with three buttons that open the camera, the
 * gallery or a PDF picker. Each button has a remembered click callback that is rebuilt only when
 * one of its captured inputs changes. Kind 1 lays out a box holding a dashboard header, with the
 * dashboard sections as its content, and adds a sign button only when an action is given. Both
 * branches emit one layout node through the composer, set its measure policy, locals, key hash and
 * modifier, add the children, then close the node.
 */
package app.claim.flow

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import app.activity.ResultLauncher
import app.contact.getString2
import app.navigation.DocumentOpener
import app.navigation.ItemNavigation
import app.navigation.NavigationCommand
import app.navigation.TopLevelNavigation
import app.ui.ModalState
import app.ui.compose.IconTextButton
import app.ui.compose.TextButton
import app.ui.lambdas2.Composer
import app.ui.lambdas2.ComposerEmpty
import app.ui.lambdas2.ComposerUtils
import app.ui.lambdas2.MutableState
import app.ui3.DashboardData
import app.ui3.DashboardSectionsContent
import app.util.UiHelpers
import app.util2.SharedHelpers
import composables.ComposableLambdas
import coroutines.CoroutineScope
import layout.BoxLayout
import layout.BoxMeasurePolicy
import layout.ColumnScope
import layout.ScopeDefaults
import lu.pelralio.localmarket.R
import node.ComposeNodeSetters
import tokens.DimenTokens
import ui.Alignments
import ui.ModifierCompanion
import ui.ModifierFactory
import updates.NodeUpdates

/**
 * The private constructor means kind is 0 or 1, and what a slot holds differs by kind. For
 * example, the onAction slot holds the Context for kind 0 and the search click handler for kind 1,
 * so the casts in invoke must follow each constructor's order.
 */
class ClaimScreenContent private constructor(
    val kind: Int,
    val firstArg: Any?,
    val stateHolder: MutableState<Any?>,
    val secondArg: Any?,
    val onAction: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val fifthArg: Any?,
    val sixthArg: Any?,
    val seventhArg: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    // Dashboard content with an optional sign button below it
    constructor(
        onAction: (() -> Unit)?,
        stateHolder: MutableState<Any?>,
        dashboardData: DashboardData,
        onSearchClick: (Any?) -> Unit,
        onNavigation: NavigationCommand,
        onSafetyNavigation: ItemNavigation,
        navigateToHelp: TopLevelNavigation,
        onOpenFocusArea: ItemNavigation,
        onOpenDocument: DocumentOpener,
    ) : this(
        1,
        onAction,
        stateHolder,
        dashboardData,
        onSearchClick,
        onNavigation,
        onSafetyNavigation,
        navigateToHelp,
        onOpenFocusArea,
        onOpenDocument,
    )

    // Modal content offering camera, gallery and PDF sources
    constructor(
        scope: CoroutineScope,
        uiState: ModalState,
        stateHolder: MutableState<Any?>,
        context: Context,
        uriState: MutableState<Any?>,
        cameraLauncher: ResultLauncher,
        permissionLauncher: ResultLauncher,
        galleryLauncher: ResultLauncher,
        pdfLauncher: ResultLauncher,
    ) : this(
        0,
        scope,
        stateHolder,
        uiState,
        context,
        uriState,
        cameraLauncher,
        permissionLauncher,
        galleryLauncher,
        pdfLauncher,
    )

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?) {
        // ComposerEmpty.empty is the sentinel a remembered slot returns before anything is stored;
        // each remember check below compares against it.
        val empty = ComposerEmpty.empty
        when (kind) {
            0 -> {
                val scope = firstArg as CoroutineScope
                val uiState = secondArg as ModalState
                val context = onAction as Context
                val uriState = thirdArg as MutableState<Any?>
                val cameraLauncher = fourthArg as ResultLauncher
                val permissionLauncher = fifthArg as ResultLauncher
                val galleryLauncher = sixthArg as ResultLauncher
                val pdfLauncher = seventhArg as ResultLauncher
                val columnScope = scopeArg as ColumnScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // The body runs only when shouldExecute allows it, based on bit 0 of changed and
                // on whether changed masked by 17 differs from 16. Example: changed = 16 gives 0
                // and false, and changed = 0 gives 0 and true. When shouldExecute declines,
                // skipToGroupEnd keeps the earlier output.
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    val fillWidth = SizeKt.FillWholeMaxWidth
                    val padded = PaddingKt.padding(fillWidth, DimenTokens.screenPadding)
                    val top = ScopeDefaults.top
                    val spacing = DimenTokens.itemSpacing
                    // Children are stacked from the top with itemSpacing between them and aligned
                    // to the start edge, inside a full-width area padded by screenPadding.
                    val arrangement = ScopeDefaults.spacedBy(spacing)
                    val alignment = Alignments.start
                    val measurePolicy = BoxLayout.measurePolicy(arrangement, alignment, composer, 0)
                    val keyHashSource = composer.compoundKeyHash
                    // Long.hashCode folds the 64-bit key into an int by XOR of its high and low
                    // halves; for example, 0x1_0000_0002 becomes 1 xor 2 = 3.
                    val keyHash = java.lang.Long.hashCode(keyHashSource)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierFactory.materialize(composer, padded)
                    val factory = ComposeNodeSetters.constructor
                    composer.startReusableNode()
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused and only updated.
                    if (composer.inserting) composer.createNode(factory) else composer.useNode()
                    ComposerUtils.update(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
                    ComposerUtils.update(composer, localMap, ComposeNodeSetters.setCompositionLocalMap)
                    val keyHashSetter = ComposeNodeSetters.setCompositeKeyHash
                    // The key hash is written only when the node is new or the remembered hash
                    // differs, which skips the update when the hash is unchanged.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdates.setCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    ComposerUtils.update(composer, materialized, ComposeNodeSetters.setModifier)
                    // The non-short-circuit or makes every changed call run, even after one has
                    // already reported a change.
                    val cameraChanged = composer.changedInstance(scope) or composer.changed(uiState) or
                        composer.changed(stateHolder) or composer.changedInstance(context) or
                        composer.changed(uriState) or composer.changedInstance(cameraLauncher) or
                        composer.changedInstance(permissionLauncher)
                    // The callback is rebuilt when any of the seven camera inputs changed or
                    // nothing is stored yet. Otherwise the stored instance is reused, so the
                    // button keeps the same lambda between recompositions. Remembered slots are
                    // read in a fixed order, so the buttons must keep their sequence.
                    var callback = composer.rememberedValue()
                    if (cameraChanged || callback === empty) {
                        callback = ClaimActionCallback(scope, context, permissionLauncher, uiState, stateHolder, uriState, cameraLauncher)
                        composer.updateRememberedValue(callback)
                    }
                    IconTextButton(
                        callback as () -> Unit,
                        null,
                        getString2(R.string.claim_take_picture_cta, composer),
                        null,
                        composer,
                        0,
                        10,
                    )
                    // The gallery and PDF callbacks capture only the scope, the modal state,
                    // stateHolder and their own launcher, so each tracks four inputs. They differ
                    // only in the launcher and the trailing number passed to
                    // LauncherActionCallback.
                    val galleryChanged = composer.changedInstance(scope) or composer.changed(uiState) or
                        composer.changed(stateHolder) or composer.changedInstance(galleryLauncher)
                    var galleryCallback = composer.rememberedValue()
                    if (galleryChanged || galleryCallback === empty) {
                        galleryCallback = LauncherActionCallback(scope, galleryLauncher, uiState, stateHolder, 0)
                        composer.updateRememberedValue(galleryCallback)
                    }
                    IconTextButton(
                        galleryCallback as () -> Unit,
                        null,
                        getString2(R.string.claim_take_picture_from_galery_cta, composer),
                        null,
                        composer,
                        0,
                        10,
                    )
                    val pdfChanged = composer.changedInstance(scope) or composer.changed(uiState) or
                        composer.changed(stateHolder) or composer.changedInstance(pdfLauncher)
                    var pdfCallback = composer.rememberedValue()
                    if (pdfChanged || pdfCallback === empty) {
                        pdfCallback = LauncherActionCallback(scope, pdfLauncher, uiState, stateHolder, 1)
                        composer.updateRememberedValue(pdfCallback)
                    }
                    IconTextButton(
                        pdfCallback as () -> Unit,
                        null,
                        getString2(R.string.claim_take_pdf_file_cta, composer),
                        null,
                        composer,
                        0,
                        10,
                    )
                    // end(true) closes the layout node that startReusableNode opened, after its
                    // three buttons.
                    composer.end(true)
                } else composer.skipToGroupEnd()
            }
            else -> {
                // For kind 1, firstArg is the optional sign action and the onAction slot holds the
                // search click handler.
                val onAction = firstArg as (() -> Unit)?
                val dashboardData = secondArg as DashboardData
                val onSearchClick = this.onAction as (Any?) -> Unit
                val onNavigation = thirdArg as NavigationCommand
                val onSafetyNavigation = fourthArg as ItemNavigation
                val navigateToHelp = fifthArg as TopLevelNavigation
                val onOpenFocusArea = sixthArg as ItemNavigation
                val onOpenDocument = seventhArg as DocumentOpener
                val columnScope = scopeArg as ColumnScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    val alignment = Alignments.topStart
                    // Children are placed at the top start, and the box itself gets only the plain
                    // Modifier companion, with no padding or size.
                    val measurePolicy = BoxMeasurePolicy.measurePolicy(alignment, false)
                    val keyHashSource = composer.compoundKeyHash
                    val keyHash = java.lang.Long.hashCode(keyHashSource)
                    val localMap = composer.currentCompositionLocalMap()
                    val companion = ModifierCompanion.instance
                    val materialized = ModifierFactory.materialize(composer, companion)
                    val factory = ComposeNodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(factory) else composer.useNode()
                    ComposerUtils.update(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
                    ComposerUtils.update(composer, localMap, ComposeNodeSetters.setCompositionLocalMap)
                    val keyHashSetter = ComposeNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdates.setCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    ComposerUtils.update(composer, materialized, ComposeNodeSetters.setModifier)
                    val fillMaxSize: FillElement = SizeKt.FillWholeMaxSize
                    val profile = SharedHelpers.profile
                    // The header shows the stored profile's first name, or an empty string when
                    // there is no profile or no first name.
                    val firstName = profile?.firstName ?: ""
                    // This callback is built once, when the slot is still empty, and has no change
                    // check on stateHolder.
                    var headerAction = composer.rememberedValue()
                    if (headerAction === empty) {
                        headerAction = QuickActionComposablesKt(stateHolder, 16)
                        composer.updateRememberedValue(headerAction)
                    }
                    // The dashboard sections, built from the data and every navigation handler,
                    // are wrapped by rememberLambda under a fixed key and passed to the header as
                    // its content.
                    val dashboardSections = ComposableLambdas.rememberLambda(
                        -1895868633,
                        DashboardSectionsContent(dashboardData, onSearchClick, onNavigation, onSafetyNavigation, navigateToHelp, onOpenFocusArea, onOpenDocument),
                        composer,
                    )
                    UiHelpers.DashboardHeader(fillMaxSize, firstName, headerAction as () -> Unit, dashboardSections, composer, 27654)
                    // The null and non-null cases use separate replace-group keys, so each branch
                    // gets its own group and switching between them replaces the content instead
                    // of matching it. With no action, only an empty group is started.
                    if (onAction == null) {
                        composer.startReplaceGroup(1621947080)
                    } else {
                        composer.startReplaceGroup(1621947081)
                        val buttonModifier = PaddingKt.padding(companion, DimenTokens.screenPadding)
                        val label = getString2(R.string.documents_sign_button, composer)
                        // The sign button is padded by screenPadding and runs onAction when
                        // clicked.
                        TextButton(0, 0, composer, label, onAction, buttonModifier)
                    }
                    // end(false) closes the replace group opened in either branch, and end(true)
                    // then closes the box node.
                    composer.end(false)
                    composer.end(true)
                } else composer.skipToGroupEnd()
            }
        }
    }
}
