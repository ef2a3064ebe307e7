/*
 * Wraps the value of a successful operation as the OperationResult counterpart of FailureResult.
 */
package app.auth;

public final class SuccessResult extends OperationResult {
    public final Object value;

    public SuccessResult(Object obj) {
        this.value = obj;
    }
}
