/*
 * Holds an error response built from a field-presence mask. error, errorDescription, errorCode and
 * expiresIn must all be present. uri, port and state are optional and become null when their bit
 * is clear.
 */
package app.auth;

import lk.d1_2;

@hk.g_2
public final class OAuthErrorResponse {
    public static final LinksCompanion Companion;
    public final String error;
    public final int errorCode;
    public final String errorDescription;
    public final int expiresIn;
    public final Integer port;
    public final String state;
    public final String uri;

    static {
        Companion = new LinksCompanion();
    }

    public OAuthErrorResponse(int mask, String error, String errorDescription, int errorCode, int expiresIn, String uri, Integer port, String state) {
        // The four lowest bits mark the required fields.
        if (15 != (mask & 15)) {
            // A mask missing any required bit comes here, for example 0x0E, which lacks bit 0 for
            // error, since 0x0E & 15 = 14.
            d1_2.h(mask, 15, OAuthErrorResponseSerializer.INSTANCE.d());
            throw null;
        }

        this.error = error;
        this.errorDescription = errorDescription;
        this.errorCode = errorCode;
        this.expiresIn = expiresIn;
        // Bits 16, 32 and 64 mark uri, port and state; for example mask 0x5F keeps uri and state
        // but leaves port null.
        if ((mask & 16) == 0) {
            this.uri = null;
        }
        else {
            this.uri = uri;
        }

        if ((mask & 32) == 0) {
            this.port = null;
        }
        else {
            this.port = port;
        }

        if ((mask & 0x40) == 0) {
            this.state = null;
            return;
        }
        this.state = state;
    }
}
