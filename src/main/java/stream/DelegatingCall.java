/*
 * Response that copies another response's view except for c(). d, e, f and g are forwarded to the
 * source, b returns the source's coroutine context read once at construction, a returns the route
 * passed in, and s returns the ResumeFailureCallback. c() instead applies the transform to the
 * source and casts the result to t_2.
 */
package stream;

import io.ktor.utils.io.t_2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import rh.n_2;
import rh.v_2;
import rh.w_2;

public final class DelegatingCall extends oh.c_2 {
    public final ResumeFailureCallback callback;
    public final CoroutineContext context;
    public final n_2 route;
    public final oh.c_2 source;
    public final Function1 transform;

    public DelegatingCall(ResumeFailureCallback resumeFailureCallback, oh.c_2 httpResponse, Function1 function1, n_2 route) {
        this.callback = resumeFailureCallback;
        this.source = httpResponse;
        this.transform = function1;
        this.route = route;
        this.context = httpResponse.b();
    }

    @Override
    public final n_2 a() {
        return this.route;
    }

    @Override
    public final CoroutineContext b() {
        return this.context;
    }

    @Override
    public final t_2 c() {
        // The transform runs again on every call, and its result is not cached.
        return (t_2) this.transform.invoke(this.source);
    }

    @Override
    public final ci.d_2 d() {
        return this.source.d();
    }

    @Override
    public final ci.d_2 e() {
        return this.source.e();
    }

    @Override
    public final w_2 f() {
        return this.source.f();
    }

    @Override
    public final v_2 g() {
        return this.source.g();
    }

    @Override
    public final ResponseConverter s() {
        return this.callback;
    }
}
