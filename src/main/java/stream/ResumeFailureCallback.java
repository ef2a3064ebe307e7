/*
 * Adds nothing to ResponseConverter beyond forwarding the client to its constructor.
 */
package stream;

public final class ResumeFailureCallback extends ResponseConverter {
    public ResumeFailureCallback(yg.b_2 httpClient) {
        super(httpClient);
    }
}
