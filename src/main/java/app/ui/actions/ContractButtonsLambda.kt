/*
 * Renders one small piece of Compose-style UI for the stored text, choosing the content by the
 * `kind` fixed at construction. `invoke` receives a layout scope object, a `Composer` and an Int
 * of change flags. Every branch either emits its content through the composer or calls
 * `skipToGroupEnd` when `shouldExecute` returns false. Branches 0, 1 and 5 draw a single styled
 * `MaterialText`. Branches 2, 3 and 4 first open layout nodes on the composer and close them again
 * with `end(true)`. Any other `kind` hands the text to `HtmlText`. The call always returns `Unit`.
 */
package app.ui.actions

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a_2

import app.converter.MobilityRiskThirdParty

import app.ui.Icon
import app.ui.AppTypography
import app.ui.AppColors
import app.ui.LocalTypography
import app.ui.ColorSchemeLocal
import app.ui.MaterialText

import app.ui.layout.ColumnLayout
import app.ui.layout.ColumnLayout2
import app.ui.layout.BadgeScope
import app.ui.layout.ColumnScope
import app.ui.layout.ScopeDefaults

import app.ui.lambdas2.Composer
import app.ui.lambdas2.ComposerUtils

import app.ui.nodes.ComposeNodeSetters
import app.ui.nodes.ComposeNodeCompanion

import app.ui.modifier.Alignments
import app.ui.modifier.ModifierCompanion
import app.ui.modifier.ModifierFactory

import app.ui.style.Margin
import app.ui.style.TextIndentItem
import app.ui.tokens.DimenTokens
import theme.ColorTokens

import app.util.Preconditions
import app.lazy2.ErrorMapper
import app.contact.ActionSliderComposables
import app.ui.compose.UiComponentsKt

import lu.pelralio.localmarket.R

/**
 * Holds the text to show, which may be null, and the branch selector `kind`. Both are read-only,
 * so one instance always renders the same branch with the same text on every invocation.
 */
class ContractButtonsLambda(
    val text: String?,
    val kind: Int,
) : Function3<Any?, Any?, Any?> {
    /**
     * The three untyped parameters are cast per branch: `p1` to a scope type, `p2` to `Composer`
     * and `p3` to `Int`. Any other runtime types make the cast throw before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // These two values are read once up front and shared by the node-building branches.
        // Branches 2, 3 and 4 use `centerVertically` for their outer node, and branches 2, 3 and 4
        // all start from the base `modifier`.
        val centerVertically = Alignments.centerVertically
        val modifier = ModifierCompanion.INSTANCE
        // Kinds 0 to 5 each have their own branch. Every other value, including negative ones,
        // falls into the `else` branch and is rendered with `HtmlText`.
        when (this.kind) {
            0 -> {
                val badgeScope = p1 as BadgeScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                // The low bit of the flags and a masked comparison go to `shouldExecute`. For
                // example, `intValue` 16 gives `16 and 1 = 0` and `16 and 17 = 16`, so the second
                // argument is false. `intValue` 17 gives 1 and `17 != 16`, so it is true.
                if (composer.shouldExecute(intValue and 1, if ((intValue and 17) != 16) true else false)) {
                    // The text style is read from the composition local registered under
                    // `LocalTypography.key` and cast to `AppTypography`. This branch uses its
                    // `bodyMedium` entry.
                    val style = (composer.consume(LocalTypography.key) as AppTypography).bodyMedium
                    // The stored text is passed through unchanged, together with the base modifier
                    // instance and the `bodyMedium` style. The trailing integer arguments differ
                    // from the other branches' calls and are kept exactly as given.
                    MaterialText(
                        text,
                        ModifierCompanion.INSTANCE,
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
                        style,
                        composer,
                        48,
                        0,
                        131068,
                    )
                } else {
                    // Taken when `shouldExecute` returns false. The composer is told to skip this
                    // group's content, so nothing is emitted for it.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                // Unlike branches 0 and 2 to 5, this branch expects a `ColumnScope` as its first
                // argument.
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, if ((intValue and 17) != 16) true else false)) {
                    // Builds the text style from the theme's `bodySmall` typography combined with
                    // the `onPrimaryContainer` color of the `AppColors` local, so the text takes
                    // that scheme color.
                    val style = MobilityRiskThirdParty.copy(
                        (composer.consume(LocalTypography.key) as AppTypography).bodySmall,
                        (composer.consume(ColorSchemeLocal.key) as AppColors).onPrimaryContainer,
                        0L,
                        null,
                        null,
                        0L,
                        0L,
                        null,
                        16777214,
                    )
                    // Passes null instead of a modifier, with the derived style. This is the only
                    // single-text branch here that does so.
                    MaterialText(
                        text,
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
                        style,
                        composer,
                        0,
                        0,
                        131070,
                    )
                } else {
                    // Taken when `shouldExecute` returns false; the composer skips this group.
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                val badgeScope = p1 as BadgeScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                // Same skip test as the other branches, written without the `if`. For example,
                // `intValue` 16 yields false for the second argument.
                if (composer.shouldExecute(intValue and 1, (intValue and 17) != 16)) {
                    val startArrangement = ScopeDefaults.start
                    // Measure policy for the outer node: children are spaced by
                    // `DimenTokens.iconSpacing` and vertically centered.
                    val columnLayout2: ColumnLayout2 = ColumnLayout.measurePolicy(
                        ScopeDefaults.spacedBy(DimenTokens.iconSpacing),
                        centerVertically,
                        composer,
                        54,
                    )
                    // The key hash, the current composition-local map and the materialized
                    // modifier are all captured before `startReusableNode`. Each is then written
                    // into the node that is about to be opened.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierFactory.materialize(composer, modifier)
                    ComposeNodeCompanion.companion.javaClass
                    val factory = ComposeNodeSetters.constructor
                    // Opens a reusable node. A new node is built from the factory only while the
                    // composer is inserting; otherwise the existing node is reused with `useNode`.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The node's setters are applied in this order: measure policy, composition
                    // locals, key hash, then modifier.
                    ComposerUtils.set(composer, columnLayout2, ComposeNodeSetters.setMeasurePolicy)
                    ComposerUtils.set(composer, localMap, ComposeNodeSetters.setCompositionLocalMap)
                    val function2 = ComposeNodeSetters.setCompositeKeyHash
                    // The key hash is written only when inserting, or when the remembered value
                    // differs from the current hash. For example, a reused node whose remembered
                    // hash already equals `keyHash` skips this write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ErrorMapper.updateKeyHash(keyHash, composer, keyHash, function2)
                    }
                    ComposerUtils.set(composer, materialized, ComposeNodeSetters.setModifier)
                    // First child of the node: the alert drawable, painted with
                    // `ColorTokens.alertTint`.
                    Icon.render(
                        ActionSliderComposables.painter(
                            R.drawable.ico_alert,
                            0,
                            composer,
                        ),
                        null,
                        null,
                        ColorTokens.alertTint,
                        composer,
                        3120,
                        4,
                    )
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Weight 1.0 with fill set to true. This is the only weighted child among the
                    // three children of this node.
                    val weight = LayoutWeightElement(1.0f, true)
                    val style = (composer.consume(LocalTypography.key) as AppTypography).titleMedium
                    // `Margin(3)` goes into the seventh `MaterialText` argument. Branch 3 passes
                    // the same value there, and branch 4 passes `Margin(1)`.
                    val align = Margin(3)
                    MaterialText(
                        text,
                        weight,
                        0L,
                        0L,
                        0L,
                        null,
                        align,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        style,
                        composer,
                        0,
                        0,
                        130044,
                    )
                    // Third child: the chevron drawable, with `0L` passed in the tint position
                    // instead of a token color.
                    Icon.render(
                        ActionSliderComposables.painter(
                            R.drawable.icon_chevron_right,
                            0,
                            composer,
                        ),
                        null,
                        null,
                        0L,
                        composer,
                        48,
                        12,
                    )
                    // Closes the node opened by `startReusableNode`. It has to come after both
                    // icons and the text so that all three are emitted as its children.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                val badgeScope = p1 as BadgeScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 17) != 16)) {
                    // `modifier4` is built from the base modifier and `IntrinsicSize.Max` through
                    // `a_2.r`. It is applied only to the outer node; the inner node below uses the
                    // plain `modifier`.
                    val modifier4 = a_2.r(
                        modifier,
                        IntrinsicSize.Max,
                    )
                    // The outer node arranges its children with `spaceBetween` and centers them
                    // vertically.
                    val columnLayout2: ColumnLayout2 = ColumnLayout.measurePolicy(
                        ScopeDefaults.spaceBetween,
                        centerVertically,
                        composer,
                        54,
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierFactory.materialize(composer, modifier4)
                    ComposeNodeCompanion.companion.javaClass
                    val factory = ComposeNodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                    ComposerUtils.set(composer, columnLayout2, setMeasurePolicy)
                    val setLocalMap = ComposeNodeSetters.setCompositionLocalMap
                    ComposerUtils.set(composer, localMap, setLocalMap)
                    val function2 = ComposeNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ErrorMapper.updateKeyHash(keyHash, composer, keyHash, function2)
                    }
                    val setModifier = ComposeNodeSetters.setModifier
                    ComposerUtils.set(composer, materialized, setModifier)
                    // The inner node's policy spaces children by `DimenTokens.itemSpacing` and
                    // aligns them to `Alignments.top`. It passes 6 where the outer call passes 54.
                    val columnLayout22: ColumnLayout2 = ColumnLayout.measurePolicy(
                        ScopeDefaults.spacedBy(DimenTokens.itemSpacing),
                        Alignments.top,
                        composer,
                        6,
                    )
                    // Captured while the outer node is still open, so these values belong to the
                    // nested inner node.
                    val keyHash2 = composer.compoundKeyHash.hashCode()
                    val localMap2 = composer.currentCompositionLocalMap()
                    val materialized2 = ModifierFactory.materialize(composer, modifier)
                    // Opened before the outer node is closed, which makes this node a child of the
                    // outer one. It reuses the same factory.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Reuses the setter references captured for the outer node, in the same order.
                    // The key hash is again written only when inserting or when it changed.
                    ComposerUtils.set(composer, columnLayout22, setMeasurePolicy)
                    ComposerUtils.set(composer, localMap2, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != keyHash2) {
                        ErrorMapper.updateKeyHash(keyHash2, composer, keyHash2, function2)
                    }
                    ComposerUtils.set(composer, materialized2, setModifier)
                    // This replace group wraps only the typography read and is closed right after
                    // it with `end(false)`.
                    composer.startReplaceGroup(895507318)
                    val mobilityRiskThirdParty = (composer.consume(LocalTypography.key) as AppTypography).bodyMedium
                    composer.end(false)
                    val align = Margin(3)
                    // The text is placed inside the inner node with `bodyMedium`,
                    // `TextIndentItem.preset` in the sixth argument and `Margin(3)` in the
                    // seventh.
                    MaterialText(
                        text,
                        null,
                        0L,
                        0L,
                        0L,
                        TextIndentItem.preset,
                        align,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        mobilityRiskThirdParty,
                        composer,
                        805306368,
                        0,
                        129534,
                    )
                    // An empty replace group: it is opened and closed with nothing emitted
                    // between.
                    composer.startReplaceGroup(1991107471)
                    composer.end(false)
                    // The two `end(true)` calls close the inner node first and then the outer
                    // node, the reverse of the order in which they were opened.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                val badgeScope = p1 as BadgeScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, if ((intValue and 17) != 16) true else false)) {
                    // Same shape as branch 3's outer modifier: the base modifier combined with
                    // `IntrinsicSize.Max` through `a_2.r`.
                    val modifier5 = a_2.r(
                        modifier,
                        IntrinsicSize.Max,
                    )
                    val startArrangement = ScopeDefaults.start
                    // A single node whose children are spaced by `DimenTokens.buttonSpacing` and
                    // vertically centered.
                    val columnLayout2: ColumnLayout2 = ColumnLayout.measurePolicy(
                        ScopeDefaults.spacedBy(DimenTokens.buttonSpacing),
                        centerVertically,
                        composer,
                        54,
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierFactory.materialize(composer, modifier5)
                    ComposeNodeCompanion.companion.javaClass
                    val factory = ComposeNodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.set(composer, columnLayout2, ComposeNodeSetters.setMeasurePolicy)
                    ComposerUtils.set(composer, localMap, ComposeNodeSetters.setCompositionLocalMap)
                    val function2 = ComposeNodeSetters.setCompositeKeyHash
                    // Written only when inserting, or when the remembered key hash differs from
                    // `keyHash`.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ErrorMapper.updateKeyHash(keyHash, composer, keyHash, function2)
                    }
                    ComposerUtils.set(composer, materialized, ComposeNodeSetters.setModifier)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The only child is the text. It is given weight 1.0 with fill, `bodyMedium`,
                    // `TextIndentItem.preset` and `Margin(1)`.
                    val weight = LayoutWeightElement(1.0f, true)
                    val style = (composer.consume(LocalTypography.key) as AppTypography).bodyMedium
                    val align = Margin(1)
                    MaterialText(
                        text,
                        weight,
                        0L,
                        0L,
                        0L,
                        TextIndentItem.preset,
                        align,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        style,
                        composer,
                        805306368,
                        0,
                        129532,
                    )
                    // Closes the single node opened above after its one text child.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                val badgeScope = p1 as BadgeScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, if ((intValue and 17) != 16) true else false)) {
                    val style = (composer.consume(LocalTypography.key) as AppTypography).bodyMedium
                    // Besides `bodyMedium`, this branch passes the scheme's `primary` color
                    // directly as the third `MaterialText` argument instead of folding it into the
                    // style.
                    val color = (composer.consume(ColorSchemeLocal.key) as AppColors).primary
                    MaterialText(
                        text,
                        null,
                        color,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        style,
                        composer,
                        0,
                        0,
                        131066,
                    )
                } else {
                    // Skip path when `shouldExecute` returns false.
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // The fallback branch for every `kind` outside 0 to 5. It expects a `ColumnScope`
                // and renders the text through `HtmlText`, with null as the first argument and 0
                // as the flags.
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 17) != 16)) {
                    UiComponentsKt.HtmlText(null, text, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every path, including the skip paths, returns `Unit`, so callers get no value from this
        // lambda.
        return Unit
    }
}
