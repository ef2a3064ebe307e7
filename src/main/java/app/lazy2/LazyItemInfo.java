/*
 * Contract for one measured lazy item: its index, keys, span, sizes, offsets, pin state, placement
 * and reset.
 */
package app.lazy2;

public interface LazyItemInfo {
    int getCrossAxisSize();

    int getIndex();

    Object getItemKey(int i);

    Object getKey();

    int getMainAxisSize();

    int getOffset();

    long getPlacementOffset(int i);

    int getSpan();

    boolean hasContent();

    boolean isPinned();

    void place(int i, int i2, int i3);

    void reset();
}
