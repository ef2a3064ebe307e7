/*
 * Shared single interceptor. a takes a builder from chain.e.u(), sets user-agent to dg.g_2.b,
 * wraps the builder in a new ap.e0_2, and returns whatever chain.b gives for it.
 */
package app.auth;

import androidx.lifecycle.e1_2;

import java.util.Set;

public final class UserAgentInterceptor implements ap.y_2 {
    public static final UserAgentInterceptor instance;

    static {
        instance = new UserAgentInterceptor();
    }

    // Rebuilds the outgoing request with the SDK's user-agent header.
    @Override
    public final ap.i0_2 a(fp.h_2 chain) {
        e1_2 builder = chain.e.u();
        Set versions = dg.g_2.a;
        builder.o("user-agent", dg.g_2.b);
        return chain.b(new ap.e0_2(builder));
    }
}
