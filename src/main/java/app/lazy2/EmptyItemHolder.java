/*
 * Holds one shared EmptyItemProvider created during class initialization.
 */
package app.lazy2;

public final class EmptyItemHolder {
    public static final EmptyItemProvider EMPTY = new EmptyItemProvider();
}
