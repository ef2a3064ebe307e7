/*
 * Declares an empty interface with no members to implement.
 */
package app.claim.flow;

public interface NewClaimMarker {
}
