/*
 * Forwards J, W, b, a and getAttributes to the wrapped delegate whatever the switching field
 * holds, since both branches of each switch are identical. Only s() depends on the mode. Mode 0
 * casts the stored converter to ResumeFailureCallback and any other value casts it to
 * ByteArrayCallback, so a mode that does not match the converter's class makes s() throw
 * ClassCastException.
 */
package stream;

import app.lambda.i;

import kotlin.coroutines.CoroutineContext;

import rh.f0_2;
import rh.n_2;
import rh.t_2;

public final class SwitchingDelegate implements mh.b_2 {
    public final int $switching_field;
    public final mh.b_2 delegate;
    public final ResponseConverter call;

    /**
     * ByteArrayCallback passes itself with mode 1, and the mode must match the converter's class
     * for s() to succeed.
     */
    public SwitchingDelegate(ResponseConverter responseConverter, mh.b_2 responseBody, int i) {
        this.$switching_field = i;
        this.delegate = responseBody;
        this.call = responseConverter;
    }

    @Override
    public final f0_2 J() {
        switch (this.$switching_field) {
            case 0:
                return this.delegate.J();
            default:
                return this.delegate.J();
        }
    }

    @Override
    public final t_2 W() {
        switch (this.$switching_field) {
            case 0:
                return this.delegate.W();
            default:
                return this.delegate.W();
        }
    }

    @Override
    public final CoroutineContext b() {
        switch (this.$switching_field) {
            case 0:
                return this.delegate.b();
            default:
                return this.delegate.b();
        }
    }

    @Override
    public final n_2 a() {
        switch (this.$switching_field) {
            case 0:
                return this.delegate.a();
            default:
                return this.delegate.a();
        }
    }

    @Override
    public final ResponseConverter s() {
        switch (this.$switching_field) {
            case 0:
                return (ResumeFailureCallback) this.call;
            // Any non-zero mode, not only 1, takes this branch.
            default:
                return (ByteArrayCallback) this.call;
        }
    }

    @Override
    public final i getAttributes() {
        switch (this.$switching_field) {
            case 0:
                return this.delegate.getAttributes();
            default:
                return this.delegate.getAttributes();
        }
    }
}
