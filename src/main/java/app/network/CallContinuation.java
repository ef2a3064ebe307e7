/*
 * Bridges a callback-style HTTP call to a suspended coroutine. A response resumes the continuation
 * with the result, and an I/O failure resumes it with a failure unless the call was canceled.
 * Invoking the object cancels the held HttpClient. Kind 0 also hands this object to the
 * continuation when resuming, so its invoke can cancel the job.
 */
package app.network;

import coroutine.CancellableContinuation;

import app.actions.Call;
import app.actions.Callback;
import app.actions.Response;

import httpcall.HttpClient;

import java.io.IOException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallContinuation implements Callback, Function1 {
    // 0 resumes with this object as cancellation handler, any other value resumes directly
    public final int kind;
    public final HttpClient job;
    public final CancellableContinuation continuation;

    public CallContinuation(HttpClient httpClient, CancellableContinuation cancellableContinuation, int kind) {
        this.kind = kind;
        this.job = httpClient;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0:
                // Passes this object along with the response; as a Function1, its invoke cancels
                // the job.
                this.continuation.resume(this, response);
                return;
            default: {
                int resultCompanion = Result.s;
                this.continuation.resumeWith(response);
                return;
            }
        }
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        switch (this.kind) {
            case 0:
                // The call is cast to HttpClient to read its canceled flag, so an IOException
                // raised on a canceled call is not delivered as a failure.
                if (!((HttpClient) call).canceled) {
                    CancellableContinuation cancellableContinuation = this.continuation;
                    int resultCompanion = Result.s;
                    cancellableContinuation.resumeWith(ResultKt.createFailure(iOException));
                }
                return;
            default:
                if (!((HttpClient) call).canceled) {
                    CancellableContinuation cancellableContinuation2 = this.continuation;
                    int resultCompanion2 = Result.s;
                    cancellableContinuation2.resumeWith(ResultKt.createFailure(iOException));
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Any exception thrown while canceling is swallowed, so the handler returns Unit
                // either way.
                try {
                    this.job.cancel();
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
            default:
                try {
                    this.job.cancel();
                } catch (Throwable ignored2) {
                }
                return Unit.INSTANCE;
        }
    }
}
