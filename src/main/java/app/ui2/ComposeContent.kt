/*
 * Supplies the bodies of several composable and layout lambdas from one Function3: caseIndex picks
 * the body, and that body casts the three untyped arguments to the types it needs. Case 0 is a
 * measure block that reads a minimum height in dp from contentProvider. Every other case is a
 * composable body that takes a scope, a UiComposer and an Int of flags, and passes contentProvider
 * on, mostly as a click action. The composable bodies first check composer.skipping and otherwise
 * emit nodes, each startReusableNode paired with a later composer.end(true) in nesting order.
 * Cases 5 and 8 wrap new instances for cases 6 and 7 in a frame, so one instance builds another.
 */
package app.ui2

import androidx.compose.foundation.layout.FillElement
import app.callbacks.ComposableBlock4
import app.common.AlignmentLineMaps
import app.common.Frames
import app.components.CommonComposables
import app.foundation.Arrangements
import app.foundation.ColumnArea
import app.foundation.ColumnPolicies
import app.foundation.ColumnPolicy
import app.foundation.InsetsHolder
import app.foundation.InsetsSubset
import app.foundation.InsetsValue
import app.foundation.LayoutHelpers
import app.foundation.VerticalArrangement
import app.lambdas.ComposableLambdas
import app.lambdas.StoredLambda
import app.lazy2.ErrorMapper
import app.measure.MeasureContext
import app.measure.MeasureTarget
import app.measure.MeasuredItem
import app.node.ComposeNodeSetters
import app.node.NodeFactory
import app.node.NodeSetter
import app.resources.IconLoader
import app.resources.StringLoader
import app.text.TextStyleSpec
import app.textlayout.TextAlignValue
import app.theme.DimenTokens
import app.ui.AlertDialogs
import app.ui.AppColors
import app.ui.AppTypography
import app.ui.ColorSchemeLocal
import app.ui.LocalTypography
import app.ui.MaterialText
import app.ui.PlacementAction
import app.ui.compose.SectionRendererKt
import app.ui.lambdas2.ComposeLocalKey
import app.ui.lambdas2.ComposerEmpty
import app.ui.lambdas2.ComposerUtils
import app.ui.lambdas2.LocalValueMap
import app.ui.lambdas2.UiComposer
import app.unit.ConstraintMath
import app.unit.DpValue
import app.unit.LayoutConstraints
import app.util.Alignments
import app.util.HorizontalAlignment
import app.util.ModifierCompanion
import app.util.ModifierFactory
import app.util.UiModifier
import lu.pelralio.localmarket.R
import java.util.WeakHashMap

/**
 * caseIndex is fixed at construction and chooses the branch of invoke; any value from 0 to 10 has
 * its own branch, and every other value goes to the final else branch. contentProvider is shared
 * by all branches, but its contract differs: case 0 calls it and casts the result to DpValue,
 * while the other branches hand it on as a button or error action, wrap it in a remembered
 * callback, or pass it into a nested ComposeContent.
 */
class ComposeContent(
    val caseIndex: Int,
    val contentProvider: () -> Any,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The types of p1, p2 and p3 depend on caseIndex, and each branch casts them without checks,
     * so arguments of the wrong types for the chosen case raise a ClassCastException. Composable
     * branches return Unit; case 0 returns whatever scope.layout returns.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val base: ModifierCompanion = ModifierCompanion.instance
        val startAlignment: HorizontalAlignment = Alignments.start
        val centerAlignment: HorizontalAlignment = Alignments.centerHorizontally
        return when (caseIndex) {
            0 -> {
                val scope = p1 as MeasureContext
                val measurable = p2 as MeasureTarget
                val constraints = p3 as LayoutConstraints
                val minHeightDp = (contentProvider.invoke() as DpValue).value
                // bounds is the raw constraint value that constrainHeight fits the minimum into. A
                // value such as 24 dp is first turned into pixels by scope.roundToPx, while a NaN
                // value skips rounding and starts from 0.
                val bounds = constraints.value
                // A NaN height means no minimum height
                val minHeight = ConstraintMath.constrainHeight(
                    if (!DpValue.equalsValue(minHeightDp, Float.NaN)) scope.roundToPx(minHeightDp) else 0,
                    bounds,
                )
                // The computed minHeight reaches the child only through this copy of the incoming
                // constraints.
                val placeable: MeasuredItem =
                    measurable.measure(LayoutConstraints.copyDefault(constraints.value, 0, 0, minHeight, 0, 11))
                val width = placeable.width
                val height = placeable.height
                val placement = PlacementAction(placeable, 10)
                // The layout takes exactly the child's measured width and height, and the
                // PlacementAction places that same measured child.
                scope.layout(width, height, AlignmentLineMaps.empty, placement)
            }

            // Builds one column: the icon_green_congrats image, the validation title and details,
            // and an action button whose click is contentProvider, with spacers between them.
            1 -> {
                p1 as ColumnArea
                val composer = p2 as UiComposer
                val flags = p3 as Int
                // The body runs only when skipping returns true for these flags. Otherwise the
                // group is passed over with skipToGroupEnd, and none of the node calls below run.
                if (composer.skipping(flags and 1, (flags and 0x11) != 16)) {
                    // fill is also passed to both texts below, so the column and the texts share
                    // the same FillElement.
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                    val padding = DimenTokens.screenPadding
                    val modifier: UiModifier = androidx.compose.foundation.layout.a_2.m(fill, padding)
                    // The column stacks its children from the top and centers them horizontally;
                    // the policy is applied to the node once it is created or reused.
                    val policy: ColumnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, centerAlignment, composer, 48)
                    // The key hash, local map and materialized modifier are read here and applied
                    // to the node right after it is created or reused.
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val localMap: LocalValueMap = composer.currentLocalMap()
                    val materialized: UiModifier = ModifierFactory.materialize(composer, modifier)
                    val factory: NodeFactory = ComposeNodeSetters.factory
                    // Emit the column node
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting; otherwise the
                    // existing node at this position is reused, and the setters below run in both
                    // cases.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.set(composer, policy, ComposeNodeSetters.setMeasurePolicy)
                    ComposerUtils.set(composer, localMap, ComposeNodeSetters.setLocalMap)
                    val setKeyHash: NodeSetter = ComposeNodeSetters.setKeyHash
                    // The key hash is written on insertion or when the remembered value differs
                    // from the current hash; when the two are equal, the node keeps its hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ErrorMapper.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerUtils.set(composer, materialized, ComposeNodeSetters.setModifier)
                    // The icon, spacers, texts and button that follow become children of this
                    // column because they are emitted before composer.end(true).
                    val iconModifier: UiModifier = androidx.compose.foundation.layout.c_2.k(base, DimenTokens.iconSize)
                    IconLoader.image(
                        IconLoader.painter(R.drawable.icon_green_congrats, 0, composer), null, iconModifier, null,
                        null, 0.0f, composer, 48, 120,
                    )
                    val smallGap = DimenTokens.smallGap
                    LayoutHelpers.spacer(composer, androidx.compose.foundation.layout.c_2.b(base, smallGap))
                    // Strings are resolved through the composer, and typography and colors are
                    // read from composition locals with consume, so both texts use the headline,
                    // body and primary color provided above this point.
                    val title = StringLoader.string(R.string.upload_document_validation_title, composer)
                    val typographyKey: ComposeLocalKey = LocalTypography.key
                    val titleStyle: TextStyleSpec = (composer.consume(typographyKey) as AppTypography).headline
                    val colorsKey: ComposeLocalKey = ColorSchemeLocal.key
                    MaterialText.text(
                        title, fill, (composer.consume(colorsKey) as AppColors).primary, 0L, 0L, null,
                        TextAlignValue(3), 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 130040,
                    )
                    LayoutHelpers.spacer(composer, androidx.compose.foundation.layout.c_2.b(base, DimenTokens.textGap))
                    val infos = StringLoader.string(R.string.upload_document_validation_infos, composer)
                    val bodyStyle: TextStyleSpec = (composer.consume(typographyKey) as AppTypography).body
                    MaterialText.text(
                        infos, fill, (composer.consume(colorsKey) as AppColors).primary, 0L, 0L, null,
                        TextAlignValue(3), 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0, 130040,
                    )
                    LayoutHelpers.spacer(composer, androidx.compose.foundation.layout.c_2.b(base, padding))
                    // contentProvider is passed directly as the button action here, not wrapped in
                    // a remembered callback as in case 4.
                    SectionRendererKt.actionButton(null, null, contentProvider, null, composer, 48, 9)
                    LayoutHelpers.spacer(composer, androidx.compose.foundation.layout.c_2.b(base, smallGap))
                    // Closes the column opened by startReusableNode; each start in these branches
                    // must stay matched with one end.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Shows a spacer built from the scope's fillWeight, followed by a secondary button
            // labeled estimate_see_button whose click is contentProvider. This branch uses p1 as
            // its scope, while most branches cast p1 only as a check.
            2 -> {
                val scope = p1 as ColumnArea
                val composer = p2 as UiComposer
                var flags = p3 as Int
                // Record whether the scope changed
                if ((flags and 6) == 0) {
                    // The changed-state of scope is folded into flags only when the caller left it
                    // unset, so the skip test below sees it either way.
                    flags = flags or if (composer.changed(scope)) 4 else 2
                }
                if (composer.skipping(flags and 1, (flags and 0x13) != 18)) {
                    LayoutHelpers.spacer(composer, ColumnArea.fillWeight(scope))
                    val label = StringLoader.string(R.string.estimate_see_button, composer)
                    CommonComposables.secondaryButton(contentProvider, null, label, null, composer, 0, 10)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Emits only a primary button labeled estimate_new_contract_button whose click is
            // contentProvider.
            3 -> {
                p1 as ColumnArea
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.skipping(flags and 1, (flags and 0x11) != 16)) {
                    val label = StringLoader.string(R.string.estimate_new_contract_button, composer)
                    CommonComposables.primaryButton(contentProvider, null, label, null, composer, 0, 10)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Builds three nested columns: an outer start-aligned column built from the system bar
            // insets and screen padding; inside it a centered column with the icon; and inside
            // that a start-aligned column with the claim_submitted title and detail. The action
            // button follows in the outer column.
            4 -> {
                p1 as ColumnArea
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.skipping(flags and 1, (flags and 0x11) != 16)) {
                    val viewMap: WeakHashMap<*, *> = InsetsHolder.views
                    // Only the systemBars insets are read, then wrapped in an InsetsSubset before
                    // they are combined with screenPadding into the outer modifier.
                    val insets: InsetsValue = VerticalArrangement.insetsHolder(composer).systemBars
                    val modifier: UiModifier = androidx.compose.foundation.layout.a_2.m(
                        LayoutHelpers.insetsPadding(base, InsetsSubset(insets, 32)),
                        DimenTokens.screenPadding,
                    )
                    val defaultArrangement: VerticalArrangement = Arrangements.defaultVertical
                    // Children of the outer column are separated by sectionGap and aligned to the
                    // start.
                    val policy: ColumnPolicy = ColumnPolicies.columnPolicy(
                        Arrangements.spacedBy(DimenTokens.sectionGap), startAlignment, composer, 0,
                    )
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val localMap: LocalValueMap = composer.currentLocalMap()
                    val materialized: UiModifier = ModifierFactory.materialize(composer, modifier)
                    val factory: NodeFactory = ComposeNodeSetters.factory
                    // Outer column
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The setters are read into locals once and reused for all three nodes of this
                    // branch.
                    val setMeasurePolicy: NodeSetter = ComposeNodeSetters.setMeasurePolicy
                    ComposerUtils.set(composer, policy, setMeasurePolicy)
                    val setLocalMap: NodeSetter = ComposeNodeSetters.setLocalMap
                    ComposerUtils.set(composer, localMap, setLocalMap)
                    val setKeyHash: NodeSetter = ComposeNodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ErrorMapper.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier: NodeSetter = ComposeNodeSetters.setModifier
                    ComposerUtils.set(composer, materialized, setModifier)
                    // Centered column with the icon and the texts
                    val iconPolicy: ColumnPolicy = ColumnPolicies.columnPolicy(
                        Arrangements.spacedBy(DimenTokens.smallGap), centerAlignment, composer, 48,
                    )
                    // The icon column reads its own key hash, local map and modifier, and its
                    // modifier is materialized from base alone, unlike the outer column's.
                    val iconKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val iconLocalMap: LocalValueMap = composer.currentLocalMap()
                    val iconMaterialized: UiModifier = ModifierFactory.materialize(composer, base)
                    // This node is nested inside the outer column because the outer node has not
                    // been ended yet.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.set(composer, iconPolicy, setMeasurePolicy)
                    ComposerUtils.set(composer, iconLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != iconKeyHash) {
                        ErrorMapper.setCompositeKeyHash(iconKeyHash, composer, iconKeyHash, setKeyHash)
                    }
                    ComposerUtils.set(composer, iconMaterialized, setModifier)
                    val iconModifier: UiModifier = androidx.compose.foundation.layout.c_2.k(base, 88)
                    IconLoader.image(
                        IconLoader.painter(R.drawable.icon_green_congrats, 0, composer), null, iconModifier, null,
                        null, 0.0f, composer, 432, 120,
                    )
                    // Text column
                    val textPolicy: ColumnPolicy = ColumnPolicies.columnPolicy(
                        Arrangements.spacedBy(DimenTokens.titleGap), startAlignment, composer, 0,
                    )
                    // The text column repeats the same node steps, nested inside the icon column,
                    // with titleGap between the title and the detail.
                    val textKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val textLocalMap: LocalValueMap = composer.currentLocalMap()
                    val textMaterialized: UiModifier = ModifierFactory.materialize(composer, base)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.set(composer, textPolicy, setMeasurePolicy)
                    ComposerUtils.set(composer, textLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != textKeyHash) {
                        ErrorMapper.setCompositeKeyHash(textKeyHash, composer, textKeyHash, setKeyHash)
                    }
                    ComposerUtils.set(composer, textMaterialized, setModifier)
                    val title = StringLoader.string(R.string.claim_submitted, composer)
                    val typographyKey: ComposeLocalKey = LocalTypography.key
                    val titleStyle: TextStyleSpec = (composer.consume(typographyKey) as AppTypography).headline
                    val colorsKey: ComposeLocalKey = ColorSchemeLocal.key
                    MaterialText.text(
                        title, null, (composer.consume(colorsKey) as AppColors).primary, 0L, 0L, null, null, 0L, 0,
                        false, 0, 0, titleStyle, composer, 0, 0, 131066,
                    )
                    val detail = StringLoader.string(R.string.claim_submitted_detail, composer)
                    val bodyStyle: TextStyleSpec = (composer.consume(typographyKey) as AppTypography).body
                    MaterialText.text(
                        detail, null, (composer.consume(colorsKey) as AppColors).primary, 0L, 0L, null, null, 0L, 0,
                        false, 0, 0, bodyStyle, composer, 0, 0, 131066,
                    )
                    // The first end closes the text column and the second closes the icon column;
                    // dropping or moving either one would place the button inside the wrong
                    // column.
                    composer.end(true)
                    composer.end(true)
                    // Remember the click callback for the current content provider
                    val changed = composer.changed(contentProvider)
                    // The callback is rebuilt only when contentProvider has changed or when
                    // nothing has been remembered yet, which ComposerEmpty.value marks; otherwise
                    // the remembered instance is reused.
                    var callback = composer.rememberedValue()
                    if (changed || callback === ComposerEmpty.value) {
                        callback = ComposableBlock4(28, contentProvider)
                        composer.updateRememberedValue(callback)
                    }
                    // The remembered value is cast to Function0, so the value stored in this slot
                    // has to be the ComposableBlock4 created above.
                    SectionRendererKt.actionButton(null, null, callback as Function0<*>, null, composer, 48, 9)
                    // Closes the outer column, the first node opened in this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Puts the case 6 body, an error message fed by contentProvider, inside a frame;
            // rememberLambda gets a fresh ComposeContent on each run together with a fixed key.
            5 -> {
                p1 as ColumnArea
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.skipping(flags and 1, (flags and 0x11) != 16)) {
                    Frames.frame(
                        null,
                        ComposableLambdas.rememberLambda(212168480, ComposeContent(6, contentProvider), composer),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Emits errorMessage with contentProvider and no node of its own; case 5 reaches it.
            6 -> {
                p1 as ColumnArea
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.skipping(flags and 1, (flags and 0x11) != 16)) {
                    CommonComposables.errorMessage(contentProvider, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Emits errorRetry with contentProvider and no node of its own; case 8 reaches it.
            7 -> {
                p1 as ColumnArea
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.skipping(flags and 1, (flags and 0x11) != 16)) {
                    CommonComposables.errorRetry(contentProvider, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Works like case 5, but frames the case 7 body under its own fixed key.
            8 -> {
                p1 as ColumnArea
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.skipping(flags and 1, (flags and 0x11) != 16)) {
                    Frames.frame(
                        null,
                        ComposableLambdas.rememberLambda(1721714085, ComposeContent(7, contentProvider), composer),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Builds a column with the ico_app_update image, a start-aligned text column holding
            // the force_update_tile title and force_update_description text, and a primary button
            // labeled force_update_button whose click is contentProvider.
            9 -> {
                p1 as ColumnArea
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.skipping(flags and 1, (flags and 0x11) != 16)) {
                    val bottomPadding = DimenTokens.bottomPadding
                    val horizontalPadding = DimenTokens.screenPadding
                    val modifierBase: ModifierCompanion = ModifierCompanion.instance
                    val modifier: UiModifier = androidx.compose.foundation.layout.a_2.q(
                        modifierBase, horizontalPadding, 0.0f, horizontalPadding, bottomPadding, 2,
                    )
                    // The outer children are centered and spaced by horizontalPadding, the same
                    // token passed into the outer modifier.
                    val policy: ColumnPolicy = ColumnPolicies.columnPolicy(
                        Arrangements.spacedBy(horizontalPadding), centerAlignment, composer, 48,
                    )
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val localMap: LocalValueMap = composer.currentLocalMap()
                    val materialized: UiModifier = ModifierFactory.materialize(composer, modifier)
                    val factory: NodeFactory = ComposeNodeSetters.factory
                    // Outer column
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy: NodeSetter = ComposeNodeSetters.setMeasurePolicy
                    ComposerUtils.set(composer, policy, setMeasurePolicy)
                    val setLocalMap: NodeSetter = ComposeNodeSetters.setLocalMap
                    ComposerUtils.set(composer, localMap, setLocalMap)
                    val setKeyHash: NodeSetter = ComposeNodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ErrorMapper.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier: NodeSetter = ComposeNodeSetters.setModifier
                    ComposerUtils.set(composer, materialized, setModifier)
                    val iconModifier: UiModifier = androidx.compose.foundation.layout.c_2.k(modifierBase, 132)
                    IconLoader.image(
                        IconLoader.painter(R.drawable.ico_app_update, 0, composer), null, iconModifier, null,
                        null, 0.0f, composer, 432, 120,
                    )
                    // Text column
                    val textPolicy: ColumnPolicy = ColumnPolicies.columnPolicy(
                        Arrangements.spacedBy(DimenTokens.textGap), startAlignment, composer, 0,
                    )
                    // The text column is nested inside the outer column and spaced by textGap.
                    val textKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val textLocalMap: LocalValueMap = composer.currentLocalMap()
                    val textMaterialized: UiModifier = ModifierFactory.materialize(composer, modifierBase)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.set(composer, textPolicy, setMeasurePolicy)
                    ComposerUtils.set(composer, textLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != textKeyHash) {
                        ErrorMapper.setCompositeKeyHash(textKeyHash, composer, textKeyHash, setKeyHash)
                    }
                    ComposerUtils.set(composer, textMaterialized, setModifier)
                    val title = StringLoader.string(R.string.force_update_tile, composer)
                    val typographyKey: ComposeLocalKey = LocalTypography.key
                    val titleStyle: TextStyleSpec = (composer.consume(typographyKey) as AppTypography).headline
                    val colorsKey: ComposeLocalKey = ColorSchemeLocal.key
                    MaterialText.text(
                        title, null, (composer.consume(colorsKey) as AppColors).primary, 0L, 0L, null, null, 0L, 0,
                        false, 0, 0, titleStyle, composer, 0, 0, 131066,
                    )
                    val description = StringLoader.string(R.string.force_update_description, composer)
                    val bodyStyle: TextStyleSpec = (composer.consume(typographyKey) as AppTypography).body
                    MaterialText.text(
                        description, null, (composer.consume(colorsKey) as AppColors).primary, 0L, 0L, null, null,
                        0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066,
                    )
                    // Closes only the text column, so the button below lands in the outer column,
                    // which the last end closes.
                    composer.end(true)
                    val label = StringLoader.string(R.string.force_update_button, composer)
                    CommonComposables.primaryButton(contentProvider, null, label, null, composer, 0, 10)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Emits a button labeled claims_new_button with the icon_lighting_white drawable as
            // its icon and contentProvider as its click.
            10 -> {
                p1 as ColumnArea
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.skipping(flags and 1, (flags and 0x11) != 16)) {
                    val label = StringLoader.string(R.string.claims_new_button, composer)
                    val icon: Int? = R.drawable.icon_lighting_white
                    CommonComposables.iconLabelButton(contentProvider, null, label, icon, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // Any caseIndex outside 0 to 10, including negative ones, lands here. In that case
                // p1 has to be a b_2 instead of a ColumnArea, and contentProvider becomes the
                // action of an icon button that shows badgeContent.
                p1 as androidx.compose.foundation.layout.b_2
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.skipping(flags and 1, (flags and 0x11) != 16)) {
                    val badge: StoredLambda = CommonComposables.badgeContent
                    AlertDialogs.iconButton(contentProvider, null, false, null, null, badge, composer, 1572864, 62)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
