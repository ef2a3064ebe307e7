/*
 * Contract for anything that can report whether it is currently satisfied.
 */
package claim.model;

public interface Condition {
    boolean isSatisfied();
}
