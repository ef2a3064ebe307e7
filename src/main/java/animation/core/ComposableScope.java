/*
 * Implementation of ContentScope that adds no members of its own.
 */
package animation.core;

public final class ComposableScope implements ContentScope {
}
