/*
 * Single-method callback through which an exception is reported as a failure.
 */
package app.biometric;

public interface FailureCallback {
    void onFailure(Exception exception);
}
