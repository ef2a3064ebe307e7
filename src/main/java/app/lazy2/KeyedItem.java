/*
 * Immutable pair of an integer index and its ItemEntry.
 */
package app.lazy2;

public final class KeyedItem {
    public final int index;
    public final ItemEntry item;

    public KeyedItem(int i, ItemEntry itemEntry) {
        this.index = i;
        this.item = itemEntry;
    }
}
