/*
 * An empty final class with no fields or methods, so it carries no state.
 */
package claim.model;

public final class Placeholder {}
