/*
 * Writes a body straight to the codec's connection sink with no framing. Bytes pass through
 * unchanged after a check against the source. Close writes nothing to the connection. It only
 * detaches and releases the wrapped timeout and sets the codec's state to 3, just as the chunked
 * variant does after its terminator.
 */
package app.net.chunked;

import qp.e0_2;
import qp.f_2;
import qp.i0_2;
import qp.o_2;
import qp.z_2;

public final class DirectSink implements e0_2 {
    public boolean closed;
    public final o_2 sink;

    public final Http1Codec codec;

    public DirectSink(Http1Codec codec) {
        this.codec = codec;
        this.sink = new o_2(((z_2) codec.connection.sink).r.f());
    }

    @Override
    public final i0_2 f() {
        return this.sink;
    }

    @Override
    public final void H(long byteCount, f_2 source) {
        if (!this.closed) {
            // bp.c_2.a checks byteCount against source.s before anything is forwarded to the
            // connection.
            bp.c_2.a(source.s, 0L, byteCount);
            ((z_2) this.codec.connection.sink).H(byteCount, source);
            return;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public final void flush() {
        if (!this.closed) {
            ((z_2) this.codec.connection.sink).flush();
        }
    }

    @Override
    public final void close() {
        if (!this.closed) {
            this.closed = true;
            Http1Codec owner = this.codec;
            o_2 timeout = this.sink;
            i0_2 delegate = timeout.e;
            // The wrapper's delegate becomes i0_2.d before a() and b() run on the old one, so
            // later timeout calls no longer reach it.
            timeout.e = i0_2.d;
            delegate.a();
            delegate.b();
            owner.state = 3;
        }
    }
}
