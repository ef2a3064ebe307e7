/*
 * Wraps the exception of a failed operation as the OperationResult counterpart of SuccessResult.
 */
package app.auth;

public final class FailureResult extends OperationResult {
    public final Exception exception;

    public FailureResult(Exception exc) {
        this.exception = exc;
    }
}
