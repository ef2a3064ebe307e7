/*
 * Fills an Android Menu from the TextActionMenuData that dataProvider returns, giving each item a
 * menu entry with its own click listener. App buttons go into numbered groups that each divider
 * advances. Text-classification items go into the textAssist group, either as the classification's
 * own action or as one of its remote actions. One order counter is shared by all kinds, so entries
 * keep the data's sequence.
 */
package app.textactions

import android.view.Menu
import android.view.MenuItem
import android.view.View
import r0.TextActionDivider
import r0.TextActionItemButton
import r0.TextActionMenuData
import r0.TextActionSystemItem

class TextActionMenuPresenter(

    val presenter: FloatingToolbarHost,

    val dataProvider: ToolbarDataProvider,

    val fallbackProvider: ToolbarDataProvider,

    val anchorView: View,
) : TextMenuCallback {

    fun populate(menu: Menu): Boolean {

        // With no data the method returns false before touching the menu, leaving any earlier
        // entries in place.
        val data = dataProvider() as TextActionMenuData?
            ?: return false

        // Clearing first lets populate run again on the same menu without duplicating entries.
        menu.clear()
        var order = 1
        var groupId = 1

        for (item in data.items) {

            when (item) {

                is TextActionItemButton -> {

                    // The item id and the order are the same value: order is read for the id, then
                    // order++ yields it again and increments. The first button gets id 1 and order
                    // 1, and the next entry gets order 2.
                    menu.add(
                        groupId,
                        order,
                        order++,
                        item.label
                    ).apply {

                        setShowAsAction(
                            MenuItem.SHOW_AS_ACTION_ALWAYS
                        )

                        setOnMenuItemClickListener(
                            MenuItemListener(
                                0,
                                item,
                                this@TextActionMenuPresenter
                            )
                        )
                    }
                }

                is TextActionSystemItem -> {

                    val context = anchorView.context

                    val action =
                        item.classification

                    // A negative actionIndex selects the classification's own label and icon
                    // instead of one of its remote actions.
                    if (item.actionIndex < 0) {

                        menu.add(
                            android.R.id.textAssist,
                            android.R.id.textAssist,
                            order++,
                            action.label
                        ).apply {

                            setShowAsAction(
                                MenuItem.SHOW_AS_ACTION_ALWAYS
                            )

                            setIcon(
                                action.icon
                            )

                            setOnMenuItemClickListener(
                                MenuItemListener(
                                    1,
                                    context,
                                    action
                                )
                            )
                        }

                    } else {

                        // Only the remote action at index 0 is primary: it keeps the textAssist
                        // id, is always shown as an action and always gets an icon. The others go
                        // to overflow and get an icon only when shouldShowIcon allows. actionIndex
                        // must lie within the actions list, or the lookup throws.
                        val isPrimary =
                            item.actionIndex == 0

                        val remote =
                            action.actions[item.actionIndex]

                        menu.add(
                            android.R.id.textAssist,
                            if (isPrimary)
                                android.R.id.textAssist
                            else
                                Menu.NONE,
                            order++,
                            remote.title
                        ).apply {

                            setShowAsAction(
                                if (isPrimary)
                                    MenuItem.SHOW_AS_ACTION_ALWAYS
                                else
                                    MenuItem.SHOW_AS_ACTION_NEVER
                            )

                            if (
                                isPrimary ||
                                remote.shouldShowIcon()
                            ) {

                                setIcon(
                                    remote.icon.loadDrawable(
                                        context
                                    )
                                )
                            }

                            setOnMenuItemClickListener(
                                RemoteActionListener(
                                    remote
                                )
                            )
                        }
                    }
                }

                is TextActionDivider -> {

                    // A divider adds no menu entry and only moves later buttons into the next
                    // group, so buttons after two dividers land in group 3.
                    groupId++
                }
            }
        }

        return true
    }
}
