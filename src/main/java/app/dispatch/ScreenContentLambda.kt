/*
 * Packs fourteen three-argument bodies into one Function3 and picks one by the integer kind fixed
 * at construction: kinds 0 to 12, plus a fallback for any other value. Each body casts the
 * captured value and the three arguments to the types it expects. Most kinds are composable
 * content: they take a column scope, a composer and a changed-flags int, then either emit UI
 * through the composer or skip to the group end. The other kinds forward a transform to a function
 * held in state, measure a node against minimum-size constraints, navigate, release sync locks, or
 * apply a text-field selection. Kind 3 returns a layout result, the fallback returns a Boolean,
 * and every other kind returns Unit.
 */
package app.dispatch

import android.content.Context
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.text.HandleState
import app.auth.ContextAction
import app.agency.Advisor
import app.attachments.AttachmentListView
import app.attachments.AttachmentRowView
import app.checks.Preconditions
import claim.model.DocumentGroup
import claim.model.SummaryItem
import app.collections.EmptyMapObject
import app.contact.ActionSliderComposables
import app.contact.getString2
import contractmodel.ContractType
import app.foundation.Arrangements
import app.foundation.ColumnLayout
import app.foundation.ColumnScope
import app.foundation.RowLayout
import app.geometry.PanOffset
import app.info.InfoEntry
import app.layout.Measurable
import app.layout.MeasureScope
import app.lazy2.ErrorMapper
import app.modifiers.MinimumSizeNode
import app.navigation.TopLevelNavigation
import app.routing.RouteNavigator
import app.sync.SyncHandler
import app.sync.SyncJob
import app.text.StringTools
import app.text.TextRanges
import converter.TextStyle
import app.textfield.TextFieldSemanticsNode
import app.textinput.TextFieldValue
import app.textstyle.TextAlignment
import app.ui.AppColors
import app.ui.AppTypography
import app.ui.ColorSchemeLocal
import app.ui.Icon
import app.ui.LocalTypography
import app.ui.MaterialText
import app.ui.PlacementBlock
import app.ui.compose.DimenTokens
import app.ui.compose.IconButtonRow
import app.ui.compose.InfoText
import app.ui.compose.TitledClickableCard
import app.ui.core.Alignments
import app.ui.core.EmptyModifier
import app.ui.core.ModifierFactory
import app.ui.lambdas2.Composer
import app.ui.lambdas2.ComposerEmpty
import app.ui.lambdas2.ComposerUtils
import app.ui.lambdas2.MutableState
import app.ui.node.ComposeNodeSetters
import app.unit.Constraints
import com.google.android.gms.internal.measurement.c4_2
import kotlin.coroutines.CoroutineContext
import lu.pelralio.localmarket.R

/**
 * Three-argument lambda whose body is chosen by [kind]; [captured] holds the value the body closes over.
 */
class ScreenContentLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes kind before captured and delegates to the primary constructor, so both constructor
     * orders give the same lambda for the same kind and captured value.
     */
    constructor(kind: Int, captured: Any?, extra: Any?) : this(
        captured,
        kind
    )

    /**
     * Every branch casts captured and the arguments with as, so a caller that passes the wrong
     * type for its kind fails with an exception instead of falling through. The start alignment
     * and empty modifier are read before dispatch and used by the column branches (kinds 6, 7 and
     * 11).
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val startAlignment = Alignments.start
        val emptyModifier = EmptyModifier.INSTANCE
        return when (kind) {
            0 -> {
                // The function is read from the state at call time, not at construction, so
                // replacing the state's value sends later calls to the new function. Zoom, pan and
                // rotation are passed through unchanged.
                val outerState = captured as MutableState<*>
                val zoom = arg1 as Float
                val pan = arg2 as PanOffset
                val rotation = arg3 as Float
                (outerState.value as Function3<Float, PanOffset, Float, Any?>).invoke(zoom, pan, rotation)
                Unit
            }

            1 -> {
                // A null advisor is accepted and simply leaves location null.
                val advisor = captured as Advisor?
                val columnScope = arg1 as ColumnScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                var location: String? = null
                // The body runs only when shouldExecute accepts bit 0 of changed together with
                // whether changed masked by 0x11 differs from 16. For example, changed = 16 gives
                // 16 and false, while changed = 17 gives 17 and true. When shouldExecute declines,
                // the else branch calls skipToGroupEnd. The other column kinds use this same gate,
                // except kind 12.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    if (advisor != null) {
                        val address = advisor.address
                        if (address != null) {
                            // Each present part gets its separator appended and absent parts
                            // become empty. For example, line1 "1 Main", no line2, postal code
                            // "1234" and city "Town" give "1 Main, 1234 Town". A null city leaves
                            // the string ending on the postal code's trailing space before it goes
                            // through StringTools.trim.
                            val line1 = address.line1?.plus(", ")
                            val line2 = address.line2?.plus(", ")
                            val postalCode = address.postalCode
                            val fullAddress = line1.orEmpty() + line2.orEmpty() +
                                postalCode?.plus(" ").orEmpty() + address.city.orEmpty()
                            // An address whose parts are all null still yields a non-null location
                            // here (built from the empty string), so the text branch runs. Only a
                            // missing advisor or a missing address keeps location null.
                            location = StringTools.trim(fullAddress)
                                .toString()
                        }
                    }
                    // The branches open replace groups with different keys and each closes its own
                    // group, so the with-text and without-text cases occupy distinct groups at
                    // this position.
                    if (location == null) {
                        composer.startReplaceGroup(1411846850)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(1411846851)
                        // Renders the location in the body style read from LocalTypography; the
                        // other arguments are passed as shown.
                        MaterialText.text(
                            location,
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
                            (composer.consume(LocalTypography.key) as AppTypography)
                                .body,
                            composer,
                            0,
                            0,
                            131070
                        )
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            2 -> {
                val needHelpClick = captured as TopLevelNavigation
                val columnScope = arg1 as ColumnScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                // When the gate passes, this emits an icon button row. Its click is the captured
                // navigation, its label is the dashboard_need_help_make_claim_card_button string,
                // and its icon is icon_lighting_white.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    IconButtonRow(
                        needHelpClick,
                        null,
                        getString2(
                            R.string.dashboard_need_help_make_claim_card_button,
                            composer
                        ),
                        R.drawable.icon_lighting_white,
                        composer,
                        0,
                        2
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            3 -> {
                // This branch measures the single child against adjusted constraints and returns
                // the result of measureScope.layout rather than Unit.
                val minSizeNode = captured as MinimumSizeNode
                val measureScope = arg1 as MeasureScope
                val measurable = arg2 as Measurable
                val constraints = arg3 as Constraints
                // minSize packs two 32-bit values. The upper half is clamped into the incoming
                // width range and the lower half into the height range. For example, with upper
                // 48, lower 20, width 0..100 and height 30..200, the child gets width 48 and
                // height 30. With a max width of 40, the width value would be 40 instead.
                val minSize = minSizeNode.minSize
                val constraintsValue = constraints.value
                val minWidth = Constraints.minWidth(constraintsValue)
                val bounds = constraints.value
                // Raise the incoming minimum width and height to the node's minimum size, within the max bounds
                val placeable = measurable.measure(
                    Constraints.copy(
                        constraintsValue,
                        (minSize shr 32).toInt().coerceIn(minWidth, Constraints.maxWidth(bounds)),
                        0,
                        (minSize and 0xffffffffL).toInt()
                            .coerceIn(Constraints.minHeight(bounds), Constraints.maxHeight(bounds)),
                        0,
                        10
                    )
                )
                // The node reports exactly the child's measured width and height, with an empty
                // map and a PlacementBlock built around that same placeable.
                val width = placeable.width
                val height = placeable.height
                val placementBlock = PlacementBlock(
                    placeable,
                    13
                )
                measureScope.layout(
                    width,
                    height,
                    EmptyMapObject.INSTANCE,
                    placementBlock
                )
            }

            4 -> {
                val onClick = captured as TopLevelNavigation
                val columnScope = arg1 as ColumnScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                // When the gate passes, this shows a clickable card whose title and description
                // are the more_parameters_information strings and whose click is the captured
                // navigation. It then opens and immediately closes an empty replace group.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TitledClickableCard(
                        null,
                        getString2(
                            R.string.more_parameters_information_title,
                            composer
                        ),
                        getString2(
                            R.string.more_parameters_information_description,
                            composer
                        ),
                        null,
                        onClick,
                        composer,
                        0,
                        89
                    )
                    composer.startReplaceGroup(-1754884094)
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            5 -> {
                val context = captured as Context
                val columnScope = arg1 as ColumnScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // This card gets a title but no description; the description argument is null.
                    val title = getString2(
                        R.string.more_parameters_password_title,
                        composer
                    )
                    // The click action lives in the composer's remembered slot. It is rebuilt only
                    // when the context instance changed or the slot still holds the EMPTY
                    // sentinel. Recompositions with the same context therefore reuse one
                    // ContextAction instead of allocating another.
                    val contextChanged = composer.changedInstance(context)
                    var onClick = composer.rememberedValue()
                    if (contextChanged || onClick === ComposerEmpty.EMPTY) {
                        onClick = ContextAction(
                            context,
                            7
                        )
                        composer.updateRememberedValue(onClick)
                    }
                    TitledClickableCard(
                        null,
                        title,
                        null,
                        null,
                        onClick as Function0<Unit>,
                        composer,
                        0,
                        93
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            6 -> {
                val entries = captured as ArrayList<*>
                val columnScope = arg1 as ColumnScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Emits a column node by hand. It resolves a measure policy spaced by
                    // listSpacing with start alignment, then captures the compound key hash, the
                    // local map and the materialized empty modifier. It then starts a reusable
                    // node, creating it when inserting and reusing the existing one otherwise.
                    val measurePolicy = ColumnLayout.measurePolicy(
                        Arrangements.spacedBy(DimenTokens.listSpacing),
                        startAlignment,
                        composer,
                        0
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, emptyModifier)
                    val nodeFactory = ComposeNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Setters run in this order: measure policy, local map, key hash, modifier.
                    // The key hash is written only when inserting or when the remembered value
                    // differs from the current hash.
                    ComposerUtils.update(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
                    ComposerUtils.update(composer, localMap, ComposeNodeSetters.setLocalMap)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ErrorMapper.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerUtils.update(composer, materialized, ComposeNodeSetters.setModifier)
                    // Each entry becomes one InfoText, with its title and text resolved from
                    // resource ids and its icon passed along. An empty list leaves the column with
                    // no children. An element that is not an InfoEntry fails the cast.
                    composer.startReplaceGroup(-465602048)
                    val size = entries.size
                    var index = 0
                    while (index < size) {
                        val item = entries[index]
                        index++
                        val entry = item as InfoEntry
                        InfoText(
                            null,
                            getString2(entry.titleId, composer),
                            getString2(entry.textId, composer),
                            entry.icon,
                            composer,
                            0
                        )
                    }
                    // The first endGroup closes the loop's replace group and the second, with
                    // true, closes the reusable column node. The order mirrors how they were
                    // started.
                    composer.endGroup(false)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            7 -> {
                val summary = captured as SummaryItem
                val columnScope = arg1 as ColumnScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Builds three nested nodes: an outer column spaced by itemSpacing, a row
                    // inside it, and a weighted inner column holding title and description. The
                    // row also holds an edit icon. Document groups follow in the outer column
                    // after the row closes.
                    val verticalPadding = DimenTokens.cardVerticalPadding
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(
                        emptyModifier,
                        DimenTokens.cardHorizontalPadding,
                        verticalPadding
                    )
                    val itemSpacing = DimenTokens.itemSpacing
                    val outerPolicy = ColumnLayout.measurePolicy(
                        Arrangements.spacedBy(itemSpacing),
                        startAlignment,
                        composer,
                        0
                    )
                    val outerKeyHash = composer.compoundKeyHash.hashCode()
                    val outerLocalMap = composer.currentLocalMap()
                    val outerModifier = ModifierFactory.materialize(composer, paddedModifier)
                    val nodeFactory = ComposeNodeSetters.nodeFactory
                    // This is the outer column node; its endGroup(true) is the last call in this
                    // branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                    ComposerUtils.update(composer, outerPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeNodeSetters.setLocalMap
                    ComposerUtils.update(composer, outerLocalMap, setLocalMap)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                        ErrorMapper.updateKeyHash(outerKeyHash, composer, outerKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeSetters.setModifier
                    ComposerUtils.update(composer, outerModifier, setModifier)
                    // The row sits inside the outer column, spaced by itemSpacing and centred
                    // vertically. Its node closes after the edit icon is drawn.
                    val rowPolicy = RowLayout.measurePolicy(
                        Arrangements.spacedBy(itemSpacing),
                        Alignments.centerVertically,
                        composer,
                        48
                    )
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocalMap = composer.currentLocalMap()
                    val rowModifier = ModifierFactory.materialize(composer, emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.update(composer, rowPolicy, setMeasurePolicy)
                    ComposerUtils.update(composer, rowLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ErrorMapper.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    ComposerUtils.update(composer, rowModifier, setModifier)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // a_2.g combines LayoutWeightElement(1.0f, true) with IntrinsicSize.Min to
                    // form the inner column's modifier. That modifier is then materialized for the
                    // node started below.
                    val weightedModifier = androidx.compose.foundation.layout.a_2.g(
                        LayoutWeightElement(1.0f, true),
                        IntrinsicSize.Min
                    )
                    // The inner column spaces its children by smallSpacing and aligns them to the
                    // start.
                    val textPolicy = ColumnLayout.measurePolicy(
                        Arrangements.spacedBy(DimenTokens.smallSpacing),
                        startAlignment,
                        composer,
                        0
                    )
                    val textKeyHash = composer.compoundKeyHash.hashCode()
                    val textLocalMap = composer.currentLocalMap()
                    val textModifier = ModifierFactory.materialize(composer, weightedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.update(composer, textPolicy, setMeasurePolicy)
                    ComposerUtils.update(composer, textLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != textKeyHash) {
                        ErrorMapper.updateKeyHash(textKeyHash, composer, textKeyHash, setKeyHash)
                    }
                    ComposerUtils.update(composer, textModifier, setModifier)
                    // titleId is optional. When it is absent, an empty replace group keeps this
                    // position occupied. When present, it is converted with toInt and drawn in the
                    // emphasis style and the content colour from ColorSchemeLocal.
                    val titleId = summary.titleId
                    if (titleId == null) {
                        composer.startReplaceGroup(-1592594615)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-1592594614)
                        val title = getString2(titleId.toInt(), composer)
                        val titleStyle = (composer.consume(LocalTypography.key) as AppTypography)
                            .emphasis
                        MaterialText.text(
                            title,
                            null,
                            (composer.consume(ColorSchemeLocal.key) as AppColors)
                                .content,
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
                            131066
                        )
                        composer.endGroup(false)
                    }
                    // The description is shown only when non-empty, in the body style. Both
                    // branches open a group, and the single endGroup after the if closes whichever
                    // one was opened.
                    if (summary.description.length > 0) {
                        composer.startReplaceGroup(-1592224040)
                        val description = summary.description
                        val descriptionStyle = (composer.consume(LocalTypography.key) as AppTypography)
                            .body
                        MaterialText.text(
                            description,
                            null,
                            (composer.consume(ColorSchemeLocal.key) as AppColors)
                                .content,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            descriptionStyle,
                            composer,
                            0,
                            0,
                            131066
                        )
                    } else {
                        composer.startReplaceGroup(-1597030187)
                    }
                    composer.endGroup(false)
                    // Closes the inner text column node, so the icon drawn next is a sibling of
                    // that column inside the row.
                    composer.endGroup(true)
                    // Draws the ico_edit drawable through Icon.draw, using the painter from
                    // ActionSliderComposables.painterResource.
                    Icon.draw(
                        ActionSliderComposables.painterResource(
                            R.drawable.ico_edit,
                            0,
                            composer
                        ),
                        null,
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                    // Closes the row node, so the document groups below are emitted into the outer
                    // column.
                    composer.endGroup(true)
                    val documentGroups = summary.documentGroups
                    // A null documentGroups produces only an empty group. Otherwise the value is
                    // cast to List<DocumentGroup> and walked in order.
                    if (documentGroups == null) {
                        composer.startReplaceGroup(1337301997)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(1337301998)
                        for (attachmentGroup in documentGroups as List<DocumentGroup>) {
                            // A group with an empty files collection gets an empty replace group.
                            // Any other group shows its document type title, then a documents list
                            // and an images row, each only when non-empty.
                            if (!(attachmentGroup.files as Collection<*>).isEmpty()) {
                                composer.startReplaceGroup(1057747875)
                                val groupTitle = getString2(
                                    attachmentGroup.documentType.titleId,
                                    composer
                                )
                                val groupStyle = (composer.consume(LocalTypography.key) as AppTypography)
                                    .body
                                MaterialText.text(
                                    groupTitle,
                                    null,
                                    (composer.consume(ColorSchemeLocal.key) as AppColors)
                                        .content,
                                    0L,
                                    0L,
                                    null,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    0,
                                    0,
                                    groupStyle,
                                    composer,
                                    0,
                                    0,
                                    131066
                                )
                                if (!attachmentGroup.documents().isEmpty()) {
                                    composer.startReplaceGroup(1058063889)
                                    AttachmentListView.showAttachmentList(
                                        null,
                                        attachmentGroup.documents(),
                                        null,
                                        composer,
                                        0,
                                        5
                                    )
                                } else {
                                    composer.startReplaceGroup(1052381217)
                                }
                                // Each if/else here opens exactly one replace group and the
                                // endGroup after it closes it, so starts and ends stay balanced
                                // whichever branch runs.
                                composer.endGroup(false)
                                if (!attachmentGroup.images().isEmpty()) {
                                    composer.startReplaceGroup(1058240310)
                                    AttachmentRowView.showAttachmentRows(
                                        null,
                                        attachmentGroup.images(),
                                        null,
                                        composer,
                                        0,
                                        5
                                    )
                                } else {
                                    composer.startReplaceGroup(1052381217)
                                }
                                composer.endGroup(false)
                            } else {
                                composer.startReplaceGroup(1052381217)
                            }
                            // Closes the per-group replace group opened by the empty-files check;
                            // the endGroup after the loop closes the group opened for the non-null
                            // list.
                            composer.endGroup(false)
                        }
                        composer.endGroup(false)
                    }
                    // Closes the outer column node started at the top of this branch.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            8 -> {
                // Hands the navigator, the id, the contract type and the route to c4_2.F. The
                // arguments must arrive as Long, ContractType and String, in that order.
                val navigator = captured as RouteNavigator
                val id = arg1 as Long
                val type = arg2 as ContractType
                val route = arg3 as String
                c4_2.F(navigator, id, type, route)
                Unit
            }

            9 -> {
                // This runs the same way whatever throwable, value or context is passed. It clears
                // the job's owner through its field updater before calling unlock(null), so the
                // owner is already null when unlock runs.
                val syncJob = captured as SyncJob
                val exception = arg1 as Throwable?
                val value = arg2 as Unit?
                val context = arg3 as CoroutineContext?
                SyncJob.ownerUpdater.set(syncJob, null)
                syncJob.unlock(null)
                Unit
            }

            10 -> {
                // Releases the captured handler whatever throwable, value or context is passed.
                val syncHandler = captured as SyncHandler
                val exception = arg1 as Throwable?
                val value = arg2 as Unit?
                val context = arg3 as CoroutineContext?
                syncHandler.release()
                Unit
            }

            11 -> {
                val values = captured as LinkedHashMap<*, *>
                val columnScope = arg1 as ColumnScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Emits one row per map entry, in the LinkedHashMap's insertion order; an
                    // empty map emits nothing.
                    for (keyValue in values.entries) {
                        // Each row is its own reusable node. It uses Arrangements.start,
                        // Alignments.top and a modifier from a_2.g with IntrinsicSize.Max, set up
                        // in the same setter order as the column nodes.
                        val rowSizeModifier = androidx.compose.foundation.layout.a_2.g(
                            emptyModifier,
                            IntrinsicSize.Max
                        )
                        val rowPolicy = RowLayout.measurePolicy(
                            Arrangements.start,
                            Alignments.top,
                            composer,
                            0
                        )
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val localMap = composer.currentLocalMap()
                        val rowModifier = ModifierFactory.materialize(composer, rowSizeModifier)
                        val nodeFactory = ComposeNodeSetters.nodeFactory
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        ComposerUtils.update(composer, rowPolicy, ComposeNodeSetters.setMeasurePolicy)
                        ComposerUtils.update(composer, localMap, ComposeNodeSetters.setLocalMap)
                        val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            ErrorMapper.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        ComposerUtils.update(composer, rowModifier, ComposeNodeSetters.setModifier)
                        if (!(1.0f > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        // The key is drawn with weight 1 and fill in the body style; keys must be
                        // Strings.
                        val keyWeight = LayoutWeightElement(1.0f, true)
                        val key = keyValue.key as String
                        val typographyKey = LocalTypography.key
                        MaterialText.text(
                            key,
                            keyWeight,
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
                            (composer.consume(typographyKey) as AppTypography).body,
                            composer,
                            0,
                            0,
                            131068
                        )
                        // A null value leaves only the key in the row, inside an empty replace
                        // group. A non-null value gets the same weight as the key and is drawn in
                        // a copy of the emphasis style with TextAlignment(6).
                        val value = keyValue.value as String?
                        if (value == null) {
                            composer.startReplaceGroup(1192291663)
                        } else {
                            composer.startReplaceGroup(1192291664)
                            if (!(1.0f > 0.0)) {
                                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                            }
                            val valueWeight = LayoutWeightElement(1.0f, true)
                            val valueStyle = TextStyle.copyWith(
                                (composer.consume(typographyKey) as AppTypography)
                                    .emphasis,
                                0L,
                                0L,
                                null,
                                null,
                                0L,
                                0L,
                                null,
                                12582911
                            )
                            MaterialText.text(
                                value,
                                valueWeight,
                                0L,
                                0L,
                                0L,
                                null,
                                TextAlignment(6),
                                0L,
                                0,
                                false,
                                0,
                                0,
                                valueStyle,
                                composer,
                                0,
                                0,
                                130044
                            )
                        }
                        // Closes whichever value group was opened, then the row node for this
                        // entry.
                        composer.endGroup(false)
                        composer.endGroup(true)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            12 -> {
                // Wraps another three-argument content lambda and calls it with the same item
                // scope and composer.
                val content = captured as Function3<Any?, Any?, Any?, Any?>
                val itemScope = arg1 as androidx.compose.foundation.lazy.a_2
                val composer = arg2 as Composer
                var changed = arg3 as Int
                // When bits 1 and 2 of changed (mask 6) are both zero, they are filled in from
                // composer.changed(itemScope): 4 when it reports a change, 2 when it does not. For
                // example, changed = 0 with an unchanged scope becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(itemScope)) 4 else 2)
                }
                // This gate compares changed masked by 0x13 against 18. With changed = 2, the mask
                // gives 2, which differs from 18, so the second argument is true. Only changed
                // masked by 0xe, which keeps bits 1 to 3, is forwarded to the wrapped content.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    content.invoke(itemScope, composer, changed and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // Applies a requested text selection; the result tells whether it was applied
                val node = captured as TextFieldSemanticsNode
                // start and end arrive in transformed coordinates unless relativeToOriginal is
                // true, in which case they are used as given.
                var start = arg1 as Int
                var end = arg2 as Int
                val relativeToOriginal = arg3 as Boolean
                var handled = false
                if (!relativeToOriginal) {
                    // Both ends are mapped back to original offsets through offsetMapping before
                    // any comparison or bounds check.
                    start = node.offsetMapping.transformedToOriginal(start)
                }
                if (!relativeToOriginal) {
                    end = node.offsetMapping.transformedToOriginal(end)
                }
                // A disabled node returns false without touching the selection, the toolbar or the
                // handles.
                if (node.enabled) {
                    val selection = node.value.selection
                    // The current selection packs start in the upper 32 bits and end in the lower
                    // 32. A request equal to it returns false and changes nothing.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        // Bounds are checked against the original text length in either order.
                        // With a text length of 5, (2, 4) and (4, 2) pass, while (2, 7) and (-1,
                        // 3) fail.
                        if (Math.min(start, end) >= 0 &&
                            Math.max(start, end) <= node.value.annotatedString.text.length
                        ) {
                            // A non-empty range given in transformed coordinates enters selection
                            // mode. A collapsed range, or any request relative to the original,
                            // hides the floating toolbar and clears the handle state instead.
                            if (!relativeToOriginal && start != end) {
                                node.selectionManager.enterSelectionMode(true)
                            } else {
                                val selectionManager = node.selectionManager
                                selectionManager.setShowFloatingToolbar(false)
                                selectionManager.setHandleState(HandleState.None)
                            }
                            // The new value keeps the current annotated text and replaces only the
                            // selection, packed with TextRanges.pack; the third TextFieldValue
                            // argument is null.
                            node.state.onValueChange.invoke(
                                TextFieldValue(node.value.annotatedString, TextRanges.pack(start, end), null)
                            )
                            handled = true
                        } else {
                            // An out-of-range request still hides the toolbar and clears the
                            // handles, but leaves the value unchanged and returns false.
                            val selectionManager = node.selectionManager
                            selectionManager.setShowFloatingToolbar(false)
                            selectionManager.setHandleState(HandleState.None)
                        }
                    }
                }
                handled
            }
        }
    }
}
