/*
 * Frames a body in HTTP/1.1 chunked transfer encoding on top of the codec's connection sink. Each
 * non-empty write becomes one chunk: the byte count written by W, CRLF, the bytes, then CRLF.
 * Close writes the zero-length terminating chunk "0\r\n\r\n". Its own o_2 wraps the connection
 * sink's timeout, so close can swap that timeout out and release it. After that, close sets the
 * codec's state to 3.
 */
package app.net.chunked;

import qp.e0_2;
import qp.f_2;
import qp.i0_2;
import qp.o_2;
import qp.z_2;

public final class ChunkedSink implements e0_2 {
    public boolean closed;
    public final o_2 sink;

    public final Http1Codec codec;

    public ChunkedSink(Http1Codec codec) {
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
            // A zero-length chunk would read as the end of the body, so empty writes emit nothing.
            if (byteCount != 0) {
                z_2 bufferedSink = (z_2) this.codec.connection.sink;
                if (!bufferedSink.t) {
                    bufferedSink.s.W(byteCount);
                    bufferedSink.b();
                    bufferedSink.V("\r\n");
                    bufferedSink.H(byteCount, source);
                    bufferedSink.V("\r\n");
                    return;
                }
                throw new IllegalStateException("closed");
            }
        } else {
            throw new IllegalStateException("closed");
        }
    }

    @Override
    public final synchronized void flush() {
        if (!this.closed) {
            ((z_2) this.codec.connection.sink).flush();
        }
    }

    @Override
    public final synchronized void close() {
        if (!this.closed) {
            this.closed = true;
            ((z_2) this.codec.connection.sink).V("0\r\n\r\n");
            Http1Codec owner = this.codec;
            o_2 timeout = this.sink;
            // The old delegate is replaced by i0_2.d before a() and b() run on it, so this wrapper
            // no longer forwards to it.
            i0_2 delegate = timeout.e;
            timeout.e = i0_2.d;
            delegate.a();
            delegate.b();
            owner.state = 3;
        }
    }
}
