/*
 * Holds a raw ArrayList exactly as passed, without copying, so callers can still change it.
 */
package app.payload2;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items;

    public ItemList(ArrayList items) {
        this.items = items;
    }
}
