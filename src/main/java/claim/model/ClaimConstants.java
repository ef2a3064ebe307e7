/*
 * Declares an empty final class with no fields or methods.
 */
package claim.model;

public final class ClaimConstants {}
