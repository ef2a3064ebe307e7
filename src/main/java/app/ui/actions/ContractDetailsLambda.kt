/*
 * Renders one block of a contract-details screen for the stored text, chosen by the `kind` held by
 * the instance. `invoke` takes a `Composer` and an Int of change flags. Most branches test
 * `shouldExecute` and either emit their content or call `skipToGroupEnd`; branch 2 has no such
 * test and always calls `ErrorMessage`. Branches 0, 1 and the fallback open layout nodes on the
 * composer and must close each one with `end(true)` after emitting its children. Branches 0 and 1
 * nest a weighted column inside an outer node and add an icon after the column is closed. Each
 * call returns `Unit`.
 */
package app.ui.actions

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2

import app.ui.Icon
import app.ui.AppTypography
import app.ui.AppColors
import app.ui.LocalTypography
import app.ui.ColorSchemeLocal
import app.ui.MaterialText

import app.ui.layout.ColumnLayout
import app.ui.layout.StackLayout
import app.ui.layout.ScopeDefaults

import app.ui.lambdas2.Composer
import app.ui.lambdas2.ComposerUtils

import app.ui.nodes.ComposeNodeSetters
import app.ui.nodes.ComposeNodeCompanion

import app.ui.modifier.Alignments
import app.ui.modifier.ModifierCompanion
import app.ui.modifier.ModifierFactory

import app.ui.tokens.DimenTokens
import theme.ColorTokens

import app.converter.MobilityRiskThirdParty
import app.util.Preconditions
import app.lazy2.ErrorMapper
import app.contact.ActionSliderComposables
import app.contact.ResourceStrings
import app.ui.compose.ComposablesKt

import lu.pelralio.localmarket.R

/**
 * Pairs the text with the branch selector `kind`. The third constructor parameter is not stored as
 * a property. Because both properties are read-only, an instance renders the same branch on every
 * call.
 */
class ContractDetailsLambda(
    val text: String?,
    val kind: Int,
    marker: Byte,
) : Function2<Any?, Any?, Any?> {

    // Always selects case 2; the Int argument is ignored.
    constructor(text: String?, ignored: Int) : this(text, 2, 0)

    /**
     * `p1` is cast to `Composer` and `p2` to `Int`. Unlike the three-argument lambda, no scope
     * object is passed in.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // `centerVertically`, `start` and the base modifier are shared by the branches that build
        // layout nodes.
        val centerVertically = Alignments.centerVertically
        val start = Alignments.start
        val modifier = ModifierCompanion.INSTANCE
        when (this.kind) {
            0 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                // For example, `intValue` 2 gives `2 and 1 = 0` and `2 and 3 = 2`, so the second
                // argument is false. `intValue` 3 gives 1 and `3 != 2`, so it is true.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The same 6f value is passed in both the second and the fourth argument
                    // positions of `a_2.p`.
                    val verticalPadding = 6f
                    val paddedModifier = a_2.p(
                        modifier,
                        DimenTokens.contentPadding,
                        verticalPadding,
                        DimenTokens.endPadding,
                        verticalPadding,
                    )
                    // The outer node uses `ScopeDefaults.start` arrangement, vertically centered
                    // children and 48 as its last argument.
                    val rowPolicy = ColumnLayout.measurePolicy(
                        ScopeDefaults.start,
                        centerVertically,
                        composer,
                        48,
                    )
                    // Hash, locals and modifier are taken before the node opens so they can be
                    // written into it right after creation or reuse.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierFactory.materialize(composer, paddedModifier)
                    ComposeNodeCompanion.companion.javaClass
                    val factory = ComposeNodeSetters.constructor
                    // A fresh node is built from the factory only while inserting; otherwise
                    // `useNode` reuses the existing one.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                    ComposerUtils.set(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeNodeSetters.setCompositionLocalMap
                    ComposerUtils.set(composer, localMap, setLocalMap)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    // Written on insertion, or when the remembered hash no longer equals
                    // `keyHash`; otherwise the existing value is kept.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ErrorMapper.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeSetters.setModifier
                    ComposerUtils.set(composer, materialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The inner column is given weight 1.0 with fill set to true. It is the only
                    // weighted child of the outer node, with the edit icon as its sibling.
                    val weight = LayoutWeightElement(1.0f, true)
                    // The inner node's policy spaces children by `DimenTokens.itemSpacing` and
                    // aligns them to `start`.
                    val columnPolicy = StackLayout.measurePolicy(
                        ScopeDefaults.spacedBy(DimenTokens.itemSpacing),
                        start,
                        composer,
                        0,
                    )
                    val keyHash1 = composer.compoundKeyHash.hashCode()
                    val localMap1 = composer.currentCompositionLocalMap()
                    val materialized1 = ModifierFactory.materialize(composer, weight)
                    // Opened while the outer node is still open, so the column becomes the outer
                    // node's first child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.set(composer, columnPolicy, setMeasurePolicy)
                    ComposerUtils.set(composer, localMap1, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != keyHash1) {
                        ErrorMapper.updateKeyHash(keyHash1, composer, keyHash1, setKeyHash)
                    }
                    ComposerUtils.set(composer, materialized1, setModifier)
                    // Copied into a local so the null-and-empty test below can smart-cast it to a
                    // non-null `String`.
                    val alias = text
                    // Non-null, non-empty text shows a label plus the text. For example, `"Home"`
                    // takes this path, while both null and `""` fall to the else branch.
                    if (alias != null && alias.length != 0) {
                        // Each alternative runs inside its own replace group with a distinct key,
                        // and each is closed with `end(false)`.
                        composer.startReplaceGroup(677152659)
                        // The label comes from the `contracts_details_alias_edit` string resource.
                        // It is styled as `bodySmall` in the `onPrimaryContainer` color.
                        val label = ResourceStrings.get(R.string.contracts_details_alias_edit, composer)
                        val typographyKey = LocalTypography.key
                        val labelStyle = (composer.consume(typographyKey) as AppTypography).bodySmall
                        val colorsKey = ColorSchemeLocal.key
                        MaterialText(
                            label,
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
                            MobilityRiskThirdParty.copy(
                                labelStyle,
                                (composer.consume(colorsKey) as AppColors).onPrimaryContainer,
                                0L,
                                null,
                                null,
                                0L,
                                0L,
                                null,
                                16777214,
                            ),
                            composer,
                            0,
                            0,
                            131070,
                        )
                        // The alias itself follows the label, in `titleMedium` with the same
                        // `onPrimaryContainer` color.
                        MaterialText(
                            alias,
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
                            MobilityRiskThirdParty.copy(
                                (composer.consume(typographyKey) as AppTypography).titleMedium,
                                (composer.consume(colorsKey) as AppColors).onPrimaryContainer,
                                0L,
                                null,
                                null,
                                0L,
                                0L,
                                null,
                                16777214,
                            ),
                            composer,
                            0,
                            0,
                            131070,
                        )
                        composer.end(false)
                    } else {
                        // Replacement shown when there is no text: the
                        // `contracts_details_alias_empty` string resource in `titleMedium` with
                        // `onPrimaryContainer`.
                        composer.startReplaceGroup(676771483)
                        MaterialText(
                            ResourceStrings.get(R.string.contracts_details_alias_empty, composer),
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
                            MobilityRiskThirdParty.copy(
                                (composer.consume(LocalTypography.key) as AppTypography).titleMedium,
                                (composer.consume(ColorSchemeLocal.key) as AppColors).onPrimaryContainer,
                                0L,
                                null,
                                null,
                                0L,
                                0L,
                                null,
                                16777214,
                            ),
                            composer,
                            0,
                            0,
                            131070,
                        )
                        composer.end(false)
                    }
                    // Closes the inner column, so the icon below becomes a sibling of the column
                    // inside the outer node rather than a child of the column.
                    composer.end(true)
                    // The edit drawable. Its modifier chains `c_2.k` with 40f, then `a_2.m` with
                    // 10f, then a `VerticalAlignElement`.
                    Icon.render(
                        ActionSliderComposables.painter(
                            R.drawable.ico_edit,
                            0,
                            composer,
                        ),
                        null,
                        a_2.m(c_2.k(modifier, 40f), 10f).then(VerticalAlignElement()),
                        0L,
                        composer,
                        48,
                        8,
                    )
                    // Closes the outer node after its two children: the column and the icon.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Builds the modifier for the outer node from the base modifier and
                    // `DimenTokens.contentPadding` through `a_2.m`.
                    val paddedModifier = a_2.m(modifier, DimenTokens.contentPadding)
                    val startArrangement = ScopeDefaults.start
                    // Outer children are spaced by `DimenTokens.rowSpacing` and vertically
                    // centered.
                    val rowPolicy = ColumnLayout.measurePolicy(
                        ScopeDefaults.spacedBy(DimenTokens.rowSpacing),
                        centerVertically,
                        composer,
                        48,
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierFactory.materialize(composer, paddedModifier)
                    ComposeNodeCompanion.companion.javaClass
                    val factory = ComposeNodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                    ComposerUtils.set(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeNodeSetters.setCompositionLocalMap
                    ComposerUtils.set(composer, localMap, setLocalMap)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    // Same key-hash rule as elsewhere: written only on insertion or when the hash
                    // changed.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ErrorMapper.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeSetters.setModifier
                    ComposerUtils.set(composer, materialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Weight 1.0 with fill for the inner column, which shares the outer node with
                    // the map icon added after the column closes.
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy = StackLayout.measurePolicy(
                        ScopeDefaults.spacedBy(DimenTokens.itemSpacing),
                        start,
                        composer,
                        0,
                    )
                    val keyHash1 = composer.compoundKeyHash.hashCode()
                    val localMap1 = composer.currentCompositionLocalMap()
                    val materialized1 = ModifierFactory.materialize(composer, weight)
                    // Nested node opened inside the still-open outer node, built from or reusing
                    // the same factory.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.set(composer, columnPolicy, setMeasurePolicy)
                    ComposerUtils.set(composer, localMap1, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != keyHash1) {
                        ErrorMapper.updateKeyHash(keyHash1, composer, keyHash1, setKeyHash)
                    }
                    ComposerUtils.set(composer, materialized1, setModifier)
                    // The title comes from the `agency_address_title` resource and is drawn in
                    // `titleMedium` with the scheme's `primary` color passed as a separate
                    // argument.
                    val title = ResourceStrings.get(R.string.agency_address_title, composer)
                    val typographyKey = LocalTypography.key
                    val titleStyle = (composer.consume(typographyKey) as AppTypography).titleMedium
                    val colorsKey = ColorSchemeLocal.key
                    MaterialText(
                        title,
                        null,
                        (composer.consume(colorsKey) as AppColors).primary,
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
                    // The stored text is shown under the title in `bodySmall`, also in `primary`.
                    // It is passed through even if null.
                    val addressStyle = (composer.consume(typographyKey) as AppTypography).bodySmall
                    val addressColor = (composer.consume(colorsKey) as AppColors).primary
                    MaterialText(
                        text,
                        null,
                        addressColor,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        addressStyle,
                        composer,
                        0,
                        0,
                        131066,
                    )
                    // Closes the column holding the title and the text, before the icon is
                    // emitted.
                    composer.end(true)
                    // The map drawable, tinted with `onPrimaryContainer` and emitted as the second
                    // child of the outer node.
                    Icon.render(
                        ActionSliderComposables.painter(
                            R.drawable.icon_map,
                            0,
                            composer,
                        ),
                        null,
                        null,
                        (composer.consume(colorsKey) as AppColors).onPrimaryContainer,
                        composer,
                        48,
                        4,
                    )
                    // Closes the outer node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                // This branch never calls `shouldExecute` or `skipToGroupEnd`. It always forwards
                // the text to `ErrorMessage` with flags from `updateChangedFlags(1)`. `p2` is only
                // cast, not read.
                val composer = p1 as Composer
                p2 as Int
                val flags = ComposerUtils.updateChangedFlags(1)
                ComposablesKt.ErrorMessage(
                    text,
                    composer,
                    flags,
                )
            }

            3 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, if ((intValue and 3) != 2) true else false)) {
                    // Headline variant: `headlineSmall` with the `primary` color passed
                    // separately.
                    val style = (composer.consume(LocalTypography.key) as AppTypography).headlineSmall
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
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, if ((intValue and 3) != 2) true else false)) {
                    // Same call shape as branch 3, differing only in using the `bodySmall` style.
                    val style = (composer.consume(LocalTypography.key) as AppTypography).bodySmall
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
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, if ((intValue and 3) != 2) true else false)) {
                    // Unlike the other text calls, this one passes 2, false and 1 in the ninth to
                    // eleventh arguments. It also uses a different pair of trailing flag values.
                    MaterialText(
                        text,
                        null,
                        0L,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        MobilityRiskThirdParty.copy(
                            (composer.consume(LocalTypography.key) as AppTypography).bodySmall,
                            ColorTokens.secondaryText,
                            0L,
                            null,
                            null,
                            0L,
                            0L,
                            null,
                            16777214,
                        ),
                        composer,
                        0,
                        24960,
                        110590,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Fallback for every `kind` outside 0 to 5: a single node around one text, with no
                // nested column and no icon.
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val paddedModifier = a_2.m(modifier, DimenTokens.contentPadding)
                    // This node's policy uses `ScopeDefaults.top` arrangement with `start`
                    // alignment.
                    val columnPolicy = StackLayout.measurePolicy(
                        ScopeDefaults.top,
                        start,
                        composer,
                        0,
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierFactory.materialize(composer, paddedModifier)
                    ComposeNodeCompanion.companion.javaClass
                    val factory = ComposeNodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.set(composer, columnPolicy, ComposeNodeSetters.setMeasurePolicy)
                    ComposerUtils.set(composer, localMap, ComposeNodeSetters.setCompositionLocalMap)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    // The key hash is written only when inserting or when it differs from the
                    // remembered value.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ErrorMapper.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerUtils.set(composer, materialized, ComposeNodeSetters.setModifier)
                    // The only child is the text in `labelMedium`, with the scheme's `primary`
                    // color.
                    val style = (composer.consume(LocalTypography.key) as AppTypography).labelMedium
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
                    // Closes the single node after its text child.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // All branches, skipped or not, return `Unit`.
        return Unit
    }
}
