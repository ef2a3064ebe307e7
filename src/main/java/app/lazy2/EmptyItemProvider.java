/*
 * ItemSource implementation with no members; EmptyItemHolder shares one instance.
 */
package app.lazy2;

public final class EmptyItemProvider implements ItemSource {
}
