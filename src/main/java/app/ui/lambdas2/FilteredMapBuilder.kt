/*
 * Builds a map from each movable content reference whose anchor lies in the slot table to the
 * value extracted for it, walking the table with a writer. The references are first narrowed to
 * those the table owns, then copied and sorted by the selector's key if they are not already in
 * order, because the walk below only moves forward through the groups. For each reference the
 * writer leaves finished groups, descends through the groups that enclose the anchor's parent,
 * steps to the anchor and hands control to extractMovableContent. The writer is closed with true
 * on success, or with false after any throwable, which is then rethrown.
 */
package app.ui.lambdas2

import app.collections.CollectionUtils
import collection.MutableObjectList
import collection.ObjectListView
import collection.ScatterMap
import collection.ScatterMaps
import app.dispatch.LambdaDispatcher
import listviews.ListWrapper
import semantics.SelectorComparator

/**
 * Holds the slot table that decides which anchors are kept and whose writer is walked.
 */
class FilteredMapBuilder(val slotTable: SlotTable)  {

    /**
     * The input list is never changed, since filtering and sorting each build a new list. The
     * result is keyed by the reference object itself, so a reference that appears twice keeps only
     * its last mapped value.
     */
    fun buildFiltered(composition: Address2, references: ObjectListView<*>): ScatterMap<Any?, Any?> {
        var list: ObjectListView<*> = references

        // ---- Keep only the references whose anchors belong to this slot table ----
        for (i in 0 until list.size) {
            // The first foreign anchor triggers one full rebuild that keeps only owned references.
            // For example, with five references where the third is foreign, i reaches 2, a list of
            // four is built and the loop stops; if all are owned, no copy is made.
            if (!slotTable.ownsAnchor((list.content[i] as MovableContentReference).anchor)) {
                val filtered = MutableObjectList<Any?>()
                val content = list.content
                for (j in 0 until list.size) {
                    val elem = content[j]
                    if (slotTable.ownsAnchor((elem as MovableContentReference).anchor)) {
                        filtered.add(elem)
                    }
                }
                list = filtered
                break
            }
        }

        // ---- Sort a copy only when the keys are out of order ----
        run {
            val selector = LambdaDispatcher(this, 28)
            // Lists with fewer than two items are never checked. With keys 3, 5, 4 the pair 5 > 4
            // at i = 2 triggers the copy and sort, while an already ascending list is used as it
            // is.
            if (list.size > 1) {
                var prevKey = selector(list[0]) as Comparable<Any?>
                for (i in 1 until list.size) {
                    val nextKey = selector(list[i]) as Comparable<Any?>
                    if (prevKey.compareTo(nextKey) > 0) {
                        val sorted = MutableObjectList<Any?>(list.size)
                        val content = list.content
                        for (j in 0 until list.size) sorted.add(content[j])
                        // Reuses the list view cached on the copy, or creates one and caches it,
                        // and the sort runs through that view.
                        val mutable = sorted.listView ?: ListWrapper(sorted, 1).also { sorted.listView = it }
                        if ((mutable.source as MutableObjectList<*>).size > 1) {
                            CollectionUtils.sortWith(mutable, SelectorComparator(selector, 2))
                        }
                        list = sorted
                        break
                    }
                    prevKey = nextKey
                }
            }
        }

        // When no reference survives filtering, the shared empty map is returned and the writer is
        // never opened.
        if (list.isEmpty()) return ScatterMaps.emptyMap as ScatterMap<Any?, Any?>

        // ---- Fill the result map while walking the slot table ----
        val resultMap = ScatterMap<Any?, Any?>()

        // The writer is used only for reading and moving through groups, and it must be closed on
        // both paths below.
        val reader = slotTable.openWriter()
        try {
            val content = list.content
            for (i in 0 until list.size) {
                val element = content[i] as MovableContentReference
                val anchorIndex = reader.anchorIndex(element.anchor)
                // The walk targets the anchor's parent group; skipGroupsUntil first leaves every
                // open group that ends at or before that parent.
                val parentIndex = reader.parentOf(reader.groups, anchorIndex)
                skipGroupsUntil(reader, parentIndex)
                skipGroupsUntil(reader, parentIndex)

                // Enter groups containing the parent, skip the others
                var current = reader.currentGroup
                while (current != parentIndex && current != reader.currentGroupEnd) {
                    // A group at current covers indexes up to current + groupSize, so with current
                    // 10 and size 5 a parent at 12 is inside and the group is entered, while a
                    // parent at 20 is not and the group is skipped.
                    if (parentIndex < reader.groupSize(current) + current) {
                        reader.startGroup()
                    } else {
                        reader.skipGroup()
                    }
                    current = reader.currentGroup
                }

                // The loop also stops at the end of the enclosing group, so missing the parent
                // means the table does not have the expected layout.
                if (current != parentIndex) runtimeError("Unexpected slot table structure")

                reader.startGroup()
                // Enters the parent and moves forward by the distance to the anchor, so the
                // extraction starts at the anchor's group.
                reader.advanceBy(anchorIndex - reader.currentGroup)

                // Compute value and insert into output map
                val mapped = extractMovableContent(
                    element.content,
                    element,
                    reader,
                    composition
                )
                resultMap.set(element, mapped)
            }

            // Finish traversal
            skipGroupsUntil(reader, Int.MAX_VALUE)

        } catch (t: Throwable) {
            // The writer is closed with false before the original throwable is rethrown unchanged.
            reader.close(false)
            throw t
        }

        // Reached only after every reference has been mapped and all open groups have been left.
        reader.close(true)
        return resultMap

    }

    companion object {
        /**
         * Repeatedly skips to the end of the open group and closes it while the writer is inside a
         * group that ends at or before index; passing Int.MAX_VALUE closes every open group.
         */
        fun skipGroupsUntil(writer: SlotReader, index: Int) {
            while (writer.parent >= 0 && writer.currentGroupEnd <= index) {
                writer.skipToGroupEnd()
                writer.endGroup()
            }
        }
    }
}
