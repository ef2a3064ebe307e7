/*
 * Declares a single callback that receives a TimeoutConfig value.
 */
package app.contract;

public interface Visitor {
    void accept(TimeoutConfig t);
}
