/*
 * Adapts an interval source and a key lookup to LazyItemProvider. Item count and content types
 * come from source, and keys come from keys, with source as the fallback. Each item renders
 * through a LazyItemHolder tied to the scope's list state, and equality depends on source alone.
 */
package app.lazy

import androidx.compose.runtime.Composable
import app.keys.ScreenNavigator
import app.lazy.content.LazyItemContent
import app.lazy2.LazyItemHolder
import app.lazy2.LazyItemProvider

class ListItemProvider(
    private val scope: LazyListScope,
    private val source: ImmutableSetBuilder,
    private val keys: ScreenNavigator,
) : LazyItemProvider {
    override val itemCount: Int get() = source.intervals.size

    /**
     * When keys returns null, the source's key for that index is used instead.
     */
    override fun getItem(index: Int): Any? = keys[index] ?: source.getKey(index)

    override fun getItemType(index: Int): Any? = source.getContentType(index)

    /**
     * Only keys is searched; keys held by source are not consulted.
     */
    override fun indexOf(item: Any?): Int = keys.indexOf(item)

    @Composable
    override fun renderItem(index: Int, item: Any?) {
        LazyItemHolder(item, index, scope.LazyListState) {
            LazyItemContent(this@ListItemProvider, index)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListItemProvider) return false

        return source == other.source
    }

    /**
     * Hashes source only, which matches equals.
     */
    override fun hashCode(): Int = source.hashCode()
}
