/*
 * Relays each exception reported through onFailure to the stored continuation, resuming it with
 * the value ResultKt.a builds from that exception.
 */
package app.biometric;

import kotlin.ResultKt;

public final class ContinuationFailureCallback implements FailureCallback {

    public final mj.k_2 continuation;

    public ContinuationFailureCallback(mj.k_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Exception exception) {
        continuation.resumeWith(ResultKt.a(exception));
    }
}
