/*
 * Composable content blocks for a navigation suite layout, picked by switchId and fed by three
 * untyped fields whose meaning depends on the branch. Every branch treats target as the composer
 * and flags as change bits, runs its content only when composer.shouldExecute agrees, and
 * otherwise calls skipToGroupEnd. Most branches emit layout nodes in one fixed sequence: start a
 * reusable node, create or reuse it, set measure policy, locals, key hash and materialized
 * modifier, run child content, then end the node. Branch 2 remembers a GraphicsLayerLambda for an
 * indicator, and branch 5 chooses insets from the suite state and layout type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffoldValue
import callbacks.StateCallback
import content.ContentHelpers
import graphics.ShapeSpec
import lambdas.ComposableBlock
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.Boxes
import layout.ColumnContent
import layout.ColumnPolicies
import layout.InsetSides
import layout.InsetsPadding
import layout.InsetsSource
import layout.SidedInsets
import navsuite.SuiteColors
import navsuite.SuiteScaffolds
import navsuite.SuiteState
import node.NodeSetters
import runtime.ComposerConstants
import runtime.NodeUpdates
import runtime.ObservedState
import runtime.UiComposer
import runtime.WritableState
import state.TrackedState
import support.NodeHelpers
import theme.ThemeHelpers
import tokens.ColorTokens
import ui.Alignments
import ui.BaseModifier
import ui.ModifierFactory
import ui.UiModifier

/**
 * Holds the branch selector and three values that each branch casts to its own types; pairing a
 * switchId with values of the wrong types fails with a ClassCastException inside invoke.
 */
class NavigationLambda private constructor(
    val switchId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the three values in their stored order and switchId last, so the caller picks the
     * branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, switchId: Int) : this(
        switchId,
        first,
        second,
        third
    )

    /**
     * Same as the previous constructor, except that first is a ComposableBlock passed after second
     * and third.
     */
    constructor(second: Any?, third: Any?, first: ComposableBlock, switchId: Int) : this(
        switchId,
        first,
        second,
        third
    )

    /**
     * Fixes switchId 0, the column holding a weighted content box and a themed inner box; third is
     * the lambda later wrapped in ContentLambda.
     */
    constructor(first: ComposableBlock, third: Function2<*, *, *>, second: ComposableBlock) : this(
        0,
        first,
        second,
        third
    )

    /**
     * Fixes switchId 3, the box whose modifier is composed from the tracked state and whose
     * content runs with the given ItemScope.
     */
    constructor(second: TrackedState, first: ComposableBlock, third: ItemScope) : this(
        3,
        first,
        second,
        third
    )

    /**
     * Every branch returns Unit, so callers rely only on the composition side effects.
     */
    override fun invoke(target: Any?, flags: Any?): Any? {
        // empty marks a slot with nothing remembered and is compared by identity in branch 2 and
        // the last branch; topStart and modifier are shared by the box code below.
        val empty = ComposerConstants.empty
        val topStart = Alignments.topStart
        val modifier = BaseModifier.instance
        when (this.switchId) {
            0 -> {
                val composer = target as UiComposer
                val changed = (flags as Number).toInt()
                // Only the low two bits of flags are read: flags 3 gives shouldExecute(1, true),
                // and flags 2 gives shouldExecute(0, false); a false result skips the whole group.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val top = Arrangements.top
                    val content = this.first as ComposableBlock
                    val lambda = this.third as Function2<*, *, *>
                    val innerContent = this.second as ComposableBlock
                    // Outer column
                    val columnPolicy = ColumnPolicies.measurePolicy(top, Alignments.start, composer, 6)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierFactory.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    // A node is created only while inserting; during recomposition the existing
                    // node is reused and only the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    NodeUpdates.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    NodeUpdates.set(composer, locals, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only when inserting or when the remembered value
                    // differs, so an unchanged position does not rewrite it.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        NodeHelpers.updateKeyHash(hashCode, composer, hashCode, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    NodeUpdates.set(composer, materialized, setModifier)
                    // Box holding the main content
                    val columnScope = ColumnContent.instance
                    val weightedModifier = columnScope.weighted(false)
                    val boxPolicy = Boxes.measurePolicy(topStart, false)
                    val hashCode1 = composer.compoundKeyHash.hashCode()
                    val locals1 = composer.currentLocals()
                    val materialized1 = ModifierFactory.materialize(composer, weightedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, boxPolicy, setMeasurePolicy)
                    NodeUpdates.set(composer, locals1, setLocals)
                    if (composer.inserting || composer.rememberedValue() != hashCode1) {
                        NodeHelpers.updateKeyHash(hashCode1, composer, hashCode1, setKeyHash)
                    }
                    NodeUpdates.set(composer, materialized1, setModifier)
                    // The caller's content runs inside this box with the column scope as its
                    // receiver, and end(true) then closes only the box.
                    content.call(columnScope, composer, 6)
                    composer.end(true)
                    // Aligned box holding the themed inner content
                    val element = HorizontalAlignElement(Alignments.end)
                    modifier.then(element)
                    // The inner box's modifier is built from element and ContentPaddings.standard,
                    // not from modifier.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(element, ContentPaddings.standard)
                    val boxPolicy1 = Boxes.measurePolicy(topStart, false)
                    val hashCode2 = composer.compoundKeyHash.hashCode()
                    val locals2 = composer.currentLocals()
                    val materialized2 = ModifierFactory.materialize(composer, paddedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, boxPolicy1, setMeasurePolicy)
                    NodeUpdates.set(composer, locals2, setLocals)
                    if (composer.inserting || composer.rememberedValue() != hashCode2) {
                        NodeHelpers.updateKeyHash(hashCode2, composer, hashCode2, setKeyHash)
                    }
                    NodeUpdates.set(composer, materialized2, setModifier)
                    // Container and content colors are resolved from tokens, and the inner content
                    // runs through a ContentLambda that wraps lambda and innerContent, passed
                    // through ComposableLambdas.remember under a fixed key.
                    ThemeHelpers.provideColors(
                        ContainerColors.resolve(ColorTokens.container, composer),
                        ContentColors.resolve(ColorTokens.onContainer, composer),
                        ComposableLambdas.remember(-1103927529, ContentLambda(lambda, innerContent, 3), composer),
                        composer,
                        384
                    )
                    // The first end closes the inner box and the second closes the outer column;
                    // without both, the group structure is left unbalanced.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val composer = target as UiComposer
                val changed = (flags as Number).toInt()
                // icons is cast before the execute check, so a first value of the wrong type fails
                // even when the group is skipped.
                val icons = this.first as ItemIcons
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Selected and unselected icons, the item colors, a modifier built from
                    // ItemPaddings.itemPadding and the label all go to the shared ItemRenderer.
                    ItemRenderer.instance.render(
                        icons.selected(),
                        icons.unselected(),
                        this.second as ItemColors,
                        androidx.compose.foundation.layout.a_2.l(modifier, ItemPaddings.itemPadding),
                        (this.third as ItemSpec).label,
                        composer,
                        199680
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val composer = target as UiComposer
                val changed = (flags as Number).toInt()
                val state = this.first as ObservedState
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val indicatorModifier = androidx.compose.ui.layout.a_2.c(modifier, "indicator")
                    // A new GraphicsLayerLambda of kind 2, which sets alpha from state, is stored
                    // only when state changed or the slot is empty; otherwise the remembered
                    // instance is reused.
                    val stateChanged = composer.changed(state)
                    var layerBlock = composer.rememberedValue()
                    if (stateChanged || layerBlock === empty) {
                        layerBlock = GraphicsLayerLambda(state, 2)
                        composer.updateRememberedValue(layerBlock)
                    }
                    // The box has no child content; its look comes wholly from the modifier chain
                    // that combines indicatorModifier, the layer block, the indicator color and
                    // the shape.
                    Boxes.emptyBox(
                        androidx.compose.foundation.a_2.a(
                            androidx.compose.ui.graphics.a_2.a(indicatorModifier, layerBlock as Function1<*, *>),
                            (this.second as IndicatorStyle).color,
                            this.third as ShapeSpec
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val composer = target as UiComposer
                val changed = (flags as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val tracked = this.second as TrackedState
                    // The modifier is composed with a TrackedModifierFactory of kind 1 over
                    // tracked and then materialized like the other boxes.
                    val trackedModifier = ModifierFactory.composed(modifier, TrackedModifierFactory(tracked, 1))
                    val content = this.first as ComposableBlock
                    val scope = this.third as ItemScope
                    val boxPolicy = Boxes.measurePolicy(topStart, false)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierFactory.materialize(composer, trackedModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, boxPolicy, NodeSetters.setMeasurePolicy)
                    NodeUpdates.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        NodeHelpers.updateKeyHash(hashCode, composer, hashCode, setKeyHash)
                    }
                    NodeUpdates.set(composer, materialized, NodeSetters.setModifier)
                    // Content gets scope as its receiver and runs inside the box, which end(true)
                    // then closes.
                    content.call(scope, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                val composer = target as UiComposer
                val changed = (flags as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Passes null as the first argument and first, second and third as the string,
                    // colors and callback.
                    SuiteScaffolds.suiteLayout(
                        null,
                        this.first as String,
                        this.second as SuiteColors,
                        this.third as Function1<*, *>,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                val horizontal = InsetSides.horizontal
                val composer = target as UiComposer
                val changed = (flags as Number).toInt()
                // suiteState is cast before the execute check, so a second value of the wrong type
                // fails even when the group is skipped.
                val suiteState = this.second as SuiteState
                val bottom = InsetSides.bottom
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Insets around the navigation component, chosen by its layout type
                    val insets: InsetsSource
                    // Insets are dropped only when the scaffold value is Hidden and no transition
                    // is animating, so the component keeps its insets while a hide is still
                    // animating.
                    if (suiteState.scaffoldValue.value as NavigationSuiteScaffoldValue == NavigationSuiteScaffoldValue.Hidden
                        && !(suiteState.transition.isAnimating.value as Boolean)
                    ) {
                        // Each path opens a replace group with its own key and closes it with
                        // end(false), so the composer keeps the slots of each path apart.
                        composer.startReplaceGroup(-1636784822)
                        composer.end(false)
                        insets = SuiteScaffolds.noInsets
                    } else {
                        composer.startReplaceGroup(-1636686025)
                        // third is compared as a plain string, and any layout type other than the
                        // three names below falls back to no insets.
                        val layoutType = this.third as String
                        if (layoutType == "NavigationBar") {
                            composer.startReplaceGroup(-1715358946)
                            val barHeight = NavigationBarSizes.height
                            val systemInsets = ThemeHelpers.systemInsets(composer)
                            val vertical = InsetSides.vertical
                            // The system insets are limited by one side mask and then by another;
                            // the bar path uses different masks from the rail and drawer paths.
                            val limitedInsets = SidedInsets(systemInsets, 0xf or 0x20)
                            insets = SidedInsets(limitedInsets, 32)
                            composer.end(false)
                        } else if (layoutType == "NavigationRail") {
                            composer.startReplaceGroup(-1715350915)
                            val systemInsets = ThemeHelpers.systemInsets(composer)
                            val limitedInsets = SidedInsets(systemInsets, 0x30 or 9)
                            insets = SidedInsets(limitedInsets, 9)
                            composer.end(false)
                        } else if (layoutType == "NavigationDrawer") {
                            composer.startReplaceGroup(-1715343185)
                            val drawerWidth = DrawerSizes.width
                            val systemInsets = ThemeHelpers.systemInsets(composer)
                            val limitedInsets = SidedInsets(systemInsets, 0x30 or 9)
                            insets = SidedInsets(limitedInsets, 9)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-1715340960)
                            composer.end(false)
                            insets = SuiteScaffolds.noInsets
                        }
                        // Closes the outer replace group of the visible case after whichever inner
                        // group ran.
                        composer.end(false)
                    }
                    // The chosen insets are wrapped in InsetsPadding and composed onto modifier
                    // for the box below.
                    val paddedModifier = ModifierFactory.composed(modifier, InsetsPadding(insets, 0))
                    val content = this.first as ComposableBlock
                    val boxPolicy = Boxes.measurePolicy(topStart, false)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierFactory.materialize(composer, paddedModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, boxPolicy, NodeSetters.setMeasurePolicy)
                    NodeUpdates.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        NodeHelpers.updateKeyHash(hashCode, composer, hashCode, setKeyHash)
                    }
                    NodeUpdates.set(composer, materialized, NodeSetters.setModifier)
                    // Content is handed over together with the composer, in place of the explicit
                    // content call and end(true) used in branches 0 and 3.
                    ContentHelpers.invokeAndEnd(0, content, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = target as UiComposer
                val changed = (flags as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val baseModifier = this.second as UiModifier
                    val holder = this.third as WritableState
                    // The StateCallback over holder is created once, when the slot is empty, and
                    // the same instance is reused on later recompositions.
                    var callback = composer.rememberedValue()
                    if (callback === empty) {
                        callback = StateCallback(holder, 26)
                        composer.updateRememberedValue(callback)
                    }
                    // The callback is attached to baseModifier from second rather than to
                    // modifier, so the caller's own modifier chain is kept.
                    val observedModifier = androidx.compose.ui.layout.a_2.d(baseModifier, callback as Function1<*, *>)
                    val content = this.first as ComposableBlock
                    val boxPolicy = Boxes.measurePolicy(topStart, true)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierFactory.materialize(composer, observedModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, boxPolicy, NodeSetters.setMeasurePolicy)
                    NodeUpdates.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        NodeHelpers.updateKeyHash(hashCode, composer, hashCode, setKeyHash)
                    }
                    NodeUpdates.set(composer, materialized, NodeSetters.setModifier)
                    ContentHelpers.invokeAndEnd(0, content, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
