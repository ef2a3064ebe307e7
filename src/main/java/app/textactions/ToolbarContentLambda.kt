/*
 * Holds several unrelated one-argument bodies in one class: the three captured states and the
 * argument are cast to whatever types the chosen branch needs, so a caller must pass states in
 * that branch's order or the casts fail. Branch 0 builds Compose context-menu entries from text
 * action data, and branch 1 adds navigation suite items for the top-level destinations. Branch 2
 * fills a lazy row with an optional header and a list, and branches 3 to 6 handle keyboard focus,
 * back stack entries, value changes and position events. The final branch lists the cut, copy,
 * paste, select-all and autofill actions for a text selection.
 */
package app.textactions

import android.app.RemoteAction
import android.content.Context
import androidx.compose.foundation.text.TextContextMenuItems
import app.contextmenu.ContextMenuComposables
import app.contextmenu.ContextMenuItems
import app.contextmenu.DestinationIndicatorLambda
import app.dispatch.ScreenContentLambda
import converter.TextSpanUtils
import com.google.android.gms.internal.measurement.i4
import app.ui.ComposeContentLambda
import app.ui.DestinationItemLambda
import app.ui.IconLambda
import app.document.ui.ListIndexLambda
import app.document.ui.ListItemLambda
import eh.ContentDescLambda
import f1.NavSuiteItem
import app.ui2.DisposeAction
import app.ui.lambdas.DestinationContentLambda
import h0.LazyItemHolder
import h0.LazyItemProvider
import h0.LazyRowScope
import app.ui.lambdas2.StateHolder
import kotlin.jvm.internal.Ref
import lu.pelralio.localmarket.navigation.TopLevelDestination
import m2.MapCameraPosition
import app.task.TaskRunner
import mj.LaunchScope
import newclaim.navigation.ActionDispatcher
import q0.CanvasScope
import q1.ComposableLambda
import r0.TextActionDivider
import r0.TextActionItemButton
import r0.TextActionMenuData
import r0.TextActionScope
import r0.TextActionSystemItem
import r4.TextFieldConfig
import app.ui3.NavItemContent
import s1.ActionList
import t2.ClipboardContent
import app.navigation2.AppState
import app.navigation2.DestinationBuilder
import u1.Modifier2
import u1.ModifierCompanion
import v5.BackStackEntry
import app.ui.compose.FieldState
import app.ui.compose.NavigationSuiteHolder
import app.ui.compose.SwitchFunction1
import app.util5.ItemState
import x.ChangeObserver
import x.ChangeScope
import x.ChangeToken
import x.ValueChanger
import z0.LayoutState
import z0.SelectionAction
import z0.SelectionCallback
import z1.KeyboardActionHandler
import z1.KeyboardHandler

// Runs one of several lambda bodies, selected by [index], over the captured states.
class ToolbarContentLambda(
    val stateA: Any?,
    val stateB: Any?,
    val stateC: Any?,
    val index: Int,
) : (Any) -> Any {

    override fun invoke(o1: Any): Any =
        when (index) {
            // Follows the same rules as TextActionMenuPresenter.populate: the same item kinds, the
            // same primary and shouldShowIcon rule for remote actions, and a negative actionIndex
            // meaning the classification's own label and icon.
            0 -> {
                val data = stateA as TextActionMenuData
                val context = stateB as Context?
                val scope = stateC as TextActionScope
                val menu: ContextMenuItems = o1 as ContextMenuItems
                data.items.forEach { item ->
                    when (item) {
                        is TextActionItemButton -> {
                            // An iconRes of 0 means no icon, so the item is added with a null icon
                            // slot.
                            val label = ComposeContentLambda(item, 8)
                            var icon: ComposableLambda? = null
                            if (item.iconRes != 0) {
                                val iconContent = IconLambda(item, 5)
                                icon = ComposableLambda(-1930700965, true, iconContent)
                            }
                            ContextMenuItems.addItem(menu, label, icon, ActionDispatcher(14, item, scope), 6)
                        }

                        is TextActionSystemItem -> {
                            // Without a Context every system item is skipped, while buttons and
                            // dividers are still added.
                            if (context != null) {
                                val classification = item.classification
                                var icon: ComposableLambda? = null
                                if (item.actionIndex < 0) {
                                    val label = ComposeContentLambda(classification, 9)
                                    val drawable = classification.icon
                                    // When the classification has no icon, the icon slot stays
                                    // null.
                                    if (drawable != null) {
                                        val iconContent = IconLambda(drawable, 6)
                                        icon = ComposableLambda(-1123224187, true, iconContent)
                                    }
                                    ContextMenuItems.addItem(
                                        menu,
                                        label,
                                        icon,
                                        ActionDispatcher(
                                            15,
                                            context,
                                            classification
                                        ),
                                        6
                                    )
                                } else {
                                    // actionIndex must be a valid index into the actions list.
                                    // Index 0 is primary and always gets an icon, and later
                                    // actions get one only if shouldShowIcon returns true.
                                    val remote: RemoteAction = classification.actions[item.actionIndex]
                                    val isPrimary = item.actionIndex == 0
                                    val label = ComposeContentLambda(remote, 10)
                                    if (isPrimary || remote.shouldShowIcon()) {
                                        val iconContent = IconLambda(remote, 7)
                                        icon = ComposableLambda(-1261173016, true, iconContent)
                                    }
                                    ContextMenuItems.addItem(
                                        menu,
                                        label,
                                        icon,
                                        TaskRunner(
                                            remote,
                                            17
                                        ),
                                        6
                                    )
                                }
                            }
                        }

                        is TextActionDivider -> {
                            // A divider appends the shared separator composable straight to the
                            // item list instead of going through addItem.
                            menu.items.add(ContextMenuComposables.contextMenuComposable)
                        }
                    }
                }
                Unit
            }

            1 -> {
                val appState = stateA as AppState
                val selectedRef = stateB as Ref.ObjectRef<*>
                val modifier = stateC as Modifier2
                // Adds one navigation suite item per top-level destination, in the order appState
                // lists them.
                val holder = o1 as NavigationSuiteHolder
                (appState.topLevelDestinations as Iterable<TopLevelDestination>).forEach { destination ->
                    val selected: Boolean = (selectedRef.element as StateHolder<*>).value === destination
                    // Selection compares by reference against the value in the ref's state holder,
                    // so a destination counts as selected only when it is that very instance.
                    val itemLambda =
                        DestinationItemLambda(selectedRef, destination, appState, selected)
                    val selectedIcon = ComposableLambda(
                        2117921216,
                        true,
                        DestinationBuilder(destination, 0)
                    )
                    val unselectedIcon = ComposableLambda(
                        -1648805631,
                        true,
                        DestinationBuilder(destination, 1)
                    )
                    val label = ComposableLambda(
                        -1120565182,
                        true,
                        DestinationContentLambda(destination, selected)
                    )
                    // Only the selected item gets an indicator, and the others pass null.
                    val indicator = if (selected) {
                        ComposableLambda(
                            245044702,
                            true,
                            DestinationIndicatorLambda(24, modifier, destination)
                        )
                    } else {
                        null
                    }
                    // Both icons and the selected flag go to NavItemContent, and this branch picks
                    // neither icon itself.
                    holder.navigationSuiteScope.items.add(
                        NavSuiteItem(
                            selected,
                            itemLambda,
                            ComposableLambda(
                                -1814555351,
                                true,
                                NavItemContent(selected, unselectedIcon, selectedIcon)
                            ),
                            ModifierCompanion,
                            label,
                            indicator,
                            holder.destinations
                        )
                    )
                }
                Unit
            }

            2 -> {
                val header = stateA as ((Any, Any, Any?) -> Any)?
                val entries = stateB as List<*>
                val itemContent = stateC as ComposableLambda
                val rowScope = o1 as LazyRowScope
                // A null header adds nothing, so the row holds only the entries. With a header and
                // 3 entries the row has 4 items: the header interval, added here before the
                // entries, then 3 entry items.
                if (header != null) {
                    val screenContent = ScreenContentLambda(header, 12)
                    val headerContent = ComposableLambda(35788456, true, screenContent)
                    val intervals = rowScope.intervals
                    val contentDesc = ContentDescLambda(19)
                    val provider = LazyItemProvider(headerContent, 0)
                    val providerContent = ComposableLambda(-857469575, true, provider)
                    // The header is one interval of a single item, added after those already there.
                    intervals.addInterval(1, LazyItemHolder(null, contentDesc, providerContent))
                }
                // The size is read once and fixes the item count given to the row, while both
                // lambdas receive the same list to index into.
                val count = entries.size
                rowScope.items(count, ListIndexLambda(entries, 2), ComposableLambda(-632812321, true, ListItemLambda(2, entries, itemContent)))
                Unit
            }

            3 -> {
                val fieldState = stateA as FieldState
                val keyboard = stateB as KeyboardHandler
                // On the last field focus is cleared and then onSubmit runs if present. On any
                // other field focus moves on and onSubmit is not called.
                val onSubmit = stateC as (() -> Any?)?
                if (fieldState.isLast) {
                    (keyboard as KeyboardActionHandler).clearFocus(8, true, true)
                    onSubmit?.invoke()
                } else {
                    (keyboard as KeyboardActionHandler).moveFocus(6)
                }
                Unit
            }

            4 -> {
                val actions = stateA as ActionList
                val entry = stateB as BackStackEntry
                val itemState = stateC as ItemState
                // This is the one branch that returns a value: the entry is added to actions
                // first, then a DisposeAction built over the same item state, entry and list is
                // returned.
                actions.add(entry)
                DisposeAction(itemState, entry, actions, 4)
            }

            5 -> {
                val changer = stateA as ValueChanger
                val token = stateB as ChangeToken
                val changed = stateC as Ref.BooleanRef
                val scope: ChangeScope = o1 as ChangeScope
                // The target is registered with the change scope before its state is read.
                ChangeObserver.track(scope, changer.target)
                val state = scope.state
                val newValue = ValueChanger.transform(changer, state.value)
                // Writes happen only when transform returns a different value: the target and the
                // token both get it, the scope is consumed and the flag set. An equal value writes
                // nothing and leaves the flag as it was, so a flag set by an earlier call stays
                // true.
                if (newValue != state.value) {
                    changer.target.state.value = newValue
                    token.state.value = newValue
                    scope.consume()
                    changed.element = true
                }
                Unit
            }

            6 -> {
                val delegate = stateA as i4
                val config = stateB as TextFieldConfig
                val handled = stateC as Ref.BooleanRef
                val event: MapCameraPosition = o1 as MapCameraPosition
                val position = event.position
                val layoutState = delegate.d as LayoutState
                val applied: Boolean
                // The position is applied only when the layout state is active, holds non-empty
                // text and has a layout result. Empty text or a missing layout leaves the event
                // unconsumed and handled unchanged.
                if (layoutState.isActive() &&
                    layoutState.currentValue().annotatedText.text.length != 0 &&
                    layoutState.layoutInfo?.layoutResult() != null
                ) {
                    delegate.f(layoutState.currentValue(), position, false, config)
                    applied = true
                } else {
                    applied = false
                }
                if (applied) {
                    event.consume()
                    handled.element = true
                }
                Unit
            }

            else -> {
                // Reached by index 7 from the secondary constructor, or by any index outside 0 to
                // 6.
                val layoutState = stateA as LayoutState
                val launchScope = stateC as LaunchScope
                val context = stateB as Context
                val scope: CanvasScope = o1 as CanvasScope
                // leading and trailing are the same list, so the result reads divider, then the
                // available actions in the order cut, copy, paste, select all, autofill, then
                // divider.
                val leading = scope.items
                val trailing = scope.items
                val divider = TextActionDivider
                leading.add(divider)

                val cutItem = TextContextMenuItems.Cut
                // Cut needs a non-empty selection in an editable field, while copy needs only a
                // non-empty selection. Each dispatcher and listener is built even when its item is
                // left out.
                val canCut = !TextSpanUtils.isCollapsed(layoutState.currentValue().selection) &&
                    (layoutState.editable.value as Boolean)
                val cutAction = SelectionAction(layoutState, null, 1)
                val cutDispatcher = ActionDispatcher(launchScope, cutAction)
                val cutResources = context.resources
                val onCut = SwitchFunction1(16, cutDispatcher, null)
                if (canCut) {
                    val key = cutItem.key
                    val label = cutItem.resolveString(cutResources)
                    val drawableId = cutItem.drawableId
                    trailing.add(TextActionItemButton(label, onCut, drawableId, key))
                }

                val copyItem = TextContextMenuItems.Copy
                val collapsed = TextSpanUtils.isCollapsed(layoutState.currentValue().selection)
                val copyAction = SelectionAction(layoutState, null, 2)
                val copyDispatcher = ActionDispatcher(launchScope, copyAction)
                val copyResources = context.resources
                val onCopy = SwitchFunction1(16, copyDispatcher, null)
                if (!collapsed) {
                    val key = copyItem.key
                    val label = copyItem.resolveString(copyResources)
                    val drawableId = copyItem.drawableId
                    trailing.add(TextActionItemButton(label, onCopy, drawableId, key))
                }

                val pasteItem = TextContextMenuItems.Paste
                val canPaste: Boolean
                if (layoutState.editable.value as Boolean) {
                    val clipboardContent = layoutState.clipboardEntry.value as ClipboardContent?
                    canPaste = if (clipboardContent != null) {
                        clipboardContent.clipData.description.hasMimeType("text/*")
                    } else {
                        false
                    }
                } else {
                    canPaste = false
                }
                val pasteAction = SelectionAction(layoutState, null, 3)
                val pasteDispatcher = ActionDispatcher(launchScope, pasteAction)
                val pasteResources = context.resources
                val onPaste = SwitchFunction1(16, pasteDispatcher, null)
                if (canPaste) {
                    val key = pasteItem.key
                    val label = pasteItem.resolveString(pasteResources)
                    val drawableId = pasteItem.drawableId
                    trailing.add(TextActionItemButton(label, onPaste, drawableId, key))
                }

                val selectAllItem = TextContextMenuItems.SelectAll
                // Hidden when the selection already covers the whole text. With 5 characters it is
                // hidden only when the selection length is 5.
                val canSelectAll = TextSpanUtils.length(layoutState.currentValue().selection) !=
                    layoutState.currentValue().annotatedText.text.length
                // Select all is the one item that passes a second SelectionCallback as the
                // fallback to SwitchFunction1, and the other items pass null there.
                val selectAllFallback = SelectionCallback(layoutState, 0)
                val selectAllAction = SelectionCallback(layoutState, 1)
                val selectAllResources = context.resources
                val onSelectAll = SwitchFunction1(16, selectAllAction, selectAllFallback)
                if (canSelectAll) {
                    val key = selectAllItem.key
                    val label = selectAllItem.resolveString(selectAllResources)
                    val drawableId = selectAllItem.drawableId
                    trailing.add(TextActionItemButton(label, onSelectAll, drawableId, key))
                }

                val autofillItem = TextContextMenuItems.Autofill
                // Autofill needs an editable field with a collapsed selection, the opposite
                // selection condition from cut. For editable text "hello" with the cursor at 2 and
                // text on the clipboard, the list holds paste, select all and autofill, but not
                // cut or copy.
                val canAutofill = (layoutState.editable.value as Boolean) &&
                    TextSpanUtils.isCollapsed(layoutState.currentValue().selection)
                val autofillAction = SelectionCallback(layoutState, 2)
                val autofillResources = context.resources
                val onAutofill = SwitchFunction1(16, autofillAction, null)
                if (canAutofill) {
                    val key = autofillItem.key
                    val label = autofillItem.resolveString(autofillResources)
                    val drawableId = autofillItem.drawableId
                    trailing.add(TextActionItemButton(label, onAutofill, drawableId, key))
                }

                trailing.add(divider)
                Unit
            }
        }

    /**
     * Sets index 7, which falls to the final branch, and swaps the last two arguments so that
     * stateB holds the Context and stateC the LaunchScope, as that branch casts them.
     */
    constructor(
        layoutState: LayoutState,
        launchScope: LaunchScope,
        context: Context
    ) : this(
        stateA = layoutState,
        stateB = context,
        stateC = launchScope,
        index = 7
    )
}
