/*
 * Composes the year-picker pane of a date picker: a node measured with ScopeDefaults.vertical and
 * Alignments.horizontalDefault, carrying a semantics pane title, whose children are the year grid
 * and a divider. The title's semantics block and the year-selection callback are cached in the
 * composer and rebuilt only when their inputs change. invoke opens the node with startNode and
 * closes it with the final endGroup(true), so every child emit must stay between them.
 */
package app.ui

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.animation.AnimatedScope
import app.concurrent.LaunchScope
import app.layout.BoxLayout
import app.layout.ScopeDefaults
import app.lazy.ScrollPosition
import app.lazy2.ErrorMapper
import app.picker.PickerDateFilter
import app.picker.PickerState
import app.picker.PickerStrings
import app.semantics.SemanticsModifiers
import app.state.ComposeNodeSetters
import app.text.YearSelectedLambda
import app.ui.lambdas2.Composer
import app.ui.lambdas2.ComposerEmpty
import app.ui.lambdas2.ComposerUtils
import app.ui.lambdas2.MutableState
import lu.pelralio.localmarket.R

class YearPickerPaneLambda(
    val timeMillis: Long,
    val selectionState: MutableState,
    val scope: LaunchScope,
    val scrollPosition: ScrollPosition,
    val yearRange: IntRange,
    val pickerState: PickerState,
    val formatter: PickerFormatter,
    val dateFilter: PickerDateFilter,
    val colors: AwaitPointer
) : Function3<AnimatedScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(animatedScope: AnimatedScope, composer: Composer, changed: Int) {
        val paneTitle = PickerStrings.getString(R.string.m3c_date_picker_year_picker_pane_title, composer)
        val titleChanged = composer.changed(paneTitle)
        var semanticsBlock = composer.rememberedValue()
        val empty = ComposerEmpty.marker
        // The semantics block is rebuilt only when the resolved title string differs from the
        // stored one or nothing is stored yet.
        if (titleChanged || semanticsBlock === empty) {
            semanticsBlock = SelectableDateCallback(paneTitle, 4)
            composer.updateRememberedValue(semanticsBlock)
        }
        val modifier = SemanticsModifiers.semantics(
            EmptyModifier, false, semanticsBlock as (Any?) -> Unit
        )

        // Emits the column node that hosts the year grid and the divider
        val measurePolicy = BoxLayout.measurePolicy(ScopeDefaults.vertical, Alignments.horizontalDefault, composer, 0)
        val keyHash = composer.compoundKeyHash.hashCode()
        val localMap = composer.currentCompositionLocalMap()
        val materialized = ModifierFactory.materialize(composer, modifier)
        val factory = ComposeNodeSetters.nodeFactory
        composer.startNode()
        // When inserting, a new node is created from the factory; otherwise the node from the
        // previous composition is reused and only its properties are set.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposerUtils.set(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
        ComposerUtils.set(composer, localMap, ComposeNodeSetters.setLocalMap)
        val setKeyHash = ComposeNodeSetters.setKeyHash
        // The key hash is written only on insertion or when the stored value differs, so an
        // unchanged node is not updated on every recomposition.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ErrorMapper.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        ComposerUtils.set(composer, materialized, ComposeNodeSetters.setModifier)

        // The size argument is seven row heights minus one divider thickness; with 48 per row and
        // a thickness of 1, for instance, it is 7 × 48 − 1 = 335.
        val gridModifier = a_2.o(
            c_2.e(EmptyModifier, PickerLayout.rowHeight * 7 - LineDefaults.thickness),
            PickerLayout.horizontalPadding,
            0.0f,
            2
        )
        val invalid = composer.changed(selectionState) or
            composer.changedInstance(scope) or
            composer.changed(scrollPosition) or
            composer.changedInstance(yearRange) or
            composer.changed(pickerState)
        var onYearSelected = composer.rememberedValue()
        // A new YearSelectedLambda is built when any of the five captured inputs changed;
        // timeMillis, formatter, dateFilter and colors go straight to yearGrid instead.
        if (invalid || onYearSelected === empty) {
            val lambda = YearSelectedLambda(scope, selectionState, scrollPosition, yearRange, pickerState, 2)
            composer.updateRememberedValue(lambda)
            onYearSelected = lambda
        }
        PickerLayout.yearGrid(
            gridModifier,
            timeMillis,
            onYearSelected as (Any?) -> Unit,
            formatter,
            dateFilter,
            yearRange,
            colors,
            composer,
            6
        )
        LayoutComposables.divider(null, 0.0f, colors.dividerColor, composer, 0, 3)
        // true closes the node opened by startNode above, after the grid and the divider.
        composer.endGroup(true)
    }
}
