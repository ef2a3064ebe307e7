/*
 * Response converter over an in-memory byte array. The constructor installs a SwitchingDelegate in
 * mode 1 around the response body and wraps the bytes together with the response as the body.
 * isReady then always returns true.
 */
package stream;

public final class ByteArrayCallback extends ResponseConverter {
    public final boolean ready;

    public ByteArrayCallback(yg.b_2 httpClient, mh.b_2 responseBody, oh.c_2 httpResponse, byte[] bytes) {
        super(httpClient);
        this.delegate = new SwitchingDelegate(this, responseBody, 1);
        this.body = new oh.a_2(this, bytes, httpResponse);
        wn.a_2.e(lc.b_2.g(httpResponse), bytes.length, responseBody.W());
        this.ready = true;
    }

    @Override
    public final boolean isReady() {
        return this.ready;
    }
}
